/*
 * Adds the 26 "service" group routes to the caller's route table in one pass. Each entry maps a
 * mixed-case path to a RouteMeta holding the activity class, the lowercased path, the group name
 * and, when parameters exist, a map from launch parameter name to type code. Routes without
 * parameters get null instead. The keys are distinct and listed in alphabetical order, so no entry
 * overwrites another, though the order has no effect on lookups.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.obdetix.community.service.activity.AlarmContactListActivity;
import com.obdetix.community.service.activity.AlarmManufacturerListActivity;
import com.obdetix.community.service.activity.AlarmReportListActivity;
import com.obdetix.community.service.activity.AuthorizeUserActivity;
import com.obdetix.community.service.activity.AuthorizeUserListActivity;
import com.obdetix.community.service.activity.BookGasActivity;
import com.obdetix.community.service.activity.BottleTraceabilityActivity;
import com.obdetix.community.service.activity.CommentDetailActivity;
import com.obdetix.community.service.activity.CommentSubmitActivity;
import com.obdetix.community.service.activity.ContactGasAlarmActivity;
import com.obdetix.community.service.activity.DepositListActivity;
import com.obdetix.community.service.activity.ElectronicContractListActivity;
import com.obdetix.community.service.activity.GasAlarmReportMessageActivity;
import com.obdetix.community.service.activity.GasCompanyListActivity;
import com.obdetix.community.service.activity.GasOrderListActivity;
import com.obdetix.community.service.activity.GasStaffListActivity;
import com.obdetix.community.service.activity.ReportBottleMessageActivity;
import com.obdetix.community.service.activity.ReportBottleMessageListActivity;
import com.obdetix.community.service.activity.SecurityCheckListActivity;
import com.obdetix.community.service.activity.SelfCheckDetailActivity;
import com.obdetix.community.service.activity.SelfCheckListActivity;
import com.obdetix.community.service.activity.SelfCheckSubmitActivity;
import com.obdetix.community.service.activity.SubscribeServiceListActivity;
import com.obdetix.community.service.activity.ThirdGasOrderListActivity;
import com.obdetix.community.service.activity.UserCardContactListActivity;
import com.obdetix.community.service.activity.WorkSelfCheckSubmitActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Each call to loadInto builds new RouteMeta objects and new parameter maps, so calling it twice
 * on one table replaces the first entries with equal but distinct objects.
 */
