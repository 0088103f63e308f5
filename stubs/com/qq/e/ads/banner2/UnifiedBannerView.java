// Stand-in for the GDT (Tencent) ad SDK com.qq.e.ads.banner2.UnifiedBannerView: a plain banner view.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class UnifiedBannerView extends FrameLayout implements IBidding {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String posId;
    private final UnifiedBannerADListener listener;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private boolean loaded;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener, Map<String, String> tags, String token) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setContentDescription(posId);
        setOnClickListener(v -> listener.onADClicked());
    }

    /**
     * Does nothing here, unlike the GDT SDK, where the seconds set how often the banner reloads.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "pos id is empty"));
                return;
            }
            loaded = true;
            listener.onADReceive();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) {
            listener.onADExposure();
        }
    }

    public void destroy() {
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * The bid values are fixed and win and loss notices are dropped, unlike the GDT SDK, which
     * reports the loaded ad's price.
     */
    @Override public int getECPM() { return 100; }
    @Override public String getECPMLevel() { return "A"; }
    @Override public Map<String, Object> getExtraInfo() { return extraInfo; }
    @Override public void sendWinNotification(int price) { }
    @Override public void sendLossNotification(int price, int reason, String adnId) { }
}
