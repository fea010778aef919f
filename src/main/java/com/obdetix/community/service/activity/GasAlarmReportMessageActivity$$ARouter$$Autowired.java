/*
 * Copies intent extras into a GasAlarmReportMessageActivity when ARouter injection runs on that
 * activity.
 */
package com.obdetix.community.service.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GasAlarmReportMessageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fetches ARouter's serialization service before any fields are assigned.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GasAlarmReportMessageActivity substitute = (GasAlarmReportMessageActivity)target;
    // Reads the "imei" string extra; the field stays null when the launching intent has no such
    // extra.
    substitute.imei = substitute.getIntent().getStringExtra("imei");
  }
}
