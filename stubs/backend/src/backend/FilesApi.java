/*
 * Keeps uploaded files in a per-instance concurrent map: the upload route that register puts on
 * the backend server fills it, and the files route reads it. The multipart body is split by
 * searching its bytes for the boundary, and each named field becomes a Part, with a later field
 * replacing an earlier one of the same name.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The file store that stands in for Qiniu cloud storage, which the app's upload replacement
 * (stubs/qiniu) posts to.
 * <ul>
 * <li>POST qiniu/upload, multipart/form-data with the fields "token", "key" (optional) and "file":
 * stores the file's bytes in memory under key (the given one, or a generated unique name keeping
 * the file's extension) and answers 200 {"key", "hash"} (hash: SHA-1 hex of the bytes). A missing
 * token, or one not in TOKENS while TOKENS holds any, is refused with 401 {"error"}; other bad
 * requests get 400 {"error"}. A second upload under the same key replaces the first.</li>
 * <li>GET files/&lt;key&gt;: the stored bytes with their content type, or 404 {"error"}.</li>
 * </ul>
 */
public final class FilesApi {

    /**
     * Upload tokens the backend issued. While it is empty, any non-empty token is accepted.
     */
    public static final Set<String> TOKENS = Collections.synchronizedSet(new HashSet<String>());

    private static final class StoredFile {
        final byte[] bytes;
        final String contentType;

        StoredFile(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    /**
     * One field of a multipart body.
     */
    private static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] body;
    }

    private final Map<String, StoredFile> files = new ConcurrentHashMap<>();

    private FilesApi() {
    }

    static void register(BackendServer backend) {
        FilesApi api = new FilesApi();
        backend.raw("qiniu/upload", api::upload);
        backend.raw("files/", api::download);
    }

    private void upload(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                error(exchange, 405, "POST a multipart/form-data body");
                return;
            }
            String boundary = boundary(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (boundary == null) {
                error(exchange, 400, "expected multipart/form-data with a boundary");
                return;
            }
            Map<String, Part> parts = parseMultipart(BackendServer.readAll(exchange.getRequestBody()), boundary);
            if (parts == null) {
                error(exchange, 400, "malformed multipart body");
                return;
            }
            String token = text(parts.get("token"));
            if (token == null || token.isEmpty()) {
                error(exchange, 401, "upload token is missing");
                return;
            }
            // Qiniu itself checks an upload token's signature and expiry; this stub only tests
            // membership in TOKENS, and it accepts any non-empty token while TOKENS is empty.
            if (!TOKENS.isEmpty() && !TOKENS.contains(token)) {
                error(exchange, 401, "upload token is not valid");
                return;
            }
            Part file = parts.get("file");
            if (file == null) {
                error(exchange, 400, "the field file is missing");
                return;
            }
            String key = text(parts.get("key"));
            if (key == null || key.isEmpty()) {
                key = UUID.randomUUID().toString().replace("-", "") + extension(file.filename);
            }
            String type = file.contentType;
            if (type == null && file.filename != null) {
                type = URLConnection.guessContentTypeFromName(file.filename);
            }
            // An existing key is simply replaced here, whereas Qiniu refuses an upload onto an
            // existing key unless the token's scope names that key.
            files.put(key, new StoredFile(file.body, type == null ? "application/octet-stream" : type));
            JSONObject answer = new JSONObject(true);
            answer.put("key", key);
            // Qiniu answers with its etag, a URL-safe Base64 value built from SHA-1, not the plain
            // SHA-1 hex given here.
            answer.put("hash", sha1(file.body));
            send(exchange, 200, "application/json; charset=utf-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void download(HttpExchange exchange) throws IOException {
        try {
            String key = exchange.getRequestURI().getPath().replaceFirst("^/+files/", "");
            StoredFile file = files.get(key);
            if (file == null) {
                error(exchange, 404, "no such file: " + key);
                return;
            }
            if ("HEAD".equalsIgnoreCase(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Content-Type", file.contentType);
                exchange.sendResponseHeaders(200, -1);
                return;
            }
            send(exchange, 200, file.contentType, file.bytes);
        } finally {
            exchange.close();
        }
    }

    /**
     * The boundary parameter of a multipart/form-data Content-Type, or null.
     */
    static String boundary(String contentType) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/form-data")) {
            return null;
        }
        for (String param : contentType.split(";")) {
            param = param.trim();
            if (param.toLowerCase().startsWith("boundary=")) {
                String value = param.substring("boundary=".length()).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value.isEmpty() ? null : value;
            }
        }
        return null;
    }

    /**
     * The parts of a multipart body by field name, or null when the body does not parse. Each part
     * is "--boundary CRLF headers CRLF CRLF content CRLF", and "--boundary--" ends the body.
     */
    static Map<String, Part> parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int at = indexOf(body, delimiter, 0);
        if (at < 0) {
            return null;
        }
        while (true) {
            int after = at + delimiter.length;
            if (after + 1 < body.length && body[after] == '-' && body[after + 1] == '-') {
                return parts;
            }
            int headersStart = after + 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, headerEnd, headersStart);
            if (headersEnd < 0) {
                return null;
            }
            int contentStart = headersEnd + headerEnd.length;
            byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int contentEnd = indexOf(body, next, contentStart);
            if (contentEnd < 0) {
                return null;
            }
            Part part = new Part();
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String name = line.substring(0, colon).trim().toLowerCase();
                String value = line.substring(colon + 1).trim();
                if (name.equals("content-disposition")) {
                    part.name = param(value, "name");
                    part.filename = param(value, "filename");
                } else if (name.equals("content-type")) {
                    part.contentType = value;
                }
            }
            part.body = new byte[contentEnd - contentStart];
            System.arraycopy(body, contentStart, part.body, 0, part.body.length);
            if (part.name != null) {
                parts.put(part.name, part);
            }
            at = contentEnd + 2; // the delimiter after the CRLF
        }
    }

    /**
     * A parameter of a Content-Disposition value: name="x" or name=x.
     */
    private static String param(String header, String name) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            int eq = piece.indexOf('=');
            if (eq > 0 && piece.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String value = piece.substring(eq + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String text(Part part) {
        return part == null ? null : new String(part.body, StandardCharsets.UTF_8);
    }

    /**
     * ".jpg" for "photo.JPG"; "" when the name has no plain extension.
     */
    private static String extension(String filename) {
        if (filename == null) {
            return "";
        }
        int dot = filename.lastIndexOf('.');
        String ext = dot < 0 ? "" : filename.substring(dot).toLowerCase();
        return ext.matches("\\.[a-z0-9]{1,8}") ? ext : "";
    }

    private static String sha1(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        JSONObject answer = new JSONObject(true);
        answer.put("error", message);
        send(exchange, status, "application/json; charset=utf-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
