/*
 * Subclass of BaiduRewardVideoWorker with no fields or overrides, so its whole load and show flow,
 * callbacks included, is inherited unchanged.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 百度全屏视频广告（广告类型 14），按激励视频的方式加载与展示
 */
public class BaiduFullScreenVideoWorker extends BaiduRewardVideoWorker {

    /**
     * Passes all six arguments, unchanged and in order, to the BaiduRewardVideoWorker constructor.
     */
    public BaiduFullScreenVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }
}
