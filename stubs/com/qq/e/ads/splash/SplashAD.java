// Stand-in for the GDT (Tencent) ad SDK com.qq.e.ads.splash.SplashAD: a plain splash view, dismissed once shown.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

public class SplashAD extends LiteAbstractAD {
    private static final long VALID_MS = 30 * 60 * 1000L;

    private final Context context;
    private final SplashADListener listener;
    private View view;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        super(posId);
        this.context = context;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        MAIN.post(() -> {
            AdError error = checkPosId();
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            view = new View(context);
            view.setContentDescription(posId);
            view.setOnClickListener(v -> listener.onADClicked());
            listener.onADLoaded(System.currentTimeMillis() + VALID_MS);
        });
    }

    public void showAd(ViewGroup container) {
        if (view == null) {
            return;
        }
        container.addView(view);
        // Unlike the GDT SDK, which counts the splash down before dismissing it, this stub ticks
        // once with 0 and removes its blank view on the next main-thread turn.
        MAIN.post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            listener.onADTick(0);
            container.removeView(view);
            listener.onADDismissed();
        });
    }
}
