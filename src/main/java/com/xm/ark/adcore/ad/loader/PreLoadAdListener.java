package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;

class PreLoadAdListener extends AdEventListener {
    final HighEcpmLoader owner;

    final String positionTag;

    final String sourceKey;

    PreLoadAdListener(HighEcpmLoader highEcpmLoader, String str, String str2) {
        this.owner = highEcpmLoader;
        this.positionTag = str;
        this.sourceKey = str2;
    }

    @Override
    public void onAdFailed(String str) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        HighEcpmLoader.markLoadFinished(this.owner, this.sourceKey);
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
