/*
 * Forwards every INativeAdRender call unchanged to the render passed to the constructor. A
 * subclass can override any single method and still reach the wrapped render through the protected
 * field, keeping the remaining calls as plain pass-throughs.
 */
package unnamed;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;

/**
 * 包装一个自渲染样式，调用转给被包装的样式
 */
public class NativeAdRenderWrapper implements INativeAdRender {

    protected final INativeAdRender render;

    /**
     * The render is not checked, so a null render makes every forwarded call throw
     * NullPointerException.
     */
    public NativeAdRenderWrapper(INativeAdRender render) {
        this.render = render;
    }

    @Override
    public ViewGroup getAdContainer() {
        return render.getAdContainer();
    }

    @Override
    public ViewGroup getBannerContainer() {
        return render.getBannerContainer();
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        render.setNativeDate(nativeAd);
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        render.setEnableDownloadGuide(enable);
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        render.setWrapHeight(wrapHeight);
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        render.setDisplayMarquee(displayMarquee);
    }
}
