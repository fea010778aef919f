/*
 * Copies the "functionType" string extra from the activity's launching intent into its
 * functionType field when ARouter injection runs; a missing extra yields null, which replaces the
 * field's default.
 */
package com.obdetix.community.service.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AuthorizeUserActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AuthorizeUserActivity substitute = (AuthorizeUserActivity)target;
    substitute.functionType = substitute.getIntent().getStringExtra("functionType");
  }
}
