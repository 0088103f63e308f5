/*
 * Passes each startup step to the SdkCallbacks given at construction; most methods forward a
 * single call with their arguments. prepareLaunch goes to AppLauncher instead, and preInit and
 * prepareUserRequest both call fetchSwitchState. The class also keeps the Application from the
 * first initialize overload and a LaunchCallback stored by setLaunchCallback, which openPage
 * relies on.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.obraren.tool.network.response.IResponse;

/**
 * 启动代理：AppLauncher 与启动页流程（StartupFlow）的每一步交给应用的 SdkCallbacks 执行
 */
public class LaunchDelegate {

    private final SdkCallbacks callbacks;
    private Application application;
    private LaunchCallback launchCallback;

    public LaunchDelegate(SdkCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** 基础初始化：崩溃上报，延迟初始化统计 */
    public void initialize(Application app, boolean mainStart) {
        // Stored so that getApplication can return it. It stays null until this overload has run.
        application = app;
        callbacks.initCrashReport(app);
        callbacks.runDelayed(app, mainStart);
    }

    /** 上报激活（启动页流程） */
    public void initialize(Context context, boolean forceRetry, String cachedString, boolean isCacheFlag, IResponse<Object> response) {
        callbacks.uploadLaunchEvent(context, forceRetry, cachedString, isCacheFlag, response);
    }

    public void onInitStart() {
        callbacks.reportLaunch();
    }

    public void initModules(Application app) {
        callbacks.initConfigProvider(app);
    }

    /** 广告 SDK 初始化：onlyPreInit 为 true 时（隐私协议同意前）只做预初始化 */
    public void setupAds(Application app, boolean onlyPreInit) {
        // The flag is inverted on the way through, so onlyPreInit true reaches initAdSdk as false.
        callbacks.initAdSdk(app, !onlyPreInit);
    }

    public void startModules(Application app) {
        callbacks.initPush(app);
    }

    /** 上报激活（自然量判定之后） */
    public void uploadActivation(Application app, boolean forceRetry, String cachedString, boolean isCacheFlag, IResponse<Object> response) {
        callbacks.uploadLaunchEvent(app, forceRetry, cachedString, isCacheFlag, response);
    }

    /** 打开页面前拉取设置，结果交给启动页的回调 */
    public void openPage(Application app) {
        // If no LaunchCallback has been set first, openPage does nothing, so setLaunchCallback has
        // to come before it.
        if (launchCallback != null) {
            callbacks.requestSettings(launchCallback);
        }
    }

    public void preInit() {
        callbacks.fetchSwitchState();
    }

    public void requestConfig(IResponse<Object> response) {
        callbacks.requestConfig(response);
    }

    public void prepareUserRequest() {
        callbacks.fetchSwitchState();
    }

    public void requestUserInfo(Context context, IResponse<Object> response) {
        callbacks.requestReviewStatus(context, response);
    }

    public void setLaunchCallback(LaunchCallback callback) {
        launchCallback = callback;
    }

    public void prepare(Context context) {
        callbacks.collectDeviceInfo(context);
    }

    public void init(Application app) {
        callbacks.fetchGroupInfo(app);
    }

    public void prepareLaunch(Application app) {
        AppLauncher.prepareLaunch();
    }

    public void startLauncher(String json) {
        callbacks.onSloganChanged(json);
    }

    Application getApplication() {
        return application;
    }
}
