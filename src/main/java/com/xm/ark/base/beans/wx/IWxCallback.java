/*
 * Callback with three entry points: the raw BaseResp from the WeChat open SDK, a WxUserLoginResult
 * and a WxLoginResult.
 */
package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信授权登录回调
 */
public interface IWxCallback {

    void onResp(BaseResp resp);

    void loginCallback(WxUserLoginResult result);

    void onWxLoginAuthorizeResult(WxLoginResult result);
}
