/*
 * Singleton bridge from the tracker to SensorsDataUploadNetController. Track events go out through
 * postEncryptedJson with callbacks that ignore the outcome. Profile updates go through postJson or
 * postJsonWithFlag, using the caller's listeners or a fixed default pair for each call.
 */
package com.xm.ark.sensorsdata;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.core.SdkEntry;

import org.json.JSONObject;

/**
 * 用于发送数据的类。
 * @see SensorsDataUploadNetController
 */
class SensorsDataSender {

    /**
     * Volatile so a thread that skips the lock in getInstance sees a fully constructed sender.
     */
    private static volatile SensorsDataSender instance;

    private SensorsDataUploadNetController uploadController;

    /**
     * The controller is built once with the SDK application and reused for every request this
     * sender makes.
     */
    private SensorsDataSender() {
        uploadController = new SensorsDataUploadNetController(SdkEntry.getApplication());
    }

    /**
     * Double-checked locking: the unlocked check avoids synchronizing once the instance exists,
     * and the second check stops two racing threads from both creating one.
     */
    public static SensorsDataSender getInstance() {
        if (instance == null) {
            synchronized (SensorsDataSender.class) {
                if (instance == null) {
                    instance = new SensorsDataSender();
                }
            }
        }
        return instance;
    }

    /**
     * The response and the error are both discarded, so callers of upload get no feedback on
     * success or failure.
     */
    public void upload(String eventName, JSONObject properties) {
        uploadController.postEncryptedJson(eventName, properties, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    /**
     * Null listeners are replaced by QuietJsonListener and SilentErrorListener, so the controller
     * always receives non-null callbacks.
     */
    public void profileSet(JSONObject properties, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        uploadController.postJson(properties, listener != null ? listener : QuietJsonListener.INSTANCE,
                errorListener != null ? errorListener : SilentErrorListener.INSTANCE);
    }

    /**
     * Same null handling as profileSet, but the defaults are SilentJsonListener and
     * PlainErrorListener and the request goes through postJsonWithFlag.
     */
    public void profileSetOnce(JSONObject properties, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        uploadController.postJsonWithFlag(properties, listener != null ? listener : SilentJsonListener.INSTANCE,
                errorListener != null ? errorListener : PlainErrorListener.INSTANCE);
    }
}
