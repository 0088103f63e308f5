/*
 * Works out whether this device counts as organic ("nature") or attributed traffic, and runs the
 * device-activation request that records it. Callers either ask for the prejudge result with
 * getPrejudgeNature, whose listeners queue in pendingListeners and are drained by
 * notifyPrejudgeResult, or request activation with requestActivateWithCallback and
 * activateIfNeeded, which go through tryActivate. Activation only runs once login, permission and
 * foreground are all true, and at most once per calendar day. onLoginStateChanged and
 * onStateChanged flip those flags and resend any request that was put off. Attribution fields are
 * read from SharedPreferences once at construction, then overwritten and optionally persisted by
 * saveAttribution when a server response arrives.
 */
package com.xm.ark.deviceActivate;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AuditController;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.DeviceActivateNetController;
import com.xm.ark.deviceActivate.controller.DevicePrejudgeNetController;
import com.xm.ark.deviceActivate.operation.OperationStateManager;
import com.xm.ark.statistics.StatisticsReporter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdCacheStore;
import unnamed.AdDisplayGate;
import unnamed.ConfigHolder;

/**
 * Process-wide singleton; its state fields are plain, not synchronized, and are changed both from
 * Volley response callbacks and from main-thread work posted by onStateChanged.
 */
public class DeviceActivationManager {

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DeviceActivationManager instance;

    /**
     * Retry budgets for requestPrejudge and requestActivate; each is only ever incremented, so
     * only the first failure in the instance's lifetime gets an automatic retry and later failures
     * report code 500 at once.
     */
    private int prejudgeRetryCount = 0;
    private int activateRetryCount = 0;
    private String activityChannel;
    private boolean isNatureChannel;
    /**
     * Public attribution state; innerAttribution is a nullable Boolean where null means unset, and
     * isNature then falls back to isNatureChannel.
     */
    public int attributionType;
    public boolean attributionSuccess;
    public Boolean innerAttribution;
    /**
     * Makes loadFromPrefs read storage only once, so a later call cannot overwrite fresher values
     * set by saveAttribution.
     */
    private boolean configLoaded = false;

    /** 是否有待完成的 attribution 配置变更 */
    private boolean attributionPending = false;
    /**
     * Backing store for the attribution fields and the activated flag, opened under a decoded file
     * name in the constructor.
     */
    private SharePrefenceUtils prefs;

    /** 主线程 Handler，用于延迟调度 tryActivate */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** 待发送的预判结果监听器列表 */
    private List<PrejudgeNatureListener> pendingListeners;

    // ==================== 状态机 ====================

    /** 是否有等待登录或前台后补发的请求 */
    private boolean prejudgeRequested;
    /** 是否正在发起激活请求 */
    private boolean activating;
    /** 是否已激活，含激活时间戳 */
    private boolean activated;
    /**
     * Set only in handleActivateSuccess and not persisted, so after a restart tryActivate's
     * same-day check starts from zero.
     */
    private long lastActivateTime;
    /** tryActivate 失败后的重试次数 */
    private int loginRetryCount = 0;
    /** 是否已登录就绪 */
    private boolean loginReady = false;
    /** 是否已有权限 */
    private boolean hasPermission = false;
    /** 是否在前台 */
    private boolean foreground = false;
    /** 登录是否已取消 */
    private boolean cancelled;
    /** 是否正在请求预判接口 */
    private boolean prejudgeRequesting;
    /** 是否正在请求激活接口 */
    private boolean activateRequesting;
    /** 等待激活结果的回调 */
    private ConfigHolder pendingCallback;
    /** 激活数据 */
    DeviceActivateBean activateBean;

    /**
     * delayPending stops activateIfNeeded from stacking several delayed posts; delayMinute is the
     * device's fixed offset of 0 to 9 minutes past midnight.
     */
    private boolean delayPending;
    private int delayMinute;

