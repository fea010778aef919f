/*
 * Runs when ARouter injects a SelfCheckListActivity: it copies the launching intent's "gasUserId"
 * string extra into the activity's gasUserId field, which stays null when the extra is absent,
 * after first looking up ARouter's SerializationService.
 */
package com.obdetix.community.service.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelfCheckListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelfCheckListActivity substitute = (SelfCheckListActivity)target;
    substitute.gasUserId = substitute.getIntent().getStringExtra("gasUserId");
  }
}
