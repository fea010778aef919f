/*
 * ARouter injector for ThirdGasOrderListActivity. When the activity calls ARouter's inject, it
 * copies the "gasUserId" string extra from the launching Intent into the activity's gasUserId
 * field.
 */
package com.obdetix.community.service.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ThirdGasOrderListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ThirdGasOrderListActivity substitute = (ThirdGasOrderListActivity)target;
    // If the extra is absent, getStringExtra returns null, and that null is later passed to the
    // presenter as the user id.
    substitute.gasUserId = substitute.getIntent().getStringExtra("gasUserId");
  }
}
