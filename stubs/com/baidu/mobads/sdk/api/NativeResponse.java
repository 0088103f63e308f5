// Stand-in for the Baidu ad SDK com.baidu.mobads.sdk.api.NativeResponse.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;
import java.util.Map;

public interface NativeResponse {
    interface AdInteractionListener {
        void onADExposed();
        void onADExposureFailed(int reason);
        void onADStatusChanged();
        void onAdClick();
        void onAdUnionClick();
    }

    String getTitle();
    String getDesc();
    String getIconUrl();
    String getImageUrl();
    List<String> getMultiPicUrls();
    String getBaiduLogoUrl();
    String getBrandName();
    int getAdActionType();
    String getVideoUrl();
    int getDuration();
    int getStyleType();
    String getECPMLevel();
    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);
    void recordImpression(View view);
    void biddingSuccess(String level);
    void biddingFail(String reason, Map<String, Object> info);
}
