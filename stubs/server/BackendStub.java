import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.util.List;

/**
 * Stand-in for the app's backend servers and for the usage tracker's collector, on this machine.
 * Start: {@code java stubs/server/BackendStub.java PORT ROUTES_FILE [LOG_DIR]}, e.g.
 * {@code java stubs/server/BackendStub.java 8089 stubs/server/data/routes.txt /tmp/backend-stub},
 * and run the app with {@code -Dscales.server=http://127.0.0.1:8089}.
 * <p>
 * Each line of ROUTES_FILE is {@code METHOD PATH STATUS FILE} ('#' starts a comment): a request with
 * that method and path (query left out) is answered with that status and the content of FILE
 * (relative to ROUTES_FILE's folder), where the text {{server}} becomes "http://" + the request's
 * Host. The file is read again for every request, so it can be edited while the stub runs. A
 * request with no line gets 404 and {"code":404,"message":"no route for METHOD PATH"}.
 * <p>
 * A POST to a path ending in /sts/flume/post is the tracker's upload: it is answered 200 and its
 * body is appended to LOG_DIR/collector.log. Every request line and body is appended to
 * LOG_DIR/requests.log and printed. LOG_DIR defaults to the current folder.
 */
public class BackendStub {

    static final String COLLECTOR_PATH = "/sts/flume/post";

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path routes = Paths.get(args[1]).toAbsolutePath();
        Path logDir = Paths.get(args.length > 2 ? args[2] : ".").toAbsolutePath();
        Files.createDirectories(logDir);
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                try {
                    BackendStub.handle(exchange, routes, logDir);
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
        System.out.println("Backend stub on port " + port + ", routes " + routes + ", logs in " + logDir);
    }

    static void handle(HttpExchange exchange, Path routes, Path logDir) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String entry = LocalDateTime.now() + " " + method + " " + exchange.getRequestURI() + "\n" + body + "\n";
        append(logDir.resolve("requests.log"), entry);
        System.out.print(entry);

        if (method.equals("POST") && path.endsWith(COLLECTOR_PATH)) {
            append(logDir.resolve("collector.log"), body + "\n");
            reply(exchange, 200, "application/json; charset=utf-8", "{\"code\":200,\"message\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        List<String> lines = Files.readAllLines(routes, StandardCharsets.UTF_8);
        for (String line : lines) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length == 4 && !parts[0].startsWith("#") && parts[0].equals(method) && parts[1].equals(path)) {
                Path file = routes.getParent().resolve(parts[3]);
                byte[] content = Files.readAllBytes(file);
                String type = file.toString().endsWith(".json") ? "application/json; charset=utf-8"
                        : URLConnection.guessContentTypeFromName(file.toString());
                if (type == null) {
                    type = "application/octet-stream";
                } else if (type.startsWith("application/json") || type.startsWith("text/")) {
                    String host = exchange.getRequestHeaders().getFirst("Host");
                    content = new String(content, StandardCharsets.UTF_8).replace("{{server}}", "http://" + host)
                            .getBytes(StandardCharsets.UTF_8);
                }
                reply(exchange, Integer.parseInt(parts[2]), type, content);
                return;
            }
        }
        String missing = "{\"code\":404,\"message\":\"no route for " + method + " " + path + "\"}";
        reply(exchange, 404, "application/json; charset=utf-8", missing.getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange exchange, int status, String type, byte[] content) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, content.length == 0 ? -1 : content.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(content);
        }
    }

    static synchronized void append(Path file, String text) throws IOException {
        Files.write(file, text.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }
}
