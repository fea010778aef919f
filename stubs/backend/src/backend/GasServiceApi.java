/*
 * Serves the gas routes from one instance that register creates, so the booking, report and
 * comment lists are shared by every handler and live only in memory. Seeded bookings are copied
 * and numbered first, and new bookings continue the same id sequence. A booking is priced by
 * calling the coupon endpoint in process. Booking or cancelling sets the used flag directly on the
 * seed's coupon objects. A lookup that misses throws ApiException with its refusal text.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gas delivery, from the seed's "gasService": the gas companies and the gas each sells (SKUs; their
 * prices are the coupons' gas prices per skuId, seed "coupons.skuPrices", so that coupons and
 * bookings agree), the delivery staff with their stock, bookings (userreservation: kept, listed,
 * cancelled), the gas users an account is authorised for with the delivery ledger that the
 * supplier's system reports for them and the comments on it, bottle tracing with a page per known
 * bottle, and bottle-stock reports.
 */
final class GasServiceApi {

    /**
     * The refusal code of a query that needs an authorised gas user the account has not got.
     */
    static final int NOT_AUTHORISED = 1001001;

    /**
     * The reservation type of a gas booking.
     */
    private static final String GAS_BOOKING = "3";

    private static final String[] STATUS_NAMES = {"", "待派单", "已派单", "已完成", "已取消"};

    private final BackendServer backend;
    private final JSONObject gas;
    private final List<JSONObject> reservations = new ArrayList<>();
    private final List<JSONObject> reports = new ArrayList<>();
    private final Map<String, JSONObject> comments = new HashMap<>();
    private int nextReservationId = 1;

    private GasServiceApi(BackendServer backend) {
        this.backend = backend;
        this.gas = backend.store.seed.getJSONObject("gasService");
        for (Object o : gas.getJSONArray("reservations")) {
            JSONObject seeded = (JSONObject) ((JSONObject) o).clone();
            seeded.put("id", String.valueOf(nextReservationId++));
            reservations.add(seeded);
        }
        for (Object o : gas.getJSONArray("reports")) {
            reports.add((JSONObject) o);
        }
    }

