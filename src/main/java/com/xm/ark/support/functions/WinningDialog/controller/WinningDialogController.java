/*
 * Single entry point for the winning dialog's network actions. It turns each action into a request
 * on WinningDialogNetController and reports progress on the default EventBus. For the wheel double
 * it posts WheelEvent(10) before sending. WheelSuccessListener then posts WheelEvent(12) on
 * success, and the error lambda posts WheelEvent(11). The third-party double follows the same
 * pattern with ThirdPartyDataEvent codes 0, 1 and 2. Subscribers see the start event at once and
 * one outcome event later, from the Volley callback.
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.net.NetErrorHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WinningDialogController {


    /**
     * volatile so that the double-checked locking in getIns hands other threads a fully
     * constructed controller.
     */
    private static volatile WinningDialogController instance;

    private final WinningDialogNetController netController;

    /**
     * Holds the application context, not the caller's, so the long-lived singleton does not keep
     * an Activity alive.
     */
    private Context appContext;

    private WinningDialogController(Context context) {
        appContext = context.getApplicationContext();
        netController = new WinningDialogNetController(appContext);
    }

    /**
     * Creates the singleton lazily on the first call, and any later call's context is ignored. The
     * outer check skips locking once the instance exists, and the inner check stops two racing
     * threads from both building it.
     */
    public static WinningDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (WinningDialogController.class) {
                if (instance == null) {
                    instance = new WinningDialogController(context);
                }
            }
        }
        WinningDialogController result = instance;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public void requestWheelCoinDouble(final long coinNum, int type, int scenesType) {
        // The start event is posted synchronously, before the request is handed to the net
        // controller.
        EventBus.getDefault().post(
                new WheelEvent(10));

        // The arguments are reordered by name: this method takes type before scenesType, while
        // requestWheelDouble takes scenesType before type.
        netController.requestWheelDouble(coinNum, scenesType, type, WheelSuccessListener.INSTANCE,
                error -> {
                    // The shared handler deals with the Volley error first, and WheelEvent(11)
                    // then tells subscribers that the request failed.
                    NetErrorHandler.handleNetError(appContext, error);

                    EventBus.getDefault()
                            .post
                                    (new WheelEvent(11));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void thirdPartyDouble(final String taskId) {
        // ThirdPartyDataEvent(0) marks the start, 1 with a null payload follows on success, and 2
        // follows on failure.
        EventBus.getDefault().post(new ThirdPartyDataEvent(0));

        netController.requestThirdPartyDouble(taskId, new Response.Listener<JSONObject>() {
            // The response body is dropped, so the success event carries no data.
            @Override
            public void onResponse(JSONObject response) {
                //处理成功结果
                EventBus.getDefault().post(new ThirdPartyDataEvent(1, null));
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, new Response.ErrorListener() {
            // Unlike the wheel path, this failure does not go through NetErrorHandler and only
            // posts code 2.
            @Override
            public void onErrorResponse(VolleyError error) {
                //处理失败
                EventBus.getDefault().post(new ThirdPartyDataEvent(2));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


}
