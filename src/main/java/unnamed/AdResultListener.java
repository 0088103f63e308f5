/*
 * Callback for an interactive ad request: either the ad data is ready or the request failed with a
 * message.
 */
package unnamed;

import com.xm.ark.adcore.ad.adsources.hudong_ad.data.HdAdData;

/**
 * 互动广告结果
 */
public interface AdResultListener {
    void onAdReady(HdAdData data);

    void onFail(String message);
}
