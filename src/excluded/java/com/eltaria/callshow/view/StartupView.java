/*
 * Hosts a splash ad in a container inflated from a layout, and tells a FinishCallback when the
 * launch screen should end. loadAd creates one AdWorker and moves state from -1 to 0. Its listener
 * sets 1 on load, 2 on show, 3 on failure, and 4, 5 or 6 on show failure, video finish or close;
 * the 15-second timeout also sets 3. The willShow flag records that the host asked to show, so a
 * result arriving later either shows the ad or ends the launch. finishLaunch cancels the timeout,
 * destroys the worker and calls onFinish.
 */
package com.eltaria.callshow.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import callshow.common.util.EventTracker;

import com.awkwar.donat.R;
import com.telravik.tool.statistics.AnalyticsTracker;
import com.telravik.tool.utils.LogUtil;
import com.telravik.tool.utils.UiTaskUtils;
import com.eltaria.callshow.StringDecoder;
import com.rn.io.utils.TraceLogger;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.ooOO0o0o;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdDisplayPolicy;
import unnamed.AdGate;

public class StartupView extends RelativeLayout {
    /**
     * Created at most once, only while state is -1 and this field is null.
     */
    private AdWorker adWorker;
    private FrameLayout adlayout;
    private FinishCallback finishCallback;
    /**
     * Reset each time loadAd passes the ad gate; onAdLoaded subtracts it to log the load cost,
     * e.g. a start at 1000 ms and a load at 3500 ms logs 2500.
     */
    private long loadStartTime;
    /**
     * Holds one of the State values, starting at NO_INIT; written by the listener callbacks and
     * the timeout, read by the public methods.
     */
    private volatile int state = -1;
    // Gives up on the splash ad when it has not loaded within 15 seconds
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            StartupView.this.onLoadTimeout();
        }
    };
    /**
     * Set by showWhenReady; load results read it to choose between acting at once and only
     * recording the new state.
     */
    private volatile boolean willShow = false;

    public interface FinishCallback {
        void onFinish();

        void show();
    }

    /**
     * Source-only group of the integers that state takes; the code compares the raw numbers, so
     * these names only document them.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface State {
        public static final int CLOSE = 6;
        public static final int LOADED = 1;
        public static final int LOADING = 0;
        public static final int LOAD_FAILED = 3;
        public static final int NO_INIT = -1;
        public static final int SHOWING = 2;
        public static final int SHOW_FAIL = 4;
        public static final int VIDEO_FINISHED = 5;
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

    /**
     * Cancelling the timeout first keeps it from firing after the screen has ended. Each call
     * invokes onFinish again, while the isDestroy check keeps the worker from being destroyed
     * twice.
     */
    private void finishLaunch() {
        UiTaskUtils.cancelTask(this.timeoutRunnable);
        LogUtil.log(StringDecoder.decode(""));
        if (this.adWorker != null && !this.adWorker.isDestroy()) {
            this.adWorker.destroy();
        }
        if (this.finishCallback != null) {
            this.finishCallback.onFinish();
        }
    }

    /**
     * If loading already ended (1 loaded or 3 failed), this decides at once. Otherwise it calls
     * loadAd; while state is 0 that only resets loadStartTime, and the pending load's callbacks
     * act on willShow.
     */
    public void showWhenReady() {
        this.willShow = true;
        if (this.state == 1 || this.state == 3) {
            showOrFinish();
            return;
        }
        loadAd();
    }

    protected void initView() {
        // The ad container found in this layout is handed to the AdWorker as its banner container.
        LayoutInflater.from(getContext()).inflate(R.layout.ze71, this, true);
        // Clickable, so touches on the splash are consumed here and do not reach views behind it.
        setClickable(true);
        this.adlayout = (FrameLayout) findViewById(R.id.ad_container);
    }

    public void showOrFinish() {
        // When the display policy forbids a splash, the launch ends whatever the load state is.
        if (!AdDisplayPolicy.isSplashAllowed()) {
            TraceLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            finishLaunch();
        } else {
            TraceLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
            // State 1 shows the loaded ad, state 0 leaves the decision to the load callbacks, and
            // any other state ends the launch.
            if (this.state == 1) {
                this.adWorker.show((Activity) getContext());
            } else if (this.state == 0) {
                this.willShow = true;
            } else {
                finishLaunch();
            }
        }
    }

    /**
     * Runs from timeoutRunnable unless onAdLoaded or finishLaunch cancels it first. It reports the
     * 15000 ms limit in an analytics event, drops the worker and marks the load as failed.
     */
    public void onLoadTimeout() {
        TraceLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(""), 15000);
            AnalyticsTracker.trackEvent(StringDecoder.decode(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (this.adWorker != null && !this.adWorker.isDestroy()) {
            this.adWorker.destroy();
        }
        this.state = 3;
        // Without a pending show the failure is only recorded; a later showWhenReady then sees
        // state 3 and finishes.
        if (this.willShow) {
            finishLaunch();
        }
    }

    public void loadAd() {
        LogUtil.log(StringDecoder.decode(""));
        // When ads are blocked or restricted no worker is made, and the launch ends at once if a
        // show was requested, as it is when called from showWhenReady.
        if (!(AdGate.isAdBlocked() || AdGate.isAdRestricted())) {
            this.loadStartTime = System.currentTimeMillis();
            // Guards against a second worker: calls after loading has started only reset
            // loadStartTime.
            if (this.state == -1 && this.adWorker == null) {
                AdWorkerParams params = new AdWorkerParams();
                params.setBannerContainer(this.adlayout);
                this.adWorker = new AdWorker((Activity) getContext(), new SceneAdRequest(StringDecoder.decode("")), params, new com.xm.ark.adcore.ad.listener.oOooooOo() {
                    @Override
                    public void onAdLoaded() {
                        TraceLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                        ooOO0o0o.oOooOo();
                        StartupView.this.state = 1;
                        UiTaskUtils.cancelTask(StartupView.this.timeoutRunnable);
                        long loadedCost = System.currentTimeMillis() - StartupView.this.loadStartTime;
                        LogUtil.log(StringDecoder.decode("") + loadedCost + StringDecoder.decode("") + StartupView.this.willShow);
                        // The block gate is checked again at load time; if ads are now blocked and
                        // a show is wanted, the ad is skipped.
                        if (StartupView.this.willShow && AdGate.isAdBlocked()) {
                            TraceLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                            StartupView.this.finishLaunch();
                        } else if (!StartupView.this.willShow || StartupView.this.adWorker == null || StartupView.this.adWorker.isDestroy()) {
                            if (StartupView.this.willShow) {
                                StartupView.this.finishLaunch();
                            }
                        } else {
                            StartupView.this.adWorker.show((Activity) StartupView.this.getContext());
                        }
                    }

                    @Override
                    public void onAdShowed() {
                        EventTracker.setBoolean(StringDecoder.decode(""), true);
                        TraceLogger.log(StringDecoder.decode(""), StringDecoder.decode(""));
                        StartupView.this.state = 2;
                        // Tells the host that the ad is on screen; the launch then continues until
                        // close, video finish or show failure.
                        StartupView.show(StartupView.this);
                    }

                    @Override
                    public void onAdShowFailed() {
                        LogUtil.log(StringDecoder.decode(""));
                        StartupView.this.state = 4;
                        StartupView.this.finishLaunch();
                    }

                    @Override
                    public void onAdClosed() {
                        LogUtil.log(StringDecoder.decode(""));
                        StartupView.this.state = 6;
                        StartupView.this.finishLaunch();
                    }

                    @Override
                    public void onVideoFinish() {
                        LogUtil.log(StringDecoder.decode(""));
                        StartupView.this.state = 5;
                        StartupView.this.finishLaunch();
                    }

                    @Override
                    public void onAdFailed(String errorMsg) {
                        ooOO0o0o.oOooOo();
                        TraceLogger.log(StringDecoder.decode(""), errorMsg);
                        LogUtil.log(StringDecoder.decode("") + String.format(StringDecoder.decode(""), errorMsg));
                        // As with the timeout, a failure ends the launch only when a show was
                        // requested.
                        StartupView.this.state = 3;
                        if (StartupView.this.willShow) {
                            StartupView.this.finishLaunch();
                        }
                    }
                });
                this.adWorker.load();
                this.state = 0;
                LogUtil.log(StringDecoder.decode(""));
                // Arms the 15-second limit only after the load has started.
                UiTaskUtils.postDelayed(this.timeoutRunnable, 15000L);
            }
        } else if (this.willShow) {
            finishLaunch();
        }
    }

    public void setFinishCallback(FinishCallback finishCallback2) {
        this.finishCallback = finishCallback2;
    }

    /**
     * Used by the listener to reach the callback's show; does nothing when no callback is set.
     */
    static void show(StartupView view) {
        FinishCallback callback = view.finishCallback;
        if (callback != null) {
            callback.show();
        }
    }
}
