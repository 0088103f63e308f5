/*
 * Accepts only ad loaders that support caching and puts each loaded ad into the ad worker's cache
 * under the group's source key. The constructor marks the group as started and builds a cache tag
 * from the source key, the params title and the priority. show does nothing, and both canShow and
 * isParentProcessed return false. The group holds loaders so they can be cached, not presented.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;

public class CacheStratifyLoader extends AdBidGroup {
    public CacheStratifyLoader(AdStratifyParams params, PositionConfigBean bean) {
        super(params, bean);
        this.hasStarted = true;
        this.cacheTag = StringDecoder.decode("") + sourceKey + StringDecoder.decode("") + params.getTitle() + StringDecoder.decode("") + this.priority + StringDecoder.decode("");
    }

    @Override
    public void show(Activity activity, int state) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public boolean canShow() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    @Override
    protected boolean isParentProcessed(AdLoader adLoader) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    public void appendLoader(AdLoader adLoader) {
        // A loader that cannot be cached returns here without reaching super.appendLoader, so the
        // parent's loader list only ever receives cacheable loaders.
        if (!adLoader.isSupportCache()) {
            String logMessage = this.cacheTag + adLoader + StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
                return;
            }
            return;
        }
        super.appendLoader(adLoader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void notifyAdLoaded(AdLoader adLoader) {
        StringDecoder.decode("");
        // Without an observable the loaded ad is only cached. With one, it is also detached (flag
        // false) before caching and inserted again afterwards.
        if (this.adObservable == null) {
            this.adWorker.autoPutCache(this.sourceKey, adLoader);
        } else {
            this.logBuffer.append(StringDecoder.decode(""));
            detachLoader(adLoader, false);
            this.adWorker.autoPutCache(this.sourceKey, adLoader);
            insertLoader(adLoader);
        }
        // The parent is notified in both branches, and always after the cache write.
        super.notifyAdLoaded(adLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
