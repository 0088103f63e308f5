package com.zx.network;

import java.io.IOException;

/**
 * One step of a call's interceptor chain.
 */
public interface Interceptor2 {
    Response2 intercept(Chain chain) throws IOException;

    interface Chain {
    }
}
