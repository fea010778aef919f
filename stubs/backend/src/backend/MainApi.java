/*
 * Builds one MainApi per register call, whose two maps hold sign-in state in memory only, seeded
 * from the seed's signIns and counted back from today. Both sign and the sign-in card read the
 * streak through currentStreak, so a last sign-in before yesterday makes the next sign start again
 * at day 1. Home module ids other than 1 to 4 all fall to the ranking. Raw handlers answer 404
 * with no body for names absent from the seed, and pictures are single-colour PNGs encoded anew on
 * each request.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The main screen's area, from the seed's "home": the home page's modules in the seed's order
 * (banners, the caller's sign-in card, safety promotions, category news, the points ranking),
 * paged news of a category, the daily sign-in (the day's points of a periodic table, continuous
 * days counted, once a day), share points, the member centre, logout (the token stops working),
 * the newest app version with its APK, the upload token (valid at FilesApi), and the pictures and
 * pages that these name. Points earned go to the user's total and point details.
 */
final class MainApi {

    private final BackendServer backend;
    private final Store store;
    private final JSONObject home;

    /**
     * Per user id: the last day signed in and the continuous days up to it.
     */
    private final Map<String, LocalDate> lastSign = new HashMap<>();
    private final Map<String, Integer> continuous = new HashMap<>();

    private MainApi(BackendServer backend) {
        this.backend = backend;
        this.store = backend.store;
        this.home = store.seed.getJSONObject("home");
        for (Object o : home.getJSONArray("signIns")) {
            JSONObject s = (JSONObject) o;
            Store.User user = store.userByAccount(s.getString("account"));
            lastSign.put(user.id, LocalDate.now().minusDays(s.getIntValue("daysAgo")));
            continuous.put(user.id, s.getIntValue("continuous"));
        }
    }

