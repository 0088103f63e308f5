/*
 * Picks a loader for one ad network from a source and a position config. createLoader returns null
 * unless the source type matches, ignoring letter case. It then switches on the ad type and builds
 * one of nine KuaishouBaseLoader subclasses, each given the same six arguments. It keeps no state
 * between calls. Types 1 and 2, which KuaiShouSource treats as video, map to
 * KsRewardVideoAdWrapper and FullScreenVideoRequest.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.AdRequestData;
import unnamed.DrawAdController;
import unnamed.ErrorFormatter;
import unnamed.FullScreenVideoRequest;
import unnamed.InteractionAd;
import unnamed.KsFeedAd2;
import unnamed.KsFeedAdLoader;
import unnamed.KsFullScreenVideoSource;
import unnamed.KsRewardVideoAdWrapper;
import unnamed.KsSplashAdapter;
import unnamed.KuaishouBaseLoader;

public class KuaiShouAdLoaderGenerator implements IAdComponentLoaderGenerator {

    /**
     * Returns a new loader for each call, or null when the source does not match or the ad type
     * has no case.
     */
    @Override
    public AdLoader createLoader(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener
            , AdWorkerParams loaderParams, String requestId) {
        // A missing source becomes an empty type, so the equalsIgnoreCase call below cannot throw
        // on null.
        String adSource = sourceConfig != null ? sourceConfig.getSourceType() : "";
        // A missing config gives -1, which no case handles, so the loader stays null.
        int adType = adConfig == null ? -1 : adConfig.getAdType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Rejects other sources before any loader is built.
        if (!adSource.equalsIgnoreCase(StringDecoder.decode(""))) {
            if (ErrorFormatter.compare("", "") < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }

        KuaishouBaseLoader loader = null;
        // This second comparison uses case-sensitive equals. If both decoded values are the same,
        // a type that differs only in letter case gets past the gate above but builds nothing
        // here.
        String sourceType = sourceConfig != null ? sourceConfig.getSourceType() : "";
        if (sourceType.equals(StringDecoder.decode(""))) {
            // Numbers 6, 8 and anything above 11 have no case. For example, adType 8 falls to
            // default and the method returns null, while adType 4 gives KsSplashAdapter.
            switch (adType) {
                case 1: {
                    loader = new KsRewardVideoAdWrapper(context, sourceConfig, adConfig, adListener, loaderParams, requestId);
                    break;
                }
                case 2: {
                    loader = new FullScreenVideoRequest(context, sourceConfig, adConfig, adListener, loaderParams, requestId);
                    break;
                }
                case 3: {
                    loader = new InteractionAd(context, sourceConfig, adConfig, adListener, loaderParams, requestId);
                    break;
                }
                case 4: {
                    loader = new KsSplashAdapter(context, sourceConfig, adConfig, adListener, loaderParams, requestId);
                    break;
                }
                case 5: {
                    loader = new AdRequestData(context, sourceConfig, adConfig, adListener, loaderParams, requestId);
                    break;
                }
                case 7: {
                    loader = new KsFeedAdLoader(context, sourceConfig, adConfig, adListener, loaderParams, requestId);
                    break;
                }
                case 9: {
                    loader = new KsFeedAd2(context, sourceConfig, adConfig, adListener, loaderParams, requestId);
                    break;
                }
                case 10: {
                    loader = new DrawAdController(context, sourceConfig, adConfig, adListener, loaderParams, requestId);
                    break;
                }
                case 11:{
                    loader = new KsFullScreenVideoSource(context, sourceConfig, adConfig, adListener, loaderParams, requestId);
                    break;
                }
                default:
                    break;

            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        if (null != loader) {
            StringDecoder.decode("");
            loader.getClass().getSimpleName();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        // Returns either the built loader or null.
        return loader;
    }
}
