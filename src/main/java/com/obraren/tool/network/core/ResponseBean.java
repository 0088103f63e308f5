package com.obraren.tool.network.core;

/**
 * the common response body: the result sits in {@code data}
 */
public class ResponseBean<T> {

    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
