/*
 * Completes the cancel-logout flow after the config request succeeds. The response body is
 * ignored. It clears the stored cancel state, closes the hint screen and marks the operation
 * finished with true.
 */
package com.xm.ark.adcore.logout;

import com.android.volley.Response;

import org.json.JSONObject;

import com.xm.ark.deviceActivate.operation.OperationStateManager;

/**
 * 类描述：请求成功的回调
 */
class LogoutSuccessListener implements Response.Listener<JSONObject> {
    final LogoutHintActivity activity;

    LogoutSuccessListener(LogoutHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Clears both stored flags and zeroes the timestamp, so the next
        // LogoutHintActivity.onCreate would read canceling as false.
        OperationStateManager.getInstance().saveCancelState(false, false, 0L);
        // Only this screen is closed, unlike logoutAndExit, which closes every activity, so the
        // app keeps running.
        activity.finish();
        OperationStateManager.getInstance().setOperationRunning(false);
        OperationStateManager.getInstance().finishOperation(true);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
