package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The backend replacement: a small working stand-in for the app's HTTP server, which cannot be had.
 * One process on 127.0.0.1 (port from -Dbackend.port, 18080 by default); each endpoint that a job
 * of the app calls reads the JSON body, checks the token header where the app sends one, does the
 * work on the in-memory Store (seeded from stubs/backend/seed.json) and answers {code, msg, data}.
 */
public class BackendServer {

    /**
     * One endpoint: returns the data of a successful answer or throws ApiException.
     */
    public interface Endpoint {
        Object handle(Call call);
    }

    /**
     * A refusal, answered as {code, msg} with the given non-zero code.
     */
    public static class ApiException extends RuntimeException {
        final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public ApiException(String msg) {
            this(1, msg);
        }
    }

    /**
     * Data answered with a message of its own instead of "success" (the app shows some of them).
     */
    public static final class Answer {
        final Object data;
        final String msg;

        public Answer(Object data, String msg) {
            this.data = data;
            this.msg = msg;
        }
    }

    /**
     * What an endpoint gets of a request.
     */
    public class Call {
        public final String path;
        public final JSONObject body;
        public final Map<String, String> pathParams;
        final String token;

        Call(String path, JSONObject body, Map<String, String> pathParams, String token) {
            this.path = path;
            this.body = body;
            this.pathParams = pathParams;
            this.token = token;
        }

        public String param(String key) {
            return body.getString(key);
        }

        /**
         * The user whose token came with the request; refuses the call without one.
         */
        public Store.User user() {
            Store.User user = store.userByToken(token);
            if (user == null) {
                throw new ApiException(401, "登录已失效，请重新登录");
            }
            return user;
        }
    }

    public final Store store;

    /**
     * Which gas users an account has authorised for a service, for the areas that serve them.
     */
    ServiceUserApi serviceUsers;

    private final Map<String, Endpoint> routes = new LinkedHashMap<>();

    private final Map<String, HttpHandler> rawRoutes = new LinkedHashMap<>();

    private HttpServer server;

    public BackendServer(Store store) {
        this.store = store;
        LoginApi.register(this);
        FilesApi.register(this);
        MallApi.register(this);
        GasServiceApi.register(this);
        SafetyApi.register(this);
        ReminderApi.register(this);
        HoseApi.register(this);
        PagesApi.register(this);
        UserApi.register(this);
        serviceUsers = ServiceUserApi.register(this);
        MainApi.register(this);
    }

    public void route(String path, Endpoint endpoint) {
        routes.put(path, endpoint);
    }

    /**
     * The endpoint registered for a path, for an area that answers with another area's work.
     */
    Endpoint endpoint(String path) {
        return routes.get(path);
    }

    /**
     * A handler for requests under a path prefix that are not JSON calls (uploads, files, pages).
     */
    public void raw(String prefix, HttpHandler handler) {
        rawRoutes.put(prefix, handler);
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(Store.load(seedFile()));
        backend.listen(port);
        return backend;
    }

    static File seedFile() {
        return new File(System.getProperty("backend.seed", "stubs/backend/seed.json"));
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        for (Map.Entry<String, HttpHandler> raw : rawRoutes.entrySet()) {
            server.createContext("/" + raw.getKey(), raw.getValue());
        }
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] answer;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
            JSONObject body = text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
            Map<String, String> pathParams = new LinkedHashMap<>();
            Endpoint endpoint = find(path, pathParams);
            JSONObject envelope = new JSONObject(true);
            if (endpoint == null) {
                status = 404;
                envelope.put("code", 404);
                envelope.put("msg", "no such endpoint: " + path);
            } else {
                try {
                    Object data;
                    synchronized (store) {
                        data = endpoint.handle(new Call(path, body, pathParams, exchange.getRequestHeaders().getFirst("token")));
                    }
                    envelope.put("code", 0);
                    envelope.put("msg", data instanceof Answer ? ((Answer) data).msg : "success");
                    envelope.put("data", data instanceof Answer ? ((Answer) data).data : data);
                } catch (ApiException e) {
                    envelope.put("code", e.code);
                    envelope.put("msg", e.getMessage());
                }
            }
            answer = JSON.toJSONString(envelope).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /**
     * Exact paths first, then patterns whose {name} segments match any one segment.
     */
    private Endpoint find(String path, Map<String, String> pathParams) {
        Endpoint exact = routes.get(path);
        if (exact != null) {
            return exact;
        }
        String[] parts = path.split("/");
        for (Map.Entry<String, Endpoint> route : routes.entrySet()) {
            String[] pattern = route.getKey().split("/");
            if (pattern.length != parts.length || !route.getKey().contains("{")) {
                continue;
            }
            Map<String, String> found = new LinkedHashMap<>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                if (pattern[i].startsWith("{")) {
                    found.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                } else {
                    match = pattern[i].equals(parts[i]);
                }
            }
            if (match) {
                pathParams.putAll(found);
                return route.getValue();
            }
        }
        return null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * One page of a list: {hasMore, totalCount, list}, cut by the page (from 1) and size sent.
     */
    public static JSONObject page(List<?> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        List<Object> list = new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
        JSONObject result = new JSONObject(true);
        result.put("hasMore", from + size < all.size());
        result.put("totalCount", all.size());
        result.put("list", list);
        return result;
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(Integer.getInteger("backend.port", 18080));
        System.out.println("[backend] listening on http://127.0.0.1:" + backend.port() + "/ (seed " + seedFile() + ")");
    }
}
