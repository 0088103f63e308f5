/*
 * Keeps the user's login result and the Wx and Ali bind flags in memory, and sends bind and query
 * calls through BindNetController. loadLoginResult fetches login info once and passes the result
 * to every caller that asked while the request was pending. Wx bind replies replace the cached
 * result. ctime and bindTime are seeded from MMKV in the constructor and written back when
 * non-zero. queryBindInfo and queryBindStatus need a cached login result first.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.deviceActivate.DeviceActivationManager;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import unnamed.ErrorFormatter;
import unnamed.ShumengCdidManager;

public class UserBindManager {
    private static final String storeName = StringDecoder.decode("");
    private static final String ctimeKey = StringDecoder.decode("");
    private static final String bindTimeKey = StringDecoder.decode("");

    public static final int defaultFlag = 0;

    /**
     * Both times are overwritten only with non-zero values, so a zero reply never clears a stored
     * time.
     */
    private long ctime;
    private long bindTime;
    private WxUserLoginResult loginResult;
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;

    private final BindNetController netController;
    /**
     * These lists hold callers waiting on the one pending login request. Copy-on-write lists let
     * the response handlers iterate while another loadLoginResult call appends.
     */
    private final List<Response.Listener<WxUserLoginResult>> successListeners;
    private final List<Response.ErrorListener> errorListeners;

    public UserBindManager(Context context) {
        netController = new BindNetController(context);
        successListeners = new CopyOnWriteArrayList<>();
        errorListeners = new CopyOnWriteArrayList<>();
        MMKV mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        this.ctime = mmkv.decodeLong(StringDecoder.decode(""));
        this.bindTime = mmkv.decodeLong(StringDecoder.decode(""));
    }

    /**
     * Zero counts as no value and is ignored, so the cached and stored ctime only change to real
     * timestamps.
     */
    private void saveCtime(long ctime) {
        if (ctime == 0) {
            return;
        }

        this.ctime = ctime;
        MMKV mmkv = MMKVUtils.mmkvWithID(storeName);
        mmkv.encode(ctimeKey, this.ctime);
    }

    public void setBindTime(long bindTime) {
        if (bindTime == 0) {
            return;
        }

        this.bindTime = bindTime;
        MMKV mmkv = MMKVUtils.mmkvWithID(storeName);
        mmkv.encode(bindTimeKey, this.bindTime);
    }

    /**
     * This fails at once through errorListener when no login result is cached, so loadLoginResult
     * must have succeeded first. errorListener must be non-null on that path.
     */
    public void queryBindInfo(String openId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        if (loginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), openId);
        netController.requestWithParams(map, listener, errorListener);
    }

    /**
     * For example, bindTime 0 and ctime 1700 returns 1700; once bindTime is 1800, it returns 1800.
     */
    public long getEffectiveTime() {
        return bindTime > 0 ? bindTime : ctime;
    }

    public long getCtime2() {
        return ctime;
    }

    public boolean isBindAliFlag() {
        return bindAliFlag;
    }

    public void bindWeixin(String headImgUrl, String nickName, String wxOpenId, String wxUnionId) {
        // A bind that is already confirmed is not sent again.
        if (bindWeixinFlag) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

       // Errors go to DefaultErrorListener.INSTANCE, so this method reports nothing back to its
       // caller.
       netController.bindWx(headImgUrl, nickName, wxOpenId, wxUnionId,object -> {

            ErrorFormatter.createBuilder("").append(StringDecoder.decode("")).append(object).toString();

            loginResult = JSON.parseObject(object.toString(), WxUserLoginResult.class);
            saveCtime(loginResult.getCtime());

            // The flag only turns true here. A reply without the bind flag keeps any earlier true
            // value.
            if (loginResult != null && loginResult.isBindWeixinFlag()) {
                bindWeixinFlag = true;
            }
        },DefaultErrorListener.INSTANCE);
    }

    public void queryBindStatus(String openId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        if (loginResult == null) {
            errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), openId);
        netController.requestWithParams(map, listener, errorListener);
    }

    public void loadLoginResult(Response.Listener<WxUserLoginResult> listener,
                                Response.ErrorListener errorListener) {
        // A cached result is delivered right away and no request is made. The errorListener is not
        // called.
        if (loginResult != null) {
            if (listener != null) {
                listener.onResponse(loginResult);
            }
            return;
        }

        // Empty lists mean no request is pending, so this caller starts one. Otherwise it queues
        // behind the pending request.
        if (successListeners.isEmpty() && errorListeners.isEmpty()) {
            if (listener != null) {
                successListeners.add(listener);
            }
            if (errorListener != null) {
                errorListeners.add(errorListener);
            }

            netController.requestLoginInfo(
                object -> {
                    loginResult = JSON.parseObject(object.toString(), WxUserLoginResult.class);
                    if (loginResult != null) {
                        //登录激活
                        DeviceActivationManager.getInstance().onLoginStateChanged(true);
                        // Both flags are overwritten from the reply, so a false value clears a
                        // flag set earlier.
                        bindWeixinFlag = loginResult.isBindWeixinFlag();
                        bindAliFlag = loginResult.isBindAliFlag();
                        TimeCompat.updateCurrentTime(loginResult.getCurrentTimeStamp());
                        saveCtime(loginResult.getCtime());
                        ShumengCdidManager.getInstance().flushPendingCdid();
                    }
                    // Every queued listener, including the one that started the request, gets the
                    // same result. That result is null if parsing yielded nothing.
                    for (Response.Listener<WxUserLoginResult> successListener : successListeners) {
                        if (successListener != null) {
                            successListener.onResponse(loginResult);
                        }
                    }
                    // Clearing both lists marks the request as finished. Once loginResult is
                    // non-null, later calls return early; if it is null, the next call starts a
                    // new request.
                    successListeners.clear();
                    errorListeners.clear();
                },
                error -> {
                    // On failure the login state is reported as false and only the error listeners
                    // are notified.
                    DeviceActivationManager.getInstance().onLoginStateChanged(false);
                    for (Response.ErrorListener cacheErrorListener : errorListeners) {
                        if (cacheErrorListener != null) {
                            cacheErrorListener.onErrorResponse(error);
                        }
                    }
                    successListeners.clear();
                    errorListeners.clear();
                }
            );
            return;
        }
        // This call arrived while a request was pending. Its listeners are queued and will be
        // served by that request's handlers.
        if (listener != null) {
            successListeners.add(listener);
        }
        if (errorListener != null) {
            errorListeners.add(errorListener);
        }
        StringDecoder.decode("");
    }

    public WxUserLoginResult getLoginResult() {
        return loginResult;
    }

    public boolean isBindWeixinFlag() {
        return bindWeixinFlag;
    }

    /**
     * 刷新登录信息不去通知监听
     */
    public void refreshLogin(Response.Listener<WxUserLoginResult> successListener, Response.ErrorListener errorListener) {
        // Nothing is queued in successListeners or errorListeners here. The caller's listeners are
        // handed only to the two wrapper listeners.
        netController.requestRefreshLoginInfo(new RefreshSuccessListener(successListener),new RefreshErrorListener(successListener,errorListener));
    }

    public void bindWxLogin(WxLoginResult wxLoginResult, Response.Listener<WxUserLoginResult> listener,
                            Response.ErrorListener errorListener) {
        // A null wxLoginResult is reported as a VolleyError if errorListener is present, and no
        // request is made.
        if (wxLoginResult == null) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new VolleyError(StringDecoder.decode("")));
            }
            return;
        }
        WxLoginResult.UserInfo userInfo = wxLoginResult.getUserInfo();
        // Missing user info sends an empty nickname and avatar URL instead of null.
        String nickName = "";
        String headImgUrl = "";
        if (userInfo != null) {
            nickName = userInfo.getNickName();
            headImgUrl = userInfo.getIconUrl();
        }

        netController.bindWx( headImgUrl, nickName, wxLoginResult.getOpenId(), wxLoginResult.getUnionId(),object -> {

            ErrorFormatter.createBuilder("").append(StringDecoder.decode("")).append(object).toString();

            loginResult = JSON.parseObject(object.toString(), WxUserLoginResult.class);
            saveCtime(loginResult.getCtime());
            if (loginResult != null && loginResult.isBindWeixinFlag()) {
                bindWeixinFlag = true;
            }
            // The caller gets the parsed result after the flag update. Errors reach the caller
            // through BindWxErrorListener.
            if (listener != null) {
                listener.onResponse(loginResult);
            }
        },new BindWxErrorListener(errorListener));
    }

    public void bindAli(String aliUserId) {
        // This only applies when an id is given and a login result is cached. It changes local
        // state only and makes no network call.
        if (!TextUtils.isEmpty(aliUserId) && loginResult != null) {
            loginResult.setAliUserId(aliUserId);
            loginResult.setBindAliFlag(true);
            bindAliFlag = true;
        }
    }
}
