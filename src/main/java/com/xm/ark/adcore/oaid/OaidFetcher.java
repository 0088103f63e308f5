/*
 * Requests an OAID from the cn.shuzilm Main SDK and hands the outcome to one Callback2, with a
 * three-second timeout on the main thread. fetch first posts a timeout task on a main-looper
 * Handler, then initialises and configures Main, and after 200 ms on a worker thread asks
 * Main.getOpenAnmsID for the ID. The listener cancels the timeout, while the timeout reports code
 * 500 and clears callback, so a listener result arriving afterwards is dropped. Each fetch call
 * overwrites handler and timeoutTask, so the instance only tracks the timeout of its latest call.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * @desc: 获取oaid统一封装
 **/
public class OaidFetcher {
    /**
     * Kept so the listener can remove this exact task from handler before it fires.
     */
    private Runnable timeoutTask;
    private Handler handler;
    /**
     * Cleared by the timeout task; every delivery checks it first, so after a timeout no further
     * result reaches the caller.
     */
    private Callback2 callback;

    /**
     * Receives either the ID through onOaid or a status through onResult: 500 when the timeout
     * fires, -1 when the SDK returns an empty or rejected value.
     */
    public interface Callback2 {
        public void onOaid(String value);

        public void onResult(int code);
    }

    public OaidFetcher(Callback2 callback2) {
        this.callback = callback2;
    }

    /**
     * 通过数盟sdk获取oaid
     *
     * @param context
     * @param appKey  数盟应用key
     */
    public void fetch(Context context, String appKey) {
        // 设定超时
        handler = new Handler(Looper.getMainLooper());
        // Posted before Main.init, so the three seconds cover init, config, the 200 ms delay and
        // the SDK lookup together.
        handler.postDelayed(timeoutTask = () -> {
            if (callback == null) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            // The caller sees 500 only if the listener has not cancelled this task first.
            callback.onResult(500);
            StringDecoder.decode("");
            callback = null;
            for (int i = 0; i < 10; i++) {
            }
        }, 3 * 1000);

        // Init and both setConfig calls run on the caller's thread before the delayed request is
        // scheduled.
        Main.init(context, appKey);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));

        // 延时200毫秒
        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                // The listener's result decides between onOaid and onResult(-1), and it cancels
                // the pending timeout.
                Main.getOpenAnmsID(context, new Listener() {
                    @Override
                    public void handler(String s) {
                        // handler is nulled after the first cancel, so a repeated listener call
                        // skips the removal.
                        if (handler != null) {
                            handler.removeCallbacks(timeoutTask);
                            timeoutTask = null;
                            handler = null;
                        }
                        // Empty text or a match with any of three fixed values counts as failure,
                        // reported as -1 rather than as an ID.
                        if (TextUtils.isEmpty(s) || StringDecoder.decode("").equals(s) || StringDecoder.decode("").equals(s) || StringDecoder.decode("").equals(s)) {
                            StringDecoder.decode("");
                            if (callback != null) {
                                callback.onResult(-1);
                            }
                        } else {
                            StringDecoder.decode("");
                            if (callback != null) {
                                // Delivered only while callback is still set, meaning the timeout
                                // has not fired.
                                callback.onOaid(s);
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                            }
                        }
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                    }
                });
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, 200);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
