package com.zx.network;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * An HTTP request: url, method, headers, body and a tag for the log.
 */
public class HttpRequest {
    public final URL url;
    public final String method;
    public final HashMap<String, String> headers;
    public final RequestBody2 body;
    public final String tag;

    public HttpRequest(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = new HashMap<>(builder.headers);
        this.body = builder.body;
        this.tag = builder.tag;
    }

    public static class Builder {
        public URL url;
        public String method = "GET";
        public HashMap<String, String> headers = new HashMap<>();
        public RequestBody2 body;
        public String tag;

        public Builder() {
        }

        public Builder(HttpRequest request) {
            this.url = request.url;
            this.method = request.method;
            this.headers = new HashMap<>(request.headers);
            this.body = request.body;
            this.tag = request.tag;
        }

        public Builder url(String url) {
            try {
                this.url = new URL(url);
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        public Builder setUrl(String url) {
            return url(url);
        }
    }
}
