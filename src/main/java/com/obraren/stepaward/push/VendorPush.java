package com.obraren.stepaward.push;

import android.content.Context;

/**
 * Registration with the phone maker's own push service (device type 2). No maker push SDK is
 * bundled with the app, so there is nothing to register with.
 */
public final class VendorPush {
    private VendorPush() {
    }

    public static void register(Context context) {
    }
}