    static void register(BackendServer backend) {
        MainApi api = new MainApi(backend);
        backend.route("api/findHomeInformation", api::homeInformation);
        backend.route("api/findHomeInformationByTypeId", call -> {
            JSONObject category = api.category(call.param("typeId"));
            return BackendServer.page(category.getJSONArray("news"), intParam(call, "page", 1), intParam(call, "limit", 10));
        });
        backend.route("api/appusersignlog/sign", api::sign);
        backend.route("api/appuserpointslog/pointsAdd", call -> {
            Store.User user = call.user();
            JSONObject change = api.home.getJSONObject("pointsAdd").getJSONObject(call.param("changeType"));
            if (change == null) {
                throw new BackendServer.ApiException("未知的积分类型");
            }
            return earn(user, change.getIntValue("points"), change.getString("sourceInfo"));
        });
        backend.route("api/appUser/getUserCenter", call -> {
            JSONObject data = new JSONObject(true);
            data.put("userInfo", call.user().info());
            return data;
        });
        backend.route("api/appUser/logout", call -> {
            call.user().token = null;
            return "";
        });
        backend.route("api/application/getVersion", api::version);
        backend.route("api/app/qiniuToken", call -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            FilesApi.TOKENS.add(token);
            JSONObject data = new JSONObject(true);
            data.put("upToken", token);
            return data;
        });
        backend.raw("home/pic/", api::picture);
        backend.raw("upload/app/", api::picture);
        backend.raw("app/download/", api::apk);
        for (String page : api.home.getJSONObject("pages").keySet()) {
            backend.raw(page.substring(0, page.indexOf('/') + 1), api::page);
        }
    }

    /**
     * The modules in the seed's order; each one's content is the JSON text the app parses.
     */
    private Object homeInformation(BackendServer.Call call) {
        Store.User user = store.userByToken(call.token);
        JSONArray modules = new JSONArray();
        for (Object id : home.getJSONArray("modules")) {
            Object content;
            switch ((String) id) {
                case "1":
                    content = banners();
                    break;
                case "2":
                    content = signInCard(user);
                    break;
                case "3":
                    content = articles(home.getJSONArray("promotions"));
                    break;
                case "4":
                    content = categories();
                    break;
                default:
                    content = ranking(user);
            }
            JSONObject module = new JSONObject(true);
            module.put("moduleId", id);
            module.put("content", JSON.toJSONString(content));
            modules.add(module);
        }
        JSONObject data = new JSONObject(true);
        data.put("moduleList", modules);
        return data;
    }

    private JSONArray banners() {
        JSONArray list = new JSONArray();
        for (Object o : home.getJSONArray("banners")) {
            JSONObject b = (JSONObject) o;
            JSONObject banner = new JSONObject(true);
            banner.put("bannerName", b.getString("bannerName"));
            banner.put("bannerUrl", host() + "home/pic/" + b.getString("picture") + ".png");
            banner.put("jumpUrl", address(b.getString("jumpUrl")));
            JSONObject params = b.getJSONObject("jumpParam");
            banner.put("jumpParamJson", params == null ? "" : params.toJSONString());
            list.add(banner);
        }
        return list;
    }

    /**
     * The sign-in days of the current period: the first N are signed, where N counts the
     * continuous days within the period; a streak broken before yesterday counts 0.
     */
    private JSONObject signInCard(Store.User user) {
        int days = user == null ? 0 : currentStreak(user);
        boolean today = user != null && LocalDate.now().equals(lastSign.get(user.id));
        JSONArray periodic = home.getJSONObject("signIn").getJSONArray("periodic");
        int signed = days == 0 ? 0 : today ? (days - 1) % periodic.size() + 1 : days % periodic.size();
        JSONArray list = new JSONArray();
        for (int i = 0; i < periodic.size(); i++) {
            JSONObject day = new JSONObject(true);
            day.put("sign", i < signed);
            day.put("userPoints", periodic.getString(i));
            list.add(day);
        }
        JSONObject card = new JSONObject(true);
        card.put("todaySign", today);
        card.put("continuousSignNum", String.valueOf(days));
        card.put("periodic", list);
        return card;
    }

    private int currentStreak(Store.User user) {
        LocalDate last = lastSign.get(user.id);
        boolean kept = last != null && !last.isBefore(LocalDate.now().minusDays(1));
        return kept ? continuous.get(user.id) : 0;
    }

    private Object sign(BackendServer.Call call) {
        Store.User user = call.user();
        LocalDate today = LocalDate.now();
        if (today.equals(lastSign.get(user.id))) {
            throw new BackendServer.ApiException("今天已经打过卡了，明天再来吧");
        }
        int days = currentStreak(user) + 1;
        JSONArray periodic = home.getJSONObject("signIn").getJSONArray("periodic");
        lastSign.put(user.id, today);
        continuous.put(user.id, days);
        return earn(user, periodic.getIntValue((days - 1) % periodic.size()), "每日签到");
    }

    /**
     * Adds the points to the user's total and to the point details; returns them.
     */
    private static String earn(Store.User user, int points, String source) {
        user.points += points;
        JSONObject entry = new JSONObject(true);
        entry.put("addPoints", String.valueOf(points));
        entry.put("sourceInfo", source);
        entry.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        user.pointsLog.add(entry);
        return String.valueOf(points);
    }

    private JSONArray articles(JSONArray seeded) {
        JSONArray list = new JSONArray();
        for (Object o : seeded) {
            JSONObject a = (JSONObject) o;
            JSONObject article = new JSONObject(true);
            article.put("title", a.getString("title"));
            article.put("description", a.getString("description"));
            article.put("createTime", a.getString("createTime"));
            article.put("imageUrl", host() + "home/pic/" + a.getString("picture") + ".png");
            article.put("jumpUrl", address(a.getString("jumpUrl")));
            article.put("content", a.getString("content"));
            list.add(article);
        }
        return list;
    }

    /**
     * Each category with the first page (10) of its news.
     */
    private JSONArray categories() {
        JSONArray list = new JSONArray();
        for (Object o : home.getJSONArray("newsCategories")) {
            JSONObject c = (JSONObject) o;
            JSONObject category = new JSONObject(true);
            category.put("typeId", c.getString("typeId"));
            category.put("typeName", c.getString("typeName"));
            category.put("integralAdvertList", BackendServer.page(articles(c.getJSONArray("news")), 1, 10).get("list"));
            list.add(category);
        }
        return list;
    }

    private JSONObject category(String typeId) {
        for (Object o : home.getJSONArray("newsCategories")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("typeId").equals(typeId)) {
                JSONObject category = new JSONObject(true);
                category.put("news", articles(c.getJSONArray("news")));
                return category;
            }
        }
        throw new BackendServer.ApiException("资讯分类不存在");
    }

    /**
     * The users with the most points (the seed's rankingSize), highest first; the caller's row is
     * marked isSelf "1".
     */
    private JSONObject ranking(Store.User me) {
        List<Store.User> ranked = new ArrayList<>(store.users);
        ranked.sort(Comparator.comparingInt((Store.User u) -> u.points).reversed());
        JSONArray rows = new JSONArray();
        for (int i = 0; i < ranked.size() && i < home.getIntValue("rankingSize"); i++) {
            Store.User u = ranked.get(i);
            JSONObject row = new JSONObject(true);
            row.put("id", u.id);
            row.put("serialNo", String.valueOf(i + 1));
            row.put("appUserName", u.nickname);
            row.put("activityPoints", String.valueOf(u.points));
            row.put("isSelf", u == me ? "1" : "0");
            rows.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("rankList", rows);
        return data;
    }

    /**
     * The seed's newest version; newVersion "1" when it is newer than the caller's versionCode.
     */
    private Object version(BackendServer.Call call) {
        JSONObject latest = home.getJSONObject("version");
        JSONObject data = new JSONObject(true);
        data.put("newVersion", latest.getIntValue("versionCode") > intParam(call, "versionCode", 0) ? "1" : "0");
        data.put("versionCode", latest.getString("versionCode"));
        data.put("versionDesc", latest.getString("versionDesc"));
        data.put("versionForceUpdate", latest.getString("versionForceUpdate"));
        data.put("downloadAddress", host() + "app/download/" + apkName());
        return data;
    }

    private String apkName() {
        return "pinan-" + home.getJSONObject("version").getString("versionName") + ".apk";
    }

    /**
     * The newest version's package: an archive naming its version (this stand-in builds no app).
     */
    private void apk(HttpExchange exchange) throws IOException {
        byte[] bytes = null;
        if (exchange.getRequestURI().getPath().equals("/app/download/" + apkName())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("assets/version.json"));
                zip.write(home.getJSONObject("version").toJSONString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            bytes = out.toByteArray();
        }
        send(exchange, "application/vnd.android.package-archive", bytes);
    }

    /**
     * A picture named in the seed's "pictures" (home/pic/NAME.png, and the share poster
     * upload/app/NAME.jpg), drawn in the colour given there.
     */
    private void picture(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean poster = path.startsWith("/upload/app/");
        String colour = home.getJSONObject("pictures").getString(path.replaceFirst("^/(home/pic|upload/app)/(\\w+)\\.(png|jpg)$", "$2"));
        send(exchange, "image/png", colour == null ? null : png(poster ? 400 : 160, poster ? 710 : 90, Integer.parseInt(colour, 16)));
    }

    private void page(HttpExchange exchange) throws IOException {
        String html = home.getJSONObject("pages").getString(exchange.getRequestURI().getPath().substring(1));
        send(exchange, "text/html; charset=utf-8", html == null ? null : html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (bytes != null) {
                out.write(bytes);
            }
        }
    }

    /**
     * A PNG of one colour.
     */
    private static byte[] png(int width, int height, int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                deflate.write(0);
                for (int x = 0; x < width; x++) {
                    deflate.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        header.write(new byte[]{(byte) (width >> 24), (byte) (width >> 16), (byte) (width >> 8), (byte) width,
                (byte) (height >> 24), (byte) (height >> 16), (byte) (height >> 8), (byte) height, 8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        int length = data.length;
        out.write(new byte[]{(byte) (length >> 24), (byte) (length >> 16), (byte) (length >> 8), (byte) length});
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    /**
     * A page of this server (a relative address), or an app route ("/group/...") as it is.
     */
    private String address(String seeded) {
        return seeded == null || seeded.startsWith("/") ? seeded : host() + seeded;
    }

    private String host() {
        return System.getProperty("app.host", "http://localhost:" + backend.port() + "/");
    }

    private static int intParam(BackendServer.Call call, String key, int fallback) {
        String value = call.param(key);
        return value == null || !value.matches("\\d+") ? fallback : Integer.parseInt(value);
    }
}
