/*
 * Adds one screen route to the caller's route table under the "account" group, declaring two named
 * launch parameters with their type codes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obdetix.community.service.activity.ContactUserCardActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$account implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps mixed case while the stored path is lowercased. The class comes from the
    // service package but is grouped here by its /account prefix.
    atlas.put("/account/activity/ContactUserCardActivity", RouteMeta.build(RouteType.ACTIVITY, ContactUserCardActivity.class, "/account/activity/contactusercardactivity", "account", new HashMap<String, Integer>() {{put("authorizationUserMessage", 9); put("userId", 8); }}, -1, -2147483648));
  }
}
