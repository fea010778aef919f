/*
 * Adds three "reminder" group routes to the caller's route table. ReminderSetActivity and
 * ReminderSingleAlarmActivity declare remindPushTypeCode and push_category, while
 * ReminderWaySelectActivity declares only push_category, all with type code 8.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obdetix.community.reminder.activity.ReminderSetActivity;
import com.obdetix.community.reminder.activity.ReminderSingleAlarmActivity;
import com.obdetix.community.reminder.activity.ReminderWaySelectActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$reminder implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Parameter names are plain string keys, so remindPushTypeCode and push_category must be
    // spelled exactly as written, including case and underscore.
    atlas.put("/reminder/activity/ReminderSetActivity", RouteMeta.build(RouteType.ACTIVITY, ReminderSetActivity.class, "/reminder/activity/remindersetactivity", "reminder", new HashMap<String, Integer>() {{put("remindPushTypeCode", 8); put("push_category", 8); }}, -1, -2147483648));
    atlas.put("/reminder/activity/ReminderSingleAlarmActivity", RouteMeta.build(RouteType.ACTIVITY, ReminderSingleAlarmActivity.class, "/reminder/activity/remindersinglealarmactivity", "reminder", new HashMap<String, Integer>() {{put("remindPushTypeCode", 8); put("push_category", 8); }}, -1, -2147483648));
    // ReminderWaySelectActivity builds its own one-entry map, not a copy of the two-entry maps
    // above.
    atlas.put("/reminder/activity/ReminderWaySelectActivity", RouteMeta.build(RouteType.ACTIVITY, ReminderWaySelectActivity.class, "/reminder/activity/reminderwayselectactivity", "reminder", new HashMap<String, Integer>() {{put("push_category", 8); }}, -1, -2147483648));
  }
}
