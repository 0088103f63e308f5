/*
 * Ad source for the Baidu ad SDK. It sets up the SDK once per process, grants the SDK its
 * permission flags when the first activity starts, and answers the caching and video questions the
 * ad core asks per position type. init does the process-level work: it configures the SDK and then
 * starts the OAID SDK with the shared OaidListener. initWhenActivityStart does the activity-level
 * work, gated by the base class's needHandleActivityStart flag.
 */
package com.xm.ark.baiducore;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

public class baiduSource extends AdSource {
    /**
     * Returns the constant source type, decoded once when the class loads. baiduAdLoaderGenerator
     * compares it against each incoming source.
     */
    @Override
    public String getSourceType(){
        final String sourceSign = sourceType;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return sourceSign;
    }

    /**
     * Read by OaidListener.
     */
    public static final int defaultValue = 0;

    /**
     * Preference key that records that the app-list permission flag has already been granted once.
     */
    private static final String appListPromptKey = StringDecoder.decode("");

    private static final String sourceType = StringDecoder.decode("");

    @Override
    public void init(final Context context, SceneAdParams sceneAdParams) {

        //百度appid为空时不初始化
        if (TextUtils.isEmpty(sceneAdParams.getBaiduAppId())) {
            StringDecoder.decode("");
            return;
        }

        // On Android 9 (API 28) and later, WebView forbids two processes sharing one data
        // directory. So every process other than the main one, whose name equals the package name,
        // gets its own suffix.
        String processName = AppUtils.getCurProcessName(context);
        if (Build.VERSION.SDK_INT >= 28 && !context.getPackageName().equals(processName)) {
            WebView.setDataDirectorySuffix(processName);
        }
        // Only processes whose name starts with the package name configure the SDK. A null process
        // name skips this block, although the OAID step below still runs.
        if (processName != null && processName.startsWith(context.getPackageName())) {
            BDAdConfig config = new BDAdConfig.Builder().setAppName(sceneAdParams.getAppName())
                    .setAppsid(sceneAdParams.getBaiduAppId()).build(context.getApplicationContext());
            config.init();
            MobadsPermissionSettings.setPermissionReadDeviceID(true);
            // Reported only after the SDK config is built and initialized.
            initSucceed();
        }
        // The OAID SDK starts even when the block above was skipped. Any Throwable it raises,
        // including a missing class, is printed and swallowed so that init still returns normally.
        try {
            MdidSdkHelper.InitSdk(SdkEntry.getApplication(), true, OaidListener.INSTANCE);
            StringDecoder.decode("");
            StringDecoder.decode("");
        }catch (final Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void initWhenActivityStart(final Activity activity) {
        super.initWhenActivityStart(activity);
        // The flag is cleared at the end whether or not this block ran, so the setup happens at
        // most once until the base class sets the flag again.
        if (needHandleActivityStart) {
            // Each check that finds a permission not granted switches on the matching SDK
            // permission setting.
            if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode(""))
                    != PackageManager.PERMISSION_GRANTED) {


                MobadsPermissionSettings.setPermissionReadDeviceID(true);

            }
            if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode(""))
                    != PackageManager.PERMISSION_GRANTED) {


                MobadsPermissionSettings.setPermissionStorage(true);

            }
            // Location has two permissions, and if either one is missing the location setting is
            // switched on.
            if (ContextCompat.checkSelfPermission(activity, StringDecoder.decode(""))
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity, StringDecoder.decode(""))
                    != PackageManager.PERMISSION_GRANTED) {


                MobadsPermissionSettings.setPermissionLocation(true);

            }

            SharePrefenceUtils sp = new SharePrefenceUtils(
                    activity, StringDecoder.decode(""));
            // The stored flag persists across launches, so the app-list setting is applied only on
            // the very first activity start after install or data clear.
            if (!sp.getBoolean(appListPromptKey, false)) {


                sp.putBoolean(appListPromptKey, true);
                MobadsPermissionSettings.setPermissionAppList(true);
            }
            final long totalTime = 1024*1024*64;
            if (totalTime > System.currentTimeMillis()) {
                // never get here.
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        needHandleActivityStart = false;
    }

    @Override
    public boolean canCache(int positionType ){
        for (int ii = 0;ii < 10; ii++) {
        }
        return true;
    }

    //是否视频广告
    @Override
    public boolean isVideoAd(int positionType ){
        // Only types 5 and 6 count as video. For example, 6 returns true and 7 returns false.
        boolean yes = positionType == 6 || positionType == 5;
        for (int ii = 0;ii < 10; ii++) {
        }
        return yes;
    }
}
