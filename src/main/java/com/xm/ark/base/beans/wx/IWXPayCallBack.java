/*
 * Payment outcome callback with the same shape as IAliPayCallBack but a separate type, so an
 * implementation of one cannot be passed for the other.
 */
package com.xm.ark.base.beans.wx;

/**
 * 微信支付回调
 */
public interface IWXPayCallBack {

    void paySuccess();

    void payFail(int code, String message);
}
