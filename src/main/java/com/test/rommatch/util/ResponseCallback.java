/*
 * OkHttp callback that turns a request outcome into either a RequestUtil failure notification or a
 * main-thread DelayedInvokeTask holding the body text and target class. Network failures, empty
 * bodies and posting errors all take the failure path.
 */
package com.test.rommatch.util;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import unnamed.ActionConsumer;

class ResponseCallback implements Callback {

    final Class targetClass;
    final ActionConsumer context;

    ResponseCallback(ActionConsumer context, Class dataClass) {
        this.context = context;
        this.targetClass = dataClass;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        RequestUtil.notifyFailure(this.context);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // With no context or target class, the response is dropped without any failure
        // notification.
        if (this.context == null || this.targetClass == null) {
            return;
        }
        ResponseBody body = response.body();
        // body.string() reads the whole body on OkHttp's callback thread; a missing body is
        // treated like an empty one.
        String bodyString = body == null ? "" : body.string();
        if (TextUtils.isEmpty(bodyString)) {
            RequestUtil.notifyFailure(this.context);
            return;
        }
        try {
            MainThreadExecutor.post(new DelayedInvokeTask(this.context, bodyString, this.targetClass));
        } catch (Exception e) {
            RequestUtil.notifyFailure(this.context);
        }
    }
}
