/*
 * Subclass of BaiduFeedAd that adds no fields or overrides, so loading, showing and every callback
 * come from BaiduFeedAd unchanged.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 百度广告类型 15，按信息流加载
 */
public class BaiduAdType15Loader extends BaiduFeedAd {

    /**
     * Passes all six arguments, unchanged and in order, to the BaiduFeedAd constructor.
     */
    public BaiduAdType15Loader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }
}
