/*
 * Adds one screen route in the "commodity" group, with no declared parameters, to the caller's
 * route table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obdetix.community.commodity.activity.IntegralCommodityListActivity;

import java.util.Map;

public class ARouter$$Group$$commodity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Passing null marks that no parameters are declared. The trailing -1 and -2147483648
    // (Integer.MIN_VALUE) are the same two values every route in these groups passes.
    atlas.put("/commodity/activity/IntegralCommodityListActivity", RouteMeta.build(RouteType.ACTIVITY, IntegralCommodityListActivity.class, "/commodity/activity/integralcommoditylistactivity", "commodity", null, -1, -2147483648));
  }
}
