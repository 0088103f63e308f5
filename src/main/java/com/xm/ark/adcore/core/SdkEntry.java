/*
 * Static entry point holding process-wide SDK state: the Application, the saved SceneAdParams,
 * start and init flags, device identifiers, and debug and logout flags. initSdk runs the shared
 * setup and marks the SDK started without requesting ad config. initOnPrivacyAgree runs the same
 * setup, clears the started flag and, once per Application, records consent, flushes held
 * statistics, may fetch the OAID, requests global config and reports startup. setup registers
 * module services, lifecycle tracking and config loading only when a different Application
 * instance arrives. The other methods read the saved params with null-safe defaults or delegate to
 * helpers and module services.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.xm.ark.adcore.ad.loader.PreloadManager2;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.launch.LaunchExecutor;
import com.xm.ark.adcore.core.managers.AppLifecycleManager;
import com.xm.ark.adcore.core.managers.GlobalConfigSubscriber;
import com.xm.ark.adcore.oaid.OaidHelper;
import com.xm.ark.base.BaseApplicationProxy;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IAliSdkService;
import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.wx.IWxLoginResultCallback;
import com.xm.ark.deviceActivate.DeviceActivateHelper;
import com.xm.ark.encode.EncodeUtils;
import com.xm.ark.statistics.StatisticsReporter;
import com.xm.ark.support.SupportService;
import com.xm.ark.support.commonsdk.aliapi.AliSdkService;
import com.xm.ark.support.commonsdk.wxapi.WeChatService;
import com.xm.ark.support.functions.innerbuy.InnerBuyService;
import com.xm.ark.support.functions.FunctionEntrance;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告 SDK 入口：初始化、SDK 参数、设备标识与常用功能
 */
@Keep
public final class SdkEntry {

    /** 默认状态码 */
    public static int defaultCode = 0;

    /** 穿山甲 UROI SDK 初始化状态：0 未初始化 */
    public static int csjUroiSdkInitState = 0;

    /**
     * Set by setup. It stays null until the first initSdk or initOnPrivacyAgree call with non-null
     * arguments, so getters that use it return null before then.
     */
    private static Application sApplication;

    /**
     * Replaced by setup and by setParams; the getters below fall back to null, 0 or an empty
     * string while it is null.
     */
    private static SceneAdParams sSceneAdParams;

    /** 仅预初始化（未同意隐私协议） */
    private static boolean sStarted;

    /** 已完整初始化 */
    private static boolean sInitialized;

    /**
     * Separate from the params' debug flag; isDebugMode reports true when either one is set.
     */
    private static boolean sDebugMode;

    /**
     * While true, getLogoutStyle returns InfoClear instead of Default.
     */
    private static boolean sLoggingOut;

    /**
     * Held apart from sMdidInfo's oaid; setting one does not change the other.
     */
    private static String sCachedOaid;

    /**
     * One shared instance for the process. The setters below change it in place, so a reference
     * obtained from getMdidInfo sees later updates.
     */
    private static final MdidInfo sMdidInfo = new MdidInfo();

    private static IWxLoginResultCallback sWxLoginCallback;

    /** 全局配置更新时启停高价缓存的回收 */
    private static GlobalConfigSubscriber sGlobalConfigSubscriber;

    private SdkEntry() {
    }

    /**
     * 登录处理：SDK 需要用户登录时回调给应用
     */
    public interface LoginHandler {

        void onLogin(String from, String extra);
    }

    /**
     * 设备标识：设备 id、OAID、CDID
     */
    public static class MdidInfo {

        /**
         * These fields start null and are written only through SdkEntry's setDeviceId, updateOaid
         * and updateCdid.
         */
        private String deviceid;

        private String oaid;

        private String cdid;

        public String getDeviceid() {
            return deviceid;
        }

        public String getOaid() {
            return oaid;
        }

        public String getCdid() {
            return cdid;
        }
    }

    // ---------------------------------------------------------------- 初始化

    /**
     * 未同意隐私协议时的初始化：保存参数，注册模块服务与生命周期监听，不请求广告配置
     */
    public static void initSdk(Application application, SceneAdParams params) {
        // Null arguments make the call a silent no-op: nothing is saved and sStarted is unchanged.
        if (application == null || params == null) {
            return;
        }
        setup(application, params);
        sStarted = true;
    }

    /**
     * 同意隐私协议后的完整初始化
     */
    public static void initOnPrivacyAgree(Application application, SceneAdParams params) {
        // Null arguments are a silent no-op here as well.
        if (application == null || params == null) {
            return;
        }
        // setup runs on every call, so the params and the log debug flag are refreshed even when
        // the once-only steps below are skipped.
        setup(application, params);
        // Full init supersedes pre-init, so isStarted reads false from here on.
        sStarted = false;
        // This guard makes the steps below run once per Application, because setup clears
        // sInitialized only when a different Application arrives. Example: initSdk(app) followed
        // by initOnPrivacyAgree(app) runs them, and a second initOnPrivacyAgree(app) returns here.
        if (sInitialized) {
            return;
        }
        sInitialized = true;
        // 已同意隐私协议：记下同意，放出同意前暂存的统计事件
        DeviceActivateHelper helper = DeviceActivateHelper.getInstance();
        // The second argument is the helper's own current isRequestFinished value, passed back
        // unchanged.
        helper.updateState(true, helper.isRequestFinished());
        StatisticsReporter.getInstance(application).flushEvents(false);
        // The OAID is fetched only when the params ask for it.
        if (params.isNeedInitOaid()) {
            OaidHelper.getInstance(application).getOaid(application, null);
        }
        // Ad config is first requested here, after consent; initSdk never requests it.
        AdConfigManager.getInstance().requestGlobalConfig();
        StatisticsReporter.getInstance(application).reportStartup();
    }

