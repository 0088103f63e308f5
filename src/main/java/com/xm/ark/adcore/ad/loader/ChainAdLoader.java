/*
 * Position loader that builds its cache tag from its source key, title and priority and leaves
 * showing to StratifyGroupLoader. canShow decides readiness from the loader found in its cache: a
 * cache-backed loader that has already been shown through a transfer is swapped for the next
 * cached loader and the check repeats. When no cached loader exists, the answer comes from the
 * parent group, or is false without one.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;

public class ChainAdLoader extends AbstractPositionLoader {
    public ChainAdLoader(AdStratifyParams params) {
        super(params);

        loaded = false;

        // The tag joins sourceKey, the params title and priority with decoded separators, so
        // loaders that differ in any of these get distinct tags.
        cacheTag = StringDecoder.decode("") + sourceKey + StringDecoder.decode("")
                + params.getTitle() + StringDecoder.decode("") + priority + StringDecoder.decode("");
    }

    @Override
    public void show(final Activity activity, int adtag) {
        StratifyGroupLoader.showWithStratify(this, activity, adtag);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean canShow() {
        AdLoader showLoader = findCachedLoader(true);

        if (showLoader != null) {
            // A loader from the normal, VAD-position or high-eCPM cache that has already had a
            // transfer show counts as used up; its replacement is drawn from the same kind of
            // pool, chosen by isHighEcpmPoolCache.
            if ((showLoader.isCache() || showLoader.isVADPosIdRequest() || showLoader.isHighEcpmPoolCache())
                    && showLoader.isHasTransferShow()) {
                AdLoader nextLoader = getCachedLoaderOnly(showLoader.isHighEcpmPoolCache());
                if (nextLoader != null) {
                    StringDecoder.decode("");
                    nextLoader.getPositionId();
                    logBuffer.append(StringDecoder.decode(""));
                    // The used loader is detached before its replacement is appended, so the
                    // recursive check runs with the replacement in place; recursion repeats once
                    // per swapped loader until one is showable or the cache returns nothing.
                    detachLoader(showLoader, true);
                    appendLoader(nextLoader);
                    // 增加一层循环
                    boolean canShow = canShow();
                    if (Build.BRAND.equals("")
                            && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return canShow;
                }
                if (Build.BRAND.equals("")
                        && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return false;
            }
            if (Build.BRAND.equals("")
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
        // No cached loader: readiness is delegated to the parent group.
        if (parentGroup != null) {
            boolean stratifyCanShow = parentGroup.canShow();
            if (Build.BRAND.equals("")
                    && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return stratifyCanShow;
        }
        if (Build.BRAND.equals("")
                && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }
}
