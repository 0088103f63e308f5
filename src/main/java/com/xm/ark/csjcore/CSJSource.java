/*
 * Describes the CSJ ad source to the ad framework and starts TTAdSdk for it. The canCache and
 * isVideoAd answers are fixed sets of ad type numbers. init resolves an app id, builds a
 * TTAdConfig and reports readiness through initSucceed from the SDK callback. On the first
 * activity start, on API 23 and up, missing runtime permissions are requested. personalEnable
 * pushes a one-entry JSON data string to the running SDK. DeviceInfoController answers the SDK's
 * device-identifier questions.
 */
package com.xm.ark.csjcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.utils.device.Machine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CSJSource extends AdSource {

    @Override
    public boolean canCache(int adType) {
        // Only types 2, 4, 6, 8 and 12 may be cached. Type 5, for example, returns false.
        boolean cacheable = adType == 2
                || adType == 4
                || adType == 6
                || adType == 8
                || adType == 12;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return cacheable;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Type 2 is both video and cacheable. Type 5 is video but not cacheable.
        boolean videoAd = adType == 2 || adType == 5;
        for (int i = 0; i < 10; i++) {}
        return videoAd;
    }

    @Override
    public String getSourceType() {
        String sourceType = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return sourceType;
    }

    @Override
    public void init(Context context, SceneAdParams config) {
        // The decoded source name is used only to look up fallback keys when no explicit app id is
        // configured.
        String adSource = StringDecoder.decode("");
        String id = config.getCsjAppId();
        // The explicit app id wins. Otherwise the first key listed for this source is used. A null
        // or empty list leaves the id empty.
        if (TextUtils.isEmpty(id)) {
            List<String> keys = config.getKeysByAdSource(adSource);
            if (keys != null && keys.size() > 0) {
                id = keys.get(0);
            }
        }
        // Without an id the SDK is never initialised, so initSucceed is not called and the source
        // stays uninitialised.
        if (TextUtils.isEmpty(id)) {
            StringDecoder.decode("");
            return;
        }

        // Debug mode follows the scene params. The custom controller built here is what the SDK
        // asks for device identifiers.
        TTAdConfig mTTAdConfig = new TTAdConfig.Builder()
                .appId(id)
                .useTextureView(true)
                .appName(config.getAppName())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(config.isDebug())
                //允许直接下载的网络状态集合
                .directDownloadNetworkType(4, 3, 5, 2)
                .supportMultiProcess(true).customController(new DeviceInfoController(context))//是否支持多进程
                .build();
        // Success is reported to the base class only from the success callback. The fail path
        // records nothing in shown state.
        TTAdSdk.init(context, mTTAdConfig, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                initSucceed();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void fail(int i, String s) {
                String.format(Locale.CHINA, StringDecoder.decode(""), i, s);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
    }

    @Override
    public void initWhenActivityStart(Activity activity) {
        // The base class runs first, then the needHandleActivityStart flag it shares decides
        // whether permissions are checked.
        super.initWhenActivityStart(activity);
        // checkSelfPermission and requestPermissions exist only from API 23, which matches the
        // TargetApi annotation on the helper.
        if (needHandleActivityStart && Build.VERSION.SDK_INT >= 23) {
            checkAndRequestPermission(activity);
        }
        // The flag is cleared whatever the API level, so later activity starts skip the check
        // unless the flag is set again elsewhere.
        needHandleActivityStart = false;
    }

    @Override
    public void personalEnable(boolean personalEnable) {
        // Only the data field is set, and the update is applied to the already-initialised SDK.
        String config = configData(personalEnable);
        TTAdConfig ttAdConfig = new TTAdConfig.Builder()
                .data(config)
                .build();
        TTAdSdk.updateAdConfig(ttAdConfig);
        getSourceType();
        StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 检测是否有应用权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(Activity context) {
        // Four permissions are checked one at a time, and each one not granted is added to the
        // list.
        List<String> lackedPermission = new ArrayList<>();
        if (!(context.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }
        if (!(context.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }
        if (!(context.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }
        if (!(context.checkSelfPermission(StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(StringDecoder.decode(""));
        }
        // When all are granted, nothing is requested. Otherwise only the missing ones go into a
        // single request, whose outcome arrives in the activity's permission-result callback.
        if (lackedPermission.size() > 0) {
            // 请求所缺少的权限
            String[] requestArr = new String[lackedPermission.size()];
            lackedPermission.toArray(requestArr);
            context.requestPermissions(requestArr, 1025);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private String configData(boolean isPersonalized) {
        // The result is a JSON array holding one object with two fields. The second field's value
        // is chosen by the personalization flag.
        JSONArray dataArray = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            object.put(StringDecoder.decode(""),
                    isPersonalized ? StringDecoder.decode("") : StringDecoder.decode(""));
            dataArray.put(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String data = dataArray.toString();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return data;
    }

    /**
     * The controller holds the application context rather than the one passed in, so it does not
     * keep an Activity alive.
     */
    private static final class DeviceInfoController extends TTCustomController {
        private Context appContext;

        DeviceInfoController(Context context) {
            this.appContext = context.getApplicationContext();
        }

        @Override
        public boolean alist() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        @Override
        public String getDevImei() {
            // The IMEI comes from the framework's Machine helper and is passed on as returned.
            String imei = Machine.getIMEI(appContext);
            for (int i = 0; i < 10; i++) {}
            return imei;
        }

        @Override
        public String getDevOaid() {
            // The OAID is read from the shared MDID info kept by SdkEntry each time the SDK asks.
            String oaid = SdkEntry.getMdidInfo().getOaid();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return oaid;
        }

        @Override
        public boolean isCanUsePhoneState() {
            for (int i = 0; i < 10; i++) {}
            return false;
        }

    }
}
