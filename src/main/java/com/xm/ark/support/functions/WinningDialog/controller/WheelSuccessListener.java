/*
 * Volley success listener for the wheel double request. On any JSON reply it ignores the body and
 * posts WheelEvent(12) to the default EventBus, which closes the sequence WinningDialogController
 * starts with WheelEvent(10).
 */
package com.xm.ark.support.functions.WinningDialog.controller;

import com.android.volley.Response;
import com.xm.ark.base.common.events.WheelEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public final class WheelSuccessListener implements Response.Listener<JSONObject> {

    /**
     * One shared instance serves every wheel double request, because the listener keeps no state.
     */
    public static final WheelSuccessListener INSTANCE = new WheelSuccessListener();

    private WheelSuccessListener() {
    }

    @Override
    public final void onResponse(JSONObject s) {
        // The reply is not inspected, so any successful HTTP response counts as success.
        EventBus.getDefault().post(new WheelEvent(12));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
