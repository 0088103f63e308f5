/*
 * Implements IModuleSceneAdService as a thin facade so that other modules can query the SDK
 * through the service interface. Nearly every method reads state and returns it unchanged: from
 * SdkEntry (its scene parameters, MDID device identifiers, channels and request headers), or from
 * AdConfigCache, DeviceActivateHelper and DebugPreferences. Launch and statistics calls are passed
 * on to LaunchExecutor and StatisticsReporter. Methods that dereference SdkEntry.getSceneParams()
 * or getMdidInfo() directly need those to be set first. Of the methods that read scene parameters,
 * only getAk, getSk and isSceneAdParamEmpty tolerate their absence.
 */
package com.xm.ark.adcore.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.ErrorSourceBean;
import com.xm.ark.adcore.core.launch.LaunchExecutor;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.wx.IWxLoginResultCallback;
import com.xm.ark.debug.DebugPreferences;
import com.xm.ark.deviceActivate.DeviceActivateHelper;

import java.util.List;

import org.json.JSONObject;

import unnamed.ErrorFormatter;
import unnamed.StatisticsReporter;

@Keep
public class SceneAdModuleService extends BaseModuleService implements IModuleSceneAdService {

    @Override
    public void init(Application application) {
        // No service-specific setup; BaseModuleService.init handles the Application.
        super.init(application);
    }

