package com.test.rommatch.util;

import org.json.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import unnamed.ActionConsumer;
import unnamed.ResponseWrapper;

/**
 * The permission library's HTTP client (OkHttp): requests a url of the server and hands the parsed
 * model to the callback on the main thread (an empty answer when the request fails).
 */
public class RequestUtil {
    public static String headerValue;

    private static OkHttpClient client;

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(RequestInterceptor.instance).build();
        }
        return client;
    }

    /** The server base url, from the one server setting (system property callshow.server). */
    static String serverUrl(String url) {
        String base = System.getProperty("callshow.server", "http://127.0.0.1:8080/");
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        HttpUrl parsed = HttpUrl.parse(url);
        String path = parsed != null ? parsed.encodedPath().substring(1)
                + (parsed.encodedQuery() != null ? "?" + parsed.encodedQuery() : "") : url;
        return base + path;
    }

    public static void request(String url, Class modelClass, JSONObject params, ActionConsumer<ResponseWrapper> callback) {
        Request.Builder builder = new Request.Builder().url(serverUrl(url));
        if (params != null) {
            builder.post(RequestBody.create(params.toString(), MediaType.get("application/json; charset=utf-8")));
        }
        getClient().newCall(builder.build()).enqueue(new ResponseCallback(callback, modelClass));
    }

    static void notifyFailure(ActionConsumer callback) {
        if (callback != null) {
            MainThreadExecutor.post(new ConsumerTask(callback));
        }
    }
}
