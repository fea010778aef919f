/*
 * Keeps orders in an in-memory list with ids counted from 1, seeded orders first; order lookups
 * also match the caller's account, so another user's order is reported as missing. Buying checks
 * the sku, a positive number, the buy type and the points before deducting them, and a partly paid
 * reservation stays payStatus 1 until payTheBalance clears every line's unpaidPoints. Coupon
 * prices come from skuPrices, and any unknown skuId in the goods sent fails the whole request; the
 * offer is the coupon's denomination capped by the price of its skuIds, so 20 off goods worth 15
 * gives 15.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The points mall, its orders and the coupons. Goods and their specs come from the seed's "mall",
 * coupons from its "coupons"; buying spends the user's points (Store.User.points) and makes an
 * order that the order list returns; paying the balance and giving an address change that order.
 * Coupons are priced against the goods sent ({skuId, num}) with the seed's gas prices per skuId.
 */
final class MallApi {

    /**
     * The refusal code on which the booking screen drops the chosen coupon.
     */
    static final int COUPON_REFUSED = 12001;

    private final BackendServer backend;
    private final JSONObject mall;
    private final JSONObject coupons;
    private final List<Order> orders = new ArrayList<>();
    private int nextOrderId = 1;

    /**
     * One order of one user (account); its goods lines are kept as the app reads them.
     */
    static final class Order {
        String orderId;
        String account;
        String goodsId;
        String companyName;
        String exchangeCode;
        String orderStatusStr;
        String appUserName;
        String appUserPhone;
        String appUserAddress;
        String orderType;
        String payStatus;
        String payType;
        JSONArray orderDetailEntity = new JSONArray();

        JSONObject json(String picture) {
            JSONObject o = new JSONObject(true);
            o.put("orderId", orderId);
            o.put("companyName", companyName);
            o.put("exchangeCode", exchangeCode);
            o.put("orderStatusStr", orderStatusStr);
            o.put("appUserName", appUserName);
            o.put("appUserPhone", appUserPhone);
            o.put("appUserAddress", appUserAddress);
            o.put("orderType", orderType);
            o.put("payStatus", payStatus);
            JSONArray lines = new JSONArray();
            for (Object l : orderDetailEntity) {
                JSONObject line = new JSONObject(true);
                line.putAll((JSONObject) l);
                line.put("goodsSmallPic", picture);
                lines.add(line);
            }
            o.put("orderDetailEntity", lines);
            return o;
        }
    }

    private MallApi(BackendServer backend) {
        this.backend = backend;
        this.mall = backend.store.seed.getJSONObject("mall");
        this.coupons = backend.store.seed.getJSONObject("coupons");
        for (Object o : mall.getJSONArray("orders")) {
            JSONObject seeded = (JSONObject) o;
            Order order = newOrder(seeded.getString("account"), seeded.getString("orderType"));
            order.goodsId = seeded.getString("goodsId");
            order.exchangeCode = seeded.getString("exchangeCode");
            order.orderStatusStr = seeded.getString("orderStatusStr");
            order.payStatus = seeded.getString("payStatus");
            JSONObject line = seeded.getJSONObject("line");
            line.put("orderId", order.orderId);
            order.orderDetailEntity.add(line);
        }
    }