    static void register(BackendServer backend) {
        GasServiceApi api = new GasServiceApi(backend);
        backend.raw("bottle/trace/", api::tracePage);
        backend.route("api/companyinfo/queryPage", call -> {
            String keyWords = call.param("keyWords");
            List<JSONObject> list = new ArrayList<>();
            for (Object o : api.gas.getJSONArray("companies")) {
                JSONObject company = (JSONObject) o;
                if (isEmpty(keyWords) || company.getString("name").contains(keyWords.trim())) {
                    JSONObject c = new JSONObject(true);
                    c.put("id", company.getString("id"));
                    c.put("name", company.getString("name"));
                    c.put("uniqueCode", company.getString("uniqueCode"));
                    list.add(c);
                }
            }
            return BackendServer.page(list, intParam(call, "page", 1), intParam(call, "limit", 10));
        });
        backend.route("api/appgoodsinfo/queryGoodsSkuListByCompanyId", call -> {
            JSONObject company = api.company(call.param("companyId"));
            List<JSONObject> list = new ArrayList<>();
            for (Object skuId : company.getJSONArray("skuIds")) {
                JSONObject sku = api.sku((String) skuId);
                JSONObject s = new JSONObject(true);
                s.put("skuId", sku.getString("skuId"));
                s.put("goodsName", sku.getString("goodsName"));
                s.put("goodsSkuPrice", api.price(sku.getString("skuId")));
                s.put("skuDetailArr", sku.getJSONArray("skuDetailArr"));
                s.put("skuDetailValueArr", sku.getJSONArray("skuDetailValueArr"));
                list.add(s);
            }
            return BackendServer.page(list, intParam(call, "page", 1), intParam(call, "limit", 100));
        });
        backend.route("api/appUser/queryAuthUser", call -> {
            Store.User user = call.user();
            for (JSONObject gasUser : api.gasUsersOf(user)) {
                if (gasUser.getString("realName").equals(call.param("userName"))
                        && gasUser.getString("phone").equals(call.param("phone"))
                        && gasUser.getString("address").equals(call.param("address"))) {
                    return api.authorisedUser(gasUser);
                }
            }
            throw new BackendServer.ApiException("未找到您授权的开户用户");
        });
        backend.route("api/userreservation/getDeliveryList", call -> {
            call.user();
            JSONObject company = api.companyByCode(call.param("companyUniqueCode"));
            JSONArray goods = call.body.getJSONArray("goods");
            String areaCode = call.param("userAreaCode");
            String lastStaffId = null;
            if ("1".equals(call.param("lastServiceFlag"))) {
                lastStaffId = api.lastStaffOf(call.param("gasUserId"));
            }
            List<JSONObject> list = new ArrayList<>();
            for (Object o : api.gas.getJSONArray("staff")) {
                JSONObject staff = (JSONObject) o;
                boolean serves = staff.getString("companyId").equals(company.getString("id"))
                        && (isEmpty(areaCode) || areaCode.equals(staff.getString("areaCode")))
                        && hasStock(staff, goods)
                        && (!"1".equals(call.param("lastServiceFlag")) || staff.getString("staffId").equals(lastStaffId));
                if (serves) {
                    JSONObject s = new JSONObject(true);
                    s.put("staffId", staff.getString("staffId"));
                    s.put("staffName", staff.getString("staffName"));
                    list.add(s);
                }
            }
            return BackendServer.page(list, intParam(call, "page", 1), intParam(call, "limit", 10));
        });
        backend.route("api/userreservation/save", call -> api.book(call.user(), call));
        backend.route("api/userreservation/list", call -> {
            Store.User user = call.user();
            List<JSONObject> list = new ArrayList<>();
            for (int i = api.reservations.size() - 1; i >= 0; i--) {
                JSONObject reservation = api.reservations.get(i);
                if (reservation.getString("account").equals(user.account)
                        && (isEmpty(call.param("gasUserId")) || call.param("gasUserId").equals(reservation.getString("gasUserId")))
                        && within(reservation.getString("createTime"), call.param("startTime"), call.param("endTime"))) {
                    list.add(api.reservationJson(reservation));
                }
            }
            return BackendServer.page(list, intParam(call, "page", 1), intParam(call, "limit", 10));
        });
        backend.route("api/userreservation/cancel/{id}", call -> {
            Store.User user = call.user();
            JSONObject reservation = api.reservation(user, call.pathParams.get("id"));
            if (!"1".equals(reservation.getString("status")) && !"2".equals(reservation.getString("status"))) {
                throw new BackendServer.ApiException("该预约" + STATUS_NAMES[reservation.getIntValue("status")] + "，不能取消");
            }
            reservation.put("status", "4");
            api.useCoupon(user, reservation.getString("couponInstanceId"), false);
            return "";
        });
        backend.route("api/gasUserFunctionAuthorization/queryUserOrderList", call -> {
            Store.User user = call.user();
            List<String> gasUserIds = new ArrayList<>();
            for (JSONObject gasUser : api.gasUsersOf(user)) {
                gasUserIds.add(gasUser.getString("gasUserId"));
            }
            if (gasUserIds.isEmpty()) {
                throw new BackendServer.ApiException(NOT_AUTHORISED, "您还没有授权的用气用户，请先授权");
            }
            List<JSONObject> list = new ArrayList<>();
            for (Object o : api.gas.getJSONArray("ledger")) {
                JSONObject order = (JSONObject) o;
                if (gasUserIds.contains(order.getString("gasUserId"))
                        && (isEmpty(call.param("gasUserId")) || call.param("gasUserId").equals(order.getString("gasUserId")))
                        && within(order.getString("orderFinishTime"), call.param("startTime"), call.param("endTime"))) {
                    list.add(api.ledgerJson(order));
                }
            }
            list.sort((a, b) -> b.getString("orderFinishTime").compareTo(a.getString("orderFinishTime")));
            return BackendServer.page(list, intParam(call, "page", 1), intParam(call, "limit", 10));
        });
        backend.route("api/usercomment/postComment", call -> {
            JSONObject order = api.ledgerOrder(call.user(), call.param("orderId"));
            if (api.comments.containsKey(order.getString("orderId"))) {
                throw new BackendServer.ApiException("该订单已评价");
            }
            if (isEmpty(call.param("content"))) {
                throw new BackendServer.ApiException("请输入评论内容");
            }
            JSONObject comment = new JSONObject(true);
            comment.put("content", call.param("content").trim());
            JSONArray pictures = call.body.getJSONArray("commentPic");
            comment.put("commentPicArr", pictures == null ? new JSONArray() : pictures);
            comment.put("goodsScore", score(call.param("goodsScore")));
            comment.put("serviceScore", score(call.param("serviceScore")));
            comment.put("commentTime", now());
            api.comments.put(order.getString("orderId"), comment);
            return "";
        });
        backend.route("api/usercomment/appendComment", call -> {
            JSONObject order = api.ledgerOrder(call.user(), call.param("orderId"));
            JSONObject comment = api.comments.get(order.getString("orderId"));
            if (comment == null || comment.containsKey("addComment")) {
                throw new BackendServer.ApiException(comment == null ? "请先评价该订单" : "该订单已追评");
            }
            if (isEmpty(call.param("content"))) {
                throw new BackendServer.ApiException("请输入评论内容");
            }
            comment.put("addComment", call.param("content").trim());
            comment.put("addTime", now());
            return "";
        });
        backend.route("api/usercomment/queryCommentInfoDetail", call -> {
            JSONObject order = api.ledgerOrder(call.user(), call.param("orderId"));
            JSONObject comment = api.comments.get(order.getString("orderId"));
            if (comment == null) {
                throw new BackendServer.ApiException("该订单还没有评价");
            }
            JSONObject detail = (JSONObject) comment.clone();
            detail.put("isAppendCommentFlag", comment.containsKey("addComment") ? "0" : "1");
            return detail;
        });
        backend.route("api/v1/bottle/jumpTraceability", call -> {
            String code = call.param("barCode");
            if (isEmpty(code)) {
                throw new BackendServer.ApiException("请输入钢瓶条码或者电子标签码");
            }
            if (api.bottle(code.trim()) == null) {
                throw new BackendServer.ApiException("未查询到该钢瓶的信息，请核对条码");
            }
            JSONObject source = new JSONObject(true);
            source.put("path", api.host() + "bottle/trace/" + code.trim());
            return source;
        });
        backend.route("api/user/interaction/report", call -> api.report(call.user(), call));
        backend.route("api/user/interaction/queryReportList", call -> {
            Store.User user = call.user();
            List<JSONObject> list = new ArrayList<>();
            for (int i = api.reports.size() - 1; i >= 0; i--) {
                JSONObject report = api.reports.get(i);
                if (report.getString("account").equals(user.account)
                        && within(report.getString("createDateTime"), call.param("startTime"), call.param("endTime"))) {
                    JSONObject r = (JSONObject) report.clone();
                    r.remove("account");
                    r.remove("uniqueId");
                    list.add(r);
                }
            }
            return BackendServer.page(list, intParam(call, "page", 1), intParam(call, "limit", 10));
        });
    }

