/*
 * Starts a log-text StringBuilder with the given prefix through ErrorFormatter.newBuilder.
 */
package com.zx.network;

import unnamed.ErrorFormatter;

public final class LogMessages {

    public static StringBuilder begin(String prefix) {
        return ErrorFormatter.newBuilder(prefix);
    }

}
