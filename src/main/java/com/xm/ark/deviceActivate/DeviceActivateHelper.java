/*
 * Tracks privacy-policy agreement and activation-request state, and shows the SDK's privacy dialog
 * on demand. The singleton loads the agreed flag and the flow switch from preferences once, when
 * it is created; after that the fields are read directly, and only updateState and setFlowSwitch
 * write back. Agreement also gates the device id: before it, no Android ID is read.
 */
package com.xm.ark.deviceActivate;

import android.app.Activity;
import android.text.TextUtils;

import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;
import com.xm.ark.privacyAgreement.PrivacyListener;

/**
 * 隐私协议与激活状态：接入方经它弹出 SDK 的隐私协议弹窗
 */
public final class DeviceActivateHelper {
    /** PrivacyListener.onResult 的结果：同意 / 不同意 */
    public static final int ALLOW_AGREED = 1;
    public static final int ALLOW_DISAGREED = 2;

    private static final String SP_NAME = "scenead_device_activate";
    private static final String KEY_AGREED = "privacy_agreed";
    private static final String KEY_FLOW_SWITCH = "flow_switch";

    private static volatile DeviceActivateHelper instance;
    private boolean agreed;
    /**
     * Never persisted: each new process starts with false until updateState sets it.
     */
    private boolean requestFinished;
    private boolean flowSwitch;

    private DeviceActivateHelper() {
        SharePrefenceUtils sp = prefs();
        agreed = sp.getBoolean(KEY_AGREED, false);
        flowSwitch = sp.getBoolean(KEY_FLOW_SWITCH, true);
    }

    public static DeviceActivateHelper getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateHelper.class) {
                if (instance == null) {
                    instance = new DeviceActivateHelper();
                }
            }
        }
        return instance;
    }

    private static SharePrefenceUtils prefs() {
        return new SharePrefenceUtils(SdkEntry.getApplication(), SP_NAME);
    }

    public boolean isAgreed() {
        return agreed;
    }

    /** 未同意隐私协议前不读 Android ID */
    public boolean isDisableAndroidId() {
        return !agreed;
    }

    public String getDeviceId() {
        SdkEntry.MdidInfo info = SdkEntry.getMdidInfo();
        // A non-empty MDID device id wins even before agreement; only the Android ID fallback is
        // gated, giving an empty string until the user agrees.
        if (info != null && !TextUtils.isEmpty(info.getDeviceid())) {
            return info.getDeviceid();
        }
        return isDisableAndroidId() ? "" : Machine.getAndroidId(SdkEntry.getApplication());
    }

    public int getPrivacyStyle() {
        SceneAdParams params = SdkEntry.getSceneParams();
        return params == null ? 0 : params.getPrivacyDialogStyle();
    }

    public int getAgreementStyle() {
        return getPrivacyStyle();
    }

    /** 隐私模式 1：同意前先做归因预判 */
    public boolean isPrejudgeMode() {
        SceneAdParams params = SdkEntry.getSceneParams();
        return params != null && params.getPrivacyMode() == 1;
    }

    public boolean isFlowSwitchOn() {
        return flowSwitch;
    }

    public void setFlowSwitch(boolean on, boolean persist) {
        // With persist false the change lasts only for this process, and the next process reloads
        // the stored value (on when nothing was stored).
        flowSwitch = on;
        if (persist) {
            prefs().putBoolean(KEY_FLOW_SWITCH, on);
        }
    }

    public boolean isRequestFinished() {
        return requestFinished;
    }

    /** 更新隐私协议同意状态与激活请求状态（注销时两者都清掉） */
    public void updateState(boolean agreed, boolean requestFinished) {
        this.agreed = agreed;
        this.requestFinished = requestFinished;
        // Only agreed is written to preferences; requestFinished lives in memory.
        prefs().putBoolean(KEY_AGREED, agreed);
    }

    /** 未同意时弹出隐私协议，已同意直接回调 */
    public void requestPrivacyAgreement(Activity activity, PrivacyListener listener) {
        // Already agreed: the listener gets ALLOW_AGREED and then onComplete synchronously, with
        // no dialog.
        if (agreed) {
            if (listener != null) {
                listener.onResult(ALLOW_AGREED);
                listener.onComplete();
            }
            return;
        }
        showPrivacyAgreement(activity, listener);
    }

    /** 弹出隐私协议 */
    public void showPrivacyAgreement(Activity activity, PrivacyListener listener) {
        // A null or finishing activity returns silently, so the listener is never called in that
        // case.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new PrivacyAgreementDialog(activity).showWithCallbacks(() -> {
            // Keeps the current requestFinished and persists agreement before notifying, so
            // isAgreed is already true inside onResult.
            updateState(true, requestFinished);
            if (listener != null) {
                listener.onResult(ALLOW_AGREED);
                listener.onComplete();
            }
        }, () -> {
            // Disagreement reports ALLOW_DISAGREED but never calls onComplete.
            if (listener != null) {
                listener.onResult(ALLOW_DISAGREED);
            }
        });
    }
}
