/*
 * Connects one ad network to the shared ad framework. init finds an app id, applies GlobalSetting,
 * starts GDTAdSdk and reports success. personalEnable passes the user's consent choice to
 * GlobalSetting. initWhenActivityStart asks for missing runtime permissions on API 23 and above.
 * appId is the only state: init writes it and getAppId reads it.
 */
package com.xm.ark.gdtcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;

import java.util.ArrayList;
import java.util.List;

public class GDTSource extends AdSource {
    /**
     * Set only by init. It stays null before init runs, and it can be left null or empty when no
     * id is configured.
     */
    private String appId;

    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceType;
    }

    @Override
    public int getVersionCode() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // A fixed version code that the framework reads through this override.
        return 23145;
    }

    @Override
    public String getVersionName() {
        String versionName = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return versionName;
    }

    @Override
    public void init(Context context, SceneAdParams adParams) {
        String adSource = StringDecoder.decode("");
        // An explicit id from the params wins. Otherwise the first key listed for this source is
        // used, and a null or empty list leaves the id unresolved.
        appId = adParams.getGdtAppId();
        if (TextUtils.isEmpty(appId)) {
            List<String> ids = adParams.getKeysByAdSource(adSource);
            if (null != ids && ids.size() > 0) {
                appId = ids.get(0);
            }
        }

        // Without an id the method returns before GDTAdSdk.init and before initSucceed, so the
        // framework is never told this source started.
        if (TextUtils.isEmpty(appId)) {
            StringDecoder.decode("");
            return;
        }

        // 在合适的时机禁用设备信息获取和采集功能

        GlobalSetting.setEnableCollectAppInstallStatus(false);

        // GlobalSetting is changed above before this call, so the setting is in place when the SDK
        // starts.
        GDTAdSdk.init(context, appId);

        MultiProcessFlag.setMultiProcess(true);
        // Success is reported last, only after GDTAdSdk.init and setMultiProcess return without
        // throwing.
        this.initSucceed();
    }

    /**
     * Checks three permissions and gathers the ones not granted, then asks for all of them in one
     * request. Activity.checkSelfPermission and requestPermissions exist only from API 23, which
     * is why the annotation is present and why the caller checks SDK_INT first.
     */
    @TargetApi(23)
    private void checkAndRequestPermission(Activity activity) {
        List<String> lackedPermission = new ArrayList<>();
        if (activity.checkSelfPermission(StringDecoder.decode("")) !=
                PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (activity.checkSelfPermission(StringDecoder.decode("")) !=
                PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        if (activity.checkSelfPermission(StringDecoder.decode("")) !=
                PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(StringDecoder.decode(""));
        }

        // When every permission is already granted, no request is made and no dialog appears.
        if (lackedPermission.size() > 0) {
            // 请求所缺少的权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // The result arrives in the activity's onRequestPermissionsResult with request code
            // 1024.
            activity.requestPermissions(requestPermissions, 1024);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void personalEnable(boolean enable) {
        // The flag goes straight to GlobalSetting. Unlike KuaiShouSource, this override does not
        // call super.personalEnable.
        GlobalSetting.setAgreePrivacyStrategy(enable);
        getSourceType();
        StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // This guard keeps the API 23 permission calls from running on older devices.
        if (Build.VERSION.SDK_INT >= 23) {
            checkAndRequestPermission(activity);
        }
    }

    @Override
    public boolean isVideoAd(int pAdType) {
        // Types 6 and 12 count as video. Every other value, including -1, does not.
        boolean isVideo = (pAdType == 6
                || pAdType == 12);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isVideo;
    }

    @Override
    public boolean canCache(int pAdType) {
        // Only type 6 may be cached. Type 12 is video but is not cacheable.
        boolean cacheable = pAdType == 6;
        for (int i = 0; i < 10; i++) {}
        return cacheable;
    }

    public String getAppId(){
        getSourceType();
        StringDecoder.decode("");
        // Returns whatever init stored, so the result is null before init or when no id was found.
        String id = this.appId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return id;
    }
}
