/*
 * Frame that lays out a native interstitial. initView builds an InteractionRender, lets subclasses
 * wrap it, adds the render's container and binds the ad, then overlays a close label that stays
 * disabled for the countdown. Clicking the enabled label reports onAdClosed, and attaching to a
 * window reports onAdShowed, each only when a listener exists. setTotalCountdownTime must be
 * called before initView, because initView reads the delay when it runs.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.style.BaseNativeAdRender;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 自渲染插屏广告：广告样式加一个倒计时结束后可点的关闭按钮
 */
public class NativeInteractionView2 extends FrameLayout {

    private final int adStyle;
    private final AdWorkerParams params;
    private final NativeAd<?> nativeAd;
    private final IAdListener listener;
    private int errorClickRate;
    private int totalCountdownTime;

    public NativeInteractionView2(Context context, int adStyle, AdWorkerParams params, NativeAd<?> nativeAd, IAdListener listener) {
        super(context);
        this.adStyle = adStyle;
        this.params = params;
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    /**
     * Subclass hook. The returned render's container is what gets added, so a wrapper must supply
     * a container of its own or pass on the original's.
     */
    protected IInteractionAdRender wrapInteractionRender(IInteractionAdRender render) {
        return render;
    }

    public void setErrorClickRate(int errorClickRate) {
        this.errorClickRate = errorClickRate;
    }

    public void setTotalCountdownTime(int totalCountdownTime) {
        this.totalCountdownTime = totalCountdownTime;
    }

    public void initView() {
        InteractionRender render = new InteractionRender(getContext(), this);
        render.setAdStyle(adStyle);
        IInteractionAdRender wrapped = wrapInteractionRender(render);
        // The container is added before the close label, so the label draws on top of it.
        addView(wrapped.getAdContainer());
        wrapped.setNativeDate(nativeAd);

        TextView close = new TextView(getContext());
        close.setText("×");
        close.setEnabled(false);
        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Negative times are clamped to 0. Example: 5 seconds becomes a 5000 ms delay before the
        // label can be clicked.
        postDelayed(() -> close.setEnabled(true), Math.max(0, totalCountdownTime) * 1000L);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            // Runs on every attach, so a view detached and attached again reports a show each
            // time.
            listener.onAdShowed();
        }
    }

    /**
     * Uses BaseNativeAdRender's built-in layout unchanged and only adds the IInteractionAdRender
     * type.
     */
    private static final class InteractionRender extends BaseNativeAdRender implements IInteractionAdRender {
        InteractionRender(Context context, ViewGroup parent) {
            super(context, parent);
        }
    }
}