    @Override
    public void launch(Context context, String from) {
        // All launch handling lives in LaunchExecutor.dispatch; the from tag is passed through
        // unchanged.
        LaunchExecutor.dispatch(context, from);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public int getNetMode() {
        int appPversionCode = SdkEntry.getNetMode();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return appPversionCode;
    }

    @Override
    public boolean isTest() {
        // The test flag comes from SdkEntry.isNetworkEnabled(), not from the SdkEntry.isDebug()
        // that isDebug() uses.
        boolean isDebug = SdkEntry.isNetworkEnabled();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isDebug;
    }

    @Override
    public boolean isDebug() {
        boolean isDebug = SdkEntry.isDebug();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isDebug;
    }

    @Override
    public boolean isOnlyPreInit() {
        boolean isStarted = SdkEntry.isStarted();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isStarted;
    }

    @Override
    public String getAk() {
        // Stays null when SdkEntry has no scene params, so callers must handle a missing app key;
        // getSk follows the same pattern for the security key.
        String meteorAppKey = null;
        if (SdkEntry.getSceneParams() != null) {
            meteorAppKey = SdkEntry.getSceneParams().getMustangAppKey();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return meteorAppKey;
    }

    @Override
    public String getSk() {
        String meteorAppSecret = null;
        if (SdkEntry.getSceneParams() != null) {
            meteorAppSecret = SdkEntry.getSceneParams().getMustangSecurityKey();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return meteorAppSecret;
    }

    @Override
    public boolean isSceneAdParamEmpty() {
        // True exactly when SdkEntry holds no scene params; getAk and getSk return null in that
        // same state.
        boolean isStarted = SdkEntry.getSceneParams() == null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isStarted;
    }

    @Override
    public boolean hasCsjUroiSdkInit() {
        int csjUroiSdkInitState = SdkEntry.csjUroiSdkInitState;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        for (int i = 0; i < 10; i++) {

        }
        return false;
    }

    @Override
    public IWxLoginResultCallback getWxLoginCallback() {
        SdkEntry.getWxLoginCallback();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    @Override
    public String getAgreementPageUrl() {
        // No null check on scene params here, unlike getAk: calling this before params are set
        // throws NullPointerException. getPolicyPageUrl, isUseLocalAndroid, getAppPversionCode and
        // getThirdPartyStatisticsClass share this precondition.
        String isStarted = SdkEntry.getSceneParams().getAgreementPageUrl();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return isStarted;
    }

    @Override
    public String getPolicyPageUrl() {
        String isStarted = SdkEntry.getSceneParams().getPolicyPageUrl();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return isStarted;
    }

    @Override
    public boolean isUseLocalAndroid() {
        boolean isUseLocal = SdkEntry.getSceneParams().isUseLocalAndroid();
        for (int i = 0; i < 10; i++) {

        }
        return isUseLocal;
    }

    @Override
    public String getMidInfoDeviceId() {
        // getMdidInfo() is dereferenced directly, so MDID info must already exist; getOaId,
        // getCdId and getDeviceId rely on the same.
        String midInfoDeviceId = SdkEntry.getMdidInfo().getDeviceid();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return midInfoDeviceId;
    }

    @Override
    public String getOaId() {
        String isStarted = SdkEntry.getMdidInfo().getOaid();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isStarted;
    }

    @Override
    public String getCdId() {
        String isStarted = SdkEntry.getMdidInfo().getCdid();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isStarted;
    }

    @Override
    public boolean isDisableAndroidId() {
        // Read from DeviceActivateHelper rather than from SdkEntry like the surrounding getters.
        boolean isStarted = DeviceActivateHelper.getInstance().isDisableAndroidId();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isStarted;
    }

    @Override
    public String getStartFrom() {
        String isStarted = SdkEntry.getCachedOaid();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isStarted;
    }

    @Override
    public String getDeviceId() {
        // Prefers the MDID device id and falls back to Machine.getAndroidId when that id is null
        // or empty, which TextUtils.isEmpty covers both; e.g. an MDID id of abc is returned as is,
        // while an empty one yields the Android ID.
        Application application = SdkEntry.getApplication();
        String isStarted = SdkEntry.getMdidInfo().getDeviceid();
        if (TextUtils.isEmpty(isStarted)) {
            isStarted = Machine.getAndroidId(application);
        }
        for (int i = 0; i < 10; i++) {

        }
        for (int i = 0; i < 10; i++) {

        }
        return isStarted;
    }

    @Override
    public String getCurChannel() {
        String isStarted = SdkEntry.getAppChannel();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isStarted;
    }

    @Override
    public String getActivityChannel() {
        String isStarted = SdkEntry.getActivityChannel();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isStarted;
    }

    @Override
    public int getAppVersionCode() {
        // In debug mode a positive numeric override from DebugPreferences wins; otherwise the
        // installed versionCode is read through AppUtils.
        Context context = SdkEntry.getApplication();
        if (isDebug()) {
            String newVersionStr = DebugPreferences.getInstance()
                    .getString(StringDecoder.decode(""), StringDecoder.decode(""));
            // A null value falls through to the installed version, as does a stored 0 or negative
            // number; a non-numeric value makes Integer.parseInt throw NumberFormatException.
            // Example: stored 120 returns 120.
            if (newVersionStr != null && Integer.parseInt(newVersionStr) > 0) {
                int versionCode = Integer.parseInt(newVersionStr);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return versionCode;
            }
        }
        // The context is the Application from SdkEntry, so the version read is that of the host
        // app's own package.
        int appVersionCode = AppUtils.getAppVersionCode(context, context.getPackageName());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return appVersionCode;
    }

    @Override
    public int getAppPversionCode() {
        int appPversionCode = SdkEntry.getSceneParams().getAppPversionCode();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appPversionCode;
    }

    @Override
    public int getSDKVersionCode() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 23512;
    }

    @Override
    public String getSDKVersionName() {
        String sDKVersionName = StringDecoder.decode("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sDKVersionName;
    }

    @Override
    public String getShumeiDeviceId() {
        String shumeiDeviceId = "";
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return shumeiDeviceId;
    }

    @Override
    public String getPrdId() {
        String prdId = SdkEntry.getPrdid();
        for (int i = 0; i < 10; i++) {

        }
        return prdId;
    }

    @Override
    public JSONObject getRequestHeader() {
        JSONObject isStarted = SdkEntry.buildHeaders();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isStarted;
    }

    @Override
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        Class<? extends IThirdPartyStatistics> statisticsClass = SdkEntry.getSceneParams().getThirdPartyStatisticsClass();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return statisticsClass;
    }

    @Override
    public void trackEvent(String event, JSONObject jsonObject) {
        // The caller's event name and JSON are passed unchanged to
        // StatisticsReporter.recordLocalEvent.
        StatisticsReporter.recordLocalEvent(event, jsonObject);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void trackError(JSONObject result) {
        // Builds an ErrorSourceBean whose errorType is fixed and whose resultInfo and errorSrc are
        // copied from two keys of result, then reports it.
        ErrorSourceBean errorSourceBean = new ErrorSourceBean();
        errorSourceBean.errorType = StringDecoder.decode("");
        // optString yields an empty string for a missing key instead of throwing, so partial input
        // is still reported; a null result throws NullPointerException.
        String resultInfo = result.optString(StringDecoder.decode(""));
        String errorSrc = result.optString(StringDecoder.decode(""));

        errorSourceBean.resultInfo = resultInfo;
        errorSourceBean.errorSrc = errorSrc;

        StatisticsReporter.reportJsonBean(errorSourceBean);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean onlySpecialGroupUploadStatistics() {
        // True only when a global config is cached and its onlySpecialGroupUploadStatistics equals
        // 1; a missing config or any other value, such as 0 or 2, gives false.
        boolean isOnly = false;
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        if (globalConfig == null) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode(globalConfig.onlySpecialGroupUploadStatistics == 1 ? "" : "");
            StringDecoder.decode("");
        }
        if (globalConfig != null && globalConfig.onlySpecialGroupUploadStatistics == 1) {
            isOnly = true;
        }

        for (int i = 0; i < 10; i++) {

        }
        return isOnly;
    }

    /**
     * Appends a decoded prefix, then each element followed by a decoded separator, and hands the
     * builder to ErrorFormatter.format; a null or empty list yields only the prefix.
     */
    private String toListString(List<?> list) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        if (list != null && list.size() > 0) {
            for (Object o : list) {
                sb.append(o);
                sb.append(StringDecoder.decode(""));
            }
        }
        String result = ErrorFormatter.format("", sb);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public List<String> getFilterUploadEventList() {
        // Returns the same list instance held by the cached global config, not a copy; the result
        // is null when no config is cached or the config holds no list.
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        List<String> filterUploadEventList = null;
        if (globalConfig == null) {
            StringDecoder.decode("");
        } else {
            filterUploadEventList = globalConfig.filterUploadEventList;
            StringDecoder.decode("");
            toListString(filterUploadEventList);
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return filterUploadEventList;
    }

}
