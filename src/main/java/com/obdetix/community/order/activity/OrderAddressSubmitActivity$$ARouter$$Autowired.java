/*
 * Fills OrderAddressSubmitActivity's orderMessage from its launch intent when ARouter.inject is
 * called on it.
 */
package com.obdetix.community.order.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdetix.community.order.bean.OrderMessage;

public class OrderAddressSubmitActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  /**
   * Copies the "orderMessage" extra (route type 9, a Serializable) into the activity.
   */
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderAddressSubmitActivity substitute = (OrderAddressSubmitActivity)target;
    // If the extra is absent this stores null, and the activity's onCreate reads orderMessage
    // right after injecting, so callers must always pass it.
    substitute.orderMessage = (OrderMessage) substitute.getIntent().getSerializableExtra("orderMessage");
  }
}
