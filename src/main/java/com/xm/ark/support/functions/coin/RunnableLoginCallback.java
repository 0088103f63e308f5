/*
 * Login-result listener that ignores the result and runs a stored action, so waiting work resumes
 * after login; every response runs the action again.
 */
package com.xm.ark.support.functions.coin;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

/**
 * 登录完成后继续执行等待中的操作
 */
public final class RunnableLoginCallback implements Response.Listener<WxUserLoginResult> {
    public final Runnable action;

    public RunnableLoginCallback(Runnable action) {
        this.action = action;
    }

    @Override
    public void onResponse(WxUserLoginResult result) {
        this.action.run();
    }
}
