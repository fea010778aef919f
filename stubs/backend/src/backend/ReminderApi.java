package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's own reminders (one-off and weekly), sent by the SMS or voice-call service: save,
 * list (newest first) and delete, each user seeing only theirs.
 */
final class ReminderApi {

    /**
     * Reminders by user id, as the app's ReminderMessage reads them.
     */
    private final Map<String, List<JSONObject>> reminders = new HashMap<>();

    private int nextId = 1;

    private ReminderApi() {
    }

    static void register(BackendServer backend) {
        ReminderApi api = new ReminderApi();
        backend.route("api/userremind/customize/save", api::save);
        backend.route("api/userremind/list", call -> {
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject reminder : api.of(call.user())) {
                if (GasServiceApi.within(reminder.getString("createTime"), call.param("startTime"), call.param("endTime"))) {
                    mine.add(reminder);
                }
            }
            return BackendServer.page(mine, intOf(call.param("page"), 1), intOf(call.param("limit"), 10));
        });
        backend.route("api/userremind/customize/delete/{id}", call -> {
            List<JSONObject> mine = api.of(call.user());
            if (!mine.removeIf(r -> r.getString("id").equals(call.pathParams.get("id")))) {
                throw new BackendServer.ApiException("提醒不存在");
            }
            return "";
        });
    }

    private List<JSONObject> of(Store.User user) {
        return reminders.computeIfAbsent(user.id, k -> new ArrayList<>());
    }

    /**
     * remindType "1" is one-off ("HH:mm:ss" on a weekday of remindPeriodIndex, or
     * "yyyy-MM-dd HH:mm:ss"), "2" weekly on the days of remindPeriodIndex (0 = Sunday .. 6).
     */
    private Object save(BackendServer.Call call) {
        Store.User user = call.user();
        String name = call.param("remindName");
        String type = call.param("remindType");
        String dateTime = call.param("remindPeriodDateTime");
        if (name == null || name.trim().isEmpty()) {
            throw new BackendServer.ApiException("请输入提醒名称");
        }
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new BackendServer.ApiException("提醒类型错误");
        }
        if (dateTime == null || !dateTime.matches("(\\d{4}-\\d{2}-\\d{2} )?\\d{2}:\\d{2}:\\d{2}")) {
            throw new BackendServer.ApiException("提醒时间格式错误");
        }
        List<String> days = new ArrayList<>();
        JSONArray index = call.body.getJSONArray("remindPeriodIndex");
        for (int i = 0; index != null && i < index.size(); i++) {
            int day = index.getIntValue(i);
            if (day < 0 || day > 6) {
                throw new BackendServer.ApiException("提醒日期错误");
            }
            days.add(String.valueOf(day));
        }
        boolean dated = dateTime.length() > 8;
        if ("2".equals(type) ? days.isEmpty() || dated : days.isEmpty() == !dated) {
            throw new BackendServer.ApiException("请选择提醒日期");
        }
        JSONObject reminder = new JSONObject(true);
        reminder.put("id", String.valueOf(nextId++));
        reminder.put("remindName", name.trim());
        reminder.put("remindType", type);
        reminder.put("remindPushTypeCode", call.param("remindPushTypeCode"));
        reminder.put("remindPeriodType", call.param("remindPeriodType"));
        reminder.put("remindPeriodDateTime", dateTime);
        reminder.put("remindPeriodIndexArrList", days);
        reminder.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        of(user).add(0, reminder);
        return "";
    }

    static int intOf(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
