package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;

public class AutoCacheLoader extends AbstractPositionLoader {

    public AutoCacheLoader(AdStratifyParams adStratifyParams) {
        super(adStratifyParams);
        this.loaded = true;
        this.cacheTag = StringDecoder.decode("") + this.sourceKey + StringDecoder.decode("")
                + adStratifyParams.getTitle() + StringDecoder.decode("")
                + this.priority + StringDecoder.decode("");
    }

    @Override
    public void showAd(Activity activity, int index) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public boolean isAutoCacheEnabled() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    @Override
    protected boolean canPutCache(AdLoader adLoader) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    @Override
    public void putCacheIfSupported(AdLoader adLoader) {
        if (!adLoader.isSupportCache()) {
            final String cacheTag = this.cacheTag + adLoader + StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        super.putCacheIfSupported(adLoader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void notifyAdLoaded(final AdLoader adLoader) {
        StringDecoder.decode("");
        if (this.registry == null) {
            adWorker.autoPutCache(this.positionId, adLoader);
        } else {
            this.logBuffer.append(StringDecoder.decode(""));
            detachLoader(adLoader, false);
            adWorker.autoPutCache(this.positionId, adLoader);
            onAutoCached(adLoader);
        }
        super.notifyAdLoaded(adLoader);
        for (int i = 0; i < 10; i++) {

        }
    }
}
