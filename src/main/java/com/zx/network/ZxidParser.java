/*
 * Turns a server JSON reply into a ZXID. One outer field holds an inner JSON string, which gives
 * per-device aids, tags and an openid. Another outer field holds a value string, which is split
 * into a version and an expiry in seconds, stored as milliseconds. Subclasses supply onData.
 */
package com.zx.network;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.ZXID;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ZxidParser {

    public abstract void onData(String json);

    public ZXID parseZxid(String deviceId, String json) {
        // Empty input returns null. A parse error after this point is logged and a partly filled
        // ZXID is returned, keeping every field set before the failure.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        ZXID zxid = new ZXID();
        JSONObject obj;
        String data;
        String zxidStr;
        try {
            obj = new JSONObject(json);
            data = obj.getString(StringDecoder.decode(""));
            JSONObject rootObj = new JSONObject(data);
            JSONObject aidsObj = rootObj.optJSONObject(StringDecoder.decode("")).optJSONObject(deviceId);
            zxid.setAids(aidsObj == null ? "" : aidsObj.toString());
            JSONArray tagsObj = rootObj.optJSONArray(StringDecoder.decode(""));
            zxid.setTags(tagsObj == null ? null : tagsObj.toString());
            zxidStr = obj.optString(StringDecoder.decode(""));
            zxid.setValue(zxidStr);
            String[] split = zxidStr.split(StringDecoder.decode(""));
            zxid.setVersion(split[0]);
            // Converts seconds to milliseconds, so 1700000000 becomes 1700000000000. A value with
            // no second part throws here, and the fields after it stay unset.
            zxid.setExpiredTime(Long.parseLong(split[1]) * 1000);
            String openid = rootObj.optString(StringDecoder.decode(""));
            if (!TextUtils.isEmpty(openid) && !StringDecoder.decode("").equals(openid)) {
                zxid.setOpenid(openid);
            }
        } catch (Exception e1) {
            Logger.logException(e1);
        }
        return zxid;
    }
}
