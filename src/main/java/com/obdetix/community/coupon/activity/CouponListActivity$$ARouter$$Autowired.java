package com.obdetix.community.coupon.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CouponListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  /**
   * Copies the "channel" and "companyId" extras into the activity. An absent "channel" extra keeps
   * the field's default; an absent "companyId" extra sets the field to null.
   */
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CouponListActivity substitute = (CouponListActivity)target;
    if (substitute.getIntent().hasExtra("channel")) {
      substitute.channel = substitute.getIntent().getStringExtra("channel");
    }
    substitute.companyId = substitute.getIntent().getStringExtra("companyId");
  }
}
