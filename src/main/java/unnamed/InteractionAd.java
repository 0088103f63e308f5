/*
 * Ad loader variant that reuses the KsFeedAd2 loading path and changes only two things: showing
 * renders a native interaction view, and the reported source type is INTERACTION.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

public class InteractionAd extends KsFeedAd2 {

    /**
     * Passes every argument straight to the parent constructor, so construction rules are those of
     * KsFeedAd2.
     */
    public InteractionAd(Context context, AdSource adContent, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String requestId) {
        super(context, adContent, positionConfigItem, adListener, params, requestId);
    }

    @Override
    protected void doShow(Activity activity) {
        // renderNativeInteraction comes from the parent class and is given the activity passed to
        // doShow.
        renderNativeInteraction(activity);

        // 一些没用的代码
        if (android.os.Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // 一些没用的代码
        if ((1L << 26) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return AdSourceType.INTERACTION;
    }
}
