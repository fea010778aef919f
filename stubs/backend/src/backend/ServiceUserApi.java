package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The household's gas users and the app's services they are linked to (seed key "serviceUsers").
 * The gas users (customer records of the gas companies) and their companies are gas delivery's
 * (seed "gasService", GasServiceApi); this area keeps a gas user's "accounts" there in step: an
 * account is listed while it has a link to the gas user. An account links a gas user to a service
 * (functionType "1".."9") by proving who the gas user is: real name with ID number, real name with
 * the phone and an SMS code sent to it (type "3"), or a user card already bound to the gas user.
 * Each link holds a status per service: "2" authorised, "1" suspended. A service that needs an
 * authorised gas user refuses with code 1001001 (NOT_AUTHORISED). Subscribed services are the
 * services of the account's links; user cards, contracts and deposits belong to gas users.
 */
final class ServiceUserApi {

    static final int NOT_AUTHORISED = 1001001;
    static final String AUTHORISED = "2";
    static final String SUSPENDED = "1";
    private static final String P = "api/gasUserFunctionAuthorization/";

    /**
     * One account's link to one gas user, with the status of each service.
     */
    static final class Link {
        String id;
        String account;
        JSONObject gasUser;
        String authTime;
        final Map<String, String> status = new TreeMap<>();

        /**
         * The row as the app's AuthorizationUserMessage reads it, for one service.
         */
        JSONObject row(String functionType, JSONObject names, JSONObject company) {
            JSONObject row = new JSONObject(true);
            row.put("id", id);
            row.put("gasUserId", gasUser.getString("gasUserId"));
            row.put("gasUserRealName", gasUser.getString("realName"));
            row.put("gasUserPhone", gasUser.getString("phone"));
            row.put("gasUserAddress", gasUser.getString("address"));
            row.put("idCard", gasUser.getString("idCard"));
            row.put("companyId", company.getString("id"));
            row.put("companyName", company.getString("name"));
            row.put("companyUniqueCode", company.getString("uniqueCode"));
            row.put("userAreaCode", gasUser.getString("areaCode"));
            row.put("userLat", gasUser.getString("lat"));
            row.put("userLng", gasUser.getString("lng"));
            row.put("functionType", String.join(",", status.keySet()));
            List<String> shown = new ArrayList<>();
            for (String type : status.keySet()) {
                shown.add(names.getString(type));
            }
            row.put("functionTypeStr", String.join(",", shown));
            row.put("isAuthorization", status.get(functionType));
            row.put("authTime", authTime);
            return row;
        }
    }

    private final BackendServer backend;
    private final JSONObject names;
    private final JSONArray gasUsers;
    private final JSONArray companies;
    private final JSONArray cards;
    private final JSONArray contracts;
    private final JSONArray deposits;
    private final List<Link> links = new ArrayList<>();
    private int nextLinkId = 1;

    private ServiceUserApi(BackendServer backend) {
        this.backend = backend;
        JSONObject seed = backend.store.seed.getJSONObject("serviceUsers");
        names = seed.getJSONObject("functionTypes");
        gasUsers = backend.store.seed.getJSONObject("gasService").getJSONArray("gasUsers");
        companies = backend.store.seed.getJSONObject("gasService").getJSONArray("companies");
        cards = seed.getJSONArray("cards");
        contracts = seed.getJSONArray("contracts");
        deposits = seed.getJSONArray("deposits");
        for (Object o : seed.getJSONArray("authorizations")) {
            JSONObject a = (JSONObject) o;
            Link link = newLink(a.getString("account"), gasUser(a.getString("gasUserId")));
            link.authTime = a.getString("authTime");
            for (Map.Entry<String, Object> s : a.getJSONObject("status").entrySet()) {
                link.status.put(s.getKey(), (String) s.getValue());
            }
        }
    }

