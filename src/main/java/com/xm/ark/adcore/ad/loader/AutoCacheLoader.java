/*
 * Position loader that collects only cache-capable ad loaders. As each one finishes loading, it is
 * put into the worker's auto cache under this loader's source key. The loader is marked loaded
 * from the start and never reports itself showable. Its show method does nothing, so it fills the
 * cache rather than displaying ads.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;

public class AutoCacheLoader extends AbstractPositionLoader {

    public AutoCacheLoader(AdStratifyParams adStratifyParams) {
        super(adStratifyParams);
        // Set as loaded at construction, because results of this loader go to the cache instead of
        // being waited on for display.
        this.loaded = true;
        // The tag joins the source key, the stratify title and the priority, separated by strings
        // from StringDecoder.
        this.cacheTag = StringDecoder.decode("") + this.sourceKey + StringDecoder.decode("")
                + adStratifyParams.getTitle() + StringDecoder.decode("")
                + this.priority + StringDecoder.decode("");
    }

    @Override
    public void show(Activity activity, int index) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean canShow() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Always false, so any caller that checks canShow never picks this loader to display an
        // ad.
        return false;
    }

    @Override
    protected boolean isParentProcessed(AdLoader adLoader) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    @Override
    public void appendLoader(AdLoader adLoader) {
        // A loader that does not support caching is dropped here and never reaches the parent's
        // list.
        if (!adLoader.isSupportCache()) {
            final String cacheTag = this.cacheTag + adLoader + StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        super.appendLoader(adLoader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void notifyAdLoaded(final AdLoader adLoader) {
        StringDecoder.decode("");
        // With no observable, the loaded ad goes straight into the cache. Otherwise it is
        // detached, cached and inserted again. The parent's notification runs in both cases.
        if (this.adObservable == null) {
            adWorker.autoPutCache(this.sourceKey, adLoader);
        } else {
            this.logBuffer.append(StringDecoder.decode(""));
            detachLoader(adLoader, false);
            adWorker.autoPutCache(this.sourceKey, adLoader);
            insertLoader(adLoader);
        }
        super.notifyAdLoaded(adLoader);
        for (int i = 0; i < 10; i++) {

        }
    }
}
