/*
 * Runs one Alipay payment for an order. It first checks that the Alipay SDK class can be loaded,
 * then calls PayTask.payV2 with the order info. The result map, callback and order id are handed
 * to a ResultPayRunnable that is posted to the UI thread.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Map;

public final class AliPayRunnable implements Runnable {
    public final AliSdkService service;
    public final Activity activity;
    public final String orderInfo;
    public final IAliPayCallBack callback;
    public final String orderId;

    public AliPayRunnable(AliSdkService service, Activity activity, String orderInfo, IAliPayCallBack callback, String orderId) {
        this.service = service;
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.callback = callback;
        this.orderId = orderId;
    }

    @Override
    public final void run() {
        try {
            // Fails if the Alipay SDK is not on the classpath
            Class.forName(StringDecoder.decode(""));
            PayTask alipay = new PayTask(activity);
            // Because the result is posted to the UI thread afterwards, run() is expected to
            // execute off it; the true argument is the SDK's loading-indicator flag.
            Map<String, String> result = alipay.payV2(orderInfo, true);
            ThreadUtils.runInUIThread(new ResultPayRunnable(service, result, callback, orderId));
        } catch (ClassNotFoundException e) {
            // When the class is missing, the callback gets code 501 directly on the calling
            // thread, not through the UI thread.
            callback.payFail(501, StringDecoder.decode(""));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
