/*
 * Connects a second ad network to the shared framework. init finds an app id the same way
 * GDTSource does and reads an optional app key and web key. It then builds an SdkConfig with a
 * custom device-info controller, starts KsAdSDK and reports success. The class keeps no fields, so
 * credentials live only inside init. personalEnable updates the base class first and then the SDK.
 * Types 1 and 2 are video, and no type may be cached.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.utils.device.Machine;

import java.util.List;

public class KuaiShouSource extends AdSource {


    /**
     * Caching is refused for every ad type, including the video types 1 and 2.
     */
    @Override
    public boolean canCache(int pAdType) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams adParams) {
        String adSource = StringDecoder.decode("");
        String appId = adParams.getKuaiShouAppId();
        // The key and web key are not checked for emptiness. A null value is replaced with an
        // empty string when the config is built.
        String appKey = adParams.getkuaiShouAppKey();
        String appWebKey = adParams.getkuaiShouAppWebKey();
        // An explicit id wins. Otherwise the first key listed for this source is used.
        if (TextUtils.isEmpty(appId)) {
            List<String> ids = adParams.getKeysByAdSource(adSource);
            if (null != ids && ids.size() > 0) {
                appId = ids.get(0);
            }
        }

        // Without an id, neither KsAdSDK.init nor initSucceed runs.
        if (TextUtils.isEmpty(appId)) {
            StringDecoder.decode("");
            return;
        }

        // The builder shows notifications, and its debug flag follows the host's params.
        SdkConfig config = new SdkConfig.Builder()
                .appId(appId)
                .appName(adParams.getAppName())
                .showNotification(true)
                .debug(adParams.isDebug())
                .appKey(appKey != null ? appKey : "")
                .appWebKey(appWebKey != null ? appWebKey : "")
                .customController(new KsCustomController() {
                    // Each can... method returns false, which tells the SDK not to gather that
                    // data itself. The paired getters give values read by this app's own helpers
                    // instead.
                    @Override
                    public boolean canUsePhoneState() {
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return false;
                    }

                    @Override
                    public String getImei() {
                        // Uses the context passed to init, which the anonymous class captures and
                        // keeps.
                        String imei = Machine.getIMEI(context);
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        return imei;
                    }

                    @Override
                    public boolean canUseOaid() {
                        for (int i = 0; i < 10; i++) {}
                        return false;
                    }

                    @Override
                    public String getOaid() {
                        // The OAID comes from the framework's shared SdkEntry, not from the ad
                        // SDK.
                        String oaid = SdkEntry.getMdidInfo().getOaid();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return oaid;
                    }

                    @Override
                    public boolean canReadInstalledPackages() {
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return false;
                    }

                    @Override
                    public String getAndroidId() {
                        // The Android id is read through the same Machine helper used for the
                        // IMEI.
                        String androidId = Machine.getAndroidId(context);
                        for (int i = 0; i < 10; i++) {}
                        return androidId;
                    }
                })
                .build();

        // The SDK is started with the finished config, and success is reported only after init
        // returns.
        KsAdSDK.init(context, config);
        this.initSucceed();
    }

    @Override
    public void personalEnable(boolean enable) {
        // The base class is updated before the SDK, so both hold the same consent choice.
        super.personalEnable(enable);
        KsAdSDK.setPersonalRecommend(enable);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public boolean isVideoAd(int pAdType) {
        // Types 1 and 2 count as video. The generator maps them to KsRewardVideoAdWrapper and
        // FullScreenVideoRequest.
        boolean isVideo = (pAdType == 1
                || pAdType == 2);
        for (int i = 0; i < 10; i++) {}
        return isVideo;
    }
}
