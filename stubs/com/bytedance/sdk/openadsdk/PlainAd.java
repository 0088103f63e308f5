// Shared part of the CSJ (Pangle) ad SDK stand-ins: a plain ad is a plain View, its callbacks run on the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

class PlainAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    final AdSlot slot;
    final View view;
    TTAppDownloadListener downloadListener;
    private final Map<String, Object> mediaExtra = new HashMap<>();

    PlainAd(Context context, AdSlot slot) {
        this.slot = slot;
        this.view = new View(context);
        this.view.setContentDescription(slot.getCodeId());
        mediaExtra.put("request_id", Integer.toHexString(System.identityHashCode(this)));
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    /**
     * Always 2 here, whatever the ad; the real SDK reports each ad's own interaction type.
     */
    public int getInteractionType() {
        return 2;
    }

    static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
