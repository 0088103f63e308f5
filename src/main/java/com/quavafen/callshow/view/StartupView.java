/*
 * Runs a single startup ad inside this view and tells a FinishCallback when the ad appears and
 * when the view is done. loadAd builds one AdWorker, starts loading and posts a 15-second timeout.
 * The listener callbacks and the timeout move the shared volatile state, and showAd or
 * showWhenReady read it. These callers either show the ad at once or set pendingShow so the load
 * result decides. Every exit path goes through dismissAd, which cancels the timeout, destroys the
 * worker and calls onFinish. The view's context must be an Activity, because loading and showing
 * cast it.
 */
package com.quavafen.callshow.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import callshow.common.util.EventTracker;

import com.awkwar.donat.R;
import com.rn.io.utils.EventReporter;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.ThreadUtils2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdDisplayGate;
import unnamed.SettingsStore;

public class StartupView extends RelativeLayout {

    /**
     * Source retention means these constants exist only for the compiler; state holds them as
     * plain ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface State {
        int NO_INIT = -1;
        int LOADING = 0;
        int LOADED = 1;
        int SHOWING = 2;
        int LOAD_FAILED = 3;
        int SHOW_FAIL = 4;
        int VIDEO_FINISHED = 5;
        int CLOSE = 6;
    }

    private FrameLayout adContainer;
    private AdWorker adWorker;
    /**
     * Volatile because the ad listener and the timeout runnable write it, while showAd and
     * showWhenReady read it.
     */
    private volatile int state = State.NO_INIT;
    /**
     * Once true, the next load outcome decides between showing and dismissing instead of leaving
     * the ad parked in LOADED.
     */
    private volatile boolean pendingShow = false;
    private long startTime;
    private FinishCallback finishCallback;

    /**
     * show() fires when the ad is actually displayed; onFinish() fires from dismissAd when the
     * view should be taken away.
     */
    public interface FinishCallback {
        void show();

        void onFinish();
    }

    public StartupView(Context context) {
        super(context);
        initView();
    }

    public StartupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StartupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    protected void initView() {
        // attachToRoot is true, so the layout's children sit directly under this view; being
        // clickable keeps touches from reaching views behind it.
        LayoutInflater.from(getContext()).inflate(R.layout.rxtf, this, true);
        setClickable(true);
        adContainer = findViewById(R.id.ad_container);
    }

    public void setFinishCallback(FinishCallback finishCallback) {
        this.finishCallback = finishCallback;
    }

