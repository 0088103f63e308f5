/*
 * Builds AdWorker instances for a position. createAdWorker and loadReward only construct a worker
 * and leave loading and showing to the caller, while loadAd and loadBanner also call load and show
 * the ad from their own listener once it has loaded. loadAd forwards failures and close to the
 * AdLoaderCallback; loadBanner reports nothing back. The returned worker is the caller's to keep.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * 广告位的 AdWorker：创建（由调用方加载：激励视频亦然），或创建后立即加载（插屏/全屏加载完即展示，横幅）
 */
public final class AdLoader2 {

    /** 加载即展示的广告的结果 */
    public interface AdLoaderCallback {
        void onAdClosed();

        void onAdFailed(String msg);

        void onAdShowFailed();

        void onAdShowFailed(ErrorInfo errorInfo);
    }

    private AdLoader2() {
    }

    public static AdWorker createAdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        return new AdWorker(context, request, params, listener);
    }

    public static AdWorker loadAd(final Activity activity, String position, final AdLoaderCallback callback) {
        // The one-slot array lets the anonymous listener reach the worker it is handed to, since a
        // local cannot be referenced inside its own initializer.
        final AdWorker[] worker = new AdWorker[1];
        worker[0] = new AdWorker(activity, new SceneAdRequest(position), null, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                // Loading finishes asynchronously, so the activity may be gone by then. In that
                // case the show is dropped, and the callback hears nothing for this load.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    worker[0].show(activity);
                }
            }

            @Override
            public void onAdFailed(String msg) {
                callback.onAdFailed(msg);
            }

            @Override
            public void onAdShowFailed() {
                callback.onAdShowFailed();
            }

            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                callback.onAdShowFailed(errorInfo);
            }

            @Override
            public void onAdClosed() {
                callback.onAdClosed();
            }
        });
        // Loading starts only after worker[0] is assigned, so a load callback finds the slot
        // filled.
        worker[0].load();
        return worker[0];
    }

    public static AdWorker loadReward(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        return new AdWorker(context, request, params, listener);
    }

    public static AdWorker loadBanner(Context context, String position, final ViewGroup container) {
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        final AdWorker[] worker = new AdWorker[1];
        worker[0] = new AdWorker(context, new SceneAdRequest(position), params, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                // Showing needs an Activity. If the container's context is anything else, such as
                // the application, the loaded banner is never shown.
                if (container.getContext() instanceof Activity) {
                    worker[0].show((Activity) container.getContext());
                }
            }
        });
        worker[0].load();
        return worker[0];
    }
}
