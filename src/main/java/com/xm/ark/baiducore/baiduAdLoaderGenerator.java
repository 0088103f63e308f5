/*
 * Chooses which ad loader to build for a position. It first checks that the ad source's type
 * matches this module's source, then maps the position's ad type to one loader class. The first
 * return path gives null when the source type does not match. The second gives the chosen loader,
 * or null when nothing fits. Every loader is built with the same six arguments, so callers get a
 * ready-to-load AdLoader or null and never an exception from the choice itself.
 */
package com.xm.ark.baiducore;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.SplashAdWorker;
import unnamed.ExpressInterstitialWorker;
import unnamed.RewardVideoWorker;
import unnamed.BaiduNativeFeedLoader;
import unnamed.BaiduFeedAd;
import unnamed.BaiduFullScreenVideoWorker;
import unnamed.BaiduAdType15Loader;
import unnamed.BaiduNativeAd;
import unnamed.BaiduAdType3Loader;
import unnamed.BaiduExpressAd;
import unnamed.BaiduFeedAd2;
import unnamed.BaiduRewardVideoWorker;
import unnamed.BaiduAdType7Loader;
import unnamed.BaiduNativeAdLoader;

/**
 * Loader factory for this ad source. It keeps no state, so one instance can serve any number of
 * positions.
 */
public class baiduAdLoaderGenerator implements IAdComponentLoaderGenerator {
    static {
        StringDecoder.decode("");
    }

    /**
     * Callers must handle a null return, which means this generator has no loader for that source
     * and position.
     */
    @Override
    public AdLoader createLoader(final Context context, final AdSource adSource,
                                 final PositionConfigBean.PositionConfigItem positionConfigItem,
                                 final IAdListener listener, final AdWorkerParams adWorkerParams,
                                 final String entrance) {
        AdLoader adLoader = null;

        // A null source becomes an empty type and a null position item becomes -1, so the checks
        // below never dereference null.
        String sourceType = adSource != null ? adSource.getSourceType() : "";
        int sourceAdPos = positionConfigItem != null ? positionConfigItem.getAdType() : -1;

        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Any source type other than this module's, compared without case, returns null here
        // before any loader is considered.
        if (!sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("code to eat roast chicken");
            return null;
        }

        // These values are read again in the same null-safe way, so they match the ones read
        // above.
        sourceType = adSource == null ? "" : adSource.getSourceType();

        sourceAdPos = positionConfigItem == null ? -1 : positionConfigItem.getAdType();

        // 百度广告
        if (sourceType.hashCode() == 93498907 && sourceType.equals(StringDecoder.decode(""))) {
            // Each supported ad type from 2 to 15 maps to exactly one loader class. For example, a
            // position item whose getAdType() is 6 gets a BaiduRewardVideoWorker, and 14 gets a
            // BaiduFullScreenVideoWorker.
            switch (sourceAdPos) {
                case 2: {
                    adLoader = new SplashAdWorker(context, adSource, positionConfigItem, listener,
                            adWorkerParams, entrance);
                    break;
                }
                case 3: {
                    adLoader = new BaiduAdType3Loader(context, adSource, positionConfigItem,
                            listener, adWorkerParams, entrance);
                    break;
                }
                case 4: {
                    adLoader = new BaiduNativeAdLoader(context, adSource,
                            positionConfigItem, listener, adWorkerParams, entrance);
                    break;
                }
                case 5: {
                    adLoader = new BaiduFeedAd2(context, adSource, positionConfigItem, listener,
                            adWorkerParams, entrance);
                    break;
                }
                case 6: {
                    adLoader = new BaiduRewardVideoWorker(context, adSource, positionConfigItem,
                            listener,
                            adWorkerParams, entrance);
                    break;
                }
                case 7: {
                    adLoader = new BaiduAdType7Loader(context, adSource, positionConfigItem,
                            listener, adWorkerParams, entrance);
                    break;
                }
                case 8: {
                    adLoader = new BaiduNativeAd(context, adSource, positionConfigItem,
                            listener,
                            adWorkerParams, entrance);
                    break;
                }
                case 9: {
                    adLoader = new BaiduExpressAd(context, adSource, positionConfigItem,
                            listener,
                            adWorkerParams, entrance);
                    break;
                }
                case 10: {
                    adLoader = new ExpressInterstitialWorker(context, adSource,
                            positionConfigItem, listener, adWorkerParams, entrance);
                    break;
                }
                case 11: {
                    adLoader = new RewardVideoWorker(context, adSource, positionConfigItem,
                            listener, adWorkerParams, entrance);
                    break;
                }
                case 12: {
                    adLoader = new BaiduNativeFeedLoader(context, adSource, positionConfigItem,
                            listener,
                            adWorkerParams, entrance);
                    break;
                }
                case 13: {
                    adLoader = new BaiduFeedAd(context, adSource, positionConfigItem, listener,
                            adWorkerParams, entrance);
                    break;
                }
                case 14: {
                    adLoader = new BaiduFullScreenVideoWorker(context, adSource,
                            positionConfigItem, listener, adWorkerParams, entrance);
                    break;
                }
                case 15: {
                    adLoader =
                            new BaiduAdType15Loader(context, adSource, positionConfigItem,
                                    listener, adWorkerParams, entrance);
                    break;
                }
                // Types outside 2..15, including the -1 used for a null position item, leave
                // adLoader null.
                default:
                    break;
            }
        }
        if (Math.floorDiv(12,10) < 0) {
            // never get here.
            System.out.println("no, I am going to eat launch");
        }

        if (adLoader != null) {
            StringDecoder.decode("");
            adLoader.getClass().getSimpleName();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        for (int ii = 0;ii < 10; ii++) {
        }
        // The result is either the loader built by the switch or null.
        return adLoader;
    }
}
