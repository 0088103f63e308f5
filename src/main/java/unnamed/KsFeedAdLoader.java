/*
 * Requests and shows a Kuaishou feed ad inside the banner container from the worker params.
 * onBidLost builds a scene for one ad, using the container's width when it is known, and runs the
 * load through runIfSdkReady with a KsFeedLoadTask. doShow does nothing until feedAd is set, then
 * attaches the ad's view with the stored interaction listener. getAdvertisersInformation reads ad
 * details out of feedAd by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.lang.reflect.Field;

/**
 * <pre>
 *      desc   : 快手信息流广告加载器
 * </pre>
 */
public class KsFeedAdLoader extends KuaishouBaseLoader {

    /**
     * Package-private and only read in this class; doShow uses it as the listener for the attached
     * ad.
     */
    KsFeedAd.AdInteractionListener interactionListener;
    KsFeedAd feedAd;

    public KsFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    @Override
    protected void doShow(Activity activity) {
        if (feedAd!= null && activity != null) {
            View view = feedAd.getFeedView(activity);
            // Adds the view only when it has no parent. A repeated doShow with the view already
            // attached therefore does nothing, where addView would throw IllegalStateException.
            if (view.getParent() == null && params != null &&
                    params.getBannerContainer() != null) {
                feedAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(feedAd.getFeedView(activity));
            }
        }

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {

        // 通过反射读取广告对象内部的广告信息
        Class<? extends KsFeedAd> cls = feedAd.getClass();
        // A null feedAd throws NullPointerException, and a missing field throws
        // NoSuchFieldException; both leave the method through its declared Throwable.
        Field atField = cls.getDeclaredField(StringDecoder.decode(""));
        atField.setAccessible(true);
        AdInfo adInfo = (AdInfo) atField.get(feedAd);


        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return adInfo;
    }

    @Override
    protected void onBidLost() {
        // Asks for exactly one ad from the scene built by the base class.
        KsScene.Builder builder = buildSceneBuilder();
        //返回广告数量 1
        builder.adNum(1);

        //尝试获取信息流广告载体宽度
        if (params != null && params.getBannerContainer() != null) {
            int width = params.getBannerContainer().getWidth();
            // A width of 0, for example before the container has been laid out, is not passed on,
            // so the scene keeps the SDK's own width.
            if (width != 0) {
                //可设置宽度
                builder.width(width);
            }
        }


        // The load runs through the base class's runIfSdkReady with a task that holds this loader
        // and the prepared builder.
        runIfSdkReady(new KsFeedLoadTask(this, builder));

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    @Override
    public boolean isSupportCalculateECPM() {

        for (int i = 0; i < 10; i++) {

        }

        return true;
    }
}
