/*
 * Fixed holder for one request's method code, URL and parameter map, which the Volley executor
 * reads. The constructor accepts headers and a retry policy but stores neither, so both getters
 * return null and CommonJsonRequest falls back to its own defaults.
 */
package com.obraren.tool.network.request;

import android.os.Build;

import com.android.volley.RetryPolicy;

import java.util.HashMap;

public class NetworkRequest2 {

    /**
     * Codes as mapped by VolleyRequestExecutor: 1 GET, 2 POST, 3 PUT, 4 DELETE, anything else
     * TRACE.
     */
    private final int method;
    private final String url;
    private final HashMap<String, Object> params;

    public NetworkRequest2(int method, String url, HashMap<String, String> headers,
            HashMap<String, Object> parameters, RetryPolicy retryPolicy) {
        this.method = method;
        this.url = url;
        // Stored by reference, so later changes to the caller's map are visible through getParams.
        this.params = parameters;
    }

    public HashMap<String, String> getHeaders() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // With null, CommonJsonRequest sends only the common parameters in its header.
        return null;
    }

    public RetryPolicy getRetryPolicy() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // With null, CommonJsonRequest uses a 10-second timeout and no retries.
        return null;
    }

    public String getUrl() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return url;
    }

    public int getMethod() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return method;
    }

    public HashMap<String, Object> getParams() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return params;
    }
}
