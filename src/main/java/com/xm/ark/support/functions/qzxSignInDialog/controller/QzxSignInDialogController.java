/*
 * Reports a sign-in statistics event and signals its progress through EventBus WheelEvent posts. A
 * WheelEvent with code 1 is posted before the request, then code 3 with a null payload on success
 * or code 2 on a Volley error. The singleton owns one QzxSignInNetController built from the
 * application context.
 */
package com.xm.ark.support.functions.qzxSignInDialog.controller;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.events.WheelEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class QzxSignInDialogController {

    private static volatile QzxSignInDialogController instance;
    private QzxSignInNetController netController;

    static {
        StringDecoder.decode("");
    }

    private QzxSignInDialogController(Context context){
        context.getApplicationContext();
        // The application context is passed on so the singleton does not hold on to an Activity.
        netController = new QzxSignInNetController(context.getApplicationContext());
    }


    /**
     * The first caller's context wins; later contexts are ignored.
     */
    public static QzxSignInDialogController getIns(Context context) {

        if (instance == null) {
            synchronized (QzxSignInDialogController.class) {
                if (instance == null) {
                    instance = new QzxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    public void requestQzxStatistics(String type, JSONObject extraData){
        // Posted before the request starts, so subscribers see 1 first; if the body cannot be
        // built, no 2 or 3 ever follows.
        EventBus.getDefault()
                .post(new WheelEvent(1));
        netController.postStatistics(type,extraData, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Success carries no payload, only the state code 3.
                EventBus.getDefault()
                        .post(new WheelEvent(3,null));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault()
                        .post(new WheelEvent(2));
            }
        });
    }

}
