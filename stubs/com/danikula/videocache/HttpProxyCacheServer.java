// Stands in for AndroidVideoCache (com.danikula.videocache): a small local proxy on 127.0.0.1 that streams a video
// from its url while writing it into the cache directory; a fully cached video is then handed out as a file uri.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final ServerSocket serverSocket;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public HttpProxyCacheServer(Context context) {
        this(new File(context.getCacheDir(), "video-cache"));
    }

    private HttpProxyCacheServer(File cacheRoot) {
        this.cacheRoot = cacheRoot;
        cacheRoot.mkdirs();
        ServerSocket socket = null;
        try {
            socket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException ignored) {
            // the proxy is not alive: urls are handed out as they are
        }
        serverSocket = socket;
        if (serverSocket != null) {
            Thread thread = new Thread(this::acceptLoop, "video-cache-proxy");
            thread.setDaemon(true);
            thread.start();
        }
    }

    public String getProxyUrl(String url) {
        if (isCached(url)) {
            return Uri.fromFile(getCacheFile(url)).toString();
        }
        if (serverSocket == null || serverSocket.isClosed()) {
            return url;
        }
        try {
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    public File getCacheFile(String url) {
        return new File(cacheRoot, name(url));
    }

    public File getTempCacheFile(String url) {
        return new File(cacheRoot, name(url) + ".download");
    }

    /**
     * A new clients object is built on each call, while the library keeps one per url in a map and
     * reuses it.
     */
    public HttpProxyCacheServerClients getClients(String url) {
        return new HttpProxyCacheServerClients(new HttpProxyCache(new HttpUrlSource(url),
                new FileCache(getCacheFile(url), getTempCacheFile(url))));
    }

    public void shutdown() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    private static String name(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            String path = Uri.parse(url).getLastPathSegment();
            int dot = path == null ? -1 : path.lastIndexOf('.');
            return dot >= 0 && path.length() - dot <= 5 ? sb + path.substring(dot) : sb.toString();
        } catch (Exception e) {
            return String.valueOf(url.hashCode());
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                pool.submit(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Answers one GET: from the origin, from the start of the file, copying what passes into the temp file. */
    private void serve(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            StringBuilder head = new StringBuilder();
            int c;
            while ((c = in.read()) != -1) {
                head.append((char) c);
                if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n")) {
                    break;
                }
            }
            // Only the request line is read, so a Range header is ignored and every request gets
            // the whole body from the origin. The library instead answers ranges with 206 and
            // serves cached bytes.
            String[] requestLine = head.toString().split("\r\n")[0].split(" ");
            if (requestLine.length < 2) {
                return;
            }
            String url = URLDecoder.decode(requestLine[1].substring(1), "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            long length = connection.getContentLengthLong();
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + connection.getContentType()
                    + (length >= 0 ? "\r\nContent-Length: " + length : "") + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
            File temp = getTempCacheFile(url);
            long written = 0;
            try (InputStream origin = connection.getInputStream(); FileOutputStream file = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = origin.read(buffer)) != -1) {
                    file.write(buffer, 0, n);
                    written += n;
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            if (length < 0 || written == length) {
                temp.renameTo(getCacheFile(url));
            }
        } catch (IOException ignored) {
            // the player closed the connection: what was written stays in the temp file
        }
    }

    public static final class Builder {
        private File cacheRoot;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheRoot = file;
            return this;
        }

        /**
         * Ignored here: the library deletes least-recently-used files once this count is exceeded,
         * but this stub never evicts.
         */
        public Builder maxCacheFilesCount(int count) {
            return this;
        }

        /**
         * Ignored as well: no size limit is ever enforced on the cache directory.
         */
        public Builder maxCacheSize(long maxSize) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(cacheRoot);
        }
    }
}
