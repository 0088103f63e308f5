package com.zx.network;

import java.util.HashSet;

/**
 * Routes module calls: each known method id's hash names a router method.
 */
public class MethodRouter {
    /** Hashes of the method ids this module answers. */
    public static final HashSet<String> methodHashes = new HashSet<>();

    public SdkLifecycle service;

    public String buildErrorResult(String message, int code) {
        return JsonBuilder.build(code, message);
    }
}
