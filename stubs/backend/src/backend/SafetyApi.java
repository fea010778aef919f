package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Safety of the gas users (gas delivery's, seed "gasService") that an account has authorised: the
 * company's inspections of those authorised for 安检查询 (functionType "1", ServiceUserApi), the
 * household self checks (the form's devices and check items, saved forms and their records), the
 * users' bottles, and gas alarms (manufacturers, binding an alarm to a gas user, the bound alarms
 * with their state, a device's reports). Also the companies a booking or an alarm may name.
 * Seed: "safety" with equipment, checkItems (per companyId, "default" otherwise), inspections,
 * bottles, manufacturers, alarms, onlineImeis and alarmReports (gas users named by their id).
 * Pictures named in the seed are served from stubs/backend/safety.
 *
 * Paging: lists send page/limit, except the company list and the bound alarms, which send the page
 * under "pageSize" and the rows per page under "pageNum", as those models of the app do.
 */
final class SafetyApi {

    private final BackendServer backend;
    private final JSONObject seed;

    /** The gas users, as gas delivery and the service links know them. */
    private final JSONArray gasUsers;

    /** The gas companies (UserApi lists them; bindings name them). */
    private final JSONArray companies;

    /** Saved self checks, oldest first; each also holds the account that saved it. */
    private final List<JSONObject> selfChecks = new ArrayList<>();

    /**
     * Bound alarms, oldest first: imei, gasUserId, authorisation id, manufacturer, company, probes,
     * pictures (addresses as sent, or the seed's picture names under seedPics).
     */
    private final List<JSONObject> alarms = new ArrayList<>();

    private int nextId = 1;

    private SafetyApi(BackendServer backend) {
        this.backend = backend;
        this.seed = backend.store.seed.getJSONObject("safety");
        this.gasUsers = backend.store.seed.getJSONObject("gasService").getJSONArray("gasUsers");
        this.companies = backend.store.seed.getJSONObject("gasService").getJSONArray("companies");
        for (Object o : seed.getJSONArray("alarms")) {
            JSONObject alarm = new JSONObject(true);
            alarm.putAll((JSONObject) o);
            alarm.put("id", String.valueOf(nextId++));
            alarms.add(alarm);
        }
    }

    static void register(BackendServer backend) {
        SafetyApi api = new SafetyApi(backend);
        backend.raw("safety/pic/", api::picture);
        backend.route("api/gasUserFunctionAuthorization/queryCheckList", api::inspections);
        backend.route("api/gasUserFunctionAuthorization/queryUserSelfCheckFormInfo", api::selfCheckForm);
        backend.route("api/selfCheckInfo/querySelfCheckItemList", call -> {
            call.user();
            return api.checkItems(call.param("companyId"));
        });
        backend.route("api/gasUserFunctionAuthorization/saveSelfCheckFormInfo", api::saveSelfCheck);
        backend.route("api/gasUserFunctionAuthorization/querySelfCheckInfoList", api::selfCheckRecords);
        backend.route("api/selfCheckInfo/getGasUserBottles", api::bottles);
        backend.route("api/gasUserFunctionAuthorization/alarmManufacturerList", call -> {
            call.user();
            List<Object> list = new ArrayList<>(api.seed.getJSONArray("manufacturers"));
            return BackendServer.page(list, intParam(call, "page", 1), intParam(call, "limit", 10));
        });
        backend.route("api/gasUserFunctionAuthorization/bindGasWarning", api::bindAlarm);
        backend.route("api/gasUserFunctionAuthorization/queryListByGasUserId", api::boundAlarms);
        backend.route("api/gasUserFunctionAuthorization/findRecordListByImei", api::alarmReports);
    }

    /**
     * The inspections of the gas users the account has authorised for 安检查询, newest first, within
     * the dates sent; refused with 1001001 while there are none.
     */
    private Object inspections(BackendServer.Call call) {
        Map<String, JSONObject> mine = new LinkedHashMap<>();
        for (String id : backend.serviceUsers.authorisedIds(call.user(), "1", null)) {
            mine.put(id, gasUser(id));
        }
        List<JSONObject> list = new ArrayList<>();
        for (Object o : seed.getJSONArray("inspections")) {
            JSONObject inspection = (JSONObject) o;
            JSONObject gasUser = mine.get(inspection.getString("gasUserId"));
            String date = inspection.getString("checkDate");
            if (gasUser == null || !within(date, call.param("startTime"), call.param("endTime"))) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("id", inspection.getString("id"));
            row.put("userName", gasUser.getString("realName"));
            row.put("address", gasUser.getString("address"));
            row.put("checkerName", inspection.getString("checkerName"));
            row.put("checkContent", inspection.getString("checkContent"));
            row.put("checkDate", date);
            row.put("scenePic", picUrls(inspection.getJSONArray("scenePic")));
            JSONArray groups = new JSONArray();
            for (Object g : inspection.getJSONArray("photoDetails")) {
                JSONObject group = new JSONObject(true);
                group.putAll((JSONObject) g);
                group.put("picArr", picUrls(group.getJSONArray("picArr")));
                group.put("picNum", group.getJSONArray("picArr").size());
                groups.add(group);
            }
            row.put("photoDetails", groups);
            list.add(row);
        }
        list.sort((a, b) -> b.getString("checkDate").compareTo(a.getString("checkDate")));
        return BackendServer.page(list, intParam(call, "page", 1), intParam(call, "limit", 10));
    }

    /**
     * The self-check form of a gas user: the devices to tick and the check items of its company.
     */
    private Object selfCheckForm(BackendServer.Call call) {
        call.user();
        String gasUserId = required(call, "gasUserId", "缺少用气用户");
        JSONObject gasUser = gasUser(gasUserId);
        JSONArray devices = new JSONArray();
        for (Object name : seed.getJSONArray("equipment")) {
            JSONObject device = new JSONObject(true);
            device.put("equipmentName", name);
            devices.add(device);
        }
        JSONObject form = new JSONObject(true);
        form.put("gasEquipmentList", devices);
        form.put("checkItemJsonList", checkItems(gasUser == null ? null : gasUser.getString("companyId")));
        return form;
    }

    /**
     * The company's check items in groups, or the default ones when it has none of its own.
     */
    private JSONArray checkItems(String companyId) {
        JSONObject all = seed.getJSONObject("checkItems");
        JSONArray groups = companyId != null && all.containsKey(companyId) ? all.getJSONArray(companyId) : all.getJSONArray("default");
        JSONArray out = new JSONArray();
        for (Object g : groups) {
            JSONObject group = (JSONObject) g;
            JSONArray items = new JSONArray();
            for (Object i : group.getJSONArray("list")) {
                JSONObject item = new JSONObject(true);
                item.putAll((JSONObject) i);
                item.put("checkItemType", group.getString("checkItemType"));
                item.put("checkItemTypeName", group.getString("checkItemTypeName"));
                items.add(item);
            }
            JSONObject copy = new JSONObject(true);
            copy.put("checkItemTypeName", group.getString("checkItemTypeName"));
            copy.put("list", items);
            out.add(copy);
        }
        return out;
    }

    /**
     * Stores a filled self-check form as a record of the gas user, its items split into those that
     * conform and those that do not (each of the latter with its photos), grouped by type.
     */
    private Object saveSelfCheck(BackendServer.Call call) {
        Store.User user = call.user();
        String gasUserId = required(call, "gasUserId", "缺少用气用户");
        for (String key : new String[]{"gasUserName", "buildingName", "gasUserAddress", "gasUserRealName", "gasUserPhone"}) {
            required(call, key, "请填写完整的用户信息");
        }
        JSONArray devices = call.body.getJSONArray("gasEquipmentList");
        if (devices == null || devices.isEmpty()) {
            throw new BackendServer.ApiException("请勾选用气设备");
        }
        Map<String, JSONArray> accord = new LinkedHashMap<>();
        Map<String, JSONArray> inconsistent = new LinkedHashMap<>();
        JSONArray items = call.body.getJSONArray("checkInfoExtList");
        for (Object o : items == null ? new JSONArray() : items) {
            JSONObject item = (JSONObject) o;
            JSONObject kept = new JSONObject(true);
            for (String key : new String[]{"itemId", "checkContent", "checkItemType", "checkItemTypeName"}) {
                kept.put(key, item.getString(key));
            }
            if ("0".equals(item.getString("isConform"))) {
                JSONArray photos = item.getJSONArray("checkImageUrlArr");
                if (photos == null || photos.isEmpty()) {
                    throw new BackendServer.ApiException("不符合的自检项请拍照：" + item.getString("checkContent"));
                }
                kept.put("checkImageUrlArr", photos);
                inconsistent.computeIfAbsent(item.getString("checkItemTypeName"), k -> new JSONArray()).add(kept);
            } else {
                accord.computeIfAbsent(item.getString("checkItemTypeName"), k -> new JSONArray()).add(kept);
            }
        }
        JSONObject record = new JSONObject(true);
        record.put("id", String.valueOf(nextId++));
        record.put("account", user.account);
        record.put("gasUserId", gasUserId);
        for (String key : new String[]{"gasUserName", "gasUserRealName", "gasUserAddress", "gasUserPhone", "buildingName",
                "haveContract", "otherHiddenDanger"}) {
            record.put(key, call.param(key));
        }
        JSONObject gasUser = gasUser(gasUserId);
        JSONObject company = gasUser == null ? null : company(gasUser.getString("companyId"));
        record.put("deptName", company == null ? null : company.getString("name"));
        record.put("checkerName", user.nickname);
        record.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        record.put("gasEquipmentArr", devices);
        record.put("accordWithList", groups(accord));
        record.put("inconsistentList", groups(inconsistent));
        record.put("accordWithNum", String.valueOf(count(accord)));
        record.put("inconsistentNum", String.valueOf(count(inconsistent)));
        selfChecks.add(record);
        return record.getString("id");
    }

    /**
     * The self-check records of a gas user, newest first.
     */
    private Object selfCheckRecords(BackendServer.Call call) {
        call.user();
        String gasUserId = required(call, "gasUserId", "缺少用气用户");
        List<JSONObject> list = new ArrayList<>();
        for (int i = selfChecks.size() - 1; i >= 0; i--) {
            JSONObject record = selfChecks.get(i);
            if (gasUserId.equals(record.getString("gasUserId"))
                    && within(record.getString("createTime"), call.param("startTime"), call.param("endTime"))) {
                JSONObject row = new JSONObject(true);
                row.putAll(record);
                row.remove("account");
                list.add(row);
            }
        }
        return BackendServer.page(list, intParam(call, "page", 1), intParam(call, "limit", 10));
    }

    private Object bottles(BackendServer.Call call) {
        call.user();
        String gasUserId = required(call, "gasUserId", "缺少用气用户");
        List<JSONObject> list = new ArrayList<>();
        for (Object o : seed.getJSONArray("bottles")) {
            JSONObject bottle = (JSONObject) o;
            if (gasUserId.equals(bottle.getString("gasUserId"))) {
                JSONObject row = new JSONObject(true);
                row.putAll(bottle);
                row.remove("gasUserId");
                list.add(row);
            }
        }
        return list;
    }

    /**
     * Binds an alarm (by IMEI) with its probes to a gas user; an IMEI is bound once.
     */
    private Object bindAlarm(BackendServer.Call call) {
        Store.User user = call.user();
        String imei = required(call, "imei", "请输入报警器IMEI号");
        JSONArray probes = call.body.getJSONArray("probeList");
        if (probes == null || probes.isEmpty()) {
            throw new BackendServer.ApiException("请添加至少一个探头信息");
        }
        for (Object p : probes) {
            JSONObject probe = (JSONObject) p;
            if (isEmpty(probe.getString("probeNumber")) || isEmpty(probe.getString("installPosition"))) {
                throw new BackendServer.ApiException("探头编号和位置不能为空");
            }
        }
        if (alarm(imei) != null) {
            throw new BackendServer.ApiException("该报警器已关联用户");
        }
        String manufacturer = call.param("manufacturer");
        if (!isEmpty(manufacturer) && !named(seed.getJSONArray("manufacturers"), "manufacturer", manufacturer)) {
            throw new BackendServer.ApiException("没有该报警器厂家");
        }
        String companyId = call.param("companyId");
        JSONObject company = isEmpty(companyId) ? null : company(companyId);
        if (!isEmpty(companyId) && company == null) {
            throw new BackendServer.ApiException("该燃气公司不可选择");
        }
        JSONObject alarm = new JSONObject(true);
        alarm.put("id", String.valueOf(nextId++));
        alarm.put("imei", imei);
        alarm.put("gasUserId", call.param("useId"));
        alarm.put("authorizationId", call.param("id"));
        alarm.put("account", user.account);
        alarm.put("userName", call.param("userName"));
        alarm.put("userAddress", call.param("userAddress"));
        alarm.put("userPhoneNumber", call.param("userPhoneNumber"));
        alarm.put("idCard", call.param("idCard"));
        alarm.put("manufacturer", manufacturer);
        alarm.put("companyId", isEmpty(companyId) ? null : companyId);
        alarm.put("probeList", probes);
        alarm.put("remark", call.param("remark"));
        JSONArray pics = call.body.getJSONArray("devicePictureList");
        alarm.put("pics", pics == null ? new JSONArray() : pics);
        alarm.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        alarms.add(alarm);
        return alarm.getString("id");
    }

    /**
     * The alarms bound to a gas user (or, without one, under an authorisation id), newest first,
     * bound within the dates sent; each with its state: offline ("0") unless the device reports,
     * and not normal ("0") while its latest report is an alarm.
     */
    private Object boundAlarms(BackendServer.Call call) {
        call.user();
        String gasUserId = call.param("gasUserId");
        String id = call.param("id");
        List<JSONObject> list = new ArrayList<>();
        for (int i = alarms.size() - 1; i >= 0; i--) {
            JSONObject alarm = alarms.get(i);
            boolean owner = !isEmpty(gasUserId) ? gasUserId.equals(alarm.getString("gasUserId"))
                    : !isEmpty(id) && id.equals(alarm.getString("authorizationId"));
            if (!owner || !within(alarm.getString("createTime"), call.param("beginTime"), call.param("endTime"))) {
                continue;
            }
            String imei = alarm.getString("imei");
            List<JSONObject> reports = reports(imei);
            JSONObject row = new JSONObject(true);
            row.put("id", alarm.getString("id"));
            row.put("imei", imei);
            row.put("deviceManufacturer", alarm.getString("manufacturer"));
            row.put("state", seed.getJSONArray("onlineImeis").contains(imei) ? "1" : "0");
            row.put("isNormal", reports.isEmpty() || reports.get(0).getBooleanValue("normal") ? "1" : "0");
            row.put("picArr", alarm.containsKey("seedPics") ? picUrls(alarm.getJSONArray("seedPics")) : alarm.getJSONArray("pics"));
            row.put("createTime", alarm.getString("createTime"));
            list.add(row);
        }
        return BackendServer.page(list, intParam(call, "pageSize", 1), intParam(call, "pageNum", 10));
    }

    /**
     * What a bound device reported, newest first.
     */
    private Object alarmReports(BackendServer.Call call) {
        call.user();
        String imei = required(call, "imei", "缺少报警器IMEI号");
        if (alarm(imei) == null) {
            throw new BackendServer.ApiException("该报警器未关联用户");
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject report : reports(imei)) {
            if (!within(report.getString("createTime"), call.param("beginTime"), call.param("endTime"))) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            for (String key : new String[]{"imei", "warningPosition", "warningStatusStr", "createTime"}) {
                row.put(key, report.getString(key));
            }
            list.add(row);
        }
        return BackendServer.page(list, intParam(call, "page", 1), intParam(call, "limit", 10));
    }

    private List<JSONObject> reports(String imei) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : seed.getJSONArray("alarmReports")) {
            if (imei.equals(((JSONObject) o).getString("imei"))) {
                list.add((JSONObject) o);
            }
        }
        list.sort((a, b) -> b.getString("createTime").compareTo(a.getString("createTime")));
        return list;
    }

    private JSONObject alarm(String imei) {
        for (JSONObject alarm : alarms) {
            if (imei.equals(alarm.getString("imei"))) {
                return alarm;
            }
        }
        return null;
    }

    private JSONObject gasUser(String gasUserId) {
        return find(gasUsers, "gasUserId", gasUserId);
    }

    private JSONObject company(String id) {
        return find(companies, "id", id);
    }

    private static JSONObject find(JSONArray rows, String key, String value) {
        for (Object o : rows) {
            if (((JSONObject) o).getString(key).equals(value)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static boolean named(JSONArray rows, String key, String value) {
        return find(rows, key, value) != null;
    }

    private static JSONArray groups(Map<String, JSONArray> byType) {
        JSONArray groups = new JSONArray();
        for (Map.Entry<String, JSONArray> e : byType.entrySet()) {
            JSONObject group = new JSONObject(true);
            group.put("checkItemTypeName", e.getKey());
            group.put("list", e.getValue());
            groups.add(group);
        }
        return groups;
    }

    private static int count(Map<String, JSONArray> byType) {
        int n = 0;
        for (JSONArray items : byType.values()) {
            n += items.size();
        }
        return n;
    }

    /**
     * Whether the date (its yyyy-MM-dd part) lies within the bounds that were sent.
     */
    private static boolean within(String date, String start, String end) {
        String day = date.substring(0, 10);
        return (isEmpty(start) || day.compareTo(start) >= 0) && (isEmpty(end) || day.compareTo(end) <= 0);
    }

    private JSONArray picUrls(JSONArray names) {
        JSONArray urls = new JSONArray();
        for (Object name : names) {
            urls.add(picUrl((String) name));
        }
        return urls;
    }

    /**
     * The address of a seeded picture on this server, as the app reaches it.
     */
    private String picUrl(String name) {
        String host = System.getProperty("app.host", "http://localhost:" + backend.port() + "/");
        return host + "safety/pic/" + name + ".png";
    }

    private void picture(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceFirst("^/safety/pic/", "");
        File file = new File(BackendServer.seedFile().getParentFile(), "safety/" + name);
        byte[] bytes = name.matches("[a-z_]+\\.png") && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }

    private static String required(BackendServer.Call call, String key, String refusal) {
        String value = call.param(key);
        if (isEmpty(value)) {
            throw new BackendServer.ApiException(refusal);
        }
        return value;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int intParam(BackendServer.Call call, String key, int orElse) {
        try {
            return Integer.parseInt(call.param(key));
        } catch (NumberFormatException e) {
            return orElse;
        }
    }
}
