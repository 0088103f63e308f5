// Stand-in for the Kuaishou ad SDK com.kwad.sdk.api.KsFullScreenVideoAd: a plain video that plays through and closes once shown.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class KsFullScreenVideoAd extends PlainKsAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoPlayStart();
        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    KsFullScreenVideoAd(KsScene scene) {
        super(scene);
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The config is ignored and no video plays: one posted step reports start and end, removes the
     * view and reports dismissal.
     */
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        ViewGroup content = content(activity);
        View view = plainView(activity);
        content.addView(view);
        MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            content.removeView(view);
            listener.onPageDismiss();
        });
    }
}
