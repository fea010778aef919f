/*
 * Copies the launch intent's extras into a ContactUserCardActivity when ARouter injects it: the
 * string extra "userId" and the serializable extra "authorizationUserMessage", each left null when
 * absent.
 */
package com.obdetix.community.service.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdetix.community.service.bean.AuthorizationUserMessage;

public class ContactUserCardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ContactUserCardActivity substitute = (ContactUserCardActivity)target;
    // Assigns the activity's package-private fields directly, so making them private there would
    // stop this compiling.
    substitute.userId = substitute.getIntent().getStringExtra("userId");
    substitute.authorizationUserMessage = (AuthorizationUserMessage) substitute.getIntent().getSerializableExtra("authorizationUserMessage");
  }
}
