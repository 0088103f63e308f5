/*
 * Load listener for AdPoolConfigManager that handles failure and success the same way. It first
 * runs the base AdEventListener handling, then lowers the owner's request count for its key, then
 * calls fillPoolFromList with the captured callbacks list. Every completed request is paired with
 * one decrement, whatever its outcome.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.ad.listener.AdEventListener;

import java.util.List;

class AdLoadResultListener extends AdEventListener {
    final AdPoolConfigManager owner;
    final String key;
    final String sourceId;
    final int index;
    final List callbacks;

    AdLoadResultListener(AdPoolConfigManager owner, String key, String sourceId, int index, List callbacks) {
        this.owner = owner;
        this.key = key;
        this.sourceId = sourceId;
        this.index = index;
        this.callbacks = callbacks;
    }

    @Override
    public void onAdFailed(String msg) {
        super.onAdFailed(msg);
        // The decrement runs before fillPoolFromList, so the count no longer includes this
        // finished request when the refill starts.
        AdPoolConfigManager.decrementRequestCount(this.owner, this.key);
        unnamed.ErrorFormatter.format("VVxGUVZWUUNUUnJwcW1/d3V0b3tiZWF9fmd1dG9pYn55", "yLSp14mt0YmP3Ly70LiT0ImN1Z2c2YGX3IS417mQyqGz14qH0aG63ZC82o6p", "wo9514gS5oA55seR3Ko193fs");
        this.owner.fillPoolFromList(this.callbacks);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Same order as the failure path: the count is lowered first, then the pool is refilled
        // from the same callbacks list.
        AdPoolConfigManager.decrementRequestCount(this.owner, this.key);
        unnamed.ErrorFormatter.format("VVxGUVZWUUNUUnJwcW1/d3V0b3tiZWF9fmd1dG9pYn55", "yLSp14mt0YmP3Ly70LiT0ImN1rG91L+t3IS417mQyqGz14qH0aG63ZC82o6p", "wo9514gS5oA55seR3Ko193fs");
        this.owner.fillPoolFromList(this.callbacks);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
