// Replacement for the app's and the SDK's servers in runs and tests: a tiny HTTP server on 127.0.0.1
// that answers each path with the data it is given (put), and 404 for a path it has no data for.
// It reads requests itself (a plain socket) so that it also takes requests whose hidden header names
// decode to "" (the JDK's HttpServer answers those with 400).
package localserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class LocalServer {

    /** The one setting that points every server base URL at this machine (JOINS.md). */
    public static final String PROPERTY = "callshow.server";
    public static final String DEFAULT_URL = "http://127.0.0.1:8080/";

    private static final String ANY_PATH = "*";

    private final ServerSocket server;
    private final Map<String, byte[]> answers = new ConcurrentHashMap<>();
    private final Map<String, byte[]> bodyAnswers = new ConcurrentHashMap<>();
    private final Map<String, CountDownLatch> bodyHolds = new ConcurrentHashMap<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private Thread acceptor;

    private LocalServer(int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
    }

    /** Starts a server on the port of the callshow.server setting. */
    public static LocalServer start() throws IOException {
        int port = URI.create(System.getProperty(PROPERTY, DEFAULT_URL)).getPort();
        LocalServer localServer = new LocalServer(port < 0 ? 80 : port);
        localServer.acceptor = new Thread(localServer::acceptLoop, "local-server");
        localServer.acceptor.setDaemon(true);
        localServer.acceptor.start();
        return localServer;
    }

    /** Sets the body answered for a path (the part of the URL before '?'), whatever the method. */
    public LocalServer put(String path, String body) {
        return put(path, body.getBytes(StandardCharsets.UTF_8));
    }

    /** Sets a binary body (e.g. a protobuf message) answered for a path, whatever the method. */
    public LocalServer put(String path, byte[] body) {
        answers.put(path, body);
        return this;
    }

    /** Sets the body answered for one method (GET, POST, ...) on a path; it comes before put(path, body). */
    public LocalServer put(String method, String path, String body) {
        answers.put(method + " " + path, body.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /**
     * Sets the body answered for every path that has no answer of its own (the SDK's URLs end in a
     * timestamp, and their hidden path parts are empty here).
     */
    public LocalServer putAny(byte[] body) {
        answers.put(ANY_PATH, body);
        return this;
    }

    /**
     * Sets the body answered for a request whose body holds the given text; it comes before the path answers
     * (the SDK's requests share one URL here, as their hidden path parts are empty: what they send tells them apart).
     */
    public LocalServer putForBody(String bodyPart, String body) {
        bodyAnswers.put(bodyPart, body.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /** Holds the answer to a request whose body holds the given text until release is counted down (a late answer). */
    public LocalServer holdForBody(String bodyPart, CountDownLatch release) {
        bodyHolds.put(bodyPart, release);
        return this;
    }

    /** Each request received so far, as "METHOD path body". */
    public List<String> requests() {
        return requests;
    }

    /** Closes the server; the port is free when it returns (the socket is released once accept has returned). */
    public void stop() {
        try {
            server.close();
            acceptor.join(5000);
        } catch (IOException | InterruptedException ignored) {
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread worker = new Thread(() -> serve(socket), "local-server-request");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return;
            }
            String[] parts = requestLine.split(" ");
            String method = parts[0];
            String target = parts.length > 1 ? parts[1] : "/";
            int length = 0;
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().toLowerCase(Locale.ROOT).equals("content-length")) {
                    length = Integer.parseInt(line.substring(colon + 1).trim());
                }
            }
            byte[] bodyBytes = in.readNBytes(length);
            String path = URI.create(target).getPath();
            String text = new String(bodyBytes, StandardCharsets.UTF_8);
            requests.add(method + " " + path + " " + text);
            byte[] answer = bodyAnswers.entrySet().stream().filter(e -> text.contains(e.getKey()))
                    .map(Map.Entry::getValue).findFirst().orElse(null);
            if (answer == null) {
                answer = answers.get(method + " " + path);
            }
            if (answer == null) {
                answer = answers.get(path);
            }
            if (answer == null) {
                answer = answers.get(ANY_PATH);
            }
            for (Map.Entry<String, CountDownLatch> hold : bodyHolds.entrySet()) {
                if (text.contains(hold.getKey())) {
                    hold.getValue().await(20, TimeUnit.SECONDS);
                }
            }
            byte[] bytes = answer == null ? new byte[0] : answer;
            String head = "HTTP/1.1 " + (answer == null ? "404 Not Found" : "200 OK") + "\r\n"
                    + "Content-Type: application/json; charset=utf-8\r\n"
                    + "Content-Length: " + bytes.length + "\r\n"
                    + "Connection: close\r\n\r\n";
            OutputStream out = s.getOutputStream();
            out.write(head.getBytes(StandardCharsets.ISO_8859_1));
            out.write(bytes);
            out.flush();
        } catch (IOException | InterruptedException | RuntimeException ignored) {
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            return null;
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }
}
