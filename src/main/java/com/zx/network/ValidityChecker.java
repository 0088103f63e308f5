/*
 * Decides whether cached data is still fresh. apiHost holds JSON with a lifetime in seconds, and
 * the result is true while fewer than lifetime×1000 milliseconds have passed since lastSyncTime. A
 * missing or malformed value gives false.
 */
package com.zx.network;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import org.json.JSONObject;

/**
 * 检查应用信息是否有效
 *
 */
public class ValidityChecker {

    public static boolean isWithinValidity() {
        try {
            // 如果API信息未缓存，直接返回false
            if (TextUtils.isEmpty(AppSession.apiHost)) {
                return false;
            }

            JSONObject validity = new JSONObject(AppSession.apiHost);
            long expiresInSeconds = validity.getLong(StringDecoder.decode(""));
            long timeNow = System.currentTimeMillis();

            // For example, a lifetime of 3600 and a last sync 3599 seconds ago give true; at 3600
            // seconds the result is false.
            if (timeNow - AppSession.lastSyncTime < expiresInSeconds * 1000) {
                Logger.logInfo(StringDecoder.decode(""));
                return true;
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        return false;
    }
}
