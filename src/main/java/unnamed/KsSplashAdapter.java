package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;

public class KsSplashAdapter extends KuaishouBaseLoader {

    KsSplashScreenAd splashAd;


    public KsSplashAdapter(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adUnitId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, adUnitId);
    }

    @Override
    protected void doShow(Activity activity) {
        if (splashAd != null && params != null && params.getBannerContainer() != null) {
            ViewGroup viewGroup = params.getBannerContainer();
            View view = splashAd.getView(activity, new SplashAdInteractionListener(this));
          if (view != null) {
            viewGroup.addView(view);
          }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // 通过反射读取广告模板中的第一条广告信息
        Class<?> clazz = splashAd.getClass();
        Field declaredField = clazz.getDeclaredField(StringDecoder.decode(""));
        declaredField.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) declaredField.get(splashAd);
        AdInfo retObj = null;
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            AdInfo adInfo = adTemplate.adInfoList.get(0);
            retObj = adInfo;
        }
        return retObj;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void onBidLost() {
        runIfSdkReady(new SplashLoadTask(this));
    }
}
