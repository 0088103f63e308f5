/*
 * Runnable that starts a full-screen video ad load through the KsAdSDK load manager. It builds the
 * scene from the stored request and passes the SDK a listener bound to that same request, so
 * results come back to it.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

/**
 * 全屏视频
 */
public final class FullScreenVideoLoader implements Runnable {
    public final FullScreenVideoRequest videoAdHolder;

    @Override
    public final void run() {
        FullScreenVideoRequest fullScreenVideoRequest = videoAdHolder;
        // Throws NullPointerException when built with a null request, before any SDK call is made.
        Objects.requireNonNull(fullScreenVideoRequest);
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(fullScreenVideoRequest.sceneBuilder().build(), new FullScreenVideoListener(fullScreenVideoRequest));
    }

    public FullScreenVideoLoader(FullScreenVideoRequest fullScreenVideoRequest) {
        this.videoAdHolder = fullScreenVideoRequest;
    }
}
