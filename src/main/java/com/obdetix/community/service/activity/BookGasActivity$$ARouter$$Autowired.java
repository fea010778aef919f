/*
 * ARouter calls inject with a BookGasActivity when that activity runs
 * ARouter.getInstance().inject(this). It copies the intent extra "authorizationUserMessage" into
 * the activity's package-private field, cast to AuthorizationUserMessage. A missing extra leaves
 * the field null.
 */
package com.obdetix.community.service.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdetix.community.service.bean.AuthorizationUserMessage;

public class BookGasActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BookGasActivity substitute = (BookGasActivity)target;
    substitute.authorizationUserMessage = (AuthorizationUserMessage) substitute.getIntent().getSerializableExtra("authorizationUserMessage");
  }
}
