/*
 * Drives an app launch through privacy consent, device activation, remote config and user info
 * before handing control to a subclass. runLaunchFlow is the entry point and stores the activity
 * that later steps use. It either requests the privacy agreement or, when a channel string is
 * already cached, starts the launcher at once. checkImeiPermission leads to activateDevice, and
 * onActivateResult goes on to either fetchRemoteConfig or the operation check. fetchRemoteConfig,
 * fetchUserInfo and continueLaunch form a chain in which each callback moves on to the next step,
 * ending in applyState.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.rn.io.utils.EventReporter;
import com.rn.io.utils.InstalledAppReporter;
import com.rn.io.utils.ReferrerTracker;
import com.quavafen.callshow.StringDecoder;
import com.quavafen.callshow.module.launch.LaunchActivity;
import com.quavafen.launch.R;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateHelper;
import com.xm.ark.deviceActivate.DeviceActivationManager;
import com.xm.ark.deviceActivate.operation.OperationStateManager;
import com.xm.ark.privacyAgreement.PrivacyListener;
import com.xm.ark.standard.StandardConfig;
import com.obraren.tool.bucket.AppContextHolder;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.RouterServiceManager;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.MmkvStore;
import com.obraren.tool.utils.ThreadUtils2;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 启动流程：隐私协议、设备激活、拉取配置后继续启动 */
public abstract class StartupFlow {
    /**
     * Set only by runLaunchFlow; fetchUserInfo, checkImeiPermission and initAndActivate
     * dereference it, so runLaunchFlow must be called first or they throw NullPointerException.
     */
    AppCompatActivity activity;

    public void activateDevice() {
        EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        ConfigHolder callback = new ConfigHolder(this);
        int defaultCode = SdkEntry.defaultCode;
        // The callback is built around this flow, which ties the activation result to this
        // instance.
        DeviceActivationManager.getInstance().requestActivateWithCallback(1, callback);
        for (int i = 0; i < 10; i++) {}
    }

    public void onActivateResult(DeviceActivateBean deviceActivateBean) {
        // 没有激活渠道时直接拉取远程配置
        if (deviceActivateBean == null || TextUtils.isEmpty(deviceActivateBean.activityChannel)) {
            fetchRemoteConfig();
            return;
        }
        // From here the channel is known: it is reported together with the Android ID and the
        // nature flag, then cached and registered as a super property.
        String cachedString = deviceActivateBean.activityChannel;
        String msg = StringDecoder.decode("") + cachedString
                + StringDecoder.decode("")
                + AndroidIdProvider.getAndroidId(activity)
                + StringDecoder.decode("")
                + deviceActivateBean.isNatureChannel;

        EventReporter.reportEvent(StringDecoder.decode(""), msg);
        // Once a non-empty channel is stored, a later runLaunchFlow that reads it back skips the
        // privacy request branch.
        SettingsStore.setCachedString(cachedString);
        SensorsTracker.registerSuperProperty(cachedString);
        // runLaunchFlow and initAndActivate test this flag before calling continueStartup or
        // scheduling AppInitTask.
        SettingsStore.setCachedFlag(deviceActivateBean.isNatureChannel);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        ActivateCallbackAdapter activateCallback = new ActivateCallbackAdapter(this);
        if (!SdkEntry.isStarted() && !SdkEntry.isInitialized())
            StringDecoder.decode("");
        StandardConfig.setMode(0);
        // Activation with a channel continues through the operation check instead of
        // fetchRemoteConfig; the adapter wraps this flow to receive the result.
        OperationStateManager.getInstance().checkOperation(activateCallback);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Both outcomes move on to fetchUserInfo, so a failed config request never stops the launch.
     */
    public void fetchRemoteConfig() {
        AppLauncher.getLauncher().requestConfig(new IResponse() {
            @Override
            public void onFailure(String code, String message) {
                EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                fetchUserInfo();
            }

            @Override
            public void onSuccess(Object result) {
                JSONObject data = (JSONObject) result;
                // The enabled flag changes only when the response contains the key; a null or
                // keyless response keeps the stored value.
                if (data != null && data.containsKey(StringDecoder.decode(""))) {
                    SettingsStore.setEnabledFlag(data.getBoolean(StringDecoder.decode("")));
                }
                EventReporter.reportEvent(StringDecoder.decode(""),
                        StringDecoder.decode("") + SettingsStore.isEnabledFlag());
                fetchUserInfo();
            }
        });
    }

    /**
     * Both callbacks call continueLaunch, but only success updates the route flag, so after a
     * failure continueLaunch uses the previously stored value.
     */
    public void fetchUserInfo() {
        AppLauncher.getLauncher().prepareUserRequest();
        final String message = StringDecoder.decode("");
        EventReporter.reportEvent(StringDecoder.decode(""), message);

        // With no launcher, the request is skipped and continueLaunch is never reached from here.
        if (AppLauncher.getLauncher() != null) {
            AppLauncher.getLauncher().requestUserInfo(activity.getApplicationContext(), new IResponse() {
                @Override // 回调成功
                public void onSuccess(Object o) {
                    Boolean result = (Boolean) o;
                    EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode("") + result);
                    SettingsStore.setRouteFlag(result);
                    continueLaunch();
                }

                @Override // 回调失败
                public void onFailure(String s, String s1) {
                    EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    continueLaunch();
                }
            });
        }
    }

    /**
     * When the route flag is true, SDK debug mode is enabled and applyState gets true. When it is
     * false, applyState gets false and the route service is then configured with the application
     * context and bucket id, and opened.
     */
    public void continueLaunch() {
        InstalledAppReporter.syncPackageConfig(activity);
        if (SettingsStore.isRouteFlag()) {
            SdkEntry.setDebugMode(true);
            applyState(SettingsStore.isRouteFlag());
        } else {
            applyState(SettingsStore.isRouteFlag());
            RouterServiceManager.getInstance().getRouteService().configure(AppContextHolder.getContext(), AppContextHolder.getInstance().getBucketId());
            RouterServiceManager.getInstance().getRouteService().openRoute();
        }
    }

