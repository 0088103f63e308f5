// Stands in for AndroidVideoCache (com.danikula.videocache): the remote source of a video, asked for its length.
package com.danikula.videocache;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUrlSource {
    private final String url;
    private long length = Long.MIN_VALUE;

    public HttpUrlSource(String url) {
        this.url = url;
    }

    public synchronized long length() throws ProxyCacheException {
        if (length == Long.MIN_VALUE) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("HEAD");
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                length = connection.getContentLengthLong();
            } catch (IOException e) {
                throw new ProxyCacheException("Error fetching info from " + url, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return length;
    }
}
