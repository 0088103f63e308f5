/*
 * Asks the KsAdSDK load manager for a config feed ad built from the stored scene builder. The
 * results go to a FeedAdLoadListener bound to the given loader.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import java.util.Objects;

public final class KsFeedLoadTask implements Runnable {
    public final KsFeedAdLoader  adLoader;
    public final KsScene.Builder sceneBuilder;
    @Override
    public final void run() {
        KsFeedAdLoader adLoader = this.adLoader;
        KsScene.Builder sceneBuilder = this.sceneBuilder;
        // A null loader fails with NullPointerException before any request is made.
        Objects.requireNonNull(adLoader);
        KsAdSDK.getLoadManager().loadConfigFeedAd(sceneBuilder.build(), new FeedAdLoadListener(adLoader));
    }

    public KsFeedLoadTask(KsFeedAdLoader adLoader, KsScene.Builder sceneBuilder) {
        this.adLoader = adLoader;
        this.sceneBuilder = sceneBuilder;
    }
}
