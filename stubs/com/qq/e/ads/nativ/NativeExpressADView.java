// Stand-in for the GDT (Tencent) ad SDK com.qq.e.ads.nativ.NativeExpressADView: a plain express ad view.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;

import java.util.HashMap;
import java.util.Map;

public class NativeExpressADView extends FrameLayout implements IBidding {
    private final NativeExpressAD owner;
    private final Map<String, Object> extraInfo = new HashMap<>();

    NativeExpressADView(Context context, NativeExpressAD owner) {
        super(context);
        this.owner = owner;
        setContentDescription(owner.posId);
        setOnClickListener(v -> owner.listener.onADClicked(this));
    }

    /**
     * Reports success without rendering any template, unlike the GDT SDK.
     */
    public void render() {
        post(() -> owner.listener.onRenderSuccess(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        owner.listener.onADExposure(this);
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override public int getECPM() { return NativeExpressADView.this.getECPM(); }
            @Override public String getECPMLevel() { return NativeExpressADView.this.getECPMLevel(); }
            // The title and description both give the pos id here, not the ad's own text as in the
            // GDT SDK.
            @Override public String getTitle() { return owner.posId; }
            @Override public String getDesc() { return owner.posId; }
        };
    }

    public void destroy() {
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
    }

    @Override public int getECPM() { return 100; }
    @Override public String getECPMLevel() { return "A"; }
    @Override public Map<String, Object> getExtraInfo() { return extraInfo; }
    @Override public void sendWinNotification(int price) { }
    @Override public void sendLossNotification(int price, int reason, String adnId) { }
}
