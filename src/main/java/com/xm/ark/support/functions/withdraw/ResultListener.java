/*
 * Generic one-method callback delivering a withdrawal result of type T.
 */
package com.xm.ark.support.functions.withdraw;

/**
 * 提现请求的结果回调
 */
public interface ResultListener<T> {
    void onResult(T result);
}
