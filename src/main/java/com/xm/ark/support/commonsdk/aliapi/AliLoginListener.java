/*
 * Handles a successful Volley JSON response for an Alipay login binding. The response body is
 * ignored. The Ali user id is saved to the account through the user service, and the caller's
 * callback gets a result carrying that id. The binding is then reported through the service held
 * by the stored ResultRunnable.
 */
package com.xm.ark.support.commonsdk.aliapi;

import com.android.volley.Response;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;

import org.json.JSONObject;

public final class AliLoginListener implements Response.Listener<JSONObject> {
    public final ResultRunnable sdkListener;

    public final String aliUserId;
    public final IAliCallback callback;
    public final String authToken;


    public AliLoginListener(ResultRunnable sdkListener, String aliUserId, IAliCallback callback, String authToken) {
        this.sdkListener = sdkListener;
        this.aliUserId = aliUserId;
        this.callback = callback;
        this.authToken = authToken;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // Saved before the callback runs, so the account already holds the id when
        // onLoginSuccessful is called.
        ModuleService.getService(IUserService.class).saveAliInfoToAccount(aliUserId);
        AliLoginResult loginResult = new AliLoginResult();
        loginResult.setAliUserId(aliUserId);
        callback.onLoginSuccessful(loginResult);
        String message = StringDecoder.decode("");
        StringDecoder.decode("");
        // Reported as a successful binding (true), with the id and the auth token passed to the
        // constructor.
        sdkListener.service.bindingAliUserIdTrack(true, message, aliUserId, authToken);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
