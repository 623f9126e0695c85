/*
 * Stand-in for the three platform servers (SZHT, XG and MC sign-in and billing services), which
 * cannot be had: one small HTTP server on this machine. Each layer's config points its base URL
 * at http://127.0.0.1:PORT/<layer> (szht, xg, mc). Requests are form-encoded POSTs; the answer of
 * each path is computed from the request by SzhtRoutes, XgRoutes, McRoutes and McPayRoutes, which keep their
 * state in memory.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class PlatformServer {

    /** The port the shipped config files point at. */
    public static final int PORT = 18631;

    private static HttpServer server;

    private PlatformServer() {
    }

    /** Starts the server once per JVM on 127.0.0.1; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", PlatformServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body;
        int status = 200;
        try {
            // "/mc/user/login" -> layer "mc", path "user/login"
            String[] parts = exchange.getRequestURI().getPath().replaceFirst("^/+", "").split("/", 2);
            String path = parts.length > 1 ? parts[1] : "";
            Map<String, String> params = parseForm(readAll(exchange.getRequestBody()));
            String answer;
            switch (parts[0]) {
                case "szht":
                    answer = SzhtRoutes.handle(path, params);
                    break;
                case "xg":
                    answer = XgRoutes.handle(path, params);
                    break;
                case "mc":
                    answer = McRoutes.handle(path, params);
                    if (answer == null) {
                        answer = McPayRoutes.handle(path, params);
                    }
                    break;
                default:
                    answer = null;
            }
            if (answer == null) {
                status = 404;
                body = "{\"code\":\"404\",\"msg\":\"no such path\"}";
            } else {
                body = answer;
            }
        } catch (Exception e) {
            status = 500;
            body = "{\"code\":\"500\",\"msg\":" + JSONObject.quote(String.valueOf(e)) + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString("UTF-8");
    }

    static Map<String, String> parseForm(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }
}
