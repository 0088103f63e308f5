/*
 * Adds no behaviour to StatsAdLoader: the constructor passes all six arguments to the parent
 * unchanged, so loading, reporting and failure follow the parent exactly.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.StatsAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 激励视频加载器。它驱动的广告平台 SDK 不在工程中：请求按不支持的广告源上报并失败，与 {@link StatsAdLoader} 相同。
 */
public class RewardVideoLoader extends StatsAdLoader {

    public RewardVideoLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener listener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, source, positionConfigItem, listener, adWorkerParams, positionId);
    }
}
