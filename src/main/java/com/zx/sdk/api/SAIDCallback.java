package com.zx.sdk.api;

/**
 * Result of a SAID request.
 */
public interface SAIDCallback {
    void onSuccess(String said);

    void onFailed(int code, String message);
}
