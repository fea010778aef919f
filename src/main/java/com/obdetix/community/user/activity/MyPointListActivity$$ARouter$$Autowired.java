/*
 * When ARouter.inject is called, this copies the route's "id" string extra into
 * MyPointListActivity.id; a missing extra gives null in place of the field's default.
 */
package com.obdetix.community.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyPointListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyPointListActivity substitute = (MyPointListActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
