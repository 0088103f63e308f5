// Stand-in for the CSJ (Pangle) ad SDK com.bytedance.sdk.openadsdk.TTFeedAd: a plain feed ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTFeedAd extends PlainAd {

    TTFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public View getAdView() {
        return view;
    }

    public void destroy() {
        detach(view);
    }
}
