/*
 * Registers the user group's routes with ARouter: each put maps a path to a RouteMeta naming the
 * activity to start, so navigating to that path opens that class. Every entry here uses group
 * "user" and a path under /user/, and the root table's "user" key leads to this table. Screens
 * that read extras also carry a map of those extras' names.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obdetix.community.reminder.activity.ReminderListActivity;
import com.obdetix.community.user.activity.AboutUsActivity;
import com.obdetix.community.user.activity.AppointmentHoseActivity;
import com.obdetix.community.user.activity.AppointmentHoseListActivity;
import com.obdetix.community.user.activity.FeedbackActivity;
import com.obdetix.community.user.activity.FeedbackListActivity;
import com.obdetix.community.user.activity.GasServiceActivity;
import com.obdetix.community.user.activity.LuckySpinActivity;
import com.obdetix.community.user.activity.MyPointListActivity;
import com.obdetix.community.user.activity.RankingListActivity;
import com.obdetix.community.user.activity.PrizeListActivity;
import com.obdetix.community.user.activity.SettingActivity;
import com.obdetix.community.user.activity.WithdrawListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The user-centre screens, and the reminder list, whose path puts it in this group although its
 * class is in package reminder.
 */
public class ARouter$$Group$$user implements IRouteGroup {
  /**
   * Fills the map it is given; a second put of the same path replaces the first, so each path
   * appears once.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Lookups match the map key exactly, case included; the third argument is a lowercased copy of
    // it. Priority -1 and extra -2147483648 (Integer.MIN_VALUE) are the same on every entry.
    atlas.put("/user/activity/AboutUsActivity", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/user/activity/aboutusactivity", "user", null, -1, -2147483648));
    // The map lists the extras this screen takes by name, here type, each with the type code 8
    // that every listed parameter in this table uses.
    atlas.put("/user/activity/AppointmentHoseActivity", RouteMeta.build(RouteType.ACTIVITY, AppointmentHoseActivity.class, "/user/activity/appointmenthoseactivity", "user", new HashMap<String, Integer>() {{put("type", 8); }}, -1, -2147483648));
    atlas.put("/user/activity/AppointmentHoseListActivity", RouteMeta.build(RouteType.ACTIVITY, AppointmentHoseListActivity.class, "/user/activity/appointmenthoselistactivity", "user", new HashMap<String, Integer>() {{put("type", 8); put("typeName", 8); }}, -1, -2147483648));
    atlas.put("/user/activity/FeedbackActivity", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/user/activity/feedbackactivity", "user", null, -1, -2147483648));
    atlas.put("/user/activity/FeedbackListActivity", RouteMeta.build(RouteType.ACTIVITY, FeedbackListActivity.class, "/user/activity/feedbacklistactivity", "user", null, -1, -2147483648));
    atlas.put("/user/activity/GasServiceActivity", RouteMeta.build(RouteType.ACTIVITY, GasServiceActivity.class, "/user/activity/gasserviceactivity", "user", null, -1, -2147483648));
    atlas.put("/user/activity/LuckySpinActivity", RouteMeta.build(RouteType.ACTIVITY, LuckySpinActivity.class, "/user/activity/luckyspinactivity", "user", null, -1, -2147483648));
    atlas.put("/user/activity/MyPointListActivity", RouteMeta.build(RouteType.ACTIVITY, MyPointListActivity.class, "/user/activity/mypointlistactivity", "user", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/user/activity/RankingListActivity", RouteMeta.build(RouteType.ACTIVITY, RankingListActivity.class, "/user/activity/rankinglistactivity", "user", null, -1, -2147483648));
    atlas.put("/user/activity/PrizeListActivity", RouteMeta.build(RouteType.ACTIVITY, PrizeListActivity.class, "/user/activity/prizelistactivity", "user", null, -1, -2147483648));
    atlas.put("/user/activity/ReminderListActivity", RouteMeta.build(RouteType.ACTIVITY, ReminderListActivity.class, "/user/activity/reminderlistactivity", "user", null, -1, -2147483648));
    atlas.put("/user/activity/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/user/activity/settingactivity", "user", null, -1, -2147483648));
    // One screen can take several parameters, here channel and companyId.
    atlas.put("/user/activity/WithdrawListActivity", RouteMeta.build(RouteType.ACTIVITY, WithdrawListActivity.class, "/user/activity/withdrawlistactivity", "user", new HashMap<String, Integer>() {{put("channel", 8); put("companyId", 8); }}, -1, -2147483648));
  }
}
