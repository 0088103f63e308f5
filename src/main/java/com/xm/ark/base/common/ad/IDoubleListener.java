/*
 * Callback for a double request: onSuccess gets the resulting money amount, and onFail gets a
 * message.
 */
package com.xm.ark.base.common.ad;

/**
 * 翻倍请求结果
 */
public interface IDoubleListener {

    void onSuccess(int money);

    void onFail(String msg);
}