    /**
     * Keeps a gas booking: the goods must be sold by the company, a chosen worker must be its own,
     * a delivery time must not have passed; a coupon is checked and priced by the coupons' own
     * orderGoodsVerification (for the booking's company) and is spent by the booking.
     */
    private Object book(Store.User user, BackendServer.Call call) {
        if (!GAS_BOOKING.equals(call.param("type"))) {
            throw new BackendServer.ApiException("不支持的预约类型");
        }
        JSONObject company = company(call.param("companyId"));
        String name = call.param("userName");
        String phone = call.param("phone");
        String address = call.param("address");
        if (isEmpty(name) || isEmpty(phone) || isEmpty(address)) {
            throw new BackendServer.ApiException("请填写订气人、电话和地址");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new BackendServer.ApiException("手机号码格式错误");
        }
        JSONArray goods = new JSONArray();
        for (Object o : call.body.getJSONArray("goods") == null ? new JSONArray() : call.body.getJSONArray("goods")) {
            JSONObject line = (JSONObject) o;
            if (line.getIntValue("num") > 0) {
                if (!company.getJSONArray("skuIds").contains(line.getString("skuId"))) {
                    throw new BackendServer.ApiException(company.getString("name") + "不提供所选商品");
                }
                JSONObject kept = new JSONObject(true);
                kept.put("skuId", line.getString("skuId"));
                kept.put("num", line.getIntValue("num"));
                goods.add(kept);
            }
        }
        if (goods.isEmpty()) {
            throw new BackendServer.ApiException("请至少购买一个商品");
        }
        String staffId = call.param("staffId");
        if (!isEmpty(staffId) && !company.getString("id").equals(staff(staffId).getString("companyId"))) {
            throw new BackendServer.ApiException("该配送员不属于" + company.getString("name"));
        }
        String time = call.param("reservationTime");
        if (!isEmpty(time)) {
            try {
                if (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).before(new Date())) {
                    throw new BackendServer.ApiException("送达时间不能早于现在");
                }
            } catch (ParseException e) {
                throw new BackendServer.ApiException("送达时间格式错误");
            }
        }
        String uniqueId = call.param("uniqueId");
        for (JSONObject r : reservations) {
            if (uniqueId != null && uniqueId.equals(r.getString("uniqueId")) && r.getString("account").equals(user.account)) {
                throw new BackendServer.ApiException("请勿重复提交");
            }
        }
        String couponInstanceId = call.param("couponInstanceId");
        JSONObject verify = new JSONObject();
        verify.put("goodsId", goods);
        verify.put("couponInstanceId", couponInstanceId);
        verify.put("companyId", company.getString("id"));
        JSONObject priced = (JSONObject) backend.endpoint("api/coupon/orderGoodsVerification")
                .handle(backend.new Call(call.path, verify, new LinkedHashMap<>(), call.token));
        JSONObject reservation = new JSONObject(true);
        reservation.put("id", String.valueOf(nextReservationId++));
        reservation.put("account", user.account);
        reservation.put("companyId", company.getString("id"));
        reservation.put("gasUserId", call.param("gasUserId"));
        reservation.put("userName", name.trim());
        reservation.put("phone", phone);
        reservation.put("address", address.trim());
        reservation.put("userIdentityCard", call.param("userIdentityCard"));
        reservation.put("goods", goods);
        reservation.put("staffId", isEmpty(staffId) ? null : staffId);
        reservation.put("reservationTime", time);
        reservation.put("remark", call.param("remark"));
        reservation.put("uniqueId", uniqueId);
        reservation.put("status", isEmpty(staffId) ? "1" : "2");
        reservation.put("createTime", now());
        if (!isEmpty(couponInstanceId)) {
            reservation.put("couponInstanceId", couponInstanceId);
            reservation.put("goodsTotalPrice", priced.getString("goodsTotalPrice"));
            reservation.put("goodsOfferPrice", priced.getString("goodsOfferPrice"));
            reservation.put("goodsFinalPrice", priced.getString("goodsFinalPrice"));
            useCoupon(user, couponInstanceId, true);
        }
        reservations.add(reservation);
        return reservation.getString("id");
    }

    /**
     * Keeps a bottle-stock report; uniqueId tells a repeated submit of the same form.
     */
    private Object report(Store.User user, BackendServer.Call call) {
        String count = call.param("reportContent");
        if (count == null || !count.trim().matches("\\d{1,5}")) {
            throw new BackendServer.ApiException("请输入正确的库存瓶数量");
        }
        String phone = call.param("reportUserPhone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new BackendServer.ApiException("手机号码格式错误");
        }
        if (isEmpty(call.param("reportUserName")) || isEmpty(call.param("reportUserAddress"))) {
            throw new BackendServer.ApiException("请填写姓名和地址");
        }
        String uniqueId = call.param("uniqueId");
        for (JSONObject r : reports) {
            if (uniqueId != null && uniqueId.equals(r.getString("uniqueId"))) {
                throw new BackendServer.ApiException("请勿重复提交");
            }
        }
        List<String> pictures = new ArrayList<>();
        for (String url : String.valueOf(call.param("reportImageUrl")).split(",")) {
            if (!isEmpty(url) && !"null".equals(url)) {
                pictures.add(url.trim());
            }
        }
        JSONObject report = new JSONObject(true);
        report.put("account", user.account);
        report.put("reportType", call.param("reportType"));
        report.put("reportContent", count.trim());
        report.put("reportUserName", call.param("reportUserName").trim());
        report.put("reportUserPhone", phone);
        report.put("reportUserAddress", call.param("reportUserAddress").trim());
        report.put("reportImageUrl", String.join(",", pictures));
        report.put("createDateTime", now());
        report.put("uniqueId", uniqueId);
        reports.add(report);
        return new BackendServer.Answer("", "上报成功，感谢您的参与");
    }

    /**
     * A booking as the app's GasOrderMessage reads it.
     */
    private JSONObject reservationJson(JSONObject reservation) {
        JSONObject o = new JSONObject(true);
        o.put("id", reservation.getString("id"));
        o.put("companyName", company(reservation.getString("companyId")).getString("name"));
        o.put("status", reservation.getString("status"));
        o.put("statusName", STATUS_NAMES[reservation.getIntValue("status")]);
        o.put("createTime", reservation.getString("createTime"));
        o.put("reservationTime", reservation.getString("reservationTime"));
        o.put("userName", reservation.getString("userName"));
        o.put("phone", reservation.getString("phone"));
        o.put("address", reservation.getString("address"));
        o.put("goodsTotalPrice", reservation.getString("goodsTotalPrice"));
        o.put("goodsOfferPrice", reservation.getString("goodsOfferPrice"));
        o.put("goodsFinalPrice", reservation.getString("goodsFinalPrice"));
        JSONArray lines = new JSONArray();
        for (Object l : reservation.getJSONArray("goods")) {
            JSONObject sku = sku(((JSONObject) l).getString("skuId"));
            JSONObject line = new JSONObject(true);
            line.put("goodsName", sku.getString("goodsName"));
            line.put("skuDetailValueArr", sku.getJSONArray("skuDetailValueArr"));
            line.put("num", ((JSONObject) l).getString("num"));
            line.put("goodsSkuPrice", price(sku.getString("skuId")));
            lines.add(line);
        }
        o.put("attachInfo", lines);
        return o;
    }

    /**
     * A ledger order as the app's ThirdGasOrderMessage reads it, with what may be done about its
     * comment.
     */
    private JSONObject ledgerJson(JSONObject order) {
        JSONObject gasUser = gasUser(order.getString("gasUserId"));
        JSONObject comment = comments.get(order.getString("orderId"));
        JSONObject o = new JSONObject(true);
        o.put("orderId", order.getString("orderId"));
        o.put("orderDeptName", order.getString("orderDeptName"));
        o.put("orderFinishTime", order.getString("orderFinishTime"));
        o.put("orderUserId", gasUser.getString("gasUserId"));
        o.put("orderUserRealName", gasUser.getString("realName"));
        o.put("orderUserPhone", gasUser.getString("phone"));
        o.put("orderUserAddress", gasUser.getString("address"));
        o.put("orderDeliveryUserId", order.getString("staffId"));
        o.put("orderDeliveryUserName", staff(order.getString("staffId")).getString("staffName"));
        o.put("goodsInfo", order.getJSONArray("goodsInfo"));
        o.put("orderBottleExt", order.getJSONArray("orderBottleExt"));
        o.put("orderEmptyBottleExt", order.getJSONArray("orderEmptyBottleExt"));
        o.put("isCommentFlag", comment == null ? "1" : "0");
        o.put("isAppendCommentFlag", comment != null && !comment.containsKey("addComment") ? "1" : "0");
        o.put("content", comment == null ? null : comment.getString("content"));
        return o;
    }

    private JSONObject authorisedUser(JSONObject gasUser) {
        JSONObject company = company(gasUser.getString("companyId"));
        JSONObject m = new JSONObject(true);
        m.put("gasUserId", gasUser.getString("gasUserId"));
        m.put("gasUserRealName", gasUser.getString("realName"));
        m.put("gasUserPhone", gasUser.getString("phone"));
        m.put("gasUserAddress", gasUser.getString("address"));
        m.put("companyId", company.getString("id"));
        m.put("companyName", company.getString("name"));
        m.put("companyUniqueCode", company.getString("uniqueCode"));
        m.put("userAreaCode", gasUser.getString("areaCode"));
        m.put("userLat", gasUser.getString("lat"));
        m.put("userLng", gasUser.getString("lng"));
        return m;
    }

    /**
     * The trace page of a bottle: what the bottle is, whose, its inspections and fillings.
     */
    private void tracePage(HttpExchange exchange) throws IOException {
        String code = exchange.getRequestURI().getPath().replaceFirst("^/+bottle/trace/", "");
        JSONObject bottle = bottle(code);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>钢瓶溯源</title></head><body>");
        if (bottle == null) {
            html.append("<p>未查询到该钢瓶的信息</p>");
        } else {
            html.append("<h3>钢瓶编码：").append(escape(bottle.getString("code"))).append("</h3>")
                    .append("<p>规格型号：").append(escape(bottle.getString("specification"))).append("</p>")
                    .append("<p>产权单位：").append(escape(bottle.getString("owner"))).append("</p>")
                    .append("<p>制造年月：").append(escape(bottle.getString("madeDate"))).append("</p>")
                    .append("<p>上次检验：").append(escape(bottle.getString("lastInspection"))).append("</p>")
                    .append("<p>下次检验：").append(escape(bottle.getString("nextInspection"))).append("</p>")
                    .append("<h4>充装记录</h4><ul>");
            for (Object filling : bottle.getJSONArray("fillings")) {
                html.append("<li>").append(escape((String) filling)).append("</li>");
            }
            html.append("</ul>");
        }
        byte[] bytes = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(bottle == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Marks the account's coupon spent by a booking, or free again when the booking is cancelled.
     */
    private void useCoupon(Store.User user, String couponInstanceId, boolean used) {
        if (isEmpty(couponInstanceId)) {
            return;
        }
        for (Object c : backend.store.seed.getJSONObject("coupons").getJSONArray("list")) {
            JSONObject coupon = (JSONObject) c;
            if (couponInstanceId.equals(coupon.getString("couponInstanceId")) && user.account.equals(coupon.getString("account"))) {
                coupon.put("used", used);
            }
        }
    }

    private List<JSONObject> gasUsersOf(Store.User user) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : gas.getJSONArray("gasUsers")) {
            if (((JSONObject) o).getJSONArray("accounts").contains(user.account)) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    /**
     * The worker of the gas user's latest delivery, or null.
     */
    private String lastStaffOf(String gasUserId) {
        JSONObject last = null;
        for (Object o : gas.getJSONArray("ledger")) {
            JSONObject order = (JSONObject) o;
            if (order.getString("gasUserId").equals(gasUserId)
                    && (last == null || order.getString("orderFinishTime").compareTo(last.getString("orderFinishTime")) > 0)) {
                last = order;
            }
        }
        return last == null ? null : last.getString("staffId");
    }

    private JSONObject ledgerOrder(Store.User user, String orderId) {
        for (Object o : gas.getJSONArray("ledger")) {
            JSONObject order = (JSONObject) o;
            if (order.getString("orderId").equals(orderId) && gasUsersOf(user).contains(gasUser(order.getString("gasUserId")))) {
                return order;
            }
        }
        throw new BackendServer.ApiException("订单不存在");
    }

    private JSONObject reservation(Store.User user, String id) {
        for (JSONObject r : reservations) {
            if (r.getString("id").equals(id) && r.getString("account").equals(user.account)) {
                return r;
            }
        }
        throw new BackendServer.ApiException("预约不存在");
    }

    private JSONObject company(String id) {
        return find("companies", "id", id, "请选择燃气公司");
    }

    private JSONObject companyByCode(String uniqueCode) {
        return find("companies", "uniqueCode", uniqueCode, "请选择燃气公司");
    }

    private JSONObject sku(String skuId) {
        return find("skus", "skuId", skuId, "商品不存在：" + skuId);
    }

    private JSONObject staff(String staffId) {
        return find("staff", "staffId", staffId, "配送员不存在");
    }

    private JSONObject gasUser(String gasUserId) {
        return find("gasUsers", "gasUserId", gasUserId, "用气用户不存在");
    }

    private JSONObject bottle(String code) {
        for (Object o : gas.getJSONArray("bottles")) {
            if (((JSONObject) o).getString("code").equals(code)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private JSONObject find(String list, String key, String value, String refusal) {
        for (Object o : gas.getJSONArray(list)) {
            if (((JSONObject) o).getString(key).equals(value)) {
                return (JSONObject) o;
            }
        }
        throw new BackendServer.ApiException(refusal);
    }

    private String price(String skuId) {
        return backend.store.seed.getJSONObject("coupons").getJSONObject("skuPrices").getString(skuId);
    }

    /**
     * This server's address as the app reaches it.
     */
    private String host() {
        return System.getProperty("app.host", "http://localhost:" + backend.port() + "/");
    }

    private static boolean hasStock(JSONObject staff, JSONArray goods) {
        for (Object o : goods == null ? new JSONArray() : goods) {
            JSONObject line = (JSONObject) o;
            if (staff.getJSONObject("stock").getIntValue(line.getString("skuId")) < line.getIntValue("num")) {
                return false;
            }
        }
        return true;
    }

    /**
     * 0 to 5 stars.
     */
    private static int score(String value) {
        if (value == null || !value.matches("[0-5]")) {
            throw new BackendServer.ApiException("评分应为0到5星");
        }
        return Integer.parseInt(value);
    }

    /**
     * Whether a time ("yyyy-MM-dd HH:mm:ss") lies in the range, whose ends may be days or times.
     */
    static boolean within(String time, String start, String end) {
        return (isEmpty(start) || cut(time, start).compareTo(start) >= 0)
                && (isEmpty(end) || cut(time, end).compareTo(end) <= 0);
    }

    private static String cut(String time, String bound) {
        return time.substring(0, Math.min(time.length(), bound.length()));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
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
