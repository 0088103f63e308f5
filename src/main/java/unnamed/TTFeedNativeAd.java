/*
 * Adapts a TTFeedAd from the openadsdk library to the SDK's NativeAd. Title, description, button
 * text, interaction type and view come from the feed ad, and both source fields come from the
 * loader's AdSource. doRegister attaches an interaction listener to the container so that feed-ad
 * clicks and impressions reach notifyAdClick and notifyAdShow.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲信息流广告的自渲染数据
 */
public class TTFeedNativeAd extends NativeAd<TTFeedAd> {

    private final AdLoader adLoader;

    public TTFeedNativeAd(TTFeedAd feedAd, IAdListener adListener, AdLoader adLoader) {
        super(feedAd, adListener);
        this.adLoader = adLoader;
        // The image list starts empty, and getImageUrlList returns this same list instance.
        this.mImageUrlList = new ArrayList<>();
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDescription();
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public List<String> getImageUrlList() {
        return mImageUrlList;
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj.getButtonText();
    }

    @Override
    public String getSource() {
        // getSource and getSourceType return the same value, the source type of the loader's
        // AdSource.
        return adLoader.getSource().getSourceType();
    }

    @Override
    public String getSourceType() {
        return adLoader.getSource().getSourceType();
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj.getInteractionType() == 4;
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public String getAdTagUrl() {
        return null;
    }

    /**
     * The advanced view is the feed ad's own view, not a layout built here.
     */
    @Override
    public View getAdvancedView() {
        return mNativeAdObj.getAdView();
    }

    @Override
    public void unRegisterView() {
    }

    @Override
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull View clickView) {
        // Each call registers a new listener object for the given container and click view.
        mNativeAdObj.registerViewForInteraction(adContainer, clickView, new TTFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTFeedAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(TTFeedAd ad) {
                notifyAdShow();
            }
        });
    }

    @Override
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull List<View> clickViews) {
        // Only the first click view is registered; an empty list registers nothing, so no clicks
        // or impressions are reported.
        if (!clickViews.isEmpty()) {
            doRegister(adContainer, clickViews.get(0));
        }
    }
}
