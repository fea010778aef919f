/*
 * Fills the routed parameters of AlarmContactListActivity from its launching Intent when ARouter
 * injects it. It copies the string extras gasUserId and id into the fields of the same names; a
 * missing extra leaves that field null.
 */
package com.obdetix.community.service.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlarmContactListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlarmContactListActivity substitute = (AlarmContactListActivity)target;
    substitute.gasUserId = substitute.getIntent().getStringExtra("gasUserId");
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
