package backend;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Device expiry reminders: the device types and the region tree (seed keys "deviceTypes" and
 * "regions"), and each user's devices with the region codes answered back as names and the
 * status computed from the remind date ("3": the date has passed, "1": not yet).
 */
final class HoseApi {

    private final List<JSONObject> deviceTypes = new ArrayList<>();

    /**
     * Regions by area code, in seed order.
     */
    private final Map<String, JSONObject> regions = new LinkedHashMap<>();

    /**
     * Devices by user id, newest first, as saved.
     */
    private final Map<String, List<JSONObject>> devices = new HashMap<>();

    private int nextId = 1;

    private HoseApi(JSONObject seed) {
        for (Object type : seed.getJSONArray("deviceTypes")) {
            deviceTypes.add((JSONObject) type);
        }
        for (Object region : seed.getJSONArray("regions")) {
            regions.put(((JSONObject) region).getString("areaCode"), (JSONObject) region);
        }
    }

    static void register(BackendServer backend) {
        HoseApi api = new HoseApi(backend.store.seed);
        backend.route("api/userdevice/queryDeviceTypePage", call -> BackendServer.page(api.deviceTypes,
                ReminderApi.intOf(call.param("page"), 1), ReminderApi.intOf(call.param("limit"), 10)));
        backend.route("api/syscityinfo/list", call -> {
            String parent = call.param("parentCode") == null ? "" : call.param("parentCode");
            List<JSONObject> children = new ArrayList<>();
            for (JSONObject region : api.regions.values()) {
                if (parent.equals(region.getString("parentCode"))) {
                    JSONObject child = new JSONObject(true);
                    child.put("areaCode", region.getString("areaCode"));
                    child.put("name", region.getString("name"));
                    children.add(child);
                }
            }
            return children;
        });
        backend.route("api/userdevice/save", api::save);
        // The app sends the page index under "pageSize" and the page size under "pageNum".
        backend.route("api/userdevice/queryUserDeviceInfoPage", call -> {
            List<JSONObject> page = new ArrayList<>();
            for (JSONObject device : api.of(call.user())) {
                JSONObject row = new JSONObject(true);
                row.putAll(device);
                row.put("useStatus", LocalDate.parse(device.getString("deviceRemindPushDate"))
                        .isBefore(LocalDate.now()) ? "3" : "1");
                page.add(row);
            }
            return BackendServer.page(page, ReminderApi.intOf(call.param("pageSize"), 1),
                    ReminderApi.intOf(call.param("pageNum"), 10));
        });
        backend.route("api/userdevice/remove/{id}", call -> {
            if (!api.of(call.user()).removeIf(d -> d.getString("id").equals(call.pathParams.get("id")))) {
                throw new BackendServer.ApiException("设备不存在");
            }
            return "";
        });
    }

    private List<JSONObject> of(Store.User user) {
        return devices.computeIfAbsent(user.id, k -> new ArrayList<>());
    }

    private Object save(BackendServer.Call call) {
        Store.User user = call.user();
        String typeName = null;
        for (JSONObject type : deviceTypes) {
            if (type.getString("deviceType").equals(call.param("deviceType"))) {
                typeName = type.getString("deviceName");
            }
        }
        if (typeName == null) {
            throw new BackendServer.ApiException("请选择设备类型");
        }
        String alias = call.param("deviceAliases");
        if (alias == null || alias.trim().isEmpty()) {
            throw new BackendServer.ApiException("请先输入设备昵称");
        }
        LocalDate start = date(call.param("deviceRemindStartDate"));
        LocalDate push = date(call.param("deviceRemindPushDate"));
        if (push.isBefore(start)) {
            throw new BackendServer.ApiException("提醒日期不能早于开始使用日期");
        }
        JSONObject device = new JSONObject(true);
        device.put("deviceType", call.param("deviceType"));
        device.put("deviceTypeName", typeName);
        device.put("deviceAliases", alias.trim());
        device.put("deviceRemindStartDate", start.toString());
        device.put("deviceRemindPushDate", push.toString());
        for (String level : new String[]{"Province", "City", "Area", "Street"}) {
            String code = call.param("device" + level + "Code");
            device.put("device" + level + "Code", code == null ? "" : code);
            device.put("device" + level + "CodeStr", regionName(code));
        }
        device.put("deviceUseAddress", call.param("deviceUseAddress"));
        device.put("id", String.valueOf(nextId++));
        of(user).add(0, device);
        return "";
    }

    /**
     * The region's name; "" for no code; refuses a code that is not in the tree.
     */
    private String regionName(String code) {
        if (code == null || code.isEmpty()) {
            return "";
        }
        JSONObject region = regions.get(code);
        if (region == null) {
            throw new BackendServer.ApiException("地区不存在");
        }
        return region.getString("name");
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text == null ? "" : text);
        } catch (DateTimeParseException e) {
            throw new BackendServer.ApiException("请选择提醒日期");
        }
    }
}
