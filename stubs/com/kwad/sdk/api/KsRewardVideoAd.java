// Stand-in for the Kuaishou ad SDK com.kwad.sdk.api.KsRewardVideoAd: a plain video that plays through and closes once shown.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class KsRewardVideoAd extends PlainKsAd {
    public interface RewardAdInteractionListener {
        void onAdClicked();
        void onPageDismiss();
        void onVideoPlayError(int code, int extra);
        void onVideoPlayEnd();
        void onVideoSkipToEnd(long playDuration);
        void onVideoPlayStart();
        void onRewardVerify();
        void onRewardStepVerify(int taskType, int currentTaskStep);
        void onExtraRewardVerify(int extraRewardType);
    }

    private RewardAdInteractionListener listener;

    KsRewardVideoAd(KsScene scene) {
        super(scene);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        ViewGroup content = content(activity);
        View view = plainView(activity);
        content.addView(view);
        // Start, end and reward verification fire together on the next main-looper pass, unlike
        // the Kuaishou SDK, which rewards only after the video plays.
        MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onVideoPlayStart();
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
            content.removeView(view);
            listener.onPageDismiss();
        });
    }
}