    static void register(BackendServer backend) {
        MallApi api = new MallApi(backend);
        backend.raw("mall/pic/", api::picture);
        backend.route("api/appgoodsinfo/getGoodsList", call -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object g : api.mall.getJSONArray("goods")) {
                list.add(api.goods((JSONObject) g));
            }
            return BackendServer.page(list, intParam(call, "page", 1), intParam(call, "limit", 10));
        });
        backend.route("api/appgoodsinfo/getGoodsDetailById", call -> {
            JSONObject goods = api.goodsById(call.param("goodsId"));
            JSONArray skus = new JSONArray();
            for (Object s : goods.getJSONArray("skus")) {
                JSONObject sku = (JSONObject) s;
                JSONObject child = new JSONObject(true);
                child.put("skuId", sku.getString("skuId"));
                child.put("goodsName", goods.getString("goodsName"));
                child.put("goodsSkuPoints", sku.getString("goodsSkuPoints"));
                child.put("skuDetailArr", sku.getJSONArray("skuDetailArr"));
                child.put("skuDetailValueArr", sku.getJSONArray("skuDetailValueArr"));
                skus.add(child);
            }
            JSONObject detail = new JSONObject(true);
            detail.put("goodsSkuList", skus);
            return detail;
        });
        backend.route("api/appgoodsinfo/userSecurityRecommendGoodsList", call -> {
            Store.User user = call.user();
            List<JSONObject> list = new ArrayList<>();
            for (Object g : api.mall.getJSONArray("goods")) {
                JSONObject goods = (JSONObject) g;
                if (goods.getBooleanValue("recommend") && !api.hasOrdered(user, goods.getString("goodsId"))) {
                    list.add(api.goods(goods));
                }
            }
            return list;
        });
        backend.route("api/apporderinfo/pointsBuyGoods", call -> api.buy(call.user(), call));
        backend.route("api/apporderinfo/findList", call -> {
            Store.User user = call.user();
            String type = call.param("orderType");
            List<JSONObject> list = new ArrayList<>();
            for (int i = api.orders.size() - 1; i >= 0; i--) {
                Order order = api.orders.get(i);
                if (order.account.equals(user.account) && (type == null || type.isEmpty() || type.equals(order.orderType))) {
                    list.add(order.json(order.goodsId == null ? null : api.picUrl(api.goodsById(order.goodsId))));
                }
            }
            return BackendServer.page(list, intParam(call, "page", 1), intParam(call, "limit", 10));
        });
        backend.route("api/apporderinfo/payTheBalance", call -> {
            Store.User user = call.user();
            Order order = api.order(user, call.param("orderId"));
            if (!"1".equals(order.payStatus)) {
                throw new BackendServer.ApiException("该订单无需支付");
            }
            int due = 0;
            for (Object l : order.orderDetailEntity) {
                due += ((JSONObject) l).getIntValue("unpaidPoints");
            }
            if (user.points < due) {
                throw new BackendServer.ApiException("瓶安值不足");
            }
            user.points -= due;
            for (Object l : order.orderDetailEntity) {
                ((JSONObject) l).put("unpaidPoints", "0");
            }
            order.payType = call.param("payType");
            order.payStatus = "2";
            order.orderStatusStr = "待发货";
            return "";
        });
        backend.route("api/apporderinfo/updateReceiveInfo", call -> {
            Order order = api.order(call.user(), call.param("orderId"));
            String name = call.param("appUserName");
            String phone = call.param("appUserPhone");
            String address = call.param("appUserAddress");
            if ("3".equals(order.orderType)) {
                throw new BackendServer.ApiException("该订单无需收货地址");
            }
            if (isEmpty(name) || isEmpty(phone) || isEmpty(address)) {
                throw new BackendServer.ApiException("请填写完整的收货信息");
            }
            if (!phone.matches("1\\d{10}")) {
                throw new BackendServer.ApiException("手机号码格式错误");
            }
            order.appUserName = name;
            order.appUserPhone = phone;
            order.appUserAddress = address;
            return "";
        });
        backend.route("api/coupon/couponTrialCalcList", call -> {
            Store.User user = call.user();
            JSONArray goods = call.body.getJSONArray("goodsId");
            String companyId = call.param("companyId");
            List<JSONObject> usable = new ArrayList<>();
            List<JSONObject> unusable = new ArrayList<>();
            for (JSONObject coupon : api.couponsOf(user)) {
                if ("0".equals(status(coupon))) {
                    JSONObject shown = api.coupon(coupon, api.refusal(coupon, goods, companyId));
                    ("2".equals(shown.getString("isAvailable")) ? unusable : usable).add(shown);
                }
            }
            usable.addAll(unusable);
            return BackendServer.page(usable, intParam(call, "page", 1), intParam(call, "limit", 10));
        });
        backend.route("api/coupon/queryCouponList", call -> {
            Store.User user = call.user();
            JSONArray goods = call.body.getJSONArray("goodsId");
            String companyId = call.param("companyId");
            String couponStatus = call.param("couponStatus");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject coupon : api.couponsOf(user)) {
                if (couponStatus == null || couponStatus.equals(status(coupon))) {
                    boolean priced = goods != null || !isEmpty(companyId);
                    list.add(api.coupon(coupon, priced ? api.refusal(coupon, goods, companyId) : statusReason(coupon)));
                }
            }
            return BackendServer.page(list, intParam(call, "page", 1), intParam(call, "limit", 10));
        });
        backend.route("api/coupon/orderGoodsVerification", call -> {
            Store.User user = call.user();
            JSONArray goods = call.body.getJSONArray("goodsId");
            BigDecimal total = api.amount(goods, null);
            BigDecimal offer = BigDecimal.ZERO;
            String id = call.param("couponInstanceId");
            if (!isEmpty(id)) {
                JSONObject coupon = null;
                for (JSONObject c : api.couponsOf(user)) {
                    if (id.equals(c.getString("couponInstanceId"))) {
                        coupon = c;
                    }
                }
                if (coupon == null) {
                    throw new BackendServer.ApiException(COUPON_REFUSED, "优惠券不存在");
                }
                String refusal = "0".equals(status(coupon)) ? api.refusal(coupon, goods, call.param("companyId")) : statusReason(coupon);
                if (refusal != null) {
                    throw new BackendServer.ApiException(COUPON_REFUSED, refusal);
                }
                offer = new BigDecimal(coupon.getString("couponDenom")).min(api.amount(goods, coupon.getJSONArray("skuIds")));
            }
            JSONObject result = new JSONObject(true);
            result.put("goodsTotalPrice", plain(total));
            result.put("goodsOfferPrice", plain(offer));
            result.put("goodsFinalPrice", plain(total.subtract(offer)));
            return result;
        });
    }

    /**
     * Spends the points of a purchase: buyType "2" the whole price, "1" (reserve) only the
     * reservation points, leaving the rest to pay with payTheBalance.
     */
    private Object buy(Store.User user, BackendServer.Call call) {
        String skuId = call.param("skuId");
        JSONObject goods = null;
        JSONObject sku = null;
        for (Object g : mall.getJSONArray("goods")) {
            for (Object s : ((JSONObject) g).getJSONArray("skus")) {
                if (((JSONObject) s).getString("skuId").equals(skuId)) {
                    goods = (JSONObject) g;
                    sku = (JSONObject) s;
                }
            }
        }
        if (sku == null) {
            throw new BackendServer.ApiException("商品不存在");
        }
        int number = intParam(call, "number", 0);
        if (number < 1) {
            throw new BackendServer.ApiException("购买数量错误");
        }
        String buyType = call.param("buyType");
        int total = sku.getIntValue("goodsSkuPoints") * number;
        int now;
        if ("2".equals(buyType)) {
            now = total;
        } else if ("1".equals(buyType)) {
            if ("0".equals(goods.getString("goodsReservation"))) {
                throw new BackendServer.ApiException("该商品不支持预约");
            }
            now = sku.getIntValue("reservationPoints") * number;
        } else {
            throw new BackendServer.ApiException("购买方式错误");
        }
        if (user.points < now) {
            throw new BackendServer.ApiException("瓶安值不足");
        }
        user.points -= now;
        Order order = newOrder(user.account, "2");
        order.goodsId = goods.getString("goodsId");
        order.payStatus = total > now ? "1" : "2";
        order.orderStatusStr = total > now ? "待付尾款" : "待发货";
        JSONObject line = new JSONObject(true);
        line.put("orderId", order.orderId);
        line.put("goodsName", goods.getString("goodsName"));
        line.put("goodsSkuContent", String.join(" ", sku.getJSONArray("skuDetailValueArr").toJavaList(String.class)));
        line.put("goodsNumber", String.valueOf(number));
        line.put("goodsSkuPoints", sku.getString("goodsSkuPoints"));
        line.put("reservationPoints", "1".equals(buyType) ? String.valueOf(now) : "0");
        line.put("totalPoints", String.valueOf(total));
        line.put("unpaidPoints", String.valueOf(total - now));
        order.orderDetailEntity.add(line);
        return order.orderId;
    }

    private Order newOrder(String account, String orderType) {
        Order order = new Order();
        order.orderId = String.valueOf(nextOrderId++);
        order.account = account;
        order.orderType = orderType;
        order.companyName = mall.getString("companyName");
        orders.add(order);
        return order;
    }

    private Order order(Store.User user, String orderId) {
        for (Order order : orders) {
            if (order.orderId.equals(orderId) && order.account.equals(user.account)) {
                return order;
            }
        }
        throw new BackendServer.ApiException("订单不存在");
    }

    private boolean hasOrdered(Store.User user, String goodsId) {
        for (Order order : orders) {
            if (order.account.equals(user.account) && goodsId.equals(order.goodsId)) {
                return true;
            }
        }
        return false;
    }

    private JSONObject goodsById(String goodsId) {
        for (Object g : mall.getJSONArray("goods")) {
            if (((JSONObject) g).getString("goodsId").equals(goodsId)) {
                return (JSONObject) g;
            }
        }
        throw new BackendServer.ApiException("商品不存在");
    }

    /**
     * A goods item as the app's CommodityMessage reads it; its points are those of its cheapest
     * spec.
     */
    private JSONObject goods(JSONObject goods) {
        int points = Integer.MAX_VALUE;
        for (Object s : goods.getJSONArray("skus")) {
            points = Math.min(points, ((JSONObject) s).getIntValue("goodsSkuPoints"));
        }
        JSONObject g = new JSONObject(true);
        g.put("goodsId", goods.getString("goodsId"));
        g.put("goodsName", goods.getString("goodsName"));
        g.put("goodsDesc", goods.getString("goodsDesc"));
        g.put("goodsPoints", String.valueOf(points));
        g.put("goodsReservation", goods.getString("goodsReservation"));
        g.put("goodsSmallPic", picUrl(goods));
        g.put("goodsBannerPic", picUrl(goods));
        return g;
    }

    /**
     * The address of the goods picture on this server, as the app reaches it.
     */
    private String picUrl(JSONObject goods) {
        String host = System.getProperty("app.host", "http://localhost:" + backend.port() + "/");
        return host + "mall/pic/" + goods.getString("picture") + ".png";
    }

    private void picture(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceFirst("^/mall/pic/", "");
        File file = new File(BackendServer.seedFile().getParentFile(), "mall/" + name);
        byte[] bytes = name.matches("[a-z_]+\\.png") && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }

    private List<JSONObject> couponsOf(Store.User user) {
        List<JSONObject> list = new ArrayList<>();
        for (Object c : coupons.getJSONArray("list")) {
            if (user.account.equals(((JSONObject) c).getString("account"))) {
                list.add((JSONObject) c);
            }
        }
        return list;
    }

    /**
     * "1" used, "2" expired, "0" otherwise.
     */
    private static String status(JSONObject coupon) {
        if (coupon.getBooleanValue("used")) {
            return "1";
        }
        return coupon.getString("couponExpiryDate").compareTo(today()) < 0 ? "2" : "0";
    }

    private static String statusReason(JSONObject coupon) {
        String status = status(coupon);
        return "1".equals(status) ? "已使用" : "2".equals(status) ? "已过期" : null;
    }

    /**
     * Why the coupon cannot be used for these goods at this company, or null when it can.
     */
    private String refusal(JSONObject coupon, JSONArray goods, String companyId) {
        if (coupon.getString("couponStartDate").compareTo(today()) > 0) {
            return "未到使用时间";
        }
        String only = coupon.getString("companyId");
        if (only != null && companyId != null && !only.equals(companyId)) {
            return "不适用于当前燃气公司";
        }
        JSONArray skuIds = coupon.getJSONArray("skuIds");
        BigDecimal amount = amount(goods, skuIds);
        if (amount.signum() == 0) {
            return skuIds == null ? "请先选择商品" : "不适用于所选商品";
        }
        BigDecimal threshold = new BigDecimal(coupon.getString("couponUseThreshold"));
        if (amount.compareTo(threshold) < 0) {
            return "未满" + plain(threshold) + "元";
        }
        return null;
    }

    /**
     * The price of the goods sent ({skuId, num}), only of the given skuIds when not null.
     */
    private BigDecimal amount(JSONArray goods, JSONArray skuIds) {
        BigDecimal sum = BigDecimal.ZERO;
        JSONObject prices = coupons.getJSONObject("skuPrices");
        for (Object o : goods == null ? new JSONArray() : goods) {
            String skuId = ((JSONObject) o).getString("skuId");
            if (!prices.containsKey(skuId)) {
                throw new BackendServer.ApiException("商品不存在：" + skuId);
            }
            if (skuIds == null || skuIds.contains(skuId)) {
                sum = sum.add(prices.getBigDecimal(skuId).multiply(BigDecimal.valueOf(((JSONObject) o).getIntValue("num"))));
            }
        }
        return sum;
    }

    /**
     * A coupon as the app's CouponMessage reads it, usable ("1") or not ("2", with the reason).
     */
    private JSONObject coupon(JSONObject coupon, String refusal) {
        JSONObject c = new JSONObject(true);
        for (String key : new String[]{"couponInstanceId", "couponName", "couponDenom", "couponUseRange",
                "couponUseThreshold", "couponDesc", "couponStartDate", "couponExpiryDate"}) {
            c.put(key, coupon.getString(key));
        }
        c.put("couponStatus", status(coupon));
        c.put("isAvailable", refusal == null ? "1" : "2");
        c.put("unAvailableReason", refusal);
        return c;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date());
    }

    private static String plain(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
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
