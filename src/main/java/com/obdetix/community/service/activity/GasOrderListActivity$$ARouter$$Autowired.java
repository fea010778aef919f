/*
 * Sets a GasOrderListActivity's gasUserId field from the "gasUserId" string extra of the intent
 * that started it, when ARouter injects that activity. It first looks up ARouter's
 * SerializationService and keeps it in a field.
 */
package com.obdetix.community.service.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GasOrderListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GasOrderListActivity substitute = (GasOrderListActivity)target;
    substitute.gasUserId = substitute.getIntent().getStringExtra("gasUserId");
  }
}
