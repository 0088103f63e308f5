/*
 * AdLoadable that passes the loader's position id straight to the callback given to loadAd;
 * setListener stores nothing, and getAdType returns 0.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 广告统计任务：把展示的广告位交给结果回调
 */
public class ReportTask implements AdLoadable {

    @Override
    public void loadAd(AdLoader adLoader, Callback2 callback) {
        // With a null loader or callback, no result is delivered.
        if (adLoader == null || callback == null) {
            return;
        }
        callback.onResult(adLoader.getPositionId());
    }

    @Override
    public void setListener(Callback2 callback) {
    }

    @Override
    public int getAdType() {
        return 0;
    }
}
