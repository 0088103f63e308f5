/*
 * Runs the two network calls behind the zjtx sign-in dialog, the close-ad check and reward
 * doubling, through one shared SignDialogNetController. Each call reports progress on the default
 * EventBus. It first posts a stage-0 event before the request, then stage 1 with the
 * fastjson-parsed bean on success, or stage 2 with no data on error. Subscribers can therefore
 * show loading first and then the result or failure.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.support.functions.signInDialog.controller.SignDialogNetController;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 签到弹窗（zjtx 样式）的请求：翻倍与关闭广告，结果经 EventBus 交给弹窗
 */
public class ZjtxSignInDialogController {
    /**
     * Volatile for the double-checked locking in getIns.
     */
    private static volatile ZjtxSignInDialogController instance;
    private final SignDialogNetController netController;

    private ZjtxSignInDialogController(Context context) {
        // Only the application context is passed on, so the singleton keeps no activity alive.
        this.netController = new SignDialogNetController(context.getApplicationContext());
    }

    public static ZjtxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (ZjtxSignInDialogController.class) {
                if (instance == null) {
                    instance = new ZjtxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    public void hasShowCloseAd(int type) {
        EventBus.getDefault().post(new ZjtxSignInShowAdEvent(0));
        // The cast fixes the lambda's type as a JSONObject listener, which the parse below relies
        // on.
        netController.requestShowAd(type, (Response.Listener<JSONObject>) response -> {
            SignInShowAdBean bean = JSON.parseObject(response.toString(), SignInShowAdBean.class);
            EventBus.getDefault().post(new ZjtxSignInShowAdEvent(1, bean));
        }, error -> EventBus.getDefault().post(new ZjtxSignInShowAdEvent(2)));
    }

    public void postDouble() {
        EventBus.getDefault().post(new ZjtxSignInDataEvent(0));
        netController.requestDouble((Response.Listener<JSONObject>) response -> {
            SignInDoubleBean bean = JSON.parseObject(response.toString(), SignInDoubleBean.class);
            EventBus.getDefault().post(new ZjtxSignInDataEvent(1, bean));
        }, error -> EventBus.getDefault().post(new ZjtxSignInDataEvent(2)));
    }
}
