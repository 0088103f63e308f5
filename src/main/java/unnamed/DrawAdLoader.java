/*
 * Receives draw-ad load results from the Kuaishou SDK and drives a DrawAdController with them. On
 * success it stores the first ad on the controller, copies its media extra info, and installs
 * interaction callbacks. Each callback first records a unified event on the controller, then
 * forwards clicks and exposures to listeners when they are set. It then notifies the load
 * listener. An empty result or an SDK error is recorded as a load failure and reported instead.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

/**
 * Listener for draw ad load results.
 */
class DrawAdLoader implements KsLoadManager.DrawAdListener {

    final DrawAdController controller;

    DrawAdLoader(DrawAdController controller) {
        this.controller = controller;
    }

    /**
     * 加载成功
     */
    @Override
    public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
        // The load-completed event is recorded before the result is inspected, so it is logged for
        // empty results as well.
        controller.handleUnifiedAdLoadedAt();
        com.quavafen.callshow.StringDecoder.decode("");
        // A null list, an empty list or a null first element each count as no fill. Only the first
        // ad is ever used, so extra ads are ignored.
        if (null == list || list.size() <= 0 || null == list.get(0)) {
            controller.onNoAdLoaded();
            controller.reportLoadFailure(com.quavafen.callshow.StringDecoder.decode(""));
        } else {
            // This must run first, because the following lines read the ad back through getDrawAd.
            controller.initKsDrawAd(list.get(0));
            controller.setMediaExtraInfo(controller.getDrawAd().getMediaExtraInfo());
            // Every callback below records its unified event on the controller before anything
            // else.
            controller.initDrawAdCallback(new KsDrawAd.AdInteractionListener() {

                @Override
                public void onAdClicked() {
                    controller.handleUnifiedAdClicked();
                    com.quavafen.callshow.StringDecoder.decode("");
                    // The click is forwarded only when an ad controller is set, so a missing one
                    // is skipped without error.
                    if (controller.getAdController() != null) {
                        controller.getMAdController().onAdClicked();
                    }
                    for (int i = 0; i < 10; i++) {}
                }

                @Override
                public void onAdShow() {
                    controller.handleUnifiedAdExposure();
                    com.quavafen.callshow.StringDecoder.decode("");
                    // Exposure reaches the display listener only when a display controller exists.
                    if (controller.getAdDisplayController() != null) {
                        controller.getDisplayListener().onAdShowed();
                    }
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    controller.handleUnifiedVideoCompleted();
                    com.quavafen.callshow.StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onVideoPlayError() {
                    // A playback error is recorded as a play fallback, not as a load failure.
                    controller.handlePlayFallBackType();
                    com.quavafen.callshow.StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoPlayPause() {
                    controller.handleUnifiedVideoPaused();
                    com.quavafen.callshow.StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onVideoPlayResume() {
                    controller.handleUnifiedVideoResumed();
                    com.quavafen.callshow.StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    controller.handleUnifiedVideoStarted();
                    com.quavafen.callshow.StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

            });
            // Hands the ad the interaction listener that the controller returns, so SDK
            // interaction events reach the controller.
            controller.getDrawAd().setAdInteractionListener(
                    controller.getAdInteractionListenerInner());
            // The load listener hears of success only after the ad, its extra info and its
            // listener are all wired up.
            if (controller.getLoadListener() != null) {
                controller.getLoadCallback().onAdLoaded();
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 加载失败
     */
    @Override
    public void onError(int code, String msg) {
        // The failure is recorded first, then the controller's error handling runs, and finally a
        // formatted exception is reported.
        controller.handleUnifiedAdLoadFailedAt();
        com.quavafen.callshow.StringDecoder.decode("");
        com.quavafen.callshow.StringDecoder.decode("");
        controller.onLoadError();
        // ErrorFormatter turns the numeric SDK code into a message and combines it with the SDK's
        // own text for the report.
        controller.reportException(ErrorFormatter.format("", ErrorFormatter.codeToMessage(code), msg));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
