// Stand-in for the CSJ (Pangle) ad SDK com.bytedance.sdk.openadsdk.TTFeedAd: a plain feed ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TTFeedAd extends PlainAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, TTFeedAd ad);

        void onAdShow(TTFeedAd ad);
    }

    TTFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    /**
     * In this stub the title and the description are both the slot's code id, not text from a
     * served ad.
     */
    public String getTitle() {
        return slot.getCodeId();
    }

    public String getDescription() {
        return slot.getCodeId();
    }

    public String getButtonText() {
        return "";
    }

    public View getAdView() {
        return view;
    }

    public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
        clickView.setOnClickListener(v -> listener.onAdClicked(v, this));
        container.post(() -> listener.onAdShow(this));
    }

    public void destroy() {
        detach(view);
    }
}
