/*
 * Answers the ringing call through TelecomManager, returning true only when the system service is
 * obtained and the decoded permission is granted.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.telecom.TelecomManager;

import androidx.annotation.RequiresApi;

import com.quavafen.callshow.StringDecoder;

/**
 * 8.0使用的应答来电方式
 */
public class TelecomCallAnswerer implements CallEndHandler {
    @Override
    @RequiresApi(api = 26)
    public boolean endCall(Context context) {
        TelecomManager telecomManager = (TelecomManager)context.getSystemService(StringDecoder.decode(""));
        if (telecomManager != null && context.checkSelfPermission(StringDecoder.decode("")) == 0) {
            // acceptRingingCall needs API 26, matching the annotation above.
            telecomManager.acceptRingingCall();
            return true;
        } else {
            return false;
        }
    }
}
