package com.zx.network;

import unnamed.ErrorFormatter;

public final class LogMessages {

    public static StringBuilder begin(String str) {
        return ErrorFormatter.newBuilder(str);
    }

}
