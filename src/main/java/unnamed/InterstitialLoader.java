/*
 * Runnable that builds a KsScene from the held AdRequestData and asks the KsAdSDK load manager for
 * an interstitial, with results sent to an InterstitialLoadListener for that same request.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import java.util.Objects;

public final class InterstitialLoader implements Runnable {

    public final AdRequestData adData;

    @Override
    public final void run() {
        AdRequestData requestData = this.adData;
        // Fails fast with NullPointerException when constructed with null data.
        Objects.requireNonNull(requestData);
        KsScene scene = requestData.buildSceneBuilder().build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new InterstitialLoadListener(requestData));
    }

    public InterstitialLoader(AdRequestData adData) {
        this.adData = adData;
    }
}
