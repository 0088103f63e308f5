/*
 * Generic one-method callback delivering a single result of type T.
 */
package com.xm.ark.adcore.core;

/**
 * 结果回调
 */
public interface ResultCallback<T> {

    void onResult(T result);
}
