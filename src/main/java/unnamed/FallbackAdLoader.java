/*
 * A TtBannerAd loader that differs only in setting expressHeight to 45.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

public class FallbackAdLoader extends TtBannerAd {

    public FallbackAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener, AdWorkerParams adWorkerParams, String adSdkManagerClassName) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adSdkManagerClassName);

        // Assigned after the super constructor runs, so it replaces any value set there.
        expressHeight = 45;
    }
}
