package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user centre: closing an account, feedback, the lucky spin with its prize records and cash
 * withdrawal, the points ranking and point details, service reservations and the companies that
 * take them. Seed keys: prizes, raffleDraws, feedback, pointDetails, rankingUsers, reservationTypes
 * (and the gas companies of gasService).
 *
 * Paging: most lists send page/limit; the reservation and company lists send the page under
 * "pageSize" and the rows per page under "pageNum", as all the app's models of that form do.
 */
final class UserApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Store store;

    /** All feedback, oldest first; each row also holds the appUserId it belongs to. */
    private final List<JSONObject> feedback = new ArrayList<>();

    /** Draws left per user id; a user not yet here has the seed's raffleDraws. */
    private final Map<String, Integer> draws = new HashMap<>();

    /** Every draw, oldest first: the prize drawn, its owner and its apply status (0 open, 2 paid out). */
    private final List<JSONObject> raffleRecords = new ArrayList<>();

    /** Reservations, oldest first, with the appUserId and type they were made under. */
    private final List<JSONObject> reservations = new ArrayList<>();

    private int nextId = 1;

    private UserApi(Store store) {
        this.store = store;
        JSONObject seed = store.seed;
        for (Object o : seed.getJSONArray("rankingUsers")) {
            JSONObject u = (JSONObject) o;
            Store.User user = store.addUser(u.getString("account"));
            user.nickname = u.getString("nickname");
            user.points = u.getIntValue("points");
        }
        for (Object o : seed.getJSONArray("pointDetails")) {
            JSONObject d = (JSONObject) o;
            JSONObject entry = new JSONObject(true);
            entry.put("addPoints", d.getString("addPoints"));
            entry.put("sourceInfo", d.getString("sourceInfo"));
            entry.put("createTime", d.getString("createTime"));
            store.userByAccount(d.getString("account")).pointsLog.add(entry);
        }
        for (Object o : seed.getJSONArray("feedback")) {
            JSONObject f = (JSONObject) o;
            JSONObject row = newFeedback(store.userByAccount(f.getString("account")), f.getString("appUserFeedbackMsg"), f.getString("createTime"));
            row.put("disposeStatus", "1");
            row.put("disposeStatusStr", "已处理");
            row.put("disposeResult", f.getString("disposeResult"));
            row.put("disposeTime", f.getString("disposeTime"));
        }
    }

    static void register(BackendServer backend) {
        UserApi api = new UserApi(backend.store);
        backend.route("api/appUser/cancellation", api::cancellation);
        backend.route("api/feedback/addFeedback", api::addFeedback);
        backend.route("api/feedback/findList", api::findFeedback);
        backend.route("api/interact/getInteractPrizeList", call -> api.prizes());
        backend.route("api/interact/queryUserRaffleNum", api::raffleNum);
        backend.route("api/interact/raffle", api::raffle);
        backend.route("api/interact/queryRaffleRecordPage", api::raffleRecords);
        backend.route("api/interact/withdrawal", api::withdrawal);
        backend.route("api/appActivitiesPointsInfo/rankList", api::rankList);
        backend.route("api/appActivitiesPointsDetails/list", api::pointDetails);
        backend.route("api/userreservation/list/{type}", api::reservations);
        // The path is shared with the gas booking (GasServiceApi, registered before): the types of
        // reservationTypes are kept here, the others go on to it.
        BackendServer.Endpoint gasBooking = backend.endpoint("api/userreservation/save");
        backend.route("api/userreservation/save", call -> gasBooking == null || api.reservationType(call.param("type")) != null
                ? api.reserve(call) : gasBooking.handle(call));
        backend.route("api/companyinfo/queryAvailableList", api::companies);
        backend.raw("sns/oauth2/access_token", UserApi::wechatAccessToken);
    }

    /**
     * Closes the account: the user leaves the store, so its token and its password stop working
     * (a later code login with the phone opens a new, empty account).
     */
    private Object cancellation(BackendServer.Call call) {
        Store.User user = call.user();
        store.users.remove(user);
        user.token = null;
        return "";
    }

    private Object addFeedback(BackendServer.Call call) {
        Store.User user = call.user();
        String msg = call.param("appUserFeedbackMsg");
        if (msg == null || msg.trim().isEmpty()) {
            throw new BackendServer.ApiException("请先填写您的建议");
        }
        newFeedback(user, msg, now());
        return "";
    }

    private JSONObject newFeedback(Store.User user, String msg, String time) {
        JSONObject row = new JSONObject(true);
        row.put("id", String.valueOf(nextId++));
        row.put("appUserId", user.id);
        row.put("appUserFeedbackMsg", msg);
        row.put("disposeStatus", "0");
        row.put("disposeStatusStr", "待处理");
        row.put("createTime", time);
        feedback.add(row);
        return row;
    }

    /** The caller's feedback, newest first. */
    private Object findFeedback(BackendServer.Call call) {
        Store.User user = call.user();
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject row : feedback) {
            if (user.id.equals(row.getString("appUserId"))
                    && GasServiceApi.within(row.getString("createTime"), call.param("startTime"), call.param("endTime"))) {
                mine.add(0, row);
            }
        }
        return BackendServer.page(mine, intParam(call, "page", 1), intParam(call, "limit", 10));
    }

    /** The prizes of the spin, as the grid shows them (their draw weights stay here). */
    private List<JSONObject> prizes() {
        List<JSONObject> prizes = new ArrayList<>();
        for (Object o : store.seed.getJSONArray("prizes")) {
            prizes.add(prize((JSONObject) o));
        }
        return prizes;
    }

    private static JSONObject prize(JSONObject seedPrize) {
        JSONObject prize = new JSONObject(true);
        prize.put("id", seedPrize.getString("id"));
        prize.put("prizeName", seedPrize.getString("prizeName"));
        prize.put("prizeType", seedPrize.getIntValue("prizeType"));
        prize.put("prizeValue", seedPrize.getString("prizeValue"));
        return prize;
    }

    private int drawsLeft(Store.User user) {
        return draws.computeIfAbsent(user.id, id -> store.seed.getIntValue("raffleDraws"));
    }

    private Object raffleNum(BackendServer.Call call) {
        JSONObject data = new JSONObject(true);
        data.put("userRaffleNum", String.valueOf(drawsLeft(call.user())));
        return data;
    }

    /**
     * Spends one draw and draws a prize by the seed's weights; the draw is recorded (prize type 3,
     * "thanks", is a draw without a prize).
     */
    private Object raffle(BackendServer.Call call) {
        Store.User user = call.user();
        int left = drawsLeft(user);
        if (left <= 0) {
            throw new BackendServer.ApiException("您的抽奖次数已用完");
        }
        List<JSONObject> seedPrizes = store.seed.getJSONArray("prizes").toJavaList(JSONObject.class);
        int total = 0;
        for (JSONObject p : seedPrizes) {
            total += p.getIntValue("weight");
        }
        int ticket = RANDOM.nextInt(total);
        JSONObject won = seedPrizes.get(seedPrizes.size() - 1);
        for (JSONObject p : seedPrizes) {
            ticket -= p.getIntValue("weight");
            if (ticket < 0) {
                won = p;
                break;
            }
        }
        draws.put(user.id, left - 1);
        JSONObject prize = prize(won);
        JSONObject record = new JSONObject(true);
        record.put("uniqueId", "R" + (nextId++));
        record.put("appUserId", user.id);
        record.put("prizeId", prize.getString("id"));
        record.put("prizeName", prize.getString("prizeName"));
        record.put("prizeType", prize.getIntValue("prizeType"));
        record.put("prizeValue", prize.getString("prizeValue"));
        record.put("applyStatus", 0);
        record.put("createTime", now());
        raffleRecords.add(record);
        return prize;
    }

    /** The caller's draws, newest first, filtered by applyStatus and prizeType where sent. */
    private Object raffleRecords(BackendServer.Call call) {
        Store.User user = call.user();
        String status = call.param("applyStatus");
        String type = call.param("prizeType");
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject r : raffleRecords) {
            if (user.id.equals(r.getString("appUserId"))
                    && (status == null || status.equals(r.getString("applyStatus")))
                    && (type == null || type.equals(r.getString("prizeType")))) {
                mine.add(0, r);
            }
        }
        return BackendServer.page(mine, intParam(call, "page", 1), intParam(call, "limit", 10));
    }

    /** Pays a cash prize out to the WeChat openid sent: the record's status becomes 2. */
    private Object withdrawal(BackendServer.Call call) {
        Store.User user = call.user();
        String openid = call.param("reOpenid");
        if (openid == null || openid.isEmpty()) {
            throw new BackendServer.ApiException("未获取到微信授权，请重试");
        }
        JSONObject record = null;
        for (JSONObject r : raffleRecords) {
            if (user.id.equals(r.getString("appUserId")) && r.getString("uniqueId").equals(call.param("userRaffleUniqueId"))) {
                record = r;
            }
        }
        if (record == null || record.getIntValue("prizeType") == 3) {
            throw new BackendServer.ApiException("奖品记录不存在");
        }
        if (record.getIntValue("applyStatus") != 0) {
            throw new BackendServer.ApiException("该奖品已提现");
        }
        record.put("applyStatus", 2);
        record.put("reOpenid", openid);
        record.put("applyTime", now());
        return "";
    }

    /**
     * All users by points (the store's), highest first; the caller's row, when a valid token is
     * sent, has isSelf "1". Ties keep the order the users joined in.
     */
    private Object rankList(BackendServer.Call call) {
        Store.User me = store.userByToken(call.token);
        List<Store.User> ranked = new ArrayList<>(store.users);
        ranked.sort(Comparator.comparingInt((Store.User u) -> u.points).reversed());
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            Store.User u = ranked.get(i);
            JSONObject row = new JSONObject(true);
            row.put("id", u.id);
            row.put("serialNo", String.valueOf(i + 1));
            row.put("appUserName", u.nickname);
            row.put("activityPoints", String.valueOf(u.points));
            row.put("isSelf", u == me ? "1" : "0");
            rows.add(row);
        }
        return BackendServer.page(rows, intParam(call, "page", 1), intParam(call, "limit", 10));
    }

    /** The caller's point changes, newest first ("id", when sent, must be the caller's). */
    private Object pointDetails(BackendServer.Call call) {
        Store.User user = call.user();
        String id = call.param("id");
        if (id != null && !id.isEmpty() && !id.equals(user.id)) {
            throw new BackendServer.ApiException("只能查看自己的积分明细");
        }
        List<JSONObject> log = new ArrayList<>(user.pointsLog);
        Collections.reverse(log);
        return BackendServer.page(log, intParam(call, "page", 1), intParam(call, "limit", 10));
    }

    /** The caller's reservations of the type in the path, newest first. */
    private Object reservations(BackendServer.Call call) {
        Store.User user = call.user();
        String type = call.pathParams.get("type");
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject r : reservations) {
            if (user.id.equals(r.getString("appUserId")) && type.equals(r.getString("type"))
                    && GasServiceApi.within(r.getString("createTime"), call.param("startTime"), call.param("endTime"))) {
                mine.add(0, r);
            }
        }
        return BackendServer.page(mine, intParam(call, "pageSize", 1), intParam(call, "pageNum", 10));
    }

    /**
     * A reservation of a service type (reservationTypes) with an available company; the business
     * code is what the household shows the company's staff.
     */
    private Object reserve(BackendServer.Call call) {
        Store.User user = call.user();
        String type = call.param("type");
        String service = reservationType(type);
        if (service == null) {
            throw new BackendServer.ApiException("不支持的预约类型");
        }
        JSONObject company = availableCompany(call.param("companyId"));
        if (company == null) {
            throw new BackendServer.ApiException("请选择可预约的燃气公司");
        }
        for (String key : new String[]{"userName", "phone", "address"}) {
            String value = call.param(key);
            if (value == null || value.trim().isEmpty()) {
                throw new BackendServer.ApiException("请填写联系人、电话和地址");
            }
        }
        JSONObject row = new JSONObject(true);
        row.put("id", String.valueOf(nextId++));
        row.put("appUserId", user.id);
        row.put("type", type);
        row.put("companyId", company.getString("id"));
        row.put("userName", call.param("userName"));
        row.put("phone", call.param("phone"));
        row.put("address", call.param("address"));
        row.put("businessCode", String.format("%06d", RANDOM.nextInt(1000000)));
        row.put("name", service);
        row.put("createTime", now());
        reservations.add(row);
        return "";
    }

    /** The service a reservation type stands for, or null for a type not kept here. */
    private String reservationType(String type) {
        return type == null ? null : store.seed.getJSONObject("reservationTypes").getString(type);
    }

    private JSONObject availableCompany(String id) {
        for (JSONObject c : gasCompanies()) {
            if (c.getString("id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The gas companies of the seed (its "gasService", shared with the gas booking). */
    private List<JSONObject> gasCompanies() {
        return store.seed.getJSONObject("gasService").getJSONArray("companies").toJavaList(JSONObject.class);
    }

    /** The companies that take reservations: the gas companies. */
    private Object companies(BackendServer.Call call) {
        call.user();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : gasCompanies()) {
            JSONObject row = new JSONObject(true);
            row.put("id", c.getString("id"));
            row.put("name", c.getString("name"));
            row.put("uniqueCode", c.getString("uniqueCode"));
            list.add(row);
        }
        return BackendServer.page(list, intParam(call, "pageSize", 1), intParam(call, "pageNum", 10));
    }

    /**
     * Stand-in for the app's server exchanging a WeChat code (sns/oauth2/access_token at the app's
     * Constant.HOST); the app secret stays on the server, so the app sends none. No real sign-in
     * happens; any code is answered with an openid made from it, in WeChat's plain JSON form, and
     * a missing code with WeChat's error form.
     */
    private static void wechatAccessToken(HttpExchange exchange) throws IOException {
        String code = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("code=")) {
                code = URLDecoder.decode(pair.substring(5), "UTF-8");
            }
        }
        JSONObject answer = new JSONObject(true);
        if (code == null || code.isEmpty()) {
            answer.put("errcode", 40029);
            answer.put("errmsg", "invalid code");
        } else {
            answer.put("access_token", "access-" + code);
            answer.put("expires_in", 7200);
            answer.put("openid", "openid-" + code);
            answer.put("scope", "snsapi_userinfo");
        }
        byte[] bytes = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static int intParam(BackendServer.Call call, String key, int fallback) {
        String value = call.param(key);
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.ApiException("参数错误：" + key);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
