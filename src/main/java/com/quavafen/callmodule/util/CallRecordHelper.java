package com.quavafen.callmodule.util;

/**
 * 通话记录状态：当前是否有一次通话在记录中
 */
public final class CallRecordHelper {

    private static volatile boolean active;

    private CallRecordHelper() {
    }

    public static boolean isActive() {
        return active;
    }

    public static void setActive(boolean value) {
        active = value;
    }
}