    static ServiceUserApi register(BackendServer backend) {
        ServiceUserApi api = new ServiceUserApi(backend);
        Store store = backend.store;
        backend.raw("service/contract/", api::contractFile);
        backend.raw("service/pic/", api::picture);
        backend.route(P + "save", call -> {
            Store.User user = call.user();
            String type = call.param("functionType");
            if (!api.names.containsKey(type)) {
                throw new BackendServer.ApiException("未知的服务类型");
            }
            JSONObject gasUser = "2".equals(call.param("queryType"))
                    ? api.gasUserOfCard(call.param("cardCode")) : api.identify(store, call);
            Link link = api.linkTo(user, gasUser);
            if (link == null) {
                link = api.newLink(user.account, gasUser);
            }
            link.authTime = now();
            link.status.put(type, AUTHORISED);
            return "";
        });
        backend.route(P + "queryAuthorizationList", call -> {
            String type = call.param("functionType");
            List<JSONObject> rows = new ArrayList<>();
            for (Link link : api.linksOf(call.user())) {
                if (type == null || link.status.containsKey(type)) {
                    rows.add(link.row(type, api.names, api.find(api.companies, "id", link.gasUser.getString("companyId"))));
                }
            }
            return page(rows, call, "page", "limit");
        });
        backend.route(P + "cancelAuthorization", call -> {
            Link link = api.link(call.user(), call.param("id"), call.param("functionType"));
            link.status.remove(call.param("functionType"));
            if (link.status.isEmpty()) {
                api.unlink(link);
            }
            return "";
        });
        backend.route(P + "putAuthorizationStatus", call -> {
            Link link = api.link(call.user(), call.param("id"), call.param("functionType"));
            // operType names what the row's button offers: "1" authorise, "2" cancel.
            String op = call.param("operType");
            if (!"1".equals(op) && !"2".equals(op)) {
                throw new BackendServer.ApiException("操作类型错误");
            }
            link.status.put(call.param("functionType"), "1".equals(op) ? AUTHORISED : SUSPENDED);
            return "";
        });
        backend.route(P + "queryFunctionTypeList", call -> {
            TreeSet<String> types = new TreeSet<>();
            for (Link link : api.linksOf(call.user())) {
                types.addAll(link.status.keySet());
            }
            List<JSONObject> rows = new ArrayList<>();
            for (String type : types) {
                JSONObject row = new JSONObject(true);
                row.put("functionType", type);
                row.put("functionTypeStr", api.names.getString(type));
                rows.add(row);
            }
            return page(rows, call, "page", "limit");
        });
        backend.route(P + "unsubscribe", call -> {
            boolean found = false;
            for (Link link : api.linksOf(call.user())) {
                if (link.status.remove(call.param("functionType")) != null) {
                    found = true;
                    if (link.status.isEmpty()) {
                        api.unlink(link);
                    }
                }
            }
            if (!found) {
                throw new BackendServer.ApiException("未订阅该服务");
            }
            return "";
        });
        backend.route(P + "cardBindGasUser", call -> {
            Store.User user = call.user();
            String code = call.param("imei");
            if (isEmpty(code)) {
                throw new BackendServer.ApiException("请获取用户卡号");
            }
            JSONObject gasUser = api.authorised(user, call.param("gasUserId"), "5");
            JSONObject card = api.find(api.cards, "cardCode", code);
            if (card != null && !card.getString("gasUserId").equals(gasUser.getString("gasUserId"))) {
                throw new BackendServer.ApiException("该用户卡已关联其他用户");
            }
            if (card == null) {
                card = new JSONObject(true);
                card.put("cardCode", code);
                card.put("gasUserId", gasUser.getString("gasUserId"));
                api.cards.add(card);
            }
            card.put("bindTime", now());
            return "";
        });
        backend.route(P + "queryUserCardList", call -> {
            List<String> ids = api.authorisedIds(call.user(), "5", call.param("gasUserId"));
            List<JSONObject> rows = new ArrayList<>();
            for (int i = api.cards.size() - 1; i >= 0; i--) {
                JSONObject card = api.cards.getJSONObject(i);
                if (ids.contains(card.getString("gasUserId"))) {
                    JSONObject gasUser = api.gasUser(card.getString("gasUserId"));
                    JSONObject row = new JSONObject(true);
                    row.put("cardCode", card.getString("cardCode"));
                    row.put("bindTime", card.getString("bindTime"));
                    row.put("gasUserName", gasUser.getString("realName"));
                    row.put("gasUserAddress", gasUser.getString("address"));
                    rows.add(row);
                }
            }
            return page(rows, call, "pageNum", "pageSize");
        });
        backend.route(P + "queryUserContract", call -> {
            List<String> ids = api.authorisedIds(call.user(), "6", null);
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : api.contracts) {
                JSONObject contract = (JSONObject) o;
                if (ids.contains(contract.getString("gasUserId"))
                        && GasServiceApi.within(contract.getString("createTime"), call.param("startTime"), call.param("endTime"))) {
                    JSONObject gasUser = api.gasUser(contract.getString("gasUserId"));
                    JSONObject row = new JSONObject(true);
                    row.putAll(contract);
                    row.put("userRealName", gasUser.getString("realName"));
                    row.put("userAddress", gasUser.getString("address"));
                    row.put("contractUrl", api.host() + "service/contract/" + contract.getString("contractCode") + ".pdf");
                    rows.add(row);
                }
            }
            return page(rows, call, "page", "limit");
        });
        backend.route(P + "contractConfirm", call -> {
            String gasUserId = api.authorised(call.user(), call.param("gasUserId"), "6").getString("gasUserId");
            JSONObject contract = api.find(api.contracts, "contractCode", call.param("contractCode"));
            if (contract == null || !gasUserId.equals(contract.getString("gasUserId"))) {
                throw new BackendServer.ApiException("合同不存在");
            }
            if (!"0".equals(contract.getString("isDelivery"))) {
                throw new BackendServer.ApiException("该合同已确认");
            }
            contract.put("isDelivery", "1");
            return "";
        });
        backend.route(P + "queryUserDepositList", call -> {
            String gasUserId = api.authorised(call.user(), call.param("gasUserId"), "9").getString("gasUserId");
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : api.deposits) {
                JSONObject deposit = (JSONObject) o;
                if (gasUserId.equals(deposit.getString("gasUserId"))
                        && GasServiceApi.within(deposit.getString("createTime"), call.param("startTime"), call.param("endTime"))) {
                    JSONObject row = new JSONObject(true);
                    row.putAll(deposit);
                    row.remove("picture");
                    row.put("depositPic", api.host() + "service/pic/" + deposit.getString("picture") + ".png");
                    rows.add(row);
                }
            }
            return page(rows, call, "page", "limit");
        });
        return api;
    }

    /**
     * The gas user named by real name and ID number, or by real name and phone when an SMS code of
     * type "3" for that phone comes with it (the code is spent).
     */
    private JSONObject identify(Store store, BackendServer.Call call) {
        String name = call.param("userRealName");
        String idCard = call.param("userIdCardNumber");
        String phone = call.param("userPhoneNumber");
        String code = call.param("verifyCode");
        String key = phone + "/3";
        if (isEmpty(name)) {
            throw new BackendServer.ApiException("请输入真实姓名");
        }
        if (!isEmpty(code) && !code.equals(store.codes.get(key))) {
            throw new BackendServer.ApiException("验证码错误");
        }
        if (isEmpty(code) && isEmpty(idCard)) {
            throw new BackendServer.ApiException("请输入身份证号或者手机验证码");
        }
        for (Object o : gasUsers) {
            JSONObject gasUser = (JSONObject) o;
            boolean proved = isEmpty(code) ? idCard.trim().equalsIgnoreCase(gasUser.getString("idCard"))
                    : phone.equals(gasUser.getString("phone"));
            if (name.trim().equals(gasUser.getString("realName")) && proved) {
                store.codes.remove(key);
                return gasUser;
            }
        }
        throw new BackendServer.ApiException("未找到该用气用户，请核对信息");
    }

    private JSONObject gasUserOfCard(String cardCode) {
        JSONObject card = isEmpty(cardCode) ? null : find(cards, "cardCode", cardCode.trim());
        if (card == null) {
            throw new BackendServer.ApiException("未找到该用户卡关联的用气用户");
        }
        return gasUser(card.getString("gasUserId"));
    }

    /**
     * The gas user, if the account has it authorised for the service; refuses with 1001001.
     */
    private JSONObject authorised(Store.User user, String gasUserId, String type) {
        if (isEmpty(gasUserId)) {
            throw new BackendServer.ApiException("请选择一个用气用户");
        }
        return gasUser(authorisedIds(user, type, gasUserId).get(0));
    }

    /**
     * The ids of the account's gas users authorised for the service (only gasUserId's, when given);
     * refuses with 1001001 when there is none.
     */
    List<String> authorisedIds(Store.User user, String type, String gasUserId) {
        List<String> ids = new ArrayList<>();
        for (Link link : linksOf(user)) {
            String id = link.gasUser.getString("gasUserId");
            if (AUTHORISED.equals(link.status.get(type)) && (isEmpty(gasUserId) || id.equals(gasUserId))) {
                ids.add(id);
            }
        }
        if (ids.isEmpty()) {
            throw new BackendServer.ApiException(NOT_AUTHORISED, "您还未授权" + names.getString(type) + "服务");
        }
        return ids;
    }

    private Link newLink(String account, JSONObject gasUser) {
        Link link = new Link();
        link.id = String.valueOf(nextLinkId++);
        link.account = account;
        link.gasUser = gasUser;
        links.add(link);
        if (!gasUser.getJSONArray("accounts").contains(account)) {
            gasUser.getJSONArray("accounts").add(account);
        }
        return link;
    }

    private void unlink(Link link) {
        links.remove(link);
        link.gasUser.getJSONArray("accounts").remove(link.account);
    }

    private List<Link> linksOf(Store.User user) {
        List<Link> mine = new ArrayList<>();
        for (Link link : links) {
            if (link.account.equals(user.account)) {
                mine.add(link);
            }
        }
        return mine;
    }

    private Link linkTo(Store.User user, JSONObject gasUser) {
        for (Link link : linksOf(user)) {
            if (link.gasUser == gasUser) {
                return link;
            }
        }
        return null;
    }

    /**
     * The account's link by id that holds the service.
     */
    private Link link(Store.User user, String id, String type) {
        for (Link link : linksOf(user)) {
            if (link.id.equals(id) && link.status.containsKey(type)) {
                return link;
            }
        }
        throw new BackendServer.ApiException("授权记录不存在");
    }

    private JSONObject gasUser(String gasUserId) {
        JSONObject gasUser = find(gasUsers, "gasUserId", gasUserId);
        if (gasUser == null) {
            throw new BackendServer.ApiException("用气用户不存在");
        }
        return gasUser;
    }

    private JSONObject find(JSONArray list, String key, String value) {
        for (Object o : list) {
            if (((JSONObject) o).getString(key).equals(value)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private String host() {
        return System.getProperty("app.host", "http://localhost:" + backend.port() + "/");
    }

    /**
     * GET service/contract/CODE.pdf: the contract as a one-page PDF.
     */
    private void contractFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceFirst("^/service/contract/", "");
        JSONObject contract;
        synchronized (backend.store) {
            contract = name.endsWith(".pdf") ? find(contracts, "contractCode", name.substring(0, name.length() - 4)) : null;
        }
        byte[] pdf = contract == null ? null : pdf("Gas supply contract " + contract.getString("contractCode")
                + ", gas user " + contract.getString("gasUserId") + ", signed " + contract.getString("createTime"));
        send(exchange, "application/pdf", pdf);
    }

    /**
     * GET service/pic/NAME.png: a deposit slip's picture (stubs/backend/service/NAME.png).
     */
    private void picture(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().replaceFirst("^/service/pic/", "");
        File file = new File(BackendServer.seedFile().getParentFile(), "service/" + name);
        send(exchange, "image/png", name.matches("[a-z_]+\\.png") && file.isFile() ? Files.readAllBytes(file.toPath()) : null);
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
     * A one-page PDF showing one line of (ASCII) text.
     */
    static byte[] pdf(String text) {
        String stream = "BT /F1 14 Tf 40 780 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.length()));
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = out.length();
        out.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static Object page(List<JSONObject> rows, BackendServer.Call call, String pageKey, String sizeKey) {
        return BackendServer.page(rows, intParam(call, pageKey, 1), intParam(call, sizeKey, 10));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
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
