/*
 * Holds the mode in a volatile static, so a value set on one thread is seen by others.
 */
package com.xm.ark.standard;

/**
 * SDK 的标准模式配置（启动页在检查运营状态前设置）
 */
public final class StandardConfig {

    private static volatile int mode;

    private StandardConfig() {
    }

    public static void setMode(int value) {
        mode = value;
    }
}
