/*
 * Wraps a Kuaishou KsNativeAd as a NativeAd result, though every text and flag getter here returns
 * a fixed null, false or 0, and the image list starts empty. Registering views sets a listener on
 * each view that reports a click, then reports a show; unRegisterView removes those listeners
 * again.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsNativeAd;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手自渲染广告的数据
 */
public class KsNativeAdResult extends NativeAd<KsNativeAd> {

    /**
     * Holds the views from the last registration so that their listeners can be cleared; it is
     * null when none are registered.
     */
    private List<View> clickViews;

    public KsNativeAdResult(KsNativeAd data, IAdListener adListener) {
        super(data, adListener);
        this.mImageUrlList = new ArrayList<>();
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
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
        return null;
    }

    @Override
    public String getSource() {
        return null;
    }

    @Override
    public String getSourceType() {
        return null;
    }

    @Override
    public boolean isIsApp() {
        return false;
    }

    @Override
    public int getAdTag() {
        return 0;
    }

    @Override
    public String getAdTagUrl() {
        return null;
    }

    @Override
    public View getAdvancedView() {
        return null;
    }

    @Override
    public void unRegisterView() {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(null);
            }
            clickViews = null;
        }
    }

    @Override
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull View clickView) {
        // The single view goes into a one-element list, so both overloads register the same way.
        List<View> views = new ArrayList<>();
        views.add(clickView);
        doRegister(adContainer, views);
    }

    @Override
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull List<View> clickViews) {
        this.clickViews = clickViews;
        for (View view : clickViews) {
            view.setOnClickListener(v -> notifyAdClick());
        }
        // The show is reported after the listeners are attached, once per registration call.
        notifyAdShow();
    }
}
