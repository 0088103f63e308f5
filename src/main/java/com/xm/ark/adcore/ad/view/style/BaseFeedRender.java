/*
 * Template for feed ad layouts. The constructor inflates the subclass's layout into mAdContainer
 * and calls initBannerRender, and subclasses expose the views in that layout through the abstract
 * getters. setNativeDate fills each of those views that is non-null from the ad's title,
 * description, button text, icon and tag URLs. It then wires the close button to hide the
 * container, runs any banner renderer and registers the container with the ad. Of the stored flags
 * only displayMarquee is read here, and it must be set before setNativeDate.
 */
package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.banner_render.AdRenderer;

/**
 * 自定义布局的信息流广告样式：子类给出布局与其中的标题、描述、图标、素材容器等控件
 */
public abstract class BaseFeedRender implements INativeAdRender {

    protected final Context context;
    protected final ViewGroup mAdContainer;
    protected NativeAd<?> nativeAd;
    protected boolean enableDownloadGuide;
    protected boolean wrapHeight;
    protected boolean displayMarquee;
    private AdRenderer bannerRender;

    public BaseFeedRender(Context context, ViewGroup parent) {
        this.context = context;
        // With attachToRoot false, parent only supplies layout params and the container is not
        // added to it. getAdContainerLayout runs during base construction, before a subclass's own
        // field initializers run.
        this.mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(getAdContainerLayout(), parent, false);
        // Also called during base construction, so a subclass's initBannerRender cannot rely on
        // its own initialized fields.
        initBannerRender();
    }

    public abstract int getAdContainerLayout();

    public abstract void initBannerRender();

    public abstract ImageView getBannerIV();

    public abstract ImageView getAdTagIV();

    public abstract TextView getDesTV();

    public abstract TextView getBtnTV();

    public abstract TextView getAdTitleTV();

    public abstract ImageView getIconIV();

    public abstract View getCloseBtn();

    public abstract View getClickView();

    public void setBannerRender(AdRenderer bannerRender) {
        this.bannerRender = bannerRender;
    }

    @Override
    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        this.nativeAd = nativeAd;
        if (nativeAd == null) {
            return;
        }
        if (getAdTitleTV() != null) {
            getAdTitleTV().setText(nativeAd.getTitle());
            // Selection starts a marquee only on a TextView that the layout sets up to scroll.
            getAdTitleTV().setSelected(displayMarquee);
        }
        if (getDesTV() != null) {
            getDesTV().setText(nativeAd.getDescription());
        }
        if (getBtnTV() != null) {
            getBtnTV().setText(nativeAd.getBtnText());
        }
        // Images load only when both the view and the URL exist.
        if (getIconIV() != null && nativeAd.getIconUrl() != null) {
            Glide.with(context).load(nativeAd.getIconUrl()).into(getIconIV());
        }
        if (getAdTagIV() != null && nativeAd.getAdTagUrl() != null) {
            Glide.with(context).load(nativeAd.getAdTagUrl()).into(getAdTagIV());
        }
        if (getCloseBtn() != null) {
            // Close only hides the container; the container stays in the view tree.
            getCloseBtn().setOnClickListener(v -> mAdContainer.setVisibility(View.GONE));
        }
        if (bannerRender != null) {
            bannerRender.render(nativeAd);
        }
        // Registration comes last, after every view is filled. Whatever getClickView returns, null
        // included, is passed on as is.
        nativeAd.registerView(mAdContainer, getClickView());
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
