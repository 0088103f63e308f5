/*
 * Sends a push channel's registration token to the push service through NetworkKit, as a request
 * with a body carrying the channel type and the token. One shared instance holds the application
 * context taken from the first context passed in, and later contexts are ignored.
 */
package com.obraren.stepaward.push;

import android.content.Context;

import com.obraren.tool.network.NetworkKit;
import com.obraren.tool.network.request.RequestBuilderImpl;
import com.obraren.tool.network.response.IResponse;

/**
 * Hands the token a push channel registered with to the push service.
 */
public class PushClient2 {
    private static volatile PushClient2 instance;
    private final Context context;

    private PushClient2(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * This is double-checked locking: the volatile field lets callers skip the lock once the
     * instance exists, and the second check inside the lock stops two threads from both creating
     * one.
     */
    public static PushClient2 getInstance(Context context) {
        if (instance == null) {
            synchronized (PushClient2.class) {
                if (instance == null) {
                    instance = new PushClient2(context);
                }
            }
        }
        return instance;
    }

    public void updatePushToken(int type, String token) {
        RequestBuilderImpl builder = (RequestBuilderImpl) NetworkKit.requestWithBody(NetworkKit.buildUrl("push-service-api/api/pushId/update"));
        builder.addParam("type", type);
        builder.addParam("pushId", token);
        builder.execute(new IResponse() {
            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onSuccess(Object o) {
            }
        });
    }
}
