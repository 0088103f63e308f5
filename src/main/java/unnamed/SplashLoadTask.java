/*
 * Runnable that starts a splash-screen ad load through KsAdSDK's load manager, using the scene
 * built by the given KsSplashAdapter and sending results to a SplashAdLoadCallback bound to that
 * same adapter.
 */
package unnamed;

import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

public final class SplashLoadTask implements Runnable {
    public final KsSplashAdapter adRequest;

    @Override
    public final void run() {
        KsSplashAdapter adsourceLoader = this.adRequest;
        // A null adapter fails here with NullPointerException before any SDK call.
        Objects.requireNonNull(adsourceLoader);
        KsAdSDK.getLoadManager().loadSplashScreenAd(adsourceLoader.buildSceneBuilder().build(),
                new SplashAdLoadCallback(adsourceLoader));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public SplashLoadTask(KsSplashAdapter ksSplashAdapter) {
        this.adRequest = ksSplashAdapter;
    }
}
