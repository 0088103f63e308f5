/*
 * Hooks that the host app implements for startup: initialising the ad SDK, config provider, push
 * and crash reporting, plus network requests whose results come back through an IResponse. The
 * launch flow calls these instead of depending on the app's own classes.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.obraren.tool.network.response.IResponse;

/**
 * 应用提供给启动流程（LaunchDelegate）的各项初始化与请求
 */
public interface SdkCallbacks {

    void uploadLaunchEvent(Context context, boolean forceRetry, String cachedString, boolean isCacheFlag, IResponse<Object> response);

    void requestSettings(IResponse<Object> response);

    void initAdSdk(Application application, boolean privacyAgreed);

    void initConfigProvider(Application application);

    void fetchSwitchState();

    void onSloganChanged(String string);

    void reportLaunch();

    void requestReviewStatus(Context context, IResponse<Object> response);

    void collectDeviceInfo(Context context);

    void initPush(Application application);

    void requestConfig(IResponse<Object> response);

    void initCrashReport(Application application);

    void runDelayed(Application application, boolean flag);

    void fetchGroupInfo(Application application);
}
