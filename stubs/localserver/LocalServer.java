// Replacement for the app's and the SDK's servers in runs and tests: a tiny HTTP server on 127.0.0.1
// that answers each path with the data it is given (put), and 404 for a path it has no data for.
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocalServer {

    /** The one setting that points every server base URL at this machine (JOINS.md). */
    public static final String PROPERTY = "callshow.server";
    public static final String DEFAULT_URL = "http://127.0.0.1:8080/";

    private final HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private LocalServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
    }

    /** Starts a server on the port of the callshow.server setting. */
    public static LocalServer start() throws IOException {
        int port = URI.create(System.getProperty(PROPERTY, DEFAULT_URL)).getPort();
        LocalServer localServer = new LocalServer(port < 0 ? 80 : port);
        localServer.server.start();
        return localServer;
    }

    /** Sets the body answered for a path (the part of the URL before '?'), whatever the method. */
    public LocalServer put(String path, String body) {
        answers.put(path, body);
        return this;
    }

    /** Sets the body answered for one method (GET, POST, ...) on a path; it comes before put(path, body). */
    public LocalServer put(String method, String path, String body) {
        answers.put(method + " " + path, body);
        return this;
    }

    /** Each request received so far, as "METHOD path body". */
    public List<String> requests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            in.transferTo(buffer);
            body = buffer.toString(StandardCharsets.UTF_8);
        }
        requests.add(exchange.getRequestMethod() + " " + path + " " + body);
        String answer = answers.get(exchange.getRequestMethod() + " " + path);
        if (answer == null) {
            answer = answers.get(path);
        }
        byte[] bytes = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
