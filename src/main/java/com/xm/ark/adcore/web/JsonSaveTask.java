/*
 * Runnable that serializes a captured JSONObject and passes it to SdkEntry.openLaunchPage with the
 * web interface's mContext. toString runs only when the task runs, so changes made to the object
 * before then are included.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.adcore.core.SdkEntry;

import org.json.JSONObject;

public final class JsonSaveTask implements Runnable {

    public final SceneSdkBaseWebInterface webInterface;
    public final JSONObject json;

    public JsonSaveTask(SceneSdkBaseWebInterface webInterface, JSONObject json) {
        this.webInterface = webInterface;
        this.json = json;
    }

    @Override
    public final void run() {
        SdkEntry.openLaunchPage(webInterface.mContext, json.toString());
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }
}
