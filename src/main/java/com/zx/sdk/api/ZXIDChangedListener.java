package com.zx.sdk.api;

/**
 * Told when the device id behind a key changes.
 */
public interface ZXIDChangedListener {
    void onChange(ZXID zxid);
}
