// Stand-in for the Baidu ad SDK com.baidu.mobads.sdk.api.SplashAd: a plain splash view, dismissed once shown.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public class SplashAd {
    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private final PlainBid bid = new PlainBid();
    private View view;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        PlainBid.MAIN.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed("ad place id is empty");
                return;
            }
            view = new View(context);
            view.setContentDescription(adPlaceId);
            view.setOnClickListener(v -> listener.onAdClick());
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    /**
     * Unlike the real SDK, shows a blank view that is removed on the next main-looper turn,
     * reporting present and then dismissed with no countdown; the request parameters are ignored.
     */
    public void show(ViewGroup container) {
        if (view == null) {
            return;
        }
        container.addView(view);
        PlainBid.MAIN.post(() -> {
            listener.onAdPresent();
            container.removeView(view);
            listener.onAdDismissed();
        });
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public String getECPMLevel() { return bid.getECPMLevel(); }
    public void biddingSuccess(String level) { bid.biddingSuccess(level); }
    public void biddingFail(String reason, Map<String, Object> info) { bid.biddingFail(reason, info); }
}
