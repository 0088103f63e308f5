// Stand-in for the CSJ (Pangle) ad SDK com.bytedance.sdk.openadsdk.TTRewardVideoAd: a plain view plays as the video and closes when done.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

public class TTRewardVideoAd extends PlainAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private static final long VALID_MS = 45 * 60 * 1000L;

    private RewardAdInteractionListener listener;
    private final long expirationTimestamp = System.currentTimeMillis() + VALID_MS;

    TTRewardVideoAd(Context context, AdSlot slot) {
        super(context, slot);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    /**
     * The real ad plays a video in its own screen; here the plain view joins the activity's
     * content, and one posted step reports show, completion, a reward of 1 and close.
     */
    public void showRewardVideoAd(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        detach(view);
        content.addView(view);
        MAIN.post(() -> {
            if (listener == null) {
                return;
            }
            if (System.currentTimeMillis() > expirationTimestamp) {
                listener.onVideoError();
                return;
            }
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "", 0, "");
            listener.onRewardArrived(true, 0, new Bundle());
            detach(view);
            listener.onAdClose();
        });
    }
}
