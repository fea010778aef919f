/*
 * Adds two screen routes in the "hose" group to the caller's route table, each pairing a
 * mixed-case key with a lowercased path and the destination activity class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obdetix.community.hose.activity.HoseExpiredListActivity;
import com.obdetix.community.hose.activity.SetHoseExpiredActivity;

import java.util.Map;

public class ARouter$$Group$$hose implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both routes pass null rather than an empty map, which marks that no launch parameters are
    // declared for either screen.
    atlas.put("/hose/activity/HoseExpiredListActivity", RouteMeta.build(RouteType.ACTIVITY, HoseExpiredListActivity.class, "/hose/activity/hoseexpiredlistactivity", "hose", null, -1, -2147483648));
    atlas.put("/hose/activity/SetHoseExpiredActivity", RouteMeta.build(RouteType.ACTIVITY, SetHoseExpiredActivity.class, "/hose/activity/sethoseexpiredactivity", "hose", null, -1, -2147483648));
  }
}
