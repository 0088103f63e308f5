/*
 * Runs one synchronous HTTP exchange for an HttpClient and an HttpRequest. execute marks the call
 * as used, registers it in the client dispatcher's running list, builds the interceptor list
 * (client interceptors first, then gzip, connection configuration and response parsing) and hands
 * the request to the first interceptor through an InterceptorChain. The call is removed from the
 * dispatcher in a finally block, whether the chain returns or throws.
 */
package com.zx.network;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;

public class ApiCall {
    /**
     * Set once under the call's own lock, so a second execute on the same instance throws
     * IllegalStateException.
     */
    public boolean executed;
    public HttpClient client;
    public HttpRequest request;

    public final class AsyncCall implements Runnable {
        // Asynchronous execution is not supported: this always ends in a NullPointerException.
        @Override
        public void run() {
            try {
                throw null;
            } catch (Throwable e) {
                try {
                    new Exception(e.getMessage(), e.getCause());
                    throw null;
                } catch (Throwable th) {
                    throw null;
                }
            }
        }
    }

    public ApiCall(HttpClient client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }

    public Response2 execute() throws Exception {
        // Checking and setting the flag inside one synchronized block means two threads racing on
        // the same call cannot both pass.
        synchronized (this) {
            if (this.executed != false) {
                throw new IllegalStateException(StringDecoder.decode(""));
            }
            this.executed = true;
        }
        try {
            CallDispatcher dispatcher = this.client.dispatcher;
            // runningCalls is a plain ArrayDeque, so it is changed under the dispatcher's monitor,
            // the same lock finishCall takes when removing.
            synchronized (dispatcher) {
                dispatcher.runningCalls.add(this);
            }
            return getResponseWithInterceptorChain();
        } finally {
            CallDispatcher dispatcher2 = this.client.dispatcher;
            // Passing false removes this call without promoting queued asynchronous calls;
            // finishCall throws AssertionError if the call is not in the list.
            dispatcher2.finishCall(dispatcher2.runningCalls, this, false);
        }
    }

    public Response2 getResponseWithInterceptorChain() throws Exception {
        ArrayList<Interceptor2> interceptors = new ArrayList<>();
        // The order of the adds is the order of the stages, so client interceptors see the request
        // before the built-in ones.
        interceptors.addAll(this.client.interceptors);
        this.request.getClass();
        interceptors.add(new GzipInterceptor());
        interceptors.add(new ConnectionConfigurator(this.client));
        interceptors.add(new ResponseParsingInterceptor());
        HttpRequest originalRequest = this.request;
        if (interceptors.size() > 0) {
            // The chain is built with index 1 because interceptor 0 is called directly below.
            InterceptorChain interceptorChain = new InterceptorChain(interceptors, null, 1, originalRequest);
            Interceptor2 interceptor = interceptors.get(0);
            Response2 result = interceptor.intercept(interceptorChain);
            // A null response, or one without a body, is rejected with a message naming the
            // interceptor; only a response with a body is returned.
            if (result == null) {
                throw new NullPointerException(StringDecoder.decode("") + interceptor + StringDecoder.decode(""));
            } else if (result.body != null) {
                return result;
            } else {
                throw new IllegalStateException(StringDecoder.decode("") + interceptor + StringDecoder.decode(""));
            }
        }
        // Three built-in interceptors are always added, so the list is never empty here.
        throw new AssertionError();
    }
}
