/*
 * When ARouter injects CommentDetailActivity, this fills its thirdGasOrderMessage from the
 * serializable intent extra of that name. The caller must therefore put the order as a
 * Serializable, as withSerializable does.
 */
package com.obdetix.community.service.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdetix.community.service.bean.ThirdGasOrderMessage;

public class CommentDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentDetailActivity substitute = (CommentDetailActivity)target;
    // If the extra is absent, the field is left null.
    substitute.thirdGasOrderMessage = (ThirdGasOrderMessage) substitute.getIntent().getSerializableExtra("thirdGasOrderMessage");
  }
}
