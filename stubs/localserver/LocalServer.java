// Stand-in for the app's servers (cloud rules, subscriptions, backup, and what other parts add): they cannot be had,
// so this small HTTP server on 127.0.0.1 keeps what is sent to it and serves it back.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes are "METHOD /path" (exact) or "METHOD /path/" (that prefix). Each part of the program that talks to a
 * server puts its routes in its own class implementing {@link Routes} and names it in {@link #ROUTES}.
 */
public class LocalServer {
    public static final int DEFAULT_PORT = 8765;
    /** Route classes registered by start(); a part adds its own class name here. */
    static final String[] ROUTES = {"localserver.CloudRoutes", "localserver.AccountRoutes", "localserver.LinksRoutes", "localserver.PostRoutes"};

    public interface Routes {
        void register(LocalServer server);
    }

    /** Returns the reply body: a String (sent as JSON text) or a byte[]; null answers 404. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public static final class Request {
        public String method;
        public String path;
        public Map<String, String> query = new HashMap<>();
        public byte[] body;
        public HttpExchange exchange;

        public String param(String name) {
            return query.getOrDefault(name, "");
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value;
        }

        /** The part of the path after the route's prefix. */
        public String rest(String prefix) {
            return path.substring(prefix.length());
        }
    }

    private final HttpServer server;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();

    private LocalServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
    }

    /** Starts on the port (0 picks a free one) with every route class of ROUTES that is present. */
    public static LocalServer start(int port) throws IOException {
        LocalServer local = new LocalServer(port);
        for (String name : ROUTES) {
            try {
                ((Routes) Class.forName(name).getDeclaredConstructor().newInstance()).register(local);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
        local.server.start();
        return local;
    }

    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** The handler another route's request would reach, so that routes can ask each other. */
    public Handler handler(String method, String path) {
        return find(method, path);
    }

    private Handler find(String method, String path) {
        Handler handler = routes.get(method + " " + path);
        for (int i = path.lastIndexOf('/'); handler == null && i >= 0; i = path.lastIndexOf('/', i - 1)) {
            handler = routes.get(method + " " + path.substring(0, i + 1));
        }
        return handler;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.exchange = exchange;
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    request.query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        request.body = exchange.getRequestBody().readAllBytes();
        int status = 200;
        Object reply;
        try {
            Handler handler = find(request.method, request.path);
            reply = handler == null ? null : handler.handle(request);
            if (reply == null) {
                status = 404;
                reply = "{\"code\":404,\"msg\":\"not found\"}";
            }
        } catch (Exception e) {
            status = 500;
            reply = "{\"code\":500,\"msg\":" + json(String.valueOf(e)) + "}";
        }
        byte[] bytes = reply instanceof byte[] ? (byte[]) reply : reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A JSON string literal of the text. */
    public static String json(String text) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    /** java -cp target/classes localserver.LocalServer [port] */
    public static void main(String[] args) throws IOException {
        LocalServer local = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Local server on " + local.baseUrl());
    }
}
