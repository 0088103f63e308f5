// Stand-in for the CSJ (Pangle) ad SDK com.bytedance.sdk.openadsdk.TTAdManager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** A bid token names the slot and ad type it was asked for. */
    public String getBiddingToken(AdSlot adSlot, boolean express, int adType) {
        return adSlot.getCodeId() + ":" + adType;
    }
}
