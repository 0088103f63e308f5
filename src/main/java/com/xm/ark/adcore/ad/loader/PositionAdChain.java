/*
 * AdBidGroup for one position that starts in the not-started state, builds a cache tag from its
 * source key, the params' title and its priority, and delegates show to
 * StratifyGroupLoader.showWithStratify. canShow decides readiness from this chain's cached loader,
 * swapping out loaders that were already transfer-shown. With no cached loader, the answer comes
 * from the parent group, or is false when there is none.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;

public class PositionAdChain extends AdBidGroup {
    public PositionAdChain(AdStratifyParams adSourceState, PositionConfigBean configBean) {
        super(adSourceState, configBean);
        this.hasStarted = false;
        this.cacheTag = StringDecoder.decode("") + this.sourceKey + StringDecoder.decode("") + adSourceState.getTitle() + StringDecoder.decode("") + this.priority + StringDecoder.decode("");
    }

    @Override
    public void show(Activity activity, int callbackHashCode) {
        StratifyGroupLoader.showWithStratify(this, activity, callbackHashCode);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public boolean canShow() {
        AdLoader findCachedLoader = findCachedLoader(true);
        if (findCachedLoader != null) {
            // Only a loader that is a cache, a VAD position-id request or a high-eCPM pool cache,
            // and that has already been transfer-shown, needs replacing; any other cached loader
            // is ready as it is.
            if (((findCachedLoader.isCache() || findCachedLoader.isVADPosIdRequest()) || findCachedLoader.isHighEcpmPoolCache()) && findCachedLoader.isHasTransferShow()) {
                // 当前加载器已展示过，切换到下一个可用的加载器
                AdLoader findNextLoader = getCachedLoaderOnly(findCachedLoader.isHighEcpmPoolCache());
                if (findNextLoader != null) {
                    StringDecoder.decode("");
                    findNextLoader.getPositionId();
                    this.logBuffer.append(StringDecoder.decode(""));
                    // The spent loader is detached before the next one is inserted, then canShow
                    // runs again on the updated chain. Recursion continues while each newly found
                    // loader has also been shown.
                    detachLoader(findCachedLoader, true);
                    insertLoader(findNextLoader);
                    boolean canShow = canShow();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return canShow;
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // A shown loader with no cached replacement of the same pool kind means there is
                // nothing fresh to show.
                return false;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
        // With no cached loader in this chain, readiness is taken from the enclosing group.
        AdLoaderStratifyGroup adLoaderStratifyGroup = this.parentGroup;
        if (adLoaderStratifyGroup != null) {
            boolean canShow = adLoaderStratifyGroup.canShow();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return canShow;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }
}
