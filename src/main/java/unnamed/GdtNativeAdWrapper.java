/*
 * Adapts a Guangdiantong NativeUnifiedADData to the NativeAd result type. Title and description
 * come from the wrapped ad, and source and source type both return the sourceType given at
 * construction. The other getters return fixed null, false or 0 values. Registering views attaches
 * a listener to each view that reports a click, then reports one show; unRegisterView removes
 * those listeners.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 广点通自渲染广告的数据
 */
public class GdtNativeAdWrapper extends NativeAd<NativeUnifiedADData> {

    private final VideoOption videoOption;
    private final String sceneAdId;
    private final String sourceType;
    private final String positionId;
    /**
     * Holds the views from the last doRegister call so that unRegisterView can clear their
     * listeners; it is null when nothing is registered.
     */
    private List<View> clickViews;

    public GdtNativeAdWrapper(NativeUnifiedADData data, VideoOption videoOption, String sceneAdId, String sourceType,
                              String positionId, IAdListener adListener) {
        super(data, adListener);
        this.videoOption = videoOption;
        this.sceneAdId = sceneAdId;
        this.sourceType = sourceType;
        this.positionId = positionId;
        // Initialised to an empty list, so getImageUrlList returns a list rather than null.
        this.mImageUrlList = new ArrayList<>();
    }

    @Override
    public String getTitle() {
        return mNativeAdObj.getTitle();
    }

    @Override
    public String getDescription() {
        return mNativeAdObj.getDesc();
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
        return sourceType;
    }

    @Override
    public String getSourceType() {
        return sourceType;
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
                // Clearing each listener stops clicks on these views from being reported. The list
                // is then dropped, so a second call does nothing.
                view.setOnClickListener(null);
            }
            clickViews = null;
        }
    }

    @Override
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull View clickView) {
        List<View> views = new ArrayList<>();
        views.add(clickView);
        // A single click view is wrapped in a one-element list, so both overloads register the
        // same way.
        doRegister(adContainer, views);
    }

    @Override
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull List<View> clickViews) {
        this.clickViews = clickViews;
        for (View view : clickViews) {
            view.setOnClickListener(v -> notifyAdClick());
        }
        // The show is reported after the listeners are set, once per registration call, so
        // registering again reports another show.
        notifyAdShow();
    }
}
