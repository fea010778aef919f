package com.obdetix.community.coupon.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CouponListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  /**
   * Copies the "channel" and "companyId" extras into the activity. An absent extra sets the field
   * to null and replaces its default.
   */
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CouponListActivity substitute = (CouponListActivity)target;
    substitute.channel = substitute.getIntent().getStringExtra("channel");
    substitute.companyId = substitute.getIntent().getStringExtra("companyId");
  }
}
