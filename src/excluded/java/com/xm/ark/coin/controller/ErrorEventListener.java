/*
 * Handles a failed Volley request by posting a UserEvent with the error message on the default
 * EventBus, then, if a callback was supplied, running a firstLoader built from that callback and
 * the error on the UI thread.
 */
package com.xm.ark.coin.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.UserRequestCallback;

public final class ErrorEventListener implements Response.ErrorListener {
    public final UserRequestCallback callback;

    public ErrorEventListener(UserRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        UserRequestCallback finalCallback = callback;
        // The event is posted even when no callback was given.
        EventBus.getDefault().post(new UserEvent(13, error.getMessage()));
        if (finalCallback != null) {
            final Runnable postRunnable = new firstLoader(finalCallback, error);
            ThreadUtils.runInUIThread(postRunnable);
        }
    }
}
