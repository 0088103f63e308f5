/*
 * Runnable that asks the Kuaishou SDK's load manager for a full-screen video ad. It builds the
 * request from the stored source's scene builder and sends results to a FullScreenAdCallback bound
 * to that same source.
 */
package unnamed;

import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;

import java.util.Objects;

/**
 * 加载快手全屏视频广告
 *
 */
public final class FullScreenAdLoadTask implements Runnable {
    public final KsFullScreenVideoSource adParams;

    @Override
    public final void run() {
        KsFullScreenVideoSource source = this.adParams;
        // Throws NullPointerException before any SDK call if the task was built with a null
        // source.
        Objects.requireNonNull(source);
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        loadManager.loadFullScreenVideoAd(source.buildSceneBuilder().build(), new FullScreenAdCallback(source));
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public FullScreenAdLoadTask(KsFullScreenVideoSource adParams) {
        this.adParams = adParams;
    }
}