    /** 预判结果通用回调 */
    private void notifyPrejudgeResult(PrejudgeNatureBean bean) {
        // Clears the deferred flag so a later return to the foreground does not resend a request
        // that has already been answered.
        prejudgeRequested = false;

        //更新 配置流开关
        if (DeviceActivateHelper.getInstance().isFlowSwitchOn()) {
            // Only a successful non-nature answer turns the flow switch off; failure codes such as
            // 500 or -2, and nature results, leave it as it is.
            if (bean.code == 200 && !bean.isNature()) {
                DeviceActivateHelper.getInstance().setFlowSwitch(false, true);
            }
        }

        //预判接口请求结果回调
        if (pendingListeners != null) {
            // pendingListeners is copy-on-write, so this loop reads a snapshot; the clear
            // afterwards makes each queued listener hear exactly one result.
            for (PrejudgeNatureListener listener : pendingListeners) {
                listener.onResult(bean);
            }
            pendingListeners.clear();
        }
    }

    /** 发起激活接口请求 */
    private void requestActivate() {
        // Guard that merges overlapping calls into one network request; every listener already
        // queued in pendingListeners gets the shared result.
        if (activateRequesting) {
            return;
        }
        activateRequesting = true;

        // A new controller for each request, built on the application context so no Activity is
        // held by the callbacks.
        DeviceActivateNetController netController = new DeviceActivateNetController(SdkEntry.getApplication().getApplicationContext());
        netController.uploadDeviceInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The parsed bean is forced to code 200, so listeners treat any parsed response as
                // a success whatever the body carried.
                DeviceActivateBean bean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
                bean.code = 200;
                String channel = bean.activityChannel;
                boolean nature = bean.isNatureChannel;
                //上报激活结果
                reportActivateEvent(DeviceActivationManager.this, StringDecoder.decode(""), channel, nature, bean.attributionType, bean.isAttributionSuccess);
                //拉取包信息后回调
                BlackPkgManager.getInstance().fetchPkgInfo(
                        SdkEntry.getApplication().getApplicationContext(),
                        new DeviceActivateCallback(DeviceActivationManager.this, bean));
            }
        }, new Response.ErrorListener() {
            // Failure path: the error is reported first, then retried once, and after that
            // listeners are told code 500.
            @Override
            public void onErrorResponse(VolleyError error) {
                String msg = error.getMessage();

                reportAttributionEvent(DeviceActivationManager.this, StringDecoder.decode(""), msg);
                // The in-flight flag is cleared before the recursive call, otherwise the guard at
                // the top would swallow the retry.
                if (activateRetryCount == 0) {
                    activateRetryCount++;
                    activateRequesting = false;
                    requestActivate();
                } else {
                    // The flag is cleared only after notifying, so a listener that calls back in
                    // during onResult cannot start a new request from inside this callback.
                    PrejudgeNatureBean bean = new PrejudgeNatureBean();
                    bean.code = 500;
                    notifyPrejudgeResult(bean);
                    activateRequesting = false;
                }
            }
        });
    }

    /**
     * Records whether a decoded runtime permission is already granted; if not, onStateChanged type
     * 1 or 2 sets it later.
     */
    private DeviceActivationManager() {
        // 检查权限
        if (ContextCompat.checkSelfPermission(SdkEntry.getApplication(), StringDecoder.decode(""))
                == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }
        prefs = new SharePrefenceUtils(SdkEntry.getApplication(), StringDecoder.decode(""));
        // Copy-on-write so listeners can be added while notifyPrejudgeResult is iterating.
        pendingListeners = new CopyOnWriteArrayList<>();
        loadFromPrefs();
    }

    /**
     * Lazy double-checked creation; the constructor needs SdkEntry.getApplication() to be ready,
     * so the first call must come after SDK setup.
     */
    public static DeviceActivationManager getInstance() {
        if (instance == null) {
            synchronized (DeviceActivationManager.class) {
                if (instance == null) {
                    instance = new DeviceActivationManager();
                }
            }
        }
        return instance;
    }

    /** 获取预判结果 */
    private void requestPrejudge() {
        // Same merge guard as requestActivate, keyed on prejudgeRequesting.
        if (prejudgeRequesting){
            return;
        }

        prejudgeRequesting = true;

        DevicePrejudgeNetController netController = new DevicePrejudgeNetController(SdkEntry.getApplication().getApplicationContext());
        netController.requestPrejudge(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                PrejudgeNatureBean bean = JSON.parseObject(response.toString(), PrejudgeNatureBean.class);
                bean.code = 200;
                String channel = bean.activityChannel;
                boolean nature = bean.isNatureChannel;
                //上报预判结果
                reportActivateEvent(DeviceActivationManager.this, StringDecoder.decode(""), channel, nature, bean.attributionType, bean.isAttributionSuccess);

                // When the gate is closed the package-info fetch is skipped and the result is
                // handled at once; otherwise ActivateResponseListener receives the bean once the
                // fetch finishes.
                if (AdDisplayGate.isClosed()) {
                    //开关关闭，直接回调
                    handlePrejudgeResult(DeviceActivationManager.this, bean);
                }else{
                    //拉取包信息后回调
                    BlackPkgManager.getInstance().fetchPkgInfo(
                            SdkEntry.getApplication().getApplicationContext(),
                            new ActivateResponseListener(DeviceActivationManager.this, bean));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String msg = error.getMessage();

                reportAttributionEvent(DeviceActivationManager.this, StringDecoder.decode(""), msg);

                // One retry and then code 500, mirroring requestActivate but with its own counter.
                if (prejudgeRetryCount == 0) {
                    prejudgeRetryCount++;
                    prejudgeRequesting = false;
                    requestPrejudge();
                } else {
                    PrejudgeNatureBean bean = new PrejudgeNatureBean();
                    bean.code = 500;
                    notifyPrejudgeResult(bean);
                    prejudgeRequesting = false;
                }
            }
        });
    }

    /**
     * If the app supplies a custom attribution controller, the decision is handed to it along with
     * a PrejudgeNatureCallback; that branch neither notifies listeners nor clears
     * prejudgeRequesting here.
     */
    static void handlePrejudgeResult(DeviceActivationManager obj, PrejudgeNatureBean deviceActivateBean) {
        if (SdkEntry.getSceneParams().getCustomAttributionController() != null) {
            SdkEntry.getSceneParams().getCustomAttributionController().onPrejudgeResult(deviceActivateBean, new PrejudgeNatureCallback(obj, deviceActivateBean));
        } else {
            // Default branch: keep the result in memory, persisting it only when it is non-nature,
            // since the persist argument is !nature.
            String channel = deviceActivateBean.activityChannel;
            boolean nature = deviceActivateBean.isNatureChannel;
            // 保存归因数据
            obj.saveAttribution(channel, nature, deviceActivateBean.attributionType, deviceActivateBean.isAttributionSuccess, !nature, null);
            // The server-supplied timeout is stored for other components before listeners run.
            long tongDunTimeout = deviceActivateBean.tongDunTimeout;
            AdCacheStore.saveTongDunTimeout(tongDunTimeout);

            obj.notifyPrejudgeResult(deviceActivateBean);
            // Cleared last so the request stays marked in flight until every listener has been
            // told.
            obj.prejudgeRequesting = false;
        }
    }

    /** 保存归因数据到内存，persist 为 true 时同时写入 SP */
    private void saveAttribution(String channel, boolean isNature, int type, boolean success, boolean persist, Boolean inner) {
        // Memory is always updated; only the SharedPreferences writes below depend on persist.
        activityChannel = channel;
        isNatureChannel = isNature;
        attributionType = type;
        // 归因成功状态新出现或仍待处理时：条件满足则请求全局配置，否则标记待处理
        if (success) {
            // Reacts only when success is newly true or an earlier request is still pending. For
            // example, with attributionSuccess false and logged out, the global config is
            // requested and pending becomes false; when logged in, pending becomes true and the
            // next successful save checks again.
            if (!attributionSuccess || attributionPending) {
                if (!SdkEntry.isLoggedIn()) {
                    AdConfigManager.getInstance().requestGlobalConfig();
                    attributionPending = false;
                } else {
                    attributionPending = true;
                }
            }
        }
        // Assigned after the check above so that the check compares against the previous value.
        attributionSuccess = success;
        // Every shown caller passes null, which clears any stored inner value in memory, so
        // isNature then follows isNatureChannel.
        innerAttribution = inner;
        // Pushes a non-empty channel into the scene parameters so other SDK parts see it at once.
        if (!TextUtils.isEmpty(channel) && SdkEntry.getSceneParams() != null) {
            SdkEntry.getSceneParams().setActivityChannel(channel);
        }
        // An empty channel is not written, so a channel stored earlier survives; inner is written
        // only when non-null.
        if (persist) {
            if (!TextUtils.isEmpty(channel)) {
                prefs.putString(StringDecoder.decode(""), channel);
            }
            prefs.putBoolean(StringDecoder.decode(""), isNature);
            prefs.putInt(StringDecoder.decode(""), type);
            prefs.putBoolean(StringDecoder.decode(""), success);
            if (inner != null) {
                prefs.putBoolean(StringDecoder.decode(""), inner);
            }
        }
    }

    /** 设置已激活标记并持久化 */
    private void saveActivateFlag() {
        // Writes a decoded boolean key to true; nothing in this class writes it back to false.
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    /** 入队预判结果回调监听 */
    private void addPendingListener(PrejudgeNatureListener listener) {
        // A null listener is ignored, so it can never break the loop in notifyPrejudgeResult.
        if (listener == null) {
            return;
        }
        if (pendingListeners == null) {
            pendingListeners = new java.util.ArrayList<>();
        }
        pendingListeners.add(listener);
    }

    /** 上报激活结果 */
    static void reportActivateEvent(DeviceActivationManager obj, String eventId, String channel, boolean isNature, int type, boolean success) {
        // Builds one statistics event from the event id, a fixed field, channel, nature flag, type
        // and success; the manager argument is not used. A JSONException is only logged, and
        // whatever fields were already put are still dispatched.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), eventId);
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            jsonObject.put(StringDecoder.decode(""), channel);
            jsonObject.put(StringDecoder.decode(""), isNature);
            jsonObject.put(StringDecoder.decode(""), type);
            jsonObject.put(StringDecoder.decode(""), success);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsReporter.getInstance(SdkEntry.getApplication()).dispatch(StringDecoder.decode(""), jsonObject);
    }

    /** 上报请求失败信息 */
    static void reportAttributionEvent(DeviceActivationManager obj, String tag, String message) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), tag);
            // JSONObject.put with a null value removes the key, so a null message is swapped for a
            // decoded default to keep the field present.
            if (message == null) {
                message = StringDecoder.decode("");
            }
            jsonObject.put(StringDecoder.decode(""), message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StatisticsReporter.getInstance(SdkEntry.getApplication()).dispatch(StringDecoder.decode(""), jsonObject);
    }

    /** 激活响应 */
    static void handleActivateSuccess(DeviceActivationManager obj, DeviceActivateBean deviceActivateBean, Boolean activateResult) {
        // activated and lastActivateTime are set on the singleton, while the rest of the state is
        // set on obj.
        DeviceActivationManager manager = DeviceActivationManager.getInstance();
        // 激活成功：设置状态机
        manager.activated = true;
        // This timestamp is what tryActivate and activateIfNeeded compare against to allow one
        // activation per day.
        manager.lastActivateTime = System.currentTimeMillis();
        // 交给运营状态管理器处理激活数据
        OperationStateManager.getInstance().handleActivateResponse(deviceActivateBean);
        // 持久化归因数据
        obj.saveAttribution(deviceActivateBean.activityChannel, deviceActivateBean.isNatureChannel,
                        deviceActivateBean.attributionType, deviceActivateBean.isAttributionSuccess, true, null);
        // Runs after saveAttribution, which has already persisted the attribution with persist
        // true, so the stored flag never comes before the stored data.
        obj.saveActivateFlag();

        IUserService userService = ModuleService.getService(IUserService.class);
        // The second-attribution time is saved only when a user service is registered and the
        // response carries that block.
        if (userService != null && deviceActivateBean.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(deviceActivateBean.secondaryAttribution.reCallTime);
        }
        // 通知等待中的激活回调
        if (obj.pendingCallback != null) {
            obj.pendingCallback.delegate.onActivateResult(deviceActivateBean);
            obj.pendingCallback = null;
        }
        // Cleared after the callbacks, so tryActivate cannot start a new request while they are
        // running.
        obj.activating = false;
        // Non-nature results reset SDK state; nature results leave it untouched.
        if (!deviceActivateBean.isNatureChannel) {
            SdkEntry.resetState();
        }
        AuditController.getInstance().notifyAuditResult(deviceActivateBean.status);
        // 非自然量时通知 SdkEntry 并初始化广告源
        if (!obj.isNature()) {
            SdkEntry.isMainProcess(SdkEntry.getApplication());
        }
        if (!obj.isNature() && SdkEntry.getSceneParams() != null) {
            AdSourceManager.getInstance(SdkEntry.getSceneParams()).initSources();
        }
    }

    /** 处理激活接口结果（预判流程） */
    static void handleActivateResult(DeviceActivationManager obj, DeviceActivateBean deviceActivateBean, Boolean activateResult) {
        // 交给运营状态管理器处理激活数据
        OperationStateManager.getInstance().handleActivateResponse(deviceActivateBean);
        // 设置已激活标记
        obj.saveActivateFlag();
        // 保存归因数据
        obj.saveAttribution(deviceActivateBean.activityChannel, deviceActivateBean.isNatureChannel,
                deviceActivateBean.attributionType, deviceActivateBean.isAttributionSuccess, !deviceActivateBean.isNatureChannel, null);
        // 更新二次归因信息
        IUserService userService = ModuleService.getService(IUserService.class);
        // Same second-attribution update as the activation path. Unlike that path, this one does
        // not set activated or lastActivateTime, so tryActivate can still run later.
        if (userService != null && deviceActivateBean.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(deviceActivateBean.secondaryAttribution.reCallTime);
        }
        // Listeners from getPrejudgeNature get the activation bean as their prejudge result;
        // activateRequesting is cleared only after they have run.
        obj.notifyPrejudgeResult(deviceActivateBean);
        obj.activateRequesting = false;
    }

    /**
     * Public and safe to call again: storage is read once, while the channel is pushed to the
     * scene parameters on every call with a non-empty channel.
     */
    public void loadFromPrefs() {
        if (!configLoaded) {
            String channel = prefs.getString(StringDecoder.decode(""));
            // With nothing stored the device counts as nature, and attribution type and success
            // fall back to the prefs helper's defaults.
            boolean nature = prefs.getBoolean(StringDecoder.decode(""), true);
            activityChannel = channel;
            isNatureChannel = nature;
            attributionType = prefs.getInt(StringDecoder.decode(""));
            attributionSuccess = prefs.getBoolean(StringDecoder.decode(""));
            // innerAttribution is loaded only when its key exists, so a device that never stored
            // it keeps null and uses isNatureChannel.
            if (prefs.contains(StringDecoder.decode("")) ) {
                innerAttribution = prefs.getBoolean(StringDecoder.decode(""));
            }
            configLoaded = true;
        }
        if (!TextUtils.isEmpty(activityChannel) && SdkEntry.getSceneParams() != null) {
            SdkEntry.getSceneParams().setActivityChannel(activityChannel);
        }
    }

    /** 判断两个时间戳是否为同一天 */
    private boolean isSameDay(long time1, long time2) {
        // Two times match when their formatted strings under the decoded pattern are equal, using
        // the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        return sdf.format(time1).equals(sdf.format(time2));
    }

    /** 登录状态变化回调，在登录成功或取消时设置 loginReady 或 cancelled */
    public void onLoginStateChanged(boolean isLogin) {
        // A successful login sets loginReady, resends the deferred activate request when already
        // in the foreground, and then tries the daily activation.
        if (isLogin) {
            loginReady = true;
            // 有待补发的请求且在前台：补发激活请求
            if (prejudgeRequested && foreground) {
                requestActivate();
            }
            tryActivate();
        } else {
            // 登录被取消，不再自动发包
            cancelled = true;
            // On cancel, queued prejudge listeners and any pending activation callback all get
            // code -2. cancelled is never reset here, so later getPrejudgeNature calls outside
            // prejudge mode and requestActivateWithCallback also answer -2 at once.
            PrejudgeNatureBean deviceActivateBean = new PrejudgeNatureBean();
            deviceActivateBean.code = -2;
            notifyPrejudgeResult(deviceActivateBean);

            DeviceActivateBean activateBean = new DeviceActivateBean();
            activateBean.code = -2;
            if (pendingCallback != null) {
                pendingCallback.delegate.onActivateResult(activateBean);
                pendingCallback = null;
            }
        }
    }

    /** 当前活动渠道 */
    public String getActivityChannel() {
        return activityChannel;
    }

    /** 主动发起激活流程，由登录完成、前后台切换、获取权限后状态变化时调用 */
    public void tryActivate() {
        // 不允许内部归因时快速返回，不执行后续激活流程
        if (SdkEntry.getSceneParams() != null && !SdkEntry.getSceneParams().isEnableInnerAttribution()) {
            // With inner attribution disabled nothing runs, and a pending callback is not
            // answered.
            return;
        }
        // Stops a second request while one is in flight; activating is cleared in the error path
        // or in handleActivateSuccess.
        if (activating) {
            return;
        }
        // An activation today returns early; a stored time from an earlier day clears activated so
        // the device can activate again.
        if (activated) {
            if (isSameDay(System.currentTimeMillis(), lastActivateTime)) {
                return;
            }
            // 跨天：允许再次激活，重置状态机
            activated = false;
        }
        // All three gates must hold; if one is missing the call does nothing, and a later login,
        // permission or foreground change calls tryActivate again.
        if (loginReady && hasPermission && foreground) {
            activating = true;

            DeviceActivateNetController netController = new DeviceActivateNetController(SdkEntry.getApplication().getApplicationContext());
            netController.uploadDeviceInfo(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Kept in a field because requestActivateWithCallback returns it as the cached
                    // result and requestPrejudgeWithCode filters on its code list.
                    activateBean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
                    activateBean.code = 200;
                    //上报数据
                    reportActivateEvent(DeviceActivationManager.this, StringDecoder.decode(""), activateBean.activityChannel, activateBean.isNatureChannel,
                            activateBean.attributionType, activateBean.isAttributionSuccess);

                    BlackPkgManager.getInstance().fetchPkgInfo(
                            SdkEntry.getApplication().getApplicationContext(),
                            new NatureChannelCallback(DeviceActivationManager.this));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    String msg = error.getMessage();

                    reportAttributionEvent(DeviceActivationManager.this, StringDecoder.decode(""), msg);

                    // Cleared before the retry so the recursive tryActivate passes its own guard;
                    // the retry still sends only if all three gates hold.
                    activating = false;
                    if (loginRetryCount == 0) {
                        loginRetryCount++;
                        tryActivate();
                    } else {
                        //回调失败结果
                        if (pendingCallback != null) {
                            DeviceActivateBean activateBean = new DeviceActivateBean();
                            activateBean.code = 500;
                            pendingCallback.delegate.onActivateResult(activateBean);
                            pendingCallback = null;
                        }
                    }
                }
            });
        }
    }

    /** 外部状态变化通知。
     * @param type 1、2=已获得权限 3、4=进入前台 */
    public void onStateChanged(int type) {
        // Runs on the UI thread; types 1 and 2 mark the permission as granted, 3 and 4 mark
        // foreground, and any other value does nothing.
        ThreadUtils.runInUIThread(() -> {
            switch (type) {
                case 1:
                case 2:
                    // Acts only on the first change. foreground is never set back to false here,
                    // so later type 3 or 4 calls do nothing.
                    if (!hasPermission) {
                        hasPermission = true;
                        tryActivate();
                    }
                    break;
                case 3:
                case 4: // 标记在前台，补发 prejudge 或 activate
                    if (!foreground) {
                        foreground = true;
                        // Resends the request put off by getPrejudgeNature: prejudge mode resends
                        // it directly, otherwise it waits for login.
                        if (prejudgeRequested) {
                            if (DeviceActivateHelper.getInstance().isPrejudgeMode()) {
                                // 预判模式：补发预判请求
                                requestPrejudge();
                            } else if (loginReady){
                                requestActivate();
                            }
                        }
                        tryActivate();
                    }
                    break;
            }
        });
    }

    /** 获取预判结果
     *
     * @param defaultActivateCallback 默认回调
     * @param forceRefresh 是否强制刷新：true 时忽略已缓存的归因数据，重新发起请求
     */
    public void getPrejudgeNature(PrejudgeNatureListener defaultActivateCallback, boolean forceRefresh) {

        // 不允许内部归因时快速返回，不执行后续激活流程
        if (SdkEntry.getSceneParams() != null && !SdkEntry.getSceneParams().isEnableInnerAttribution()) {
            // Returns without calling the listener, so callers must not wait for a result when
            // inner attribution is disabled.
            return;
        }
        //非强制刷新，已有缓存，直接响应预判结果
        if (!forceRefresh && !TextUtils.isEmpty(activityChannel)) {
            // 已有缓存，直接回调
            PrejudgeNatureBean deviceActivateBean = new PrejudgeNatureBean();
            deviceActivateBean.code = 200;
            deviceActivateBean.activityChannel = activityChannel;
            deviceActivateBean.isNatureChannel = isNatureChannel;
            deviceActivateBean.attributionType = attributionType;
            deviceActivateBean.isAttributionSuccess = attributionSuccess;
            defaultActivateCallback.onResult(deviceActivateBean);
            return;
        }

        // No network gives code -1 at once, and nothing is queued.
        if (!Machine.isNetworkOK(SdkEntry.getApplication().getApplicationContext())) {
            PrejudgeNatureBean deviceActivateBean = new PrejudgeNatureBean();
            deviceActivateBean.code = -1;
            defaultActivateCallback.onResult(deviceActivateBean);
            return;
        }

        //预判模式，直接请求预判
        if (DeviceActivateHelper.getInstance().isPrejudgeMode()) {
            // Prejudge mode ignores login and foreground; the listener waits in the queue for
            // requestPrejudge's outcome.
            addPendingListener(defaultActivateCallback);
            requestPrejudge();
        }else {
            // 登录已取消，直接回调
            if (cancelled) {
                PrejudgeNatureBean deviceActivateBean = new PrejudgeNatureBean();
                deviceActivateBean.code = -2;
                defaultActivateCallback.onResult(deviceActivateBean);
                return;
            }
            // 请求激活
            addPendingListener(defaultActivateCallback);
            // Sends now only when logged in and in the foreground; otherwise it sets
            // prejudgeRequested and waits.
            if (loginReady && foreground) {
                requestActivate();
            } else {
                // onLoginStateChanged and onStateChanged check this flag to send the deferred
                // request.
                prejudgeRequested = true;
                // 登录就绪后在 onLoginStateChanged 中自动补发 requestActivate
                // 前台由 onResume 触发补发
                if (!loginReady) {
                    //登录
                    IUserService userService = ModuleService.getService(IUserService.class);
                    // Both login listeners are empty; the deferred request goes out only when
                    // onLoginStateChanged or onStateChanged is called.
                    userService.loginByAdHead(new Response.Listener<WxUserLoginResult>() {
                        @Override
                        public void onResponse(WxUserLoginResult wxUserLoginResult) {
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                        }
                    });
                }
            }
        }
    }

    /** 内部归因入口：外部调用，触发本地激活逻辑 */
    public void activateIfNeeded() {
       // Same once-per-day rule as tryActivate, checked here before any delay is scheduled.
       if(activated && isSameDay(System.currentTimeMillis(), lastActivateTime)){
            return;
        }

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        //当前时间介于 00:00 - 00:10
        if (hour == 0 && minute <= 10) {
            if (delayPending) {
                return;
            }

            // hashCode % 10 lies between -9 and 9, so abs gives 0 to 9. A result of 0 is simply
            // recomputed to 0 on each call.
            if (delayMinute == 0) {
                //使用 Android ID 的哈希值来生成一个稳定的随机数，确保同一台设备每次计算的延迟时间都一致。
                String androidId = Machine.getAndroidId(SdkEntry.getApplication());
                delayMinute = Math.abs(androidId.hashCode() % 10);
            }

            //计算当前分钟到目标分钟的毫秒延迟
            int second = calendar.get(Calendar.SECOND);
            // Example: offset 7 at 00:03 gives (7 - 3) * 60000 = 240000 ms; at 00:08 the
            // difference is negative, so the wait is 0 and it runs at once. Seconds are not
            // subtracted.
            long delayMillis = delayMinute - minute >= 0 ? (delayMinute - minute) * 60 * 1000L : 0;
            if (delayMillis < 0) {
                delayMillis = 0;
            }

            //延迟后再尝试激活
            mainHandler.postDelayed(() -> {
                delayPending = false;
                tryActivate();
            }, delayMillis);

            // Set after posting, so repeat calls inside the window return early until the delayed
            // attempt runs.
            delayPending = true;
            return;
        }

        tryActivate();
    }

    /** 获取自然量结果 */
    public boolean isNature() {
        // 优先使用 innerAttribution，未设置时使用渠道的自然量标记
        if (innerAttribution != null) {
            // An explicit inner attribution value overrides the channel flag; the shown callers of
            // saveAttribution clear it to null.
            return innerAttribution;
        }
        return isNatureChannel;
    }

    /** 预判上报不区分自然量渠道、非自然量渠道，只按 customizeCodeList 决定是否上报 */
    public void requestPrejudgeWithCode(int code, String desc) {
        // Does nothing before the SDK has an application.
        Application application = SdkEntry.getApplication();
        if (application == null) {
            return;
        }

        // 按 customizeCodeList 进行拦截
        if (activateBean != null) {
            List<String> customizeCodeList = activateBean.customizeCodeList;
            if (customizeCodeList != null && !customizeCodeList.isEmpty()) {
                // 检查当前code是否在customizeCodeList中
                String codeStr = String.valueOf(code);
                if (!customizeCodeList.contains(codeStr)) {
                    return;
                }
            }
        }

        // 调用上报函数
        DevicePrejudgeNetController netController = new DevicePrejudgeNetController(application);
        netController.reportPrejudgeResult(code, desc);
    }

    /**
     * 请求激活结果，已激活时直接回调缓存数据
     *
     * @param eventIdentifier 状态类型，转交 onStateChanged
     * @param activateCallback 激活回调
     */
    public void requestActivateWithCallback(int eventIdentifier, ConfigHolder activateCallback) {

        // 如果已经激活成功，直接返回缓存数据
        if (activated) {
            // The cached bean may be null if activated was set without tryActivate having stored a
            // response in activateBean.
            DeviceActivateBean cachedBean = activateBean;
            activateCallback.delegate.onActivateResult(cachedBean);
            return;
        }

        // 判断是否有网络
        if (!Machine.isNetworkOK(SdkEntry.getApplication().getApplicationContext())) {
            // Like getPrejudgeNature, no network answers -1 and cancelled login answers -2,
            // without storing the callback.
            DeviceActivateBean deviceActivateBean = new DeviceActivateBean();
            deviceActivateBean.code = -1;
            activateCallback.delegate.onActivateResult(deviceActivateBean);
            return;
        }

        // 登录已取消
        if (cancelled) {
            DeviceActivateBean deviceActivateBean = new DeviceActivateBean();
            deviceActivateBean.code = -2;
            activateCallback.delegate.onActivateResult(deviceActivateBean);
            return;
        }
        // A second call before the result arrives replaces this reference, so only the latest
        // callback is answered.
        this.pendingCallback = activateCallback;

        //开始请求
        onStateChanged(eventIdentifier);
    }

    /**
     * 读取持久化的标记，默认 false
     */
    public boolean isFirstLaunchSaved() {
        // Reads a stored boolean under a decoded key, false when absent.
        boolean result = prefs.getBoolean(StringDecoder.decode(""), false);
        return result;
    }
}
