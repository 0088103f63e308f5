package com.zx.network;

/**
 * The service behind the module entry.
 */
public interface SdkLifecycle {
}
