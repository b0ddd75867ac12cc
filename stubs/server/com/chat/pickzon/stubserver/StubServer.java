package com.chat.pickzon.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own server, which can't be had here. It runs in-process on loopback and
 * answers the endpoints the app's jobs call, keeping its state in memory ({@link Store}).
 *
 * The app names its server under many host names (apps.service.example, chat.service.example, ...).
 * One setting points all of them here: the JVM's proxy properties (http/https.proxyHost/Port), set
 * by {@link #start()}. The proxy ends TLS with a certificate for the requested host, signed by a
 * local CA that javax.net.ssl.trustStore names, and hands the request to the REST server, or to the
 * Socket.IO server ({@link ChatSocketServer}) when its path starts with /socket.io/.
 */
public final class StubServer {

    /** An endpoint: returns a Map/List/JsonElement (sent as JSON) or a String. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** Thrown by a route to answer with another HTTP status. */
    public static final class HttpError extends RuntimeException {
        final int status;
        final Object body;

        public HttpError(int status, Object body) {
            super(String.valueOf(body));
            this.status = status;
            this.body = body;
        }
    }

    private static StubServer running;

    public final Store store = new Store();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private final Tls tls;
    private HttpServer http;
    private ChatSocketServer chat;
    private int proxyPort;

    private StubServer(File dir) {
        tls = new Tls(dir);
    }

    /** Starts the server once per JVM and points the app's hosts at it. */
    public static synchronized StubServer start() {
        // One server per Robolectric sandbox (a test class with another config gets a sandbox of its
        // own, and so a server of its own): the JVM-wide proxy settings point at the caller's.
        if (running != null) return running.pointHere();
        try {
            StubServer server = new StubServer(new File(System.getProperty("stub.dir", "target/stub-server")));
            server.startAll();
            running = server;
            return server;
        } catch (Exception e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    public void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    public ChatSocketServer chat() {
        return chat;
    }

    private void startAll() throws Exception {
        Endpoints.registerAll(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        chat = new ChatSocketServer(store);
        int chatPort = chat.start();

        ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!proxy.isClosed()) {
                try {
                    Socket client = proxy.accept();
                    new Thread(() -> new ProxyConnection(client, tls, http.getAddress().getPort(), chatPort).run(),
                            "stub-proxy").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stub-proxy-accept");
        accept.setDaemon(true);
        accept.start();

        proxyPort = proxy.getLocalPort();
        pointHere();
        tls.trustLocalCa();
    }

    private StubServer pointHere() {
        String port = String.valueOf(proxyPort);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        return this;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = Request.read(exchange);
        Route route = routes.get(request.method + " " + request.path);
        if (route == null) route = routes.get("* " + request.path);
        // A route registered as "/a/b/*" takes any deeper path (path parameters, read from request.path).
        for (String prefix = request.path; route == null && prefix.lastIndexOf('/') > 0; ) {
            prefix = prefix.substring(0, prefix.lastIndexOf('/'));
            route = routes.get(request.method + " " + prefix + "/*");
        }
        int status = 200;
        Object body;
        if (route == null) {
            status = 404;
            body = Map.of("status", 0, "message", "Not found: " + request.path);
        } else {
            try {
                body = route.handle(request);
            } catch (HttpError e) {
                status = e.status;
                body = e.body;
            } catch (Exception e) {
                status = 500;
                body = Map.of("status", 0, "message", String.valueOf(e));
            }
        }
        byte[] bytes = body instanceof byte[] ? (byte[]) body : (body instanceof String ? (String) body : gson.toJson(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "application/octet-stream"
                : body instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One request: its query, form (urlencoded or multipart) and JSON body fields, and uploaded files. */
    public static final class Request {
        public String method;
        public String path;
        public String host;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        /** Each query or urlencoded form key with all its values in order (repeated keys such as "url[]"). */
        public final Map<String, java.util.List<String>> lists = new LinkedHashMap<>();
        public JsonElement json;

        /** A query, form or multipart field, or a top-level JSON body field. */
        public String param(String name) {
            String value = params.get(name);
            if (value == null && json != null && json.isJsonObject()) {
                JsonElement e = ((JsonObject) json).get(name);
                if (e != null && !e.isJsonNull()) value = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return value;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        static Request read(HttpExchange exchange) throws IOException {
            Request r = new Request();
            r.method = exchange.getRequestMethod();
            r.path = exchange.getRequestURI().getPath();
            exchange.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
            r.host = r.header("host");
            parseQuery(exchange.getRequestURI().getRawQuery(), r.params, r.lists);
            byte[] body = readAll(exchange.getRequestBody());
            String type = r.header("content-type") == null ? "" : r.header("content-type");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8), r.params, r.lists);
            } else if (type.startsWith("multipart/")) {
                Multipart.parse(body, type, r.params, r.files);
            } else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{") || text.startsWith("[")) r.json = JsonParser.parseString(text);
            }
            return r;
        }

        private static void parseQuery(String query, Map<String, String> into, Map<String, java.util.List<String>> lists) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                lists.computeIfAbsent(key, k -> new java.util.ArrayList<>()).add(into.get(key));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    static void ensureDir(File dir) throws IOException {
        Files.createDirectories(dir.toPath());
    }
}
