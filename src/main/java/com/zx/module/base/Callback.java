package com.zx.module.base;

/**
 * Result of an asynchronous module call.
 */
public interface Callback {
    void callback(String result);
}
