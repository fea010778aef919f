/*
 * Copies BridgeActivity's five string extras from its intent into the matching fields when
 * ARouter.getInstance().inject runs it; an extra that is absent leaves its field null.
 */
package com.obdetix.community.bridge.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BridgeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BridgeActivity substitute = (BridgeActivity)target;
    // The fields are assigned directly, so they must stay non-private, and each extra name must
    // match the field's @Autowired name.
    substitute.url = substitute.getIntent().getStringExtra("url");
    substitute.imgUrl = substitute.getIntent().getStringExtra("imgUrl");
    substitute.html = substitute.getIntent().getStringExtra("html");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.desc = substitute.getIntent().getStringExtra("desc");
  }
}
