/*
 * Runs a list of Interceptor2 in order. Each chain object stands for one position, and proceed
 * builds the chain for the next position before calling the current interceptor with it. Each
 * interceptor passes control on by calling proceed on the chain it receives. On the way back every
 * response is checked for null and for a null body.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

public class InterceptorChain implements Interceptor2.Chain {
    public final List<Interceptor2> interceptors;
    public final HttpURLConnection connection;
    public final int index;
    public final HttpRequest request;

    public InterceptorChain(List<Interceptor2> interceptors,
                     HttpURLConnection connection,
                     int index,
                     HttpRequest request) {
        this.interceptors = interceptors;
        this.connection = connection;
        this.index = index;
        this.request = request;
    }

    public Response2 proceed(HttpRequest request, HttpURLConnection connection) throws IOException {
        // Reaching the end means the last interceptor called proceed instead of returning a
        // response itself.
        if (index >= interceptors.size()) {
            throw new AssertionError();
        }

        // 创建下一个拦截器的链实例
        InterceptorChain next = new InterceptorChain(interceptors, connection, index + 1, request);

        // 执行当前拦截器
        Interceptor2 interceptor = interceptors.get(index);
        // The request and connection passed in, not this chain's fields, are what the next
        // position receives.
        Response2 response = interceptor.intercept(next);

        // 验证响应
        if (response == null) {
            throw new NullPointerException(StringDecoder.decode("") + interceptor + StringDecoder.decode(""));
        }
        if (response.body == null) {
            throw new IllegalStateException(StringDecoder.decode("") + interceptor + StringDecoder.decode(""));
        }

        return response;
    }
}
