/*
 * Runnable that asks the Kuaishou load manager for one native ad, using the scene from KsFeedAd2,
 * and hands the result to a NativeAdLoadListener for that loader.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

/**
 * 加载快手自渲染信息流广告
 */
public final class KsFeedAdLoadTask implements Runnable {
    public final KsFeedAd2 adLoader;

    @Override
    public final void run() {
        KsScene.Builder builder = adLoader.buildSceneBuilder();
        builder.adNum(1);
        KsAdSDK.getLoadManager().loadNativeAd(builder.build(), new NativeAdLoadListener(adLoader));
    }

    public KsFeedAdLoadTask(KsFeedAd2 adLoader) {
        this.adLoader = adLoader;
    }
}
