package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The web pages the app opens in its web screens, served as plain HTML from stubs/backend/pages:
 * the service and privacy agreements (agreement/service/index.html, agreement/privacy/index.html),
 * the service introduction (introduce/index.html) and the safety-check H5 page (h5), which calls
 * the app's JS bridge. A path naming a folder serves its index.html; anything else is 404.
 */
public final class PagesApi {

    private PagesApi() {
    }

    static void register(BackendServer backend) {
        backend.raw("agreement/", PagesApi::page);
        backend.raw("introduce/", PagesApi::page);
        backend.raw("h5", PagesApi::page);
    }

    private static void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        if (!path.endsWith(".html")) {
            path = path.replaceFirst("/?$", "/index.html");
        }
        File file = new File(BackendServer.seedFile().getParentFile(), "pages/" + path);
        boolean found = !path.contains("..") && file.isFile();
        byte[] bytes = found ? Files.readAllBytes(file.toPath())
                : ("<html><body>404 " + path + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(found ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
