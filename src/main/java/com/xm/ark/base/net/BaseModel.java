/*
 * Holds the code and success flag common to responses; only setters are shown, and the fields
 * default to 0 and false.
 */
package com.xm.ark.base.net;

/**
 * 接口返回的公共字段
 */
public class BaseModel {

    private int code;

    private boolean success;

    public void setCode(int code) {
        this.code = code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
