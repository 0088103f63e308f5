/*
 * Subclass of NativeInteractionAdWorker that adds no fields or overrides, so loading, showing and
 * callbacks all come from that base class.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲插屏广告（广告类型 15），以自渲染插屏展示
 */
public class CSJType15AdLoader extends NativeInteractionAdWorker {

    /**
     * Passes all six arguments, unchanged and in order, to the NativeInteractionAdWorker
     * constructor.
     */
    public CSJType15AdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }
}
