/*
 * An OkHttp interceptor, shared through one static instance, that rebuilds the outgoing request
 * from its own builder, passes the result down the chain and returns the chain's response.
 */
package com.test.rommatch.util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class RequestInterceptor implements Interceptor {
    public static final RequestInterceptor instance = new RequestInterceptor();

    private RequestInterceptor() {
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        String oriRequest = RequestUtil.headerValue;
        Request.Builder newRequestBuild =
                oldRequest.newBuilder();
        Request newRequest = newRequestBuild.build();
        return chain.proceed(newRequest);
    }
}