    /**
     * 用已保存的参数初始化：onlyPreInit 为 true 时只做预初始化
     */
    public static void initDevice(Application application, boolean onlyPreInit) {
        // Both paths read the saved sSceneAdParams; if it is null, the chosen init method returns
        // without doing anything.
        if (onlyPreInit) {
            initSdk(application, sSceneAdParams);
        } else {
            initOnPrivacyAgree(application, sSceneAdParams);
        }
    }

    /**
     * Only stores the params; nothing is set up until an init method runs.
     */
    public static void setParams(SceneAdParams params) {
        sSceneAdParams = params;
    }

    private static void setup(Application application, SceneAdParams params) {
        // Reference comparison. Passing the same Application object again skips the one-time
        // registrations below. A new one, including the first call when sApplication is null, runs
        // them.
        boolean first = sApplication != application;
        sApplication = application;
        sSceneAdParams = params;
        BaseApplicationProxy.init(application);
        LogUtils.setDebug(params.isDebug());
        if (!first) {
            return;
        }
        // 新的 Application（进程）：重新登记
        sInitialized = false;
        // SDK 的对话框与广告图片由 Universal Image Loader 加载
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(application));
        // 模块服务的实现类名取不到，由入口登记各实现
        SceneAdModuleService sceneAdModuleService = new SceneAdModuleService();
        // Each service is initialized with the Application before it is registered, and
        // ModuleService.init runs only after all five are registered.
        sceneAdModuleService.init(application);
        ModuleService.register(IModuleSceneAdService.class, sceneAdModuleService);
        SupportService supportService = new SupportService();
        supportService.init(application);
        ModuleService.register(ISupportService.class, supportService);
        WeChatService weChatService = new WeChatService();
        weChatService.init(application);
        ModuleService.register(IWeChatService.class, weChatService);
        AliSdkService aliSdkService = new AliSdkService();
        aliSdkService.init(application);
        ModuleService.register(IAliSdkService.class, aliSdkService);
        InnerBuyService innerBuyService = new InnerBuyService();
        innerBuyService.init(application);
        ModuleService.register(IInnerBuyService.class, innerBuyService);
        ModuleService.init(application);
        // The tracker gets the params in effect at this first setup; later setups with the same
        // Application add no further tracker.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(params));
        AppLifecycleManager.init();
        // Static guard: the subscriber is created and registered with EventBus once per process,
        // even when setup sees a new Application.
        if (sGlobalConfigSubscriber == null) {
            sGlobalConfigSubscriber = new GlobalConfigSubscriber();
            EventBus.getDefault().register(sGlobalConfigSubscriber);
        }
        // 产品位映射与广告源配置（广告源参数从中读取）
        AdConfigManager.getInstance().loadProductIdMap();
        // Called for its effect of creating the singleton with these params; the returned instance
        // is not kept.
        AdSourceManager.getInstance(params);
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static boolean isStarted() {
        return sStarted;
    }

    /**
     * 审核 / 激活状态变化后重新拉取广告配置
     */
    public static void resetState() {
        // Before full init this does nothing, since the first config request belongs to
        // initOnPrivacyAgree.
        if (sInitialized) {
            AdConfigManager.getInstance().requestGlobalConfig();
        }
    }

    public static void preloadAds() {
        // Preloading is skipped until initOnPrivacyAgree has run.
        if (sInitialized) {
            PreloadManager2.getInstance().start();
        }
    }

    // ---------------------------------------------------------------- 参数

    public static Application getApplication() {
        return sApplication;
    }

    public static Context getContext() {
        return sApplication;
    }

    public static SceneAdParams getSceneParams() {
        return sSceneAdParams;
    }

    public static SceneAdParams getParams() {
        return sSceneAdParams;
    }

