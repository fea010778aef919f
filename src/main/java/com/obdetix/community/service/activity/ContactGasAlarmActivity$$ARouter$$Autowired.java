/*
 * Reads two launch-intent extras into the activity's fields. The activity's call to ARouter inject
 * runs this before display_view reads them.
 */
package com.obdetix.community.service.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdetix.community.service.bean.AuthorizationUserMessage;

public class ContactGasAlarmActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ContactGasAlarmActivity substitute = (ContactGasAlarmActivity)target;
    // Both values are null when the matching extra is absent from the intent.
    substitute.userId = substitute.getIntent().getStringExtra("userId");
    substitute.authorizationUserMessage = (com.obdetix.community.service.bean.AuthorizationUserMessage)substitute.getIntent().getSerializableExtra("authorizationUserMessage");
  }
}
