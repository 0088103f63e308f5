// Stand-in for the Kuaishou ad SDK com.kwad.sdk.api.KsInterstitialAd: a plain view over the activity, closed once shown.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class KsInterstitialAd extends PlainKsAd {
    public interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onAdClosed();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoPlayStart();
        void onSkippedAd();
    }

    private AdInteractionListener listener;

    KsInterstitialAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * This stub ignores the config and shows no fetched creative, unlike the Kuaishou SDK, which
     * plays the loaded ad.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        ViewGroup content = content(activity);
        View view = plainView(activity);
        view.setOnClickListener(v -> listener.onAdClicked());
        content.addView(view);
        MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onAdShow();
            content.removeView(view);
            listener.onAdClosed();
            listener.onPageDismiss();
        });
    }
}
