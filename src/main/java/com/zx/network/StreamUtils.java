package com.zx.network;

import java.io.Closeable;

public final class StreamUtils {
    private StreamUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
