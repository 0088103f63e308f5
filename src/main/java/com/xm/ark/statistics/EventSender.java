/*
 * Network controller whose single public action passes a named event and its JSON payload to the
 * upload queue for its context. getFunName overrides the base controller's hook with a decoded
 * name.
 */
package com.xm.ark.statistics;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.UploadQueue;

public class EventSender extends BaseNetController {

    protected EventSender(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String funName = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return funName;
    }

    /** Hands the event and its payload to the upload queue. */
    public void sendEvent(String eventName, JSONObject param) {
        // mContext comes from the base controller, which is given the context that was passed to
        // the constructor.
        UploadQueue.getInstance(mContext).upload(eventName, param);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
