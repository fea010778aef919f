/*
 * Tells ARouter which class holds each route group, keyed by group name; ARouter then gets a
 * group's routes through that class's loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Hand-kept like the group tables: group name to group table, for the groups that are built.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key must equal the group argument its routes carry, as "user" does in
    // ARouter$$Group$$user; a group with no key here cannot be reached.
    routes.put("login", ARouter$$Group$$login.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("reminder", ARouter$$Group$$reminder.class);
    routes.put("hose", ARouter$$Group$$hose.class);
    routes.put("commodity", ARouter$$Group$$commodity.class);
    routes.put("coupon", ARouter$$Group$$coupon.class);
    routes.put("order", ARouter$$Group$$order.class);
    routes.put("bridge", ARouter$$Group$$bridge.class);
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("account", ARouter$$Group$$account.class);
    routes.put("service", ARouter$$Group$$service.class);
  }
}
