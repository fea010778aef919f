/*
 * Adds three screen routes in the "bridge" group to the caller's route table, and each declares
 * the same five named launch parameters, all with type code 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obdetix.community.bridge.activity.BridgeActivity;
import com.obdetix.community.bridge.activity.CheckBridgeActivity;
import com.obdetix.community.bridge.activity.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$bridge implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each route builds its own anonymous HashMap by double-brace initialization, so the three
    // parameter maps are separate objects with equal contents; editing one route's parameters
    // leaves the other two unchanged.
    atlas.put("/bridge/activity/BridgeActivity", RouteMeta.build(RouteType.ACTIVITY, BridgeActivity.class, "/bridge/activity/bridgeactivity", "bridge", new HashMap<String, Integer>() {{put("imgUrl", 8); put("html", 8); put("title", 8); put("url", 8); put("desc", 8); }}, -1, -2147483648));
    atlas.put("/bridge/activity/CheckBridgeActivity", RouteMeta.build(RouteType.ACTIVITY, CheckBridgeActivity.class, "/bridge/activity/checkbridgeactivity", "bridge", new HashMap<String, Integer>() {{put("imgUrl", 8); put("html", 8); put("title", 8); put("url", 8); put("desc", 8); }}, -1, -2147483648));
    // Map.put replaces any entry already stored under the same key, so a path written twice into
    // the same map keeps only the entry written last.
    atlas.put("/bridge/activity/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/bridge/activity/webviewactivity", "bridge", new HashMap<String, Integer>() {{put("imgUrl", 8); put("html", 8); put("title", 8); put("url", 8); put("desc", 8); }}, -1, -2147483648));
  }
}
