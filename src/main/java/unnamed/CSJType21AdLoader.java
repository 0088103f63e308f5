/*
 * Subclass of TtBannerAd that adds no fields or overrides, so loading, showing and every callback
 * come from TtBannerAd unchanged.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲横幅广告（广告类型 21）
 */
public class CSJType21AdLoader extends TtBannerAd {

    /**
     * Passes all six arguments, unchanged and in order, to the TtBannerAd constructor.
     */
    public CSJType21AdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }
}
