/*
 * Copies the "push_category" intent extra into the push_category field of a
 * ReminderWaySelectActivity when ARouter injection runs for it, which the activity triggers from
 * onCreate.
 */
package com.obdetix.community.reminder.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReminderWaySelectActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReminderWaySelectActivity substitute = (ReminderWaySelectActivity)target;
    // getStringExtra returns null when the extra is absent, and that null is then passed on to the
    // next screen unchanged.
    substitute.push_category = substitute.getIntent().getStringExtra("push_category");
  }
}
