/*
 * Loader for Guangdiantong ad type 22 that only forwards its six constructor arguments to
 * GdtNativeAd and adds nothing else.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 广点通广告类型 22，按自渲染信息流加载
 */
public class GdtType22AdLoader extends GdtNativeAd {

    public GdtType22AdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }
}
