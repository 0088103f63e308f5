/*
 * Preloads ads and puts each loaded loader into the worker's cache instead of showing it. The
 * constructor builds a cache tag from the worker's cache mode, the source key, the title and the
 * priority. appendLoader lets only cache-capable loaders into the chain. notifyAdLoaded caches
 * each loaded loader before the superclass notification runs. canShow and isParentProcessed both
 * report false.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import unnamed.ErrorFormatter;

/**
 * description ：用于预加载的广告
 */
public class PreloadAdLoader extends AbstractAdLoaderChain {

    /**
     * The mode comes from the first worker flag that holds, checked in this order: push cache,
     * fill high ecpm, fill VAdPosId cache, fill high ecpm pool. Only the pool mode also replaces
     * the label, and when no flag holds the mode stays empty.
     */
    public PreloadAdLoader(AdStratifyParams params) {
        super(params);
        String label = StringDecoder.decode("");
        String mode;
        if (adWorker.isPushCacheMode()) {
            mode = StringDecoder.decode("");
        } else if (adWorker.isFillHighEcpmMode()) {
            mode = StringDecoder.decode("");
        } else if (adWorker.isFillVAdPosIdCacheMode()) {
            mode = StringDecoder.decode("");
        } else if (adWorker.isFillHighEcpmPoolMode()) {
            mode = StringDecoder.decode("");
            label = StringDecoder.decode("");
        } else {
            mode = "";
        }
        // Joins the label, sourceKey, title, priority and mode with separators, after
        // super(params) has run.
        cacheTag = ErrorFormatter.newStringBuilder(label).append(StringDecoder.decode("")).append(sourceKey)
                .append(StringDecoder.decode("")).append(params.getTitle())
                .append(StringDecoder.decode("")).append(priority).append(StringDecoder.decode(""))
                .append(mode).append(StringDecoder.decode("")).toString();
    }

    /**
     * Always false, so this loader reports itself as not showable.
     */
    @Override
    public boolean canShow() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    @Override
    protected boolean isParentProcessed(AdLoader loader) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    @Override
    public void appendLoader(AdLoader loader) {
        // A loader without cache support returns here and is never appended.
        if (!loader.isSupportCache()) {
            String message = cacheTag + loader + StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return;
        }

        super.appendLoader(loader);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void notifyAdLoaded(AdLoader loader) {
        StringDecoder.decode("");
        // With no observable the loader is only cached. Otherwise it is detached, cached and then
        // inserted back into the chain.
        if (adObservable == null) {
            adWorker.autoPutCache(sourceKey, loader);
        } else {
            logBuffer.append(StringDecoder.decode(""));
            detachLoader(loader, false);
            adWorker.autoPutCache(sourceKey, loader);
            insertLoader(loader);
        }
        // Runs after caching in both branches.
        super.notifyAdLoaded(loader);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Displays no ad from this loader.
     */
    @Override
    public void show(Activity activity, int hashCode) {
        if (1024 * 1024 * 64 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
