/*
 * Receives either the WeChat user info or a failure message once a WeChat login ends.
 */
package com.xm.ark.base.wx;

/**
 * 微信登录结果回调
 */
public interface IWxLoginResultCallback {

    void onLoginSuccess(WxUserInfo wxUserInfo);

    void onLoginFail(String message);
}
