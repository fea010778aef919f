/*
 * Fills DepositListActivity's gasUserId field from the launch intent's "gasUserId" string extra
 * during ARouter injection; the field stays null when the extra is absent, and it must stay
 * package-visible for the direct assignment.
 */
package com.obdetix.community.service.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DepositListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DepositListActivity substitute = (DepositListActivity)target;
    substitute.gasUserId = substitute.getIntent().getStringExtra("gasUserId");
  }
}
