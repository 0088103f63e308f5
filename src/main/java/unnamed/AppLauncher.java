package unnamed;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.rn.io.utils.IActiveListener;
import com.rn.io.utils.Logger;
import com.rn.io.utils.StateChecker;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.deviceActivate.DeviceActivationManager;
import com.xm.ark.deviceActivate.PrejudgeNatureBean;
import com.xm.ark.deviceActivate.PrejudgeNatureListener;
import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.statistics.StatisticsManager;
import com.obraren.tool.utils.DeviceStateUtils;
import com.obraren.tool.utils.EnvUtils;
import com.obraren.tool.utils.ModeUtils;
import com.obraren.tool.utils.ThreadUtils;

import org.json.JSONObject;

public class AppLauncher {

    private static Application app;
    private static LaunchDelegate launcher;
    private static boolean initialized = false;

    /**
     * 获取外部访问对象
     *
     * @return 返回外部访问对象
     */
    public static LaunchDelegate getLauncher() {
        return launcher;
    }

    /**
     * 记录跳转上报
     */
    static void reportLaunchIntent(Intent intent, String param) {
        if (app != null && !DeviceStateUtils.isReady(app)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                jsonObject.put(StringDecoder.decode(""), param);
                jsonObject.put(StringDecoder.decode(""), intent.toString());
                jsonObject.put(StringDecoder.decode(""), String.valueOf(DeviceStateUtils.isReady(app)));
            } catch (Exception ignored) {
            }
            StatisticsManager.track(StringDecoder.decode(""), jsonObject);
        }
    }

    /**
     * 启动Launcher
     */
    static void startLauncher() {
        if (launcher != null && app != null && !initialized) {
            // 未初始化时进行初始化
            launcher.initialize(app, false);
            launcher.onInitStart();
            StatisticsManager.init(app);
            launcher.initModules(app);
            launcher.setupAds(app, false);
            launcher.startModules(app);
            initialized = true;
        }
    }

    /**
     * 处理激活结果
     * @param natureBean 激活结果
     */
    static void handleActivation(PrejudgeNatureBean natureBean) {
        if (natureBean == null || TextUtils.isEmpty(natureBean.activityChannel)) {
            // 渠道信息为空
            SettingsStore.setCachedFlag(true);
            Logger.e(StringDecoder.decode(""), StringDecoder.decode(""));
            ThreadUtils.postDelayed(RetryTask.INSTANCE, 5000);
            return;
        }
        String tag = StringDecoder.decode("");
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        StringHelper.append(builder, natureBean.activityChannel, "");
        Logger.e(tag, builder.append(natureBean.isNatureChannel).toString());
        // 保存自然量标识
        SettingsStore.setCachedFlag(natureBean.isNatureChannel);
        if (BucketManager.getConfig() != null && !BucketManager.getConfig().isClosed()) {
            int mode = SdkEntry.defaultCode;
            final boolean isActive = DeviceActivationManager.getInstance().isFirstLaunchSaved();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (!isActive) {
                if (natureBean.code == 200) {
                    if (!SettingsStore.isCachedFlag()) {
                        SdkEntry.initDevice(app, false);
                        Logger.e(StringDecoder.decode(""), StringDecoder.decode(""));
                        SettingsStore.setCachedString(natureBean.activityChannel);
                        StatisticsManager.setChannel(natureBean.activityChannel);
                        SettingsStore.setCinemaFlag(true);
                        startLauncher();
                        launcher.uploadActivation(app, true, natureBean.activityChannel, natureBean.isNatureChannel, new IResponse<Object>() {
                            @Override
                            public void onSuccess(Object data) {
                                SettingsStore.isCachedFlag();
                            }

                            @Override
                            public void onFailure(String msg, String content) {
                            }
                        });
                        if (!SettingsStore.isCachedFlag()) {
                            Logger.e(StringDecoder.decode(""), StringDecoder.decode(""));
                            launcher.openPage(app);
                        }
                    } else {
                        Logger.e(StringDecoder.decode(""), StringDecoder.decode(""));
                    }
                } else {
                    Logger.e(StringDecoder.decode(""), StringDecoder.decode(""));
                    ThreadUtils.postDelayed(RetryTask.INSTANCE, 5000);
                }
                return;
            }
        }
        String finalTag = StringDecoder.decode("");
        StringBuilder finalBuilder = new StringBuilder();
        finalBuilder.append(StringDecoder.decode(""));
        StringHelper.append(finalBuilder, natureBean.activityChannel, "");
        Logger.e(finalTag, finalBuilder.append(natureBean.isNatureChannel).toString());
    }

    /**
     * 初始化方法
     * @param application Application
     * @param launchDelegate Launcher
     */
    public static void init(Application application, LaunchDelegate launchDelegate) {
        app = application;
        launcher = launchDelegate;
        if (!ModeUtils.isSet()) {
            ModeUtils.set(EnvUtils.isEnabled());
        }
        Logger.init();
        ThreadUtils.runAsync(StateChecker::detectRoot);
        EnvUtils.isEnabled();
        // 当前进程名称与包名相同，代表主进程启动
        if (AppUtils.getCurProcessName(app).equals(app.getPackageName())) {
            StateChecker.register(new DefaultStateCallback());
            if (TextUtils.isEmpty(SettingsStore.getCachedString())) {
                // 之前未缓存渠道，则前置初始化广告内核
                SdkEntry.initDevice(app, true);
            }
            StateChecker.checkState(new IActiveListener() {
                @Override
                public void onResult(boolean activated) {
                    boolean isActive = (!SettingsStore.isCachedFlag() || !activated) && SettingsStore.isCinemaFlag();
                    StatisticsManager.updateActivation(app, isActive, EnvUtils.isEnabled());
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            new Handler().postDelayed(PostActivationTask.INSTANCE, 3000);
                        }
                    });
                }
            });
            launcher.initialize(app, true);

            ThreadUtils.postDelayed(StartupTask.instance, 13000);

            initialized = false;
            if (SettingsStore.isAlternateFlag()) {
                prepareLaunch();
            }
        } else {
            if (!TextUtils.isEmpty(SettingsStore.getCachedString()) && SettingsStore.isCinemaFlag()) {
                StateChecker.checkState(new IActiveListener() {
                    @Override
                    public void onResult(boolean activated) {
                        if (!activated || !SettingsStore.isCachedFlag()) {
                            launcher.startModules(app);
                        }
                    }
                });
            }
        }

        ThreadUtils.postDelayed(DelayedInitTask.INSTANCE, 10000);
    }

    /**
     * 根据缓存的渠道信息执行调起流程
     */
    public static void prepareLaunch() {
        if (initialized) {
            return;
        }

        if (TextUtils.isEmpty(SettingsStore.getCachedString()) || !SettingsStore.isCinemaFlag()) {
            Logger.e(StringDecoder.decode(""), StringDecoder.decode(""));
			if (EnvUtils.isEnabled()) {
				SdkEntry.setParams(AdParams.from(app));
			}
            launcher.setupAds(app, true);
            PrejudgeNatureListener listener = AppLauncher::handleActivation;
            int mode = SdkEntry.defaultCode;
            DeviceActivationManager.getInstance().getPrejudgeNature(listener, false);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        Logger.e(StringDecoder.decode(""), StringDecoder.decode(""));
        StateChecker.checkState(new IActiveListener() {
            @Override
            public void onResult(boolean activated) {
                if (activated) {
                    Logger.e(StringDecoder.decode(""), StringDecoder.decode(""));
                } else {
                    Logger.e(StringDecoder.decode(""), StringDecoder.decode(""));
                    // 未激活时，进行初始化
                    launcher.preInit();
                    // 执行打开动作
                    startLauncher();
                    SettingsStore.isCachedFlag();
                    if (!SettingsStore.isCachedFlag()) {
                        ThreadUtils.post(new Runnable() {
                            @Override
                            public void run() {
                                Logger.e(StringDecoder.decode(""), StringDecoder.decode(""));
                                launcher.openPage(app);
                            }
                        });
                    }
                }
            }
        });
    }
}
