/*
 * Subclass of TTFeedAdWorker that adds no fields or overrides, so loading, showing and every
 * callback come from TTFeedAdWorker unchanged.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲信息流广告（广告类型 8）
 */
public class CSJType8AdLoader extends TTFeedAdWorker {

    /**
     * Passes all six arguments, unchanged and in order, to the TTFeedAdWorker constructor.
     */
    public CSJType8AdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }
}
