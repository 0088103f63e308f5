/*
 * Listener for a HighEcpmLoader preload request. On failure and on success alike, it marks the
 * load for its source key as finished on the owner and then schedules the next load for that key,
 * so preloading goes on whatever the outcome.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;

class PreLoadAdListener extends AdEventListener {
    final HighEcpmLoader owner;

    final String positionTag;

    final String sourceKey;

    PreLoadAdListener(HighEcpmLoader highEcpmLoader, String positionTag, String sourceKey) {
        this.owner = highEcpmLoader;
        this.positionTag = positionTag;
        this.sourceKey = sourceKey;
    }

    @Override
    public void onAdFailed(String msg) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        HighEcpmLoader.markLoadFinished(this.owner, this.sourceKey);
        // A failed preload goes through the same scheduling call as a successful one; this class
        // adds no retry delay.
        HighEcpmLoader.scheduleLoad(this.owner, this.sourceKey);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onAdLoaded() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        HighEcpmLoader.markLoadFinished(this.owner, this.sourceKey);
        HighEcpmLoader.scheduleLoad(this.owner, this.sourceKey);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
