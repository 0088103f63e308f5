/*
 * Ad worker built with the same six constructor arguments as TTFeedAdWorker, which it extends; it
 * overrides doShow, the showing step.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲自渲染插屏：加载信息流素材，以插屏弹窗展示
 */
public class NativeInteractionAdWorker extends TTFeedAdWorker {

    public NativeInteractionAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
            IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    /**
     * Showing hands the activity to renderNativeInteraction from the parent class.
     */
    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }
}