public class ARouter$$Group$$service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // gasUserId is the most common parameter in this group, declared by eight routes and always
    // with type code 8. AlarmContactListActivity also declares a second parameter named id.
    atlas.put("/service/activity/AlarmContactListActivity", RouteMeta.build(RouteType.ACTIVITY, AlarmContactListActivity.class, "/service/activity/alarmcontactlistactivity", "service", new HashMap<String, Integer>() {{put("gasUserId", 8); put("id", 8); }}, -1, -2147483648));
    atlas.put("/service/activity/AlarmManufacturerListActivity", RouteMeta.build(RouteType.ACTIVITY, AlarmManufacturerListActivity.class, "/service/activity/alarmmanufacturerlistactivity", "service", new HashMap<String, Integer>() {{put("gasUserId", 8); }}, -1, -2147483648));
    // AlarmReportListActivity and GasAlarmReportMessageActivity each take only imei, with type
    // code 8.
    atlas.put("/service/activity/AlarmReportListActivity", RouteMeta.build(RouteType.ACTIVITY, AlarmReportListActivity.class, "/service/activity/alarmreportlistactivity", "service", new HashMap<String, Integer>() {{put("imei", 8); }}, -1, -2147483648));
    // AuthorizeUserActivity and AuthorizeUserListActivity declare the same single parameter,
    // functionType, but each route builds its own map.
    atlas.put("/service/activity/AuthorizeUserActivity", RouteMeta.build(RouteType.ACTIVITY, AuthorizeUserActivity.class, "/service/activity/authorizeuseractivity", "service", new HashMap<String, Integer>() {{put("functionType", 8); }}, -1, -2147483648));
    atlas.put("/service/activity/AuthorizeUserListActivity", RouteMeta.build(RouteType.ACTIVITY, AuthorizeUserListActivity.class, "/service/activity/authorizeuserlistactivity", "service", new HashMap<String, Integer>() {{put("functionType", 8); }}, -1, -2147483648));
    // Every parameter in this group whose name ends in Message (authorizationUserMessage,
    // thirdGasOrderMessage, selfCheckMessage) has type code 9. All other names have code 8, except
    // checkType.
    atlas.put("/service/activity/BookGasActivity", RouteMeta.build(RouteType.ACTIVITY, BookGasActivity.class, "/service/activity/bookgasactivity", "service", new HashMap<String, Integer>() {{put("authorizationUserMessage", 9); }}, -1, -2147483648));
    // BottleTraceabilityActivity is the first of seven routes in this group that pass null because
    // they declare no parameters.
    atlas.put("/service/activity/BottleTraceabilityActivity", RouteMeta.build(RouteType.ACTIVITY, BottleTraceabilityActivity.class, "/service/activity/bottletraceabilityactivity", "service", null, -1, -2147483648));
    atlas.put("/service/activity/CommentDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CommentDetailActivity.class, "/service/activity/commentdetailactivity", "service", new HashMap<String, Integer>() {{put("thirdGasOrderMessage", 9); }}, -1, -2147483648));
    // CommentSubmitActivity declares comment_type (code 8) alongside thirdGasOrderMessage (code
    // 9); CommentDetailActivity above declares only thirdGasOrderMessage.
    atlas.put("/service/activity/CommentSubmitActivity", RouteMeta.build(RouteType.ACTIVITY, CommentSubmitActivity.class, "/service/activity/commentsubmitactivity", "service", new HashMap<String, Integer>() {{put("comment_type", 8); put("thirdGasOrderMessage", 9); }}, -1, -2147483648));
    // ContactGasAlarmActivity declares the same two parameters, with the same codes, as the
    // account group's ContactUserCardActivity route.
    atlas.put("/service/activity/ContactGasAlarmActivity", RouteMeta.build(RouteType.ACTIVITY, ContactGasAlarmActivity.class, "/service/activity/contactgasalarmactivity", "service", new HashMap<String, Integer>() {{put("authorizationUserMessage", 9); put("userId", 8); }}, -1, -2147483648));
    atlas.put("/service/activity/DepositListActivity", RouteMeta.build(RouteType.ACTIVITY, DepositListActivity.class, "/service/activity/depositlistactivity", "service", new HashMap<String, Integer>() {{put("gasUserId", 8); }}, -1, -2147483648));
    atlas.put("/service/activity/ElectronicContractListActivity", RouteMeta.build(RouteType.ACTIVITY, ElectronicContractListActivity.class, "/service/activity/electroniccontractlistactivity", "service", null, -1, -2147483648));
    atlas.put("/service/activity/GasAlarmReportMessageActivity", RouteMeta.build(RouteType.ACTIVITY, GasAlarmReportMessageActivity.class, "/service/activity/gasalarmreportmessageactivity", "service", new HashMap<String, Integer>() {{put("imei", 8); }}, -1, -2147483648));
    // GasCompanyListActivity takes no parameters, unlike GasOrderListActivity and
    // GasStaffListActivity below, which both take gasUserId.
    atlas.put("/service/activity/GasCompanyListActivity", RouteMeta.build(RouteType.ACTIVITY, GasCompanyListActivity.class, "/service/activity/gascompanylistactivity", "service", null, -1, -2147483648));
    atlas.put("/service/activity/GasOrderListActivity", RouteMeta.build(RouteType.ACTIVITY, GasOrderListActivity.class, "/service/activity/gasorderlistactivity", "service", new HashMap<String, Integer>() {{put("gasUserId", 8); }}, -1, -2147483648));
    // GasStaffListActivity declares the most parameters in this group, five, all with code 8. The
    // HashMap keeps no insertion order, so the order of these puts carries no meaning.
    atlas.put("/service/activity/GasStaffListActivity", RouteMeta.build(RouteType.ACTIVITY, GasStaffListActivity.class, "/service/activity/gasstafflistactivity", "service", new HashMap<String, Integer>() {{put("userLng", 8); put("userAreaCode", 8); put("gasUserId", 8); put("companyUniqueCode", 8); put("userLat", 8); }}, -1, -2147483648));
    // ReportBottleMessageActivity and ReportBottleMessageListActivity differ only by the List
    // suffix in both key and class, and neither declares parameters.
    atlas.put("/service/activity/ReportBottleMessageActivity", RouteMeta.build(RouteType.ACTIVITY, ReportBottleMessageActivity.class, "/service/activity/reportbottlemessageactivity", "service", null, -1, -2147483648));
    atlas.put("/service/activity/ReportBottleMessageListActivity", RouteMeta.build(RouteType.ACTIVITY, ReportBottleMessageListActivity.class, "/service/activity/reportbottlemessagelistactivity", "service", null, -1, -2147483648));
    atlas.put("/service/activity/SecurityCheckListActivity", RouteMeta.build(RouteType.ACTIVITY, SecurityCheckListActivity.class, "/service/activity/securitychecklistactivity", "service", null, -1, -2147483648));
    // Of the three self-check routes, SelfCheckDetailActivity takes selfCheckMessage (code 9),
    // SelfCheckListActivity takes gasUserId and SelfCheckSubmitActivity takes
    // authorizationUserMessage.
    atlas.put("/service/activity/SelfCheckDetailActivity", RouteMeta.build(RouteType.ACTIVITY, SelfCheckDetailActivity.class, "/service/activity/selfcheckdetailactivity", "service", new HashMap<String, Integer>() {{put("selfCheckMessage", 9); }}, -1, -2147483648));
    atlas.put("/service/activity/SelfCheckListActivity", RouteMeta.build(RouteType.ACTIVITY, SelfCheckListActivity.class, "/service/activity/selfchecklistactivity", "service", new HashMap<String, Integer>() {{put("gasUserId", 8); }}, -1, -2147483648));
    atlas.put("/service/activity/SelfCheckSubmitActivity", RouteMeta.build(RouteType.ACTIVITY, SelfCheckSubmitActivity.class, "/service/activity/selfchecksubmitactivity", "service", new HashMap<String, Integer>() {{put("authorizationUserMessage", 9); }}, -1, -2147483648));
    atlas.put("/service/activity/SubscribeServiceListActivity", RouteMeta.build(RouteType.ACTIVITY, SubscribeServiceListActivity.class, "/service/activity/subscribeservicelistactivity", "service", null, -1, -2147483648));
    // The key /service/activity/ThirdGasListActivity does not contain the class name
    // ThirdGasOrderListActivity. Callers must use the key as written, not one built from the class
    // name.
    atlas.put("/service/activity/ThirdGasListActivity", RouteMeta.build(RouteType.ACTIVITY, ThirdGasOrderListActivity.class, "/service/activity/thirdgaslistactivity", "service", new HashMap<String, Integer>() {{put("gasUserId", 8); }}, -1, -2147483648));
    atlas.put("/service/activity/UserCardContactListActivity", RouteMeta.build(RouteType.ACTIVITY, UserCardContactListActivity.class, "/service/activity/usercardcontactlistactivity", "service", new HashMap<String, Integer>() {{put("gasUserId", 8); }}, -1, -2147483648));
    // checkType is the only parameter in any of these groups with type code 3; this route pairs it
    // with authorizationUserMessage at code 9.
    atlas.put("/service/activity/WorkSelfCheckSubmitActivity", RouteMeta.build(RouteType.ACTIVITY, WorkSelfCheckSubmitActivity.class, "/service/activity/workselfchecksubmitactivity", "service", new HashMap<String, Integer>() {{put("checkType", 3); put("authorizationUserMessage", 9); }}, -1, -2147483648));
  }
}
