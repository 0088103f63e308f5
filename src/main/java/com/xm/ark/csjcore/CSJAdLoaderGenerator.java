/*
 * Chooses the ad loader for one ad request from the source and the position config. A loader is
 * built only when the source type matches this generator's decoded tag; otherwise null is returned
 * at once. The numeric ad type from the config then picks one loader class through a switch. Every
 * loader receives the six incoming arguments unchanged, and any unlisted type also yields null. A
 * null source is treated as an empty source type, and a null config as ad type -1, which matches
 * no case.
 */
package com.xm.ark.csjcore;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.IAdComponentLoaderGenerator;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import unnamed.AbstractBiddingAdLoader;
import unnamed.NativeInteractionAdWorker;
import unnamed.CSJType15AdLoader;
import unnamed.CSJType16AdLoader;
import unnamed.CSJType17AdLoader;
import unnamed.PangleBiddingAd;
import unnamed.TTRewardVideoAdapter;
import unnamed.CSJType21AdLoader;
import unnamed.TtBannerAd;
import unnamed.CSJType5AdLoader;
import unnamed.CSJType6AdLoader;
import unnamed.SplashAdLoader;
import unnamed.ErrorFormatter;
import unnamed.FallbackAdLoader;
import unnamed.CSJType25AdLoader;
import unnamed.CSJType26AdLoader;
import unnamed.CSJType27AdLoader;
import unnamed.TTFeedAdWorker;
import unnamed.SplashAdLoader2;
import unnamed.CSJType8AdLoader;

public class CSJAdLoaderGenerator implements IAdComponentLoaderGenerator {

    private static final String TAG = StringDecoder.decode("");

    /**
     * Callers must handle a null result, which comes back for a foreign source type, a null config
     * or an ad type with no case below.
     */
    @Override
    public AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams adWorkerParams, String ad) {
        String sourceType = source != null ? source.getSourceType() : "";
        int adType = configItem != null ? configItem.getAdType() : -1;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // This gate ignores letter case. Any other source type returns null before a loader is
        // considered.
        if (!sourceType.equalsIgnoreCase(StringDecoder.decode(""))) {
            if (ErrorFormatter.compare("", "") < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        AbstractBiddingAdLoader adLoader = null;
        // The type and ad type are read again with the same null defaults as above.
        sourceType = source != null ? source.getSourceType() : "";
        adType = configItem != null ? configItem.getAdType() : -1;
        // Unlike the gate above, this comparison is case-sensitive. A source type that differs
        // only in letter case passes the gate but skips the switch and returns null.
        if (sourceType.equals(StringDecoder.decode(""))) {
            // For example, ad type 2 builds a TTRewardVideoAdapter and ad type 22 builds a
            // SplashAdLoader. Ad type -1, from a null config, builds nothing.
            switch (adType) {
                case 1:
                    adLoader = new PangleBiddingAd(context, source, configItem, adListener, adWorkerParams, ad);
                    break;
                case 2:
                    adLoader = new TTRewardVideoAdapter(context, source, configItem, adListener, adWorkerParams, ad);
                    break;
                case 4:
                    adLoader = new TTFeedAdWorker(context, source, configItem, adListener, adWorkerParams, ad);
                    break;
                case 5:
                    adLoader = new CSJType5AdLoader(context, source, configItem, adListener, adWorkerParams, ad);
                    break;
                case 6:
                    adLoader = new CSJType6AdLoader(context, source, configItem, adListener, adWorkerParams, ad);
                    break;
                case 7:
                    adLoader = new SplashAdLoader2(context, source, configItem, adListener, adWorkerParams, ad);
                    break;
                case 8:
                    adLoader = new CSJType8AdLoader(context, source, configItem, adListener, adWorkerParams, ad);
                    break;
                case 12:
                    adLoader = new NativeInteractionAdWorker(context, source, configItem, adListener, adWorkerParams, ad);
                    break;
                case 15:
                    adLoader = new CSJType15AdLoader(context, source, configItem, adListener, adWorkerParams, ad);
                    break;
                case 16:
                    adLoader = new CSJType16AdLoader(context, source, configItem, adListener, adWorkerParams, ad);
                    break;
                case 17:
                    adLoader = new CSJType17AdLoader(context, source, configItem, adListener, adWorkerParams, ad);
                    break;
                case 20:
                    adLoader = new TtBannerAd(context, source, configItem, adListener, adWorkerParams, ad);
                    break;
                case 21:
                    adLoader = new CSJType21AdLoader(context, source, configItem, adListener, adWorkerParams, ad);
                    break;
                case 22:
                    adLoader = new SplashAdLoader(context, source, configItem, adListener, adWorkerParams, ad);
                    break;
                case 23:
                    adLoader = new FallbackAdLoader(context, source, configItem, adListener, adWorkerParams, ad);
                    break;
                case 25:
                    adLoader = new CSJType25AdLoader(context, source, configItem, adListener, adWorkerParams, ad);
                    break;
                case 26:
                    adLoader = new CSJType26AdLoader(context, source, configItem, adListener, adWorkerParams, ad);
                    break;
                case 27:
                    adLoader = new CSJType27AdLoader(context, source, configItem, adListener, adWorkerParams, ad);
                    break;
                // Numbers without a case, such as 3, 9 to 11, 13, 14, 18, 19 and 24, leave
                // adLoader null.
                default:
                    break;
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        if (adLoader != null) {
            StringDecoder.decode("");
            adLoader.getClass().getSimpleName();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // The loader is returned without being started. Loading is left to the caller.
        return adLoader;
    }
}
