/*
 * Base render that builds its own vertical layout in code, with a banner frame on top followed by
 * title, description and centred button text. setNativeDate copies the ad's texts into those views
 * and can turn the title into a single-line marquee. It adds the ad's advanced view to the banner
 * frame when that view has no parent, then registers the whole container as both the ad view and
 * the click view. adStyle, shakeEnable, extraInfos and the other flags are kept in protected
 * fields for subclasses.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.adcore.ad.data.result.NativeAd;

import java.util.Map;

/**
 * 自渲染广告的基本样式：标题、描述与按钮
 */
public abstract class BaseNativeAdRender implements INativeAdRender {

    protected final Context context;
    protected final ViewGroup adContainer;
    protected final ViewGroup bannerContainer;
    protected final TextView titleView;
    protected final TextView descView;
    protected final TextView btnView;

    protected int adStyle;
    protected boolean shakeEnable;
    protected boolean enableDownloadGuide;
    protected boolean wrapHeight;
    protected boolean displayMarquee;
    protected Map<String, String> extraInfos;
    protected NativeAd<?> nativeAd;

    public BaseNativeAdRender(Context context, ViewGroup parent) {
        this.context = context;
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        bannerContainer = new FrameLayout(context);
        titleView = new TextView(context);
        descView = new TextView(context);
        btnView = new TextView(context);
        btnView.setGravity(Gravity.CENTER);
        container.addView(bannerContainer);
        container.addView(titleView);
        container.addView(descView);
        container.addView(btnView);
        // The container is not attached to any parent; callers add it through getAdContainer.
        adContainer = container;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public void setShakeEnable(boolean shakeEnable) {
        this.shakeEnable = shakeEnable;
    }

    public void setExtraInfos(Map<String, String> extraInfos) {
        this.extraInfos = extraInfos;
    }

    @Override
    public ViewGroup getAdContainer() {
        return adContainer;
    }

    @Override
    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        this.nativeAd = nativeAd;
        if (nativeAd == null) {
            return;
        }
        titleView.setText(nativeAd.getTitle());
        descView.setText(nativeAd.getDescription());
        btnView.setText(nativeAd.getBtnText());
        // A marquee needs single-line mode, MARQUEE ellipsizing and selection together before the
        // title scrolls.
        if (displayMarquee) {
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            titleView.setSelected(true);
        }
        // The parent check skips a view already placed elsewhere, including in this frame from an
        // earlier call, because addView throws for a view that has a parent.
        if (nativeAd.getAdvancedView() != null && nativeAd.getAdvancedView().getParent() == null) {
            bannerContainer.addView(nativeAd.getAdvancedView());
        }
        // Passing the container as both arguments makes the whole ad area the click target.
        nativeAd.registerView(adContainer, adContainer);
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        this.enableDownloadGuide = enable;
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        this.wrapHeight = wrapHeight;
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        this.displayMarquee = displayMarquee;
    }
}
