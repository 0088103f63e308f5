/*
 * Lets a listener override only the callback it needs; both callbacks default to doing nothing.
 */
package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * 互动广告结果的空实现，按需覆写
 */
public abstract class AdListenerAdapter implements AdResultListener {
    @Override
    public void onAdReady(HdAdData data) {
    }

    @Override
    public void onFail(String message) {
    }
}
