// Stand-in for the GDT (Tencent) ad SDK com.qq.e.ads.interstitial2.UnifiedInterstitialAD: a plain view over the activity, closed once shown.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedInterstitialAD extends LiteAbstractAD {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private boolean fullScreen;
    private boolean loaded;
    private View view;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener, Map<String, String> tags, String token) {
        super(posId);
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The option is stored but never applied to any playback in this stub, unlike the GDT SDK.
     */
    public void setVideoOption(VideoOption option) { videoOption = option; }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) { mediaListener = listener; }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    private void load(boolean full) {
        fullScreen = full;
        // All three success callbacks fire on the next main-looper pass with no network request,
        // whereas the GDT SDK loads from its server.
        MAIN.post(() -> {
            AdError error = checkPosId();
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onRenderSuccess();
            listener.onVideoCached();
        });
    }

    public void show(Activity target) {
        display(target);
    }

    public void showFullScreenAD(Activity target) {
        display(target);
    }

    private void display(Activity target) {
        if (!loaded) {
            return;
        }
        ViewGroup content = target.findViewById(android.R.id.content);
        view = new View(target);
        view.setContentDescription(posId);
        view.setOnClickListener(v -> listener.onADClicked());
        content.addView(view);
        MAIN.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            if (fullScreen && mediaListener != null) {
                mediaListener.onVideoInit();
                mediaListener.onVideoReady(0);
                mediaListener.onVideoStart();
                mediaListener.onVideoComplete();
            }
            content.removeView(view);
            listener.onADClosed();
        });
    }

    public void destroy() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
