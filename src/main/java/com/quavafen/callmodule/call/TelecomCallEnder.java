/*
 * Ends the active call through the platform TelecomManager. endCall looks up the system service
 * and checks a runtime permission. Only when both succeed does it ask TelecomManager to end the
 * call and return true. Otherwise it returns false, which the CallEnder contract treats as not
 * handled.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.TelecomManager;

import androidx.annotation.RequiresApi;

import com.quavafen.callshow.StringDecoder;

/**
 * desc   : 挂断实现类
 */
public class TelecomCallEnder implements CallEnder {

    /**
     * TelecomManager.endCall needs API 28, so callers must check Build.VERSION.SDK_INT before
     * invoking this.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public boolean endCall(Context context) {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(StringDecoder.decode(""));
        // A null service, or a permission check that is not PERMISSION_GRANTED, falls through to
        // return false.
        if (telecomManager != null) {
            int checkPermissionResult = context
                    .checkSelfPermission(StringDecoder.decode(""));
            if (checkPermissionResult == PackageManager.PERMISSION_GRANTED) {
                // The boolean returned by TelecomManager.endCall is not consulted, so true here
                // means the request was issued.
                telecomManager.endCall();
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return true;
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }
}
