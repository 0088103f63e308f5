package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.io.Closeable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ErrorFormatter;

/**
 *  A response from an HTTP server.
 */
public class Response2 implements Closeable {

    /**
     * All fields are final and fixed at construction, so a changed response is made through new
     * Builder(response).
     */
    public final HttpRequest request;
    public final int code;
    public final String message;
    public final Map<String, List<String>> headers;
    public final ResponseBody2 body;

    public Response2(Builder builder) {
        this.request = builder.request;
        this.code = builder.code;
        this.message = builder.message;
        // The map is copied, but the value lists are the same list objects held by the builder.
        this.headers = new HashMap<>(builder.headers);
        this.body = builder.body;
    }

    /**
     * Returns null for an unknown name, which is case-sensitive because it is a plain HashMap
     * lookup. The values are joined through appendPair and the last two characters are trimmed. A
     * name mapped to an empty list leaves nothing to trim, and delete then throws.
     */
    public String header(String name) {
        List<String> list = headers.get(name);
        if (list == null)
            return null;

        StringBuilder builder = new StringBuilder();
        for (String value : list) {
            ErrorFormatter.appendPair(builder, value, "");
        }
        builder.delete(builder.length()- 2, builder.length());

        return builder.toString();
    }

    @Override
    public void close() {
        if (body == null)
            throw new IllegalStateException(StringDecoder.decode(""));
        body.close();
    }

    public static class Builder {
        public HttpRequest request;
        /**
         * -1 marks a code that was never set, and build rejects it.
         */
        public int code = -1;
        public String message;
        public Map<String, List<String>> headers;
        public ResponseBody2 body;

        public Builder() {
            headers = new HashMap<>();
        }

        /**
         * request, message and a non-negative code are required. body may be null, and headers
         * start empty.
         */
        public Response2 build() {
            if (request == null)
                throw new IllegalStateException(StringDecoder.decode(""));
            if (code < 0)
                throw new IllegalStateException(LogMessages.begin(StringDecoder.decode("")).append(code).toString());
            if (message == null)
                throw new IllegalStateException(StringDecoder.decode(""));

            return new Response2(this);
        }

        /**
         * Copy constructor for deriving a modified response. The header map is copied so edits do
         * not reach the source response.
         */
        public Builder(Response2 response) {
            this.request = response.request;
            this.code = response.code;
            this.message = response.message;
            this.headers = new HashMap<>(response.headers);
            this.body = response.body;
        }
    }
}
