// Stand-in for the CSJ (Pangle) ad SDK com.bytedance.sdk.openadsdk.CSJSplashAd: a plain splash view, closed once shown.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class CSJSplashAd extends PlainAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public interface SplashClickEyeListener {
        void onSplashClickEyeReadyToShow(CSJSplashAd ad);

        void onSplashClickEyeClick();

        void onSplashClickEyeClose();
    }

    private static final int CLOSE_COUNTDOWN_OVER = 3;

    private SplashAdListener listener;
    private SplashClickEyeListener clickEyeListener;

    CSJSplashAd(Context context, AdSlot slot) {
        super(context, slot);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
        this.clickEyeListener = listener;
    }

    public View getSplashView() {
        return view;
    }

    /**
     * Unlike the real SDK, no countdown runs: on the next main-looper turn the show, the click-eye
     * ready call and a close with type 3 follow at once.
     */
    public void showSplashView(ViewGroup container) {
        detach(view);
        container.addView(view);
        MAIN.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
            // at the splash's end a click-eye listener hears that the small view may show, before the close
            if (clickEyeListener != null) {
                clickEyeListener.onSplashClickEyeReadyToShow(this);
            }
            if (listener != null) {
                listener.onSplashAdClose(this, CLOSE_COUNTDOWN_OVER);
            }
        });
    }

    public void showSplashClickEyeView(View container) {
        if (container instanceof ViewGroup && container != view) {
            detach(view);
            ((ViewGroup) container).addView(view);
        }
    }
}
