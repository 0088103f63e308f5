/*
 * Runs Alipay login, payment and subscription for the app. callAliLoginAuthorize either reports an
 * aliUserId that is already bound or starts getAiLoginSign. getAiLoginSign fetches a compressed
 * sign, decompresses it, may append a suffix and hands it to aliLogin. aliLogin runs AuthTask on a
 * worker thread and posts ResultRunnable or LoginFailRunnable to the UI thread. The controller
 * created in init serves both the sign request and uploadFailResult, so init must come first. Each
 * step is recorded as a JSON event through SdkEntry.trackEvent2.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.support.commonsdk.aliapi.util.CompressorUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AliSdkService extends BaseModuleService implements IAliSdkService {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Time of the last accepted sign request, in milliseconds. It stays zero until the first
     * request and drives the one-second debounce.
     */
    private long aiLoginTime;
    /**
     * Stays null until init runs. getAiLoginSign and uploadFailResult dereference it.
     */
    AliLoginNetController aliLoginNetController;

    @Override
    public void init(Application application) {
        super.init(application);
        aliLoginNetController = new AliLoginNetController(mApplication);
    }

    private void aliLogin(final Activity aty, final String aliSign, final IAliCallback callback) {
        // The auth call runs on a pooled worker thread, and its outcome is posted back to the UI
        // thread, so the callback always fires on the main thread.
        CommonCachedExecutors.runInThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The class lookup acts only as a presence check. If that class can't be
                    // loaded, the auth is skipped and LoginFailRunnable reports the failure
                    // instead.
                    Class<?> aliBuyCls = Class.forName(StringDecoder.decode(""));
                    // Both branches record step 1, with a message that depends on whether the
                    // Alipay app is installed. Login continues either way.
                    if(AppUtils.isInstallAlipay(aty.getApplicationContext())){
                        aliLoginTrack(1, StringDecoder.decode(""),null,null);
                    }else{
                        aliLoginTrack(1, StringDecoder.decode(""),null,null);
                    }

                    AuthTask aliLoginTask = new AuthTask(aty);
                    Map<String, String> result = aliLoginTask.authV2(aliSign, true);
                    // handle the auth result on the UI thread
                    ThreadUtils.runInUIThread(new ResultRunnable(AliSdkService.this, result, callback));
                } catch (ClassNotFoundException e) {
                    ThreadUtils.runInUIThread(new LoginFailRunnable(AliSdkService.this, callback));
                }
            }
        });
    }

    /**
     * Reports a login step: 1 started, 2 authorized, 3 failed.
     */
    final void aliLoginTrack(int process, String msg,String aliUserId,String alipayOpenId) {
        // Empty or null ids are left out of the event. If a put throws, the exception is only
        // logged, and the event is still sent with the fields added before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), process);
            jsonObject.put(StringDecoder.decode(""), msg);
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (!TextUtils.isEmpty(aliUserId)) {
                jsonObject.put(StringDecoder.decode(""), aliUserId);
            }
            if (!TextUtils.isEmpty(alipayOpenId)) {
                jsonObject.put(StringDecoder.decode(""), alipayOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkEntry.trackEvent2(StringDecoder.decode(""), jsonObject);
    }

    /**
     * Follows the same pattern as aliLoginTrack, but records a success flag in place of a step
     * number and has no fixed field.
     */
    final void bindingAliUserIdTrack(boolean isSuccess, String msg,String aliUserId,String alipayOpenId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), isSuccess);
            jsonObject.put(StringDecoder.decode(""), msg);
            if (!TextUtils.isEmpty(aliUserId)) {
                jsonObject.put(StringDecoder.decode(""), aliUserId);
            }
            if (!TextUtils.isEmpty(alipayOpenId)) {
                jsonObject.put(StringDecoder.decode(""), alipayOpenId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkEntry.trackEvent2(StringDecoder.decode(""), jsonObject);
    }


    private void getAiLoginSign(final Activity aty, final boolean alipayLib, final IAliCallback callback) {

        // ignore repeated requests within one second
        if (aiLoginTime != 0 && System.currentTimeMillis() - aiLoginTime < 1000) {
            String info = StringDecoder.decode("");
            return;
        }

        // The stamp is set before the request goes out, so the window counts from when the request
        // was sent, not from when the reply arrives.
        aiLoginTime = System.currentTimeMillis();
        aliLoginNetController.getAiLoginSign(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                try {
                    if (response != null && response.has(StringDecoder.decode(""))) {
                        String aliSign = CompressorUtils.decompress(response.getString(StringDecoder.decode("")));
                        // append a suffix chosen by the flag when the sign lacks it
                        if (!aliSign.contains(StringDecoder.decode(""))) {
                            if (alipayLib) {
                                aliSign = aliSign + StringDecoder.decode("");
                            } else {
                                aliSign = aliSign + StringDecoder.decode("");
                            }
                        }
                        aliLogin(aty, aliSign, callback);
                    } else {
                        // A null response or a missing key, a JSON error and a network error all
                        // end in loginSignFailure, each with its own message.
                        loginSignFailure(StringDecoder.decode(""),callback);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loginSignFailure(StringDecoder.decode(""),callback);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loginSignFailure(StringDecoder.decode(""),callback);
            }
        });
    }

    /**
     * The caller is notified first, and then step 3 is tracked with the same message.
     */
    private void loginSignFailure(String msg,IAliCallback callback){
        callback.onLoginFailure(msg);
        aliLoginTrack(3, msg,null,null);
    }

    @Override
    public void callAliLoginAuthorize(Activity aty, boolean aliPaySDK, final IAliCallback callback) {

        IUserService userService = ModuleService.getService(IUserService.class);
        // When a binding already exists, the sign request and Alipay are both skipped. The result
        // then carries only the stored aliUserId.
        if(userService.hasBindAliInfo()){
            // already bound: report the stored aliUserId directly
            bindingAliUserIdTrack(true, StringDecoder.decode(""),userService.getWxUserInfo().getAliUserId(),null);
            AliLoginResult aliLoginResult = new AliLoginResult();
            aliLoginResult.setAliUserId(userService.getWxUserInfo().getAliUserId());
            callback.onLoginSuccessful(aliLoginResult);
        }else{
            getAiLoginSign(aty, aliPaySDK, callback);
        }
    }

    /**
     * Parses resultCode as JSON and reads a flag from a nested object. The result is uploaded
     * unless the flag equals the decoded constant. Empty or null input does nothing, and malformed
     * JSON or a missing key is logged with no upload.
     */
    final void uploadFailResult(String resultCode, String orderInfo) {
        if (!TextUtils.isEmpty(resultCode)) {
            try {

                JSONObject json = new JSONObject(resultCode);
                JSONObject responseJson = json.getJSONObject(StringDecoder.decode(""));
                String flag = responseJson.getString(StringDecoder.decode(""));
                if (!StringDecoder.decode("").equals(flag)) {
                    aliLoginNetController.uploadAlipayResult(resultCode, orderInfo);
                }

            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    }

    @Override
    public void pay(final Activity aty, final String orderInfo, final String bizSource, final IAliPayCallBack payBack) {
        // All payment work, including calls to payBack, lives in AliPayRunnable. This method only
        // schedules it and returns at once.
        final Runnable payRunnable = new AliPayRunnable(this,aty, orderInfo, payBack, bizSource);
        CommonCachedExecutors.runInThread(payRunnable);


    }

    @Override
    public void subscribe(Context context,String feedCode) {
        // FLAG_ACTIVITY_NEW_TASK is required because the context may not be an Activity, and
        // Android rejects such starts without it.
        Uri data = Uri.parse(feedCode);
        Intent intent = new Intent(StringDecoder.decode(""), data);
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
