package com.zx.sdk.api;

/**
 * Result of an id request.
 */
public interface Callback {
    void onSuccess(String result);

    void onFailed(int code, String message);
}
