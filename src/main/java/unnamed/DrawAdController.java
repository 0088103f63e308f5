/*
 * Kuaishou draw-video loader: onBidLost asks the KsAdSDK load manager for one draw ad and gives
 * the result to a DrawAdLoader built on this object. DrawAdLoader reports back through the
 * package-private members below, storing the ad and its interaction listener or routing failures
 * to loadFailStat and loadNext. doShow then places the ad's draw view into the banner container
 * taken from params.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsScene;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 快手 Draw 视频广告（广告类型 10）；加载回调见 DrawAdLoader
 */
public class DrawAdController extends KuaishouBaseLoader {

    /**
     * Stays null until DrawAdLoader calls initKsDrawAd; while it is null, doShow adds nothing.
     */
    private KsDrawAd drawAd;

    private KsDrawAd.AdInteractionListener adInteractionListener;

    public DrawAdController(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    @Override
    protected void onBidLost() {
        // The request sits in a lambda handed to runIfSdkReady, so whether and when it runs is
        // decided there.
        runIfSdkReady(() -> {
            KsScene.Builder builder = buildSceneBuilder();
            // One ad per request, matching the single drawAd field that holds the result.
            builder.adNum(1);
            KsAdSDK.getLoadManager().loadDrawAd(builder.build(), new DrawAdLoader(this));
        });
    }

    @Override
    protected void doShow(Activity activity) {
        if (drawAd != null && activity != null && params != null && params.getBannerContainer() != null) {
            View view = drawAd.getDrawView(activity);
            // A View can have only one parent and addView throws if it already has one, so a
            // repeated doShow leaves an attached view where it is.
            if (view != null && view.getParent() == null) {
                params.getBannerContainer().addView(view);
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() {
        return null;
    }

    // 以下为 DrawAdLoader 调用的成员：日志标签、失败处理、广告对象与回调
    String handleUnifiedAdLoadedAt() {
        // All nine of these tag accessors return the same AD_LOG_TAG.
        return AD_LOG_TAG;
    }

    String handleUnifiedAdLoadFailedAt() {
        return AD_LOG_TAG;
    }

    String handleUnifiedAdClicked() {
        return AD_LOG_TAG;
    }

    String handleUnifiedAdExposure() {
        return AD_LOG_TAG;
    }

    String handleUnifiedVideoCompleted() {
        return AD_LOG_TAG;
    }

    String handlePlayFallBackType() {
        return AD_LOG_TAG;
    }

    String handleUnifiedVideoPaused() {
        return AD_LOG_TAG;
    }

    String handleUnifiedVideoResumed() {
        return AD_LOG_TAG;
    }

    String handleUnifiedVideoStarted() {
        return AD_LOG_TAG;
    }

    void onNoAdLoaded() {
        loadNext();
    }

    void onLoadError() {
        loadNext();
    }

    void reportLoadFailure(String message) {
        // Records the message without moving on; only onNoAdLoaded and onLoadError call loadNext.
        loadFailStat(message);
    }

    void reportException(String message) {
        loadFailStat(message);
    }

    void initKsDrawAd(KsDrawAd ad) {
        this.drawAd = ad;
    }

    KsDrawAd getDrawAd() {
        return drawAd;
    }

    void initDrawAdCallback(KsDrawAd.AdInteractionListener listener) {
        this.adInteractionListener = listener;
    }

    KsDrawAd.AdInteractionListener getAdInteractionListenerInner() {
        return adInteractionListener;
    }

    IAdListener getAdController() {
        // All six listener accessors return the same adListener field.
        return adListener;
    }

    IAdListener getMAdController() {
        return adListener;
    }

    IAdListener getAdDisplayController() {
        return adListener;
    }

    IAdListener getDisplayListener() {
        return adListener;
    }

    IAdListener getLoadListener() {
        return adListener;
    }

    IAdListener getLoadCallback() {
        return adListener;
    }
}
