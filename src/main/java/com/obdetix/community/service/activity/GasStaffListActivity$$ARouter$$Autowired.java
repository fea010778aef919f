/*
 * Fills five String fields of a GasStaffListActivity from string extras of the same names in the
 * intent that started it, when ARouter injects that activity.
 */
package com.obdetix.community.service.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GasStaffListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GasStaffListActivity substitute = (GasStaffListActivity)target;
    // getStringExtra returns null for an absent extra, so in that case the "" defaults of
    // gasUserId, userAreaCode and companyUniqueCode become null.
    substitute.gasUserId = substitute.getIntent().getStringExtra("gasUserId");
    substitute.userAreaCode = substitute.getIntent().getStringExtra("userAreaCode");
    substitute.companyUniqueCode = substitute.getIntent().getStringExtra("companyUniqueCode");
    substitute.userLat = substitute.getIntent().getStringExtra("userLat");
    substitute.userLng = substitute.getIntent().getStringExtra("userLng");
  }
}
