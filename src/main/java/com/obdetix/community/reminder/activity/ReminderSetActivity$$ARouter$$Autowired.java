/*
 * Copies the "push_category" and "remindPushTypeCode" string extras from the launching intent into
 * a ReminderSetActivity's fields, which the activity triggers through ARouter injection in
 * onCreate.
 */
package com.obdetix.community.reminder.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReminderSetActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReminderSetActivity substitute = (ReminderSetActivity)target;
    substitute.push_category = substitute.getIntent().getStringExtra("push_category");
    // A missing extra yields null here, which replaces the field's "TTS_PUSH" default.
    substitute.remindPushTypeCode = substitute.getIntent().getStringExtra("remindPushTypeCode");
  }
}
