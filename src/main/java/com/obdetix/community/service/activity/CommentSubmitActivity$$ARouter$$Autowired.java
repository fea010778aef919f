/*
 * Copies the order object and comment mode from the launching Intent's extras into a
 * CommentSubmitActivity when ARouter injects it.
 */
package com.obdetix.community.service.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdetix.community.service.bean.ThirdGasOrderMessage;

public class CommentSubmitActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentSubmitActivity substitute = (CommentSubmitActivity)target;
    // An absent extra leaves this field null.
    substitute.thirdGasOrderMessage = (com.obdetix.community.service.bean.ThirdGasOrderMessage)substitute.getIntent().getSerializableExtra("thirdGasOrderMessage");
    // getStringExtra returns null when the extra is missing, which replaces the field's "1"
    // default.
    substitute.comment_type = substitute.getIntent().getStringExtra("comment_type");
  }
}
