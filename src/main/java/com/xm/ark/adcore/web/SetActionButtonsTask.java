/*
 * Passes the params JSON, as a string, to setActionButtons on the web interface's container. Does
 * nothing when getContainer returns null.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

import com.xm.ark.base.common.IBaseWebViewContainer;

import org.json.JSONObject;

public final class SetActionButtonsTask implements Runnable {
    public final SceneSdkBaseWebInterface webInterface;
    public final JSONObject params;

    public SetActionButtonsTask(SceneSdkBaseWebInterface webInterface, JSONObject params) {
        this.webInterface = webInterface;
        this.params = params;
    }

    @Override
    public final void run() {
        SceneSdkBaseWebInterface webInterface = this.webInterface;
        JSONObject object = this.params;
        // The container is looked up when run executes, not at construction, so one removed in
        // between is skipped.
        IBaseWebViewContainer container = webInterface.getContainer();
        if (container != null) {
            container.setActionButtons(object.toString());
        }
        {
            if ((Build.BRAND.equals("noah")) && (java.lang.System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