    /**
     * Subclass hook that receives the route flag as read by continueLaunch.
     */
    public abstract void applyState(boolean enabled);

    public void runLaunchFlow(AppCompatActivity host) {
        this.activity = host;
        // prepareLaunch runs only while the alternate flag is unset; setting the flag afterwards
        // stops later launches from repeating it.
        if (!SettingsStore.isAlternateFlag()) {
            AppLauncher.prepareLaunch();
            SettingsStore.setAlternateFlag(true);
        }

        EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));

        // isEmpty treats null and an empty string alike, so either one means no channel has been
        // cached.
        if (TextUtils.isEmpty(SettingsStore.getCachedString())) {
            EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));
            // 尚无渠道信息，先走隐私协议，同意后再启动
            PrivacyListener privacyListener = new PrivacyListener() {
                @Override
                public void onResult(int result) {
                    // On result 2, the channel is cleared to an empty string and the cinema flag
                    // is turned off.
                    if (result == 2) {
                        String cachedString = "";
                        SettingsStore.setCachedString(cachedString);
                        SettingsStore.setCinemaFlag(false);
                        SensorsTracker.registerSuperProperty(cachedString);
                    }
                }

                @Override
                public void onComplete() {
                    // Completion follows the same launch steps as the cached-channel branch below,
                    // but first initializes the device SDK with the application.
                    SdkEntry.initDevice(host.getApplication(), false);
                    SettingsStore.setCinemaFlag(true);
                    AppLauncher.startLauncher();
                    EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));

                    AppLauncher.getLauncher().setLaunchCallback(new LaunchCallback(StartupFlow.this));
                    if ((RouterServiceManager.getInstance().getLaunchService()) != null) {
                        RouterServiceManager.getInstance().getLaunchService().onLaunch(host.getApplicationContext());
                    }
                    ReferrerTracker.trackReferrer(host);
                    // The cast requires this flow to be a LaunchActivity.StartupFlowImpl; any
                    // other subclass throws ClassCastException here.
                    if (!SettingsStore.isCachedFlag()) {
                        ((LaunchActivity.StartupFlowImpl) StartupFlow.this).continueStartup();
                    }
                }
            };
            int defaultCode = SdkEntry.defaultCode;
            DeviceActivateHelper.getInstance().requestPrivacyAgreement(host, privacyListener);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            // With a channel already cached, the privacy request is skipped and the launcher
            // starts immediately.
            AppLauncher.startLauncher();
            SettingsStore.setCinemaFlag(true);

            EventReporter.reportEvent(StringDecoder.decode(""), StringDecoder.decode(""));

            AppLauncher.getLauncher().setLaunchCallback(new LaunchCallback(this));

            if ((RouterServiceManager.getInstance().getLaunchService()) != null) {
                RouterServiceManager.getInstance().getLaunchService().onLaunch(host.getApplicationContext());
            }
            ReferrerTracker.trackReferrer(host);

            if (!SettingsStore.isCachedFlag()) {
                ((LaunchActivity.StartupFlowImpl) this).continueStartup();
            }
        }
    }

    /** 距上次申请超过两天且系统不高于 Android 9 时引导授权，之后激活设备 */
    public void checkImeiPermission() {
        // The window is 48 * 60 * 60 * 1000 = 172,800,000 ms, computed in int without overflow.
        // For example, a request 49 hours ago gives 176,400,000, which passes when the SDK level
        // is at most 28.
        long time = MmkvStore.getLong(StringDecoder.decode(""));
        if ((System.currentTimeMillis() - time > 48 * 60 * 60 * 1000)
                && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)) {
            EventReporter.reportFlag(StringDecoder.decode(""), false);
            AppCompatActivity activity2 = this.activity;
            String string = activity2.getResources().getString(R.string.imei_permission_tips);
            int requestCode = PermissionGuideActivity.requestCode;
            PermissionGuideActivity.start(activity2, string, new PermissionGuideActivity.PermissionCallback() {
                @Override
                public void onResult(boolean showDialog, List<String> newDenied, List<String> alwaysDenied) {
                    EventReporter.reportFlag(StringDecoder.decode(""), showDialog);
                    // The timestamp is saved only after the guide returns a result, which starts
                    // the next 48-hour window; activation follows in both branches.
                    MmkvStore.putLong(StringDecoder.decode(""), System.currentTimeMillis());
                    StartupFlow.this.activateDevice();
                }
            }, new ArrayList<>(Arrays.asList(StringDecoder.decode(""))));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            EventReporter.reportFlag(StringDecoder.decode(""), false);
            activateDevice();
        }
    }

    /**
     * When the cached flag is false, AppInitTask is posted to run after 1000 ms. Separately, an
     * existing launcher is initialized with the cached channel, the cached flag and an
     * InitCallback, and then prepared.
     */
    static void initAndActivate(StartupFlow host) {
        int START_AD_DELAY;
        if (!SettingsStore.isCachedFlag()) {
            START_AD_DELAY = 1000; // 1s
            Runnable task = new AppInitTask(host);
            ThreadUtils2.postDelayed(task, (long) START_AD_DELAY);
        }

        if (AppLauncher.getLauncher() != null) {
            AppLauncher.getLauncher().initialize(host.activity.
                            getApplicationContext(), false, SettingsStore.getCachedString(),
                    SettingsStore.isCachedFlag(), new InitCallback(host));
            AppLauncher.getLauncher().prepare(host.activity.getApplicationContext());
        }
    }
}
