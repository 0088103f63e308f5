/*
 * Forwards WeChat login events to one replaceable callback and ignores them while none is set.
 */
package com.xm.ark.support.commonsdk.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

class WebApplicationCallbackProxy implements IWxCallback {

    private IWxCallback iWxCallback;


    @Override
    public void onResp(BaseResp resp) {

        // The field is read once into a local, so the null check and the call use the same
        // reference even if setIWxCallback runs in between.
        IWxCallback callback = this.iWxCallback;
        if(callback != null){
            callback.onResp(resp);
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void onWxLoginAuthorizeResult(WxLoginResult result) {

        // This uses the same single-read pattern as onResp, so a null callback silently drops the
        // result.
        IWxCallback callback = this.iWxCallback;
        if(callback != null){
            callback.onWxLoginAuthorizeResult(result);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setIWxCallback(IWxCallback cb) {
        this.iWxCallback = cb;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void loginCallback(WxUserLoginResult userLoginResult) {

        // loginCallback is not passed on to the held callback.
        for (int i = 0; i < 10; i++) {}
    }
}