    public static boolean isDebug() {
        return sSceneAdParams != null && sSceneAdParams.isDebug();
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static boolean isDebugMode() {
        return sDebugMode || isDebug();
    }

    public static String getPrdid() {
        return sSceneAdParams == null ? null : sSceneAdParams.getPrdid();
    }

    public static int getNetMode() {
        // Falls back to 0 when no params are saved, so isNetworkEnabled reports true before setup.
        return sSceneAdParams == null ? 0 : sSceneAdParams.getNetMode();
    }

    /**
     * 测试服：netMode 为 0
     */
    public static boolean isNetworkEnabled() {
        return getNetMode() == 0;
    }

    public static String getAppChannel() {
        // Returns an empty string, not null, when no params are saved.
        return sSceneAdParams == null ? "" : sSceneAdParams.getChannel();
    }

    public static String getActivityChannel() {
        return sSceneAdParams == null ? "" : sSceneAdParams.getActivityChannel();
    }

    public static String resolveChannel(Context context) {
        // A non-empty activity channel wins. For example, an empty activity channel with the app
        // channel set returns the app channel. With no params both are empty, so the result is
        // empty.
        String channel = getActivityChannel();
        return TextUtils.isEmpty(channel) ? getAppChannel() : channel;
    }

    public static String getWxAppId() {
        return sSceneAdParams == null ? null : sSceneAdParams.getWxAppId();
    }

    public static String getUserIdentify() {
        return sSceneAdParams == null ? null : sSceneAdParams.getUserIdentify();
    }

    public static boolean isAdEnabled() {
        return AdConfigManager.getInstance().isAdEnabled();
    }

    public static LogoutUiStyle getLogoutStyle() {
        return sLoggingOut ? LogoutUiStyle.InfoClear : LogoutUiStyle.Default;
    }

    public static void setLoggingOut(boolean loggingOut) {
        sLoggingOut = loggingOut;
    }

    // ---------------------------------------------------------------- 设备标识

    public static MdidInfo getMdidInfo() {
        return sMdidInfo;
    }

    public static void setDeviceId(String deviceId) {
        sMdidInfo.deviceid = deviceId;
    }

    public static void updateOaid(String oaid) {
        sMdidInfo.oaid = oaid;
    }

    public static void updateCdid(String cdid) {
        sMdidInfo.cdid = cdid;
    }

    public static void setCachedOaid(String oaid) {
        sCachedOaid = oaid;
    }

    public static String getCachedOaid() {
        return sCachedOaid;
    }

    public static boolean isMainProcess(Context context) {
        // A null context counts as not the main process.
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When the process list can't be read, the check assumes the main process.
        if (am == null || am.getRunningAppProcesses() == null) {
            return true;
        }
        int pid = android.os.Process.myPid();
        // Finds this process by pid and compares its name to the package name. The main process
        // carries the package name; processes declared separately have other names, such as a ':'
        // suffix.
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        // No entry for this pid also falls back to true.
        return true;
    }

    // ---------------------------------------------------------------- 请求头

    /**
     * 公共请求头（phead）
     */
    public static JSONObject buildHeaders() {
        // Passes sApplication, which is null before setup.
        return NetSeverUtils.getPheadJson(sApplication);
    }

    public static JSONObject getPheadExtra() {
        return buildHeaders();
    }

    public static JSONObject getUserJson() {
        JSONObject user = new JSONObject();
        // JSONException comes only from a null key or a non-finite number, neither of which can
        // occur here, so it is swallowed.
        try {
            // org.json's put with a null value removes the key, so a missing user identify or
            // prdid yields an object without that key rather than a null entry.
            user.put("userIdentify", getUserIdentify());
            user.put("prdid", getPrdid());
        } catch (JSONException ignored) {
        }
        return user;
    }

    public static String encryptString(String value) {
        return EncodeUtils.encrypt(value);
    }

    public static String signRequestBody(String body) {
        return EncodeUtils.signRequestBody(body);
    }

    // ---------------------------------------------------------------- 页面与功能

    public static Activity getCurrentActivity() {
        return ActivityLifecycleTracker.getCurrentActivity();
    }

    public static Activity getTopActivity() {
        return ActivityLifecycleTracker.getCurrentActivity();
    }

    public static void openLaunchPage(Context context, String launchJson) {
        LaunchExecutor.dispatch(context, launchJson);
    }

    public static void openAgreement(Context context) {
        FunctionEntrance.launchAgreementPage(context);
    }

    public static void trackEvent2(String eventName, JSONObject data) {
        // Before setup there is no Application, so the event is not dispatched.
        if (sApplication != null) {
            StatisticsReporter.getInstance(sApplication).dispatch(eventName, data);
        }
    }

    public static void postLoginEvent(String from, String extra) {
        // No-op unless params exist and carry a login handler.
        if (sSceneAdParams != null && sSceneAdParams.getGotoLoginHandler() != null) {
            sSceneAdParams.getGotoLoginHandler().onLogin(from, extra);
        }
    }

    public static boolean isLoggedIn() {
        // Logged in means a non-empty user identify from the params; with no params the user
        // counts as logged out.
        return !TextUtils.isEmpty(getUserIdentify());
    }

    public static void loginWithWeChat(Context context, IWxCallback callback) {
        ModuleService.getService(IWeChatService.class).callWxLoginAuthorize(context, 0, callback);
    }

    public static void loginWithAli(Activity activity, IAliCallback callback) {
        ModuleService.getService(IAliSdkService.class).callAliLoginAuthorize(activity, false, callback);
    }

    public static IWxLoginResultCallback getWxLoginCallback() {
        return sWxLoginCallback;
    }

    public static IInnerBuyService getInnerBuyService() {
        return ModuleService.getService(IInnerBuyService.class);
    }
}
