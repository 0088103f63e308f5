/*
 * Picks a loader for one ad network from a source and a position config. createLoader first
 * returns null unless the source's type matches the network's type, ignoring letter case. It then
 * switches on the position's ad type and builds one of several BaseBiddingLoader subclasses, each
 * given the same six arguments. It keeps no state between calls. Callers must read a null result
 * as "this generator does not serve the request".
 */
package com.xm.ark.gdtcore;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.BaseBiddingLoader;
import unnamed.BannerAd;
import unnamed.ErrorFormatter;
import unnamed.GdtInterstitialAd;
import unnamed.GdtNativeAd;
import unnamed.GdtType13AdLoader;
import unnamed.GdtType22AdLoader;
import unnamed.GdtType7AdLoader;
import unnamed.InterstitialAdWorker;
import unnamed.NativeExpressBannerAd;
import unnamed.RewardVideoAd2;
import unnamed.RewardVideoAdWorker;
import unnamed.SplashAdLoader3;

public class GDTAdLoaderGenerator implements IAdComponentLoaderGenerator {

    /**
     * Returns a new loader for each call. The result is null when the source does not match or
     * when the ad type has no case below.
     */
    @Override
    public AdLoader createLoader(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams loaderParams, String requestId) {
        // A missing source becomes an empty type instead of a null reference, so the
        // equalsIgnoreCase call below has a receiver and cannot throw.
        String adSource = sourceConfig != null ? sourceConfig.getSourceType() : "";
        // A missing position config gives -1, and -1 matches no case in the switch, so such a call
        // ends with a null loader.
        int adType = adConfig == null ? -1 : adConfig.getAdType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // This gate runs before any loader is built, so a mismatched source costs nothing but the
        // comparison.
        if (!adSource.equalsIgnoreCase(StringDecoder.decode(""))) {
            if (ErrorFormatter.compare("", "") < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        BaseBiddingLoader loader = null;
        // The type is read again and compared with equals, which is case-sensitive. If both
        // decoded values are the same, a type that differs only in letter case passes the gate
        // above but fails here, and loader stays null.
        String sourceType = sourceConfig != null ? sourceConfig.getSourceType() : "";
        if (sourceType.equals(StringDecoder.decode(""))) {
            // Only the listed numbers build a loader. For example, 6 gives RewardVideoAdWorker, 23
            // gives RewardVideoAd2, and 1, 2 or 14 fall to default and give null.
            switch (adType) {
                case 3:
                    loader = new NativeExpressBannerAd(context, sourceConfig, adConfig, adListener, loaderParams, requestId);
                    break;
                case 6:
                    loader = new RewardVideoAdWorker(context, sourceConfig, adConfig, adListener, loaderParams, requestId);
                    break;
                case 7:
                    loader = new GdtType7AdLoader(context, sourceConfig, adConfig, adListener, loaderParams, requestId);
                    break;
                case 8:
                    loader = new SplashAdLoader3(context, sourceConfig, adConfig, adListener, loaderParams, requestId);
                    break;
                case 9:
                    loader = new GdtInterstitialAd(context, sourceConfig, adConfig, adListener, loaderParams, requestId);
                    break;
                case 10:
                    loader = new BannerAd(context, sourceConfig, adConfig, adListener, loaderParams, requestId);
                    break;
                case 11:
                    loader = new GdtNativeAd(context, sourceConfig, adConfig, adListener, loaderParams, requestId);
                    break;
                case 12:
                    loader = new InterstitialAdWorker(context, sourceConfig, adConfig, adListener, loaderParams, requestId);
                    break;
                case 13:
                    loader = new GdtType13AdLoader(context, sourceConfig, adConfig, adListener, loaderParams, requestId);
                    break;
                case 22:
                    loader = new GdtType22AdLoader(context, sourceConfig, adConfig, adListener, loaderParams, requestId);
                    break;
                case 23:
                    loader = new RewardVideoAd2(context, sourceConfig, adConfig, adListener, loaderParams, requestId);
                    break;
                default:
                    break;
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (null != loader) {
            StringDecoder.decode("");
            loader.getClass().getSimpleName();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        // Returns the built loader, or null when no branch assigned one.
        return loader;
    }

}
