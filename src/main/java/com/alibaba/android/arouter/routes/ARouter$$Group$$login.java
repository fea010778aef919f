/*
 * Adds the three "login" group routes, none with declared parameters, to the caller's route table.
 * loadInto only adds entries and never reads or clears the map, so the table may already hold
 * routes from other groups.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obdetix.community.login.activity.CodeLoginActivity;
import com.obdetix.community.login.activity.PasswordLoginActivity;
import com.obdetix.community.login.activity.SetPasswordActivity;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key /login/activity/CodeLoginActivity differs from the stored path
    // /login/activity/codeloginactivity only in case, and String keys match case-sensitively.
    atlas.put("/login/activity/CodeLoginActivity", RouteMeta.build(RouteType.ACTIVITY, CodeLoginActivity.class, "/login/activity/codeloginactivity", "login", null, -1, -2147483648));
    atlas.put("/login/activity/PasswordLoginActivity", RouteMeta.build(RouteType.ACTIVITY, PasswordLoginActivity.class, "/login/activity/passwordloginactivity", "login", null, -1, -2147483648));
    atlas.put("/login/activity/SetPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, SetPasswordActivity.class, "/login/activity/setpasswordactivity", "login", null, -1, -2147483648));
  }
}
