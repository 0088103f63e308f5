/*
 * Keeps one process-wide OAID, caches it in shared preferences, and picks its source: MiitHelper
 * when no app key is configured, OaidFetcher when SceneAdParams supplies one. getOaid is the entry
 * point. With a cached value it reapplies it through saveOaid and starts one silent refresh.
 * Without one it either makes a silent retry, when an earlier timeout set needRetry, or starts a
 * reported request guarded by lastRequestTime. Reported requests go through reportResult, which
 * sends at most one analytics event while the persisted reported flag stays set, and move
 * DeviceActivationManager to state 3 on success or 4 on failure. Silent (syncOaid) requests only
 * update the SDK and the stored value.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.utils.MiitHelper;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivationManager;
import com.xm.ark.sensorsdata.SensorsDataTracker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : oaid获取工具类
 * </pre>
 */
public class OaidHelper {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile OaidHelper instance;
    /**
     * Holds the cached ID and the reported and needRetry flags, all loaded in the constructor.
     */
    SharePrefenceUtils prefs;
    String oaid;
    /**
     * Set by requestOnce and not cleared in this class, so each instance starts at most one silent
     * request.
     */
    private boolean requesting = false;
    private boolean reported;
    private boolean needRetry;

    public OaidHelper(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
        oaid = prefs.getString(StringDecoder.decode(""));
        reported = prefs.getBoolean(StringDecoder.decode(""), false);
        needRetry = prefs.getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * The context is used only when the instance is first created; later calls ignore it.
     */
    public static OaidHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper(context);
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    /**
     * 保存oaid并执行回调
     *
     * @param oaid 获取到的值
     * @param run
     */
    final void saveOaid(String oaid, Runnable run) {
        // Order matters: the SDK gets the value before run executes, and the value is persisted
        // before the activation state moves to 3.
        SdkEntry.updateOaid(oaid);
        if (run != null) {
            run.run();
        }
        prefs.putString(StringDecoder.decode(""), oaid);
        DeviceActivationManager.getInstance().onStateChanged(3);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * -1 means no reported request is pending; otherwise it holds the elapsedRealtime at which
     * getOaid started one.
     */
    static long lastRequestTime = -1;

    private void requestOaid(Context context, boolean syncOaid, Runnable run) {
        SceneAdParams sceneAdParams = SdkEntry.getSceneParams();
        // An absent or empty key sends the request to MiitHelper; only a non-empty key uses
        // OaidFetcher.
        String key = sceneAdParams == null ? "" : sceneAdParams.getShuMengAppKey();
        if (sceneAdParams == null || TextUtils.isEmpty(sceneAdParams.getShuMengAppKey())) {
            String m = Build.MANUFACTURER;
            m = m == null ? StringDecoder.decode("") : m.trim();
            // On a manufacturer matching either of two fixed names no lookup is made; non-silent
            // requests report code 1008611 and state 4.
            if (StringDecoder.decode("").equalsIgnoreCase(m) || StringDecoder.decode("").equalsIgnoreCase(m)) {
                if (!syncOaid) {
                    reportResult(context, 1008611, "");
                    DeviceActivationManager.getInstance().onStateChanged(4);
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
            new MiitHelper(new MiitHelper.AppIdsUpdater() {
                /**
                 * @param ids OAID
                 */
                @Override
                public void OnOAIDAvalid(@NonNull String ids) {
                    // The silent path updates the SDK and the preference only: no report, no run
                    // callback, no state change.
                    if (syncOaid) {
                        SdkEntry.updateOaid(ids);
                        oaid = ids;
                        prefs.putString(StringDecoder.decode(""), oaid);
                    } else {
                        reportResult(context, 200, ids);
                        saveOaid(ids, run);
                    }
                    int i = 0;
                    byte b;
                    for (i = 0; i < 10; i++) {
                        b = 0;
                    }
                }

                @Override
                public void OnError(int errorCode) {
                    // Errors from a silent request are ignored; otherwise the code is reported and
                    // the state set to 4.
                    if (!syncOaid) {
                        reportResult(context, errorCode, "");
                        DeviceActivationManager.getInstance().onStateChanged(4);
                    }
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }).getDeviceIds(context);
        } else { // 自定义则使用数盟的sdk
            new OaidFetcher(new OaidFetcher.Callback2() {
                /**
                 * @param code 获取oaid的结果码
                 */
                @Override
                public void onResult(int code) {
                    // Receives 500 on timeout or -1 on an empty value from OaidFetcher, passed on
                    // as the reported code.
                    if (!syncOaid) {
                        reportResult(context, code, "");
                        DeviceActivationManager.getInstance().onStateChanged(4);
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                /**
                 * @param oaid 返回的oaid
                 */
                @Override
                public void onOaid(String oaid) {
                    if (syncOaid) {
                        SdkEntry.updateOaid(oaid);
                        OaidHelper.this.oaid = oaid;
                        prefs.putString(StringDecoder.decode(""), OaidHelper.this.oaid);
                    } else {
                        reportResult(context, 200, oaid);
                        saveOaid(oaid, run);
                    }
                }
            }).fetch(context, key);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Guards the silent refresh so repeated getOaid calls start it only once.
     */
    private void requestOnce(Context context) {
        if (requesting) {
            byte b;
            int i = 0;
            for (i = 0; i < 10; i++) {
                b = 0;
            }
            return;
        }
        requesting = true;
        requestOaid(context, true, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 打点上传结果
     *
     * @param context
     * @param code
     * @param result
     */
    final void reportResult(Context context, int code, String result) {
        // Example: getOaid set lastRequestTime to 10000 and the result arrives at 12500, giving
        // timeCost 2500 ms.
        long timeCost = SystemClock.elapsedRealtime() - lastRequestTime;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        // Reset before the reported check, so a later getOaid may start a new request even after
        // the event was sent.
        lastRequestTime = -1;
        if (!reported) {
            JSONObject object = new JSONObject();
            try {
                object.put(StringDecoder.decode(""), timeCost);
                object.put(StringDecoder.decode(""), code == 200);
                if (code != 200) {
                    String errInfo = StringDecoder.decode("");
                    // The switch covers 1008611 to 1008613; 500 (timeout) and 1008615 then pick
                    // their own text, and any other code keeps the default text.
                    switch (code) {
                        case 1008611:
                            errInfo = StringDecoder.decode("");
                            break;
                        case 1008612:
                            errInfo = StringDecoder.decode("");
                            break;
                        case 1008613:
                            errInfo = StringDecoder.decode("");
                            break;
                        default:
                            break;
                    }
                    if (code == 500) { //数盟回调超时
                        errInfo = StringDecoder.decode("");
                    } else if (code == 1008615) {
                        errInfo = StringDecoder.decode("");
                    }
                    object.put(StringDecoder.decode(""), errInfo);
                } else {
                    object.put(StringDecoder.decode(""), result);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataTracker.getInstance().track(StringDecoder.decode(""), object);
            prefs.putBoolean(StringDecoder.decode(""), true);
            reported = true;
            // A retry is flagged only for a timeout with the network up, and only on this first
            // report, because it sits inside the not-reported branch.
            if (code == 500 && Machine.isNetworkOK(context)) { //数盟回调超时 并且网络正常 ，再次尝试
                needRetry = true;
                prefs.putBoolean(StringDecoder.decode(""), true);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

    }

    /**
     * 获取oaid入口方法
     *
     * @param context
     * @param run
     */
    public void getOaid(Context context, Runnable run) {
        if (TextUtils.isEmpty(oaid)) {
            // The retry is silent: run is not called and lastRequestTime is left alone.
            if (needRetry) { // 数盟回调超时 并且网络环境正确 ，再次尝试
                StringDecoder.decode("");
                StringDecoder.decode("");
                DeviceActivationManager.getInstance().onStateChanged(IA_RETRIEVE);
                requestOnce(context);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            // A reported request is already pending, so this call returns without running run.
            if (lastRequestTime != -1) {
                byte b;
                int i = 0;
                for (i = 0; i < 10; i++) {
                    b = 0;
                }
                return;
            }
            lastRequestTime = SystemClock.elapsedRealtime();
            requestOaid(context, false, run);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        // With a cached value, run executes at once, then a silent request refreshes the value in
        // the background.
        saveOaid(oaid, run);
        requestOnce(context);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * State sent to DeviceActivationManager before a retry; it is the same number requestOaid
     * sends on failure.
     */
    private static final int IA_RETRIEVE = 4;

}
