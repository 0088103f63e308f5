/*
 * Loader that only takes part in bidding. It supplies a TTAdSdk bid token built from the
 * superclass ad slot. doShow displays nothing, and a lost bid is recorded as a load failure before
 * control passes to the next source through loadNext.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 穿山甲竞价广告，只实现获取bidToken 功能
 */
public class PangleBiddingAd extends AbstractBiddingAdLoader {
    public PangleBiddingAd(Context context, AdSource adData, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sourceCodeId) {
        super(context, adData, positionConfigItem, adListener, adWorkerParams, sourceCodeId);
    }

    @Override
    protected void doShow(Activity activity) {
        // No ad is displayed here because this loader takes part only in bidding.
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onBidLost() {
        // The stat is recorded before loadNext so the loss is counted before the next source
        // starts.
        loadFailStat(StringDecoder.decode(""));
        loadNext();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected String getBidToken() {
        // The token is requested for the slot from buildAdSlot; the true and 2 arguments are
        // passed to the SDK as they stand.
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 2);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return bidToken;
    }
}
