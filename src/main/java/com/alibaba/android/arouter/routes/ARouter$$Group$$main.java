/*
 * Adds the single "main" group route, for MainActivity, to the caller's route table with no
 * declared parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obdetix.community.main.activity.MainActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null atlas makes this put throw NullPointerException.
    atlas.put("/main/activity/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/activity/mainactivity", "main", null, -1, -2147483648));
  }
}
