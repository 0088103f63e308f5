/*
 * Log category type in which a constant carries a value string and a readable description, both
 * fixed at construction.
 */
package com.xm.ark.base.log;

/**
 * 可单独开关的日志类别
 */
public enum LogConfigE {
    ;

    private final String value;

    private final String desc;

    LogConfigE(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
