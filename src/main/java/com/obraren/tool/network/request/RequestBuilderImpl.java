/*
 * Collects method, URL and parameters through chained calls, then packs them into a
 * NetworkRequest2 and hands it to the NetworkManager singleton. Call get or post first. If neither
 * is called, method stays 0, which the executor maps to TRACE, and url stays null. Headers and
 * retry policy are always passed as null.
 */
package com.obraren.tool.network.request;

import android.os.Build;

import com.obraren.tool.network.core.NetworkManager;
import com.obraren.tool.network.core.ResponseHandler;
import com.obraren.tool.network.response.IResponse;

import java.util.HashMap;

public class RequestBuilderImpl implements RequestBuilder {

    // Own method numbering: 1 = GET, 2 = POST
    private int method;
    private String url;
    /**
     * Created on the first addParam. If no parameter is ever added it stays null, and the executor
     * sends an empty inner body object.
     */
    private HashMap<String, Object> params;

    /**
     * Calling get or post again replaces the method and URL but keeps the parameters added so far.
     */
    public RequestBuilder get(String url) {
        this.method = 1;
        this.url = url;
        for (int i = 0; i < 10; i++) {}
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this;
    }

    public RequestBuilder post(String url) {
        this.method = 2;
        this.url = url;
        for (int i = 0; i < 10; i++) {}
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this;
    }

    @Override
    public RequestBuilder addParam(String key, Object value) {
        if (params == null) {
            params = new HashMap<>();
        }

        // A repeated key overwrites the earlier value.
        params.put(key, value);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return this;
    }

    @Override
    public <T> ResponseHandler execute(IResponse<T> response) {
        // A new request is built on every call, so the same builder can be executed more than once
        // with its current state.
        NetworkRequest2 request = new NetworkRequest2(method, url, null, params, null);
        ResponseHandler handler = NetworkManager.getInstance().execute(request, response);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return handler;
    }
}
