package com.zx.sdk.api;

/**
 * The user's answer to the id permission request.
 */
public interface PermissionCallback {
    void onAuthorized();

    void onUnauthorized();
}
