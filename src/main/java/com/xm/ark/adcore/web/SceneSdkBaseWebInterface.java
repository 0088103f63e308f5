/*
 * JavaScript bridge object for an SDK web page. Each exposed method first turns the page's
 * argument into a JSONObject, then passes a task built from this interface and that data to the UI
 * thread. The pay method instead goes to a global worker thread, together with the DSBridge
 * completion handler. destroy marks the instance destroyed and drops its container and web view
 * references.
 */
package com.xm.ark.adcore.web;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.common.BaseWebInterface;
import com.xm.ark.base.common.IBaseWebViewContainer;
import com.xm.ark.base.utils.thread.ThreadUtils;

import org.json.JSONObject;

import java.util.UUID;

import wendu.dsbridge.CompletionHandler;

/**
 * SDK 网页的 JS 接口（经 DSBridge 注册到网页）
 */
public class SceneSdkBaseWebInterface extends BaseWebInterface {
    public boolean isDestory;
    /**
     * A random UUID per instance, fixed for the instance's lifetime.
     */
    private final String uniqueFlag = UUID.randomUUID().toString();

    public SceneSdkBaseWebInterface(Context context, WebView webView, IBaseWebViewContainer container) {
        super(context, webView, container);
    }

    /** 本页面的标记，通知事件按它找到所属页面 */
    public String getUniqueFlag() {
        return uniqueFlag;
    }

    public void destroy() {
        // After this, mContainer and mWebView are null, so any code reading them afterwards must
        // check for null.
        isDestory = true;
        mContainer = null;
        mWebView = null;
    }

    private static JSONObject toJson(Object msg) {
        // A JSONObject is returned as is; anything else is parsed from String.valueOf. Unparseable
        // input, including null (which becomes the text "null"), yields an empty object, so
        // callers never get null. Example: the string {"a":1} becomes that object, and "abc"
        // becomes {}.
        if (msg instanceof JSONObject) {
            return (JSONObject) msg;
        }
        try {
            return new JSONObject(String.valueOf(msg));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** 按启动协议打开页面 */
    @JavascriptInterface
    public void launch(Object msg) {
        // Bridge calls don't arrive on the UI thread, so the work is posted there.
        ThreadUtils.runInUIThread(new JsonSaveTask(this, toJson(msg)));
    }

    /** 设置标题栏右侧按钮 */
    @JavascriptInterface
    public void setActionButtons(Object msg) {
        ThreadUtils.runInUIThread(new SetActionButtonsTask(this, toJson(msg)));
    }

    /** 更新标题栏右侧按钮 */
    @JavascriptInterface
    public void updateActionButtons(Object msg) {
        ThreadUtils.runInUIThread(new ActionButtonsUpdater(this, toJson(msg)));
    }

    /** 显示激励奖励视图 */
    @JavascriptInterface
    public void showRewardView(Object msg) {
        // Parsing happens on the calling thread with fastjson; only the view work is posted to the
        // UI thread.
        AdModuleExcitationBean bean = JSON.parseObject(toJson(msg).toString(), AdModuleExcitationBean.class);
        ThreadUtils.runInUIThread(new RewardViewTask(this, bean));
    }

    /** 显示退出挽留奖励视图 */
    @JavascriptInterface
    public void showExitRewardView(Object msg) {
        AdModuleExcitationBean bean = JSON.parseObject(toJson(msg).toString(), AdModuleExcitationBean.class);
        ThreadUtils.runInUIThread(new ExitRewardViewTask(this, bean));
    }

    /** 微信支付，结果经 handler 回给网页 */
    @JavascriptInterface
    public void pay(Object msg, CompletionHandler handler) {
        // Runs on a worker thread instead of the UI thread; the handler travels with the task so
        // the result can be returned to the page.
        ThreadUtils.runInGlobalWorkThread(new PayTask2(this, toJson(msg), handler));
    }

    /** 网页里的广告位回调：页面销毁后不再回调网页 */
    public static class WebInterfaceListener extends AdEventListener {
        public final SceneSdkBaseWebInterface outer;

        public WebInterfaceListener(SceneSdkBaseWebInterface outer) {
            this.outer = outer;
        }
    }
}
