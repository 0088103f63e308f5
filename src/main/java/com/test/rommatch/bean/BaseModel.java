package com.test.rommatch.bean;

/**
 * Common fields of a permission-server answer: a result code (0 = success) and its message.
 */
public class BaseModel {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isFailure() {
        return code != 0;
    }
}
