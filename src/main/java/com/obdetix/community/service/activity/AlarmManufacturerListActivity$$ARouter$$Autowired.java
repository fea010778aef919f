/*
 * Copies the gasUserId string extra from the launching Intent into AlarmManufacturerListActivity
 * when ARouter injects it. If the extra is absent, the field becomes null and its default empty
 * string is lost.
 */
package com.obdetix.community.service.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlarmManufacturerListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlarmManufacturerListActivity substitute = (AlarmManufacturerListActivity)target;
    substitute.gasUserId = substitute.getIntent().getStringExtra("gasUserId");
  }
}
