/*
 * Guangdiantong ad type 7 loader: its constructor hands every argument unchanged to GdtNativeAd
 * and defines no other behaviour.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 广点通自渲染信息流广告（广告类型 7）
 */
public class GdtType7AdLoader extends GdtNativeAd {

    public GdtType7AdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }
}
