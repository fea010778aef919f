/*
 * Adds two "order" group routes to the caller's route table, each declaring one launch parameter
 * with its type code.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obdetix.community.order.activity.OrderAddressSubmitActivity;
import com.obdetix.community.order.activity.OrderListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // These paths have no /activity/ segment, unlike the other groups, so callers must use
    // /order/OrderAddressSubmitActivity exactly. orderMessage has type code 9 and orderType has
    // type code 8.
    atlas.put("/order/OrderAddressSubmitActivity", RouteMeta.build(RouteType.ACTIVITY, OrderAddressSubmitActivity.class, "/order/orderaddresssubmitactivity", "order", new HashMap<String, Integer>() {{put("orderMessage", 9); }}, -1, -2147483648));
    atlas.put("/order/OrderListActivity", RouteMeta.build(RouteType.ACTIVITY, OrderListActivity.class, "/order/orderlistactivity", "order", new HashMap<String, Integer>() {{put("orderType", 8); }}, -1, -2147483648));
  }
}