    /**
     * Fires 15000 ms after loadAd unless onAdLoaded or dismissAd cancels it first. It marks the
     * load as failed, so a later showAd dismisses.
     */
    private Runnable timeoutRunnable = () -> {
        EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        // 超时上报
        JSONObject data = new JSONObject();
        try {
            data.put(StringDecoder.decode(""), 15000);
            SensorsTracker.trackEvent(StringDecoder.decode(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        destroyAdWorker();
        state = State.LOAD_FAILED;
        if (pendingShow) {
            dismissAd();
        }
    };

    /**
     * The isDestroy check avoids a second destroy. The field is never nulled, so loadAd will not
     * build a fresh worker afterwards.
     */
    private void destroyAdWorker() {
        if (adWorker != null && !adWorker.isDestroy()) {
            adWorker.destroy();
        }
    }

    public void loadAd() {
        StringDecoder.decode("");
        // Checked before the creation guard, so these flags are re-read on every call, including
        // the call from showWhenReady.
        boolean skipAd = SettingsStore.isRouteFlag() || SettingsStore.isCachedFlag();
        if (skipAd) {
            // 满足任一条件则不加载广告
            if (pendingShow) {
                dismissAd();
            }
            return;
        }
        startTime = System.currentTimeMillis();
        // Only the first call builds a worker. A repeat call while LOADING just returns and relies
        // on pendingShow already being set.
        if (state != State.NO_INIT || adWorker != null) {
            // 只有创建了，就不再创建了，就正常走
            return;
        }

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        //设置广告展示的容器
        adWorkerParams.setBannerContainer(adContainer);
        // Throws ClassCastException if the view was inflated with a non-Activity context.
        adWorker = new AdWorker(((Activity) getContext()),
                new SceneAdRequest(StringDecoder.decode("")),
                adWorkerParams,
                new AdEventListener() {
                    @Override
                    public void onAdLoaded() {
                        EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                        SdkEntry.preloadAds();
                        state = State.LOADED;
                        // 取消超时线程
                        ThreadUtils2.removeCallbacks(timeoutRunnable);
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        // With pendingShow false, none of these branches run and the ad waits in
                        // LOADED for showAd. With it true, a route flag that became set during
                        // loading still wins and dismisses.
                        if (pendingShow && SettingsStore.isRouteFlag()) {
                            EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                            dismissAd();
                        } else if (pendingShow && adWorker != null && !adWorker.isDestroy()) {
                            adWorker.show(((Activity) getContext()));
                        } else if (pendingShow) {
                            dismissAd();
                        }

                    }

                    @Override
                    public void onAdShowed() {
                        EventTracker.setFlag(StringDecoder.decode(""), true);
                        EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                        state = State.SHOWING;

                        // state is set to SHOWING before the callback, so a showAd call made from
                        // inside show() would take the dismiss branch.
                        showFinishCallback(StartupView.this);
                    }

                    @Override
                    public void onAdFailed(String reason) {
                        SdkEntry.preloadAds();
                        EventReporter.reportEvent(StringDecoder.decode(""), reason);
                        StringDecoder.decode("");
                        String.format(StringDecoder.decode(""), reason);
                        state = State.LOAD_FAILED;

                        if (pendingShow) {
                            dismissAd();
                        }
                    }

                    @Override
                    public void onAdShowFailed() {
                        StringDecoder.decode("");
                        state = State.SHOW_FAIL;
                        // A show failure, a finished video and a close all end the same way,
                        // through dismissAd.
                        dismissAd();
                    }

                    @Override
                    public void onVideoFinish() {
                        StringDecoder.decode("");
                        state = State.VIDEO_FINISHED;
                        dismissAd();
                    }

                    @Override
                    public void onAdClosed() {
                        StringDecoder.decode("");
                        state = State.CLOSE;
                        dismissAd();
                    }
                });
        adWorker.load();
        state = State.LOADING;
        StringDecoder.decode("");
        // The timer starts after load() is issued; the 15000 here matches the value recorded in
        // the timeout event.
        ThreadUtils2.postDelayed(timeoutRunnable, 15000L);
    }

    /**
     * 根据情况展示广告
     */
    public void showAd() {
        // The gate is checked before the state, so a denied gate dismisses even when an ad is
        // already loaded.
        if (AdDisplayGate.shouldShowAd()) {
            EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            // LOADED shows now and LOADING defers. NO_INIT, LOAD_FAILED, SHOWING and later states
            // all fall to dismiss.
            if (state == State.LOADED) {
                // 可以展示，直接展示
                adWorker.show(((Activity) getContext()));
            } else if (state == State.LOADING) {
                // 还在loading，等loading完成再说
                pendingShow = true;
            } else {
                // 其他的都是要关闭
                dismissAd();
            }
        } else {
            EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            dismissAd();
        }
    }


    /**
     * 等loading结束再展示广告
     */
    public void showWhenReady() {
        // Set before loadAd so its skip branch can dismiss at once. For example, from NO_INIT with
        // no flags set, the view loads, and onAdLoaded then shows the ad.
        pendingShow = true;
        if (state == State.LOADED || state == State.LOAD_FAILED) {
            // 已经加载完成或失败，直接按情况展示或关闭
            showAd();
            return;
        }
        loadAd();
    }


    /**
     * Static, so it reads the callback off the given instance rather than this.
     */
    private static void showFinishCallback(StartupView startupView) {
        if (startupView.finishCallback != null) {
            startupView.finishCallback.show();
        }
    }

    private void dismissAd() {
        // Cancelling first keeps the timeout from firing after the view has finished. The view
        // does not remove itself, so that is left to onFinish.
        ThreadUtils2.removeCallbacks(timeoutRunnable);

        StringDecoder.decode("");

        destroyAdWorker();


        if (finishCallback != null) {
            finishCallback.onFinish();
        }
    }
}
