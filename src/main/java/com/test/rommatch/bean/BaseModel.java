package com.test.rommatch.bean;

/**
 * Common fields of a permission-server answer: a result code (0 = success).
 */
public class BaseModel {
    private int code;

    public boolean isFailure() {
        return code != 0;
    }
}
