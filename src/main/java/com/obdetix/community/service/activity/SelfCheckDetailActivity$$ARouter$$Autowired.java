/*
 * When ARouter injects into SelfCheckDetailActivity, sets its selfCheckMessage from the
 * Serializable intent extra "selfCheckMessage"; if that extra is absent, the field becomes null.
 */
package com.obdetix.community.service.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdetix.community.service.bean.SelfCheckMessage;

public class SelfCheckDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target is cast directly, so this injector works only on that activity.
    SelfCheckDetailActivity substitute = (SelfCheckDetailActivity)target;
    substitute.selfCheckMessage = (SelfCheckMessage) substitute.getIntent().getSerializableExtra("selfCheckMessage");
  }
}
