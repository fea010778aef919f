/*
 * Adds one screen route in the "coupon" group to the caller's route table, declaring two launch
 * parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obdetix.community.coupon.activity.CouponListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$coupon implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // companyId and channel both carry type code 8; a HashMap keeps no insertion order, so the
    // order they are put in carries no meaning.
    atlas.put("/coupon/activity/CouponListActivity", RouteMeta.build(RouteType.ACTIVITY, CouponListActivity.class, "/coupon/activity/couponlistactivity", "coupon", new HashMap<String, Integer>() {{put("companyId", 8); put("channel", 8); }}, -1, -2147483648));
  }
}
