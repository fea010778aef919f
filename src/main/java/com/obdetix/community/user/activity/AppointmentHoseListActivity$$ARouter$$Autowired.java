/*
 * Copies the "type" and "typeName" string extras of the launching intent into an
 * AppointmentHoseListActivity when ARouter's inject is called on it, as its onCreate does.
 */
package com.obdetix.community.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AppointmentHoseListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppointmentHoseListActivity substitute = (AppointmentHoseListActivity)target;
    // An absent extra yields null and replaces the field's "2" default; init() in the activity
    // restores "2" when type is empty.
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.typeName = substitute.getIntent().getStringExtra("typeName");
  }
}
