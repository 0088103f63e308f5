/*
 * Runnable that, when run, serializes a JSON object of action buttons to a string and passes it to
 * the web view container of a SceneSdkBaseWebInterface.
 */
package com.xm.ark.adcore.web;

import android.os.Build;

import com.xm.ark.base.common.IBaseWebViewContainer;

import org.json.JSONObject;

public final class ActionButtonsUpdater implements Runnable {
    public final SceneSdkBaseWebInterface webInterface;
    public final JSONObject actionButtons;

    public ActionButtonsUpdater(SceneSdkBaseWebInterface webInterface, JSONObject actionButtons) {
        this.webInterface = webInterface;
        this.actionButtons = actionButtons;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SceneSdkBaseWebInterface webInterface = this.webInterface;
        JSONObject actionButtons = this.actionButtons;
        // The container is looked up when the task runs, not when it is built; if it is null at
        // that point, the update is dropped without any error.
        IBaseWebViewContainer container = webInterface.getContainer();
        if (container != null) {
            // toString serializes the JSON only now, so changes made to the object after
            // construction are included.
            container.setActionButtons(actionButtons.toString());
        }
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
