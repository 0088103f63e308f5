/*
 * Splash variant of TTFeedAdWorker that reports the SPLASH source type. When a banner container is
 * supplied, it renders through a SplashStyle placed in that container. It keeps at most one
 * SplashStyle alive, destroying the old one when a new render is wrapped and again on destroy.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.SplashStyle;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 开屏广告加载器
 */
public class SplashAdLoader extends TTFeedAdWorker {

    private SplashStyle splashStyle;

    public SplashAdLoader(Context context, AdSource adSource,
                          PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adSource, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender nativeRender) {
        ViewGroup bannerContainer =
                params == null ? null : params.getBannerContainer();

        // Without a container, the parent's render wrapping is used unchanged.
        if (bannerContainer == null) {
            return super.wrapperRender(nativeRender);
        }

        SplashStyle splashStyle = new SplashStyle(application, bannerContainer);
        // The old style is destroyed before it is replaced, so repeated wrapping does not leave
        // earlier styles alive.
        if (this.splashStyle != null) {
            this.splashStyle.destroy();
        }
        this.splashStyle = splashStyle;
        return splashStyle;
    }

    @Override
    public void destroy() {
        super.destroy();

        if (this.splashStyle != null) {
            this.splashStyle.destroy();
            // Nulling the field keeps a second destroy call from destroying the same style twice.
            this.splashStyle = null;
        }
    }
}
