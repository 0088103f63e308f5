/*
 * Starts a cash withdrawal for the current SDK user through one shared instance and reports each
 * stage on the default EventBus as a WithdrawEvent. withdraw() posts stage 1, then hands the user
 * identifier to WithdrawNetController, which sends the request. Its callbacks post stage 2 with
 * the parsed WithdrawBean on success, or stage 3 on failure. The server's message, when present,
 * is also shown as a toast.
 */
package com.xm.ark.support.functions.withdraw.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.common.events.WithdrawEvent;
import com.xm.ark.base.net.NetErrorHandler;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.withdraw.data.WithdrawBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 提现控制类
 */
public class WithdrawController {

    /**
     * Volatile so the double-checked locking in getIns publishes a fully built instance to other
     * threads.
     */
    private static volatile WithdrawController instance = null;
    private Context appContext;
    private WithdrawNetController netController;

    /**
     * Keeps only the application context, so the shared instance does not hold on to the caller's
     * Activity or other short-lived context.
     */
    private WithdrawController(Context context) {
        appContext = context.getApplicationContext();
        netController = new WithdrawNetController(context.getApplicationContext());
    }

    /**
     * Only the first call's context is used to build the instance; later calls ignore their
     * argument and return the same object.
     */
    public static WithdrawController getIns(Context appContext) {
        if (instance == null) {
            synchronized (WithdrawNetController.class) {
                if (instance == null) {
                    instance = new WithdrawController(appContext);
                }
                if (Build.BRAND.equals("noah") && java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }
        if (67108864L > java.lang.System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    public void withdraw() {
        String userIdentify = SdkEntry.getUserIdentify();
        // Stage 1 goes out before the request is queued, so subscribers always see it before stage
        // 2 or 3 from the callbacks.
        EventBus.getDefault().post(new WithdrawEvent(1));
        netController.withDraw(userIdentify, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The whole response JSON is mapped onto WithdrawBean with fastjson, and that bean
                // travels with the stage 2 event.
                WithdrawBean bean = JSON.parseObject(response.toString(), WithdrawBean.class);
                EventBus.getDefault().post(new WithdrawEvent(2, bean));
                // The toast appears only when the server supplied a non-empty message.
                if (!TextUtils.isEmpty(bean.getMsg())) {
                    ToastUtils.makeText(appContext, bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The shared network error handler gets the error first; stage 3 then carries no
                // payload.
                NetErrorHandler.handleNetError(appContext, error);
                EventBus.getDefault().post(new WithdrawEvent(3));
                if (Build.BRAND.equals("noah") && java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
