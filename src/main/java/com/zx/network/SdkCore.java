package com.zx.network;

import com.zx.sdk.api.Callback;
import com.zx.sdk.api.SAIDCallback;

import org.json.JSONObject;

/**
 * The id SDK once authorized: syncs remote config, uploads events, answers id requests.
 */
public class SdkCore {
    public final IdChangeDispatcher dispatcher = new IdChangeDispatcher();

    public void start() {
        try {
            RemoteConfigSync.syncConfig();
        } catch (Throwable e) {
            ErrorReporter.report(e, LogMessages.begin("sync"));
        }
        try {
            EventUploader.uploadEvents();
        } catch (Throwable e) {
            ErrorReporter.report(e, LogMessages.begin("upload"));
        }
    }

    public void fetch(String key, Callback callback) throws Exception {
        JSONObject body = new JSONObject().put("key", key);
        String result = EncryptedPostClient.post(body, key, AppSession.userId);
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public void register(String key, Callback callback) throws Exception {
        JSONObject body = new JSONObject().put("key", key).put("register", true);
        String result = EncryptedPostClient.post(body, key, AppSession.userId);
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public void fetchSaid(String appId, String userId, String token, String packageName, String channel,
                          String version, SAIDCallback callback) throws Exception {
        JSONObject body = new JSONObject()
                .put("appId", appId)
                .put("userId", userId)
                .put("token", token)
                .put("packageName", packageName)
                .put("channel", channel)
                .put("version", version);
        String said = EncryptedPostClient.post(body, appId, userId);
        if (callback != null) {
            callback.onSuccess(said);
        }
    }

    public static final class CoreHolder {
        public static final SdkCore instance = new SdkCore();
    }
}
