// Stand-in for the Baidu ad SDK com.baidu.mobads.sdk.api.RewardVideoAd: a plain video that plays through and closes once shown.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

public class RewardVideoAd {
    public interface RewardVideoAdListener {
        void onAdShow();
        void onAdClick();
        void onAdClose(float playScale);
        void onAdFailed(String reason);
        void onAdLoaded();
        void onAdSkip(float playScale);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void onRewardVerify(boolean rewardVerify);
        void playCompletion();
    }

    private final String adPlaceId;
    private final RewardVideoAdListener listener;
    private final PlainBid bid = new PlainBid();
    private String userId;
    private String extraInfo;
    private RequestParameters parameters;
    private boolean ready;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this(context, adPlaceId, listener, true);
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void setDownloadAppConfirmPolicy(int policy) { }
    public void setUserId(String userId) { this.userId = userId; }
    public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }
    public void setRequestParameters(RequestParameters parameters) { this.parameters = parameters; }

    public void load() {
        PlainBid.MAIN.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed("ad place id is empty");
                return;
            }
            ready = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() { return ready; }

    /**
     * Plays no video, unlike the real SDK: on the next main-looper turn it reports show, full
     * play, a verified reward and close at play scale 1, so skip and failure never follow a load.
     */
    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        PlainBid.MAIN.post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
    }

    public String getECPMLevel() { return bid.getECPMLevel(); }
    public void biddingSuccess(String level) { bid.biddingSuccess(level); }
    public void biddingFail(String reason, Map<String, Object> info) { bid.biddingFail(reason, info); }
}
