package com.quavafen.callmodule.util;

/**
 * 来电展示的配置
 */
public final class CallConfig {

    /**
     * 来电展示方式
     */
    public static int mode;

    private CallConfig() {
    }
}
