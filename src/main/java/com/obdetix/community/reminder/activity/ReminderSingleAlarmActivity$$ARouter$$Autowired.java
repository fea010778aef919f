/*
 * Copies the two string extras from the launching intent into the activity's fields when ARouter
 * injects it. An extra missing from the intent sets its field to null, replacing any default the
 * field declared.
 */
package com.obdetix.community.reminder.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReminderSingleAlarmActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReminderSingleAlarmActivity substitute = (ReminderSingleAlarmActivity)target;
    substitute.push_category = substitute.getIntent().getStringExtra("push_category");
    substitute.remindPushTypeCode = substitute.getIntent().getStringExtra("remindPushTypeCode");
  }
}
