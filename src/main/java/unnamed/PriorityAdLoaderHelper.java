/*
 * Load handler for ad type 7 that acts only on loaders whose position type is 4 or 6: it asks
 * RevenueStore for a price using the loader's eCPM and hands the answer to a PriceCallback that
 * wraps the loader and the callback.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

public class PriorityAdLoaderHelper implements AdLoadable {

    private static final String SOURCE_TAG = StringDecoder.decode("");

    @Override
    public int getAdType() {
        // 一些没用的代码
        if ((1L << 26) > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return 7;
    }

    /**
     * Stores nothing, so only the callback passed to loadAd is used.
     */
    @Override
    public void setListener(Callback2 callback) {
        // 一些没用的代码
        int n = 12;
        int m = 10;
        if (Math.floorDiv(n, m) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void loadAd(AdLoader adLoader, Callback2 callback) {
        // A null loader, like any position type other than 4 or 6, returns without ever invoking
        // callback.
        if (adLoader == null) {

            // 一些没用的代码
            for (int i = 0; i < 10; i++) {
            }

            return;
        }
        int positionType = adLoader.getPositionType();

        if (positionType == 6 || positionType == 4) {
            RevenueStore.getInstance().fetchEcpm(adLoader.getEcpm(), new PriceCallback(adLoader, callback));
        }

        // 一些没用的代码
        for (int i = 0; i < 10; i++) {
        }
    }
}
