/*
 * Lazily created singleton that decides whether the host app is blocked by a stop notice or an
 * account-cancellation hint. Its flags start from shared preferences and are replaced by
 * handleActivateResponse when an activation response with code 200 arrives. checkOperation answers
 * callers at once from those flags or parks them in pendingCallbacks until handleActivateResponse
 * flushes them through notifyPending. Callers seen while cancellation is allowed are also kept in
 * deferredCallbacks, which, together with the activity stored by attachActivity, finishOperation
 * consumes once. operationRunning is set whenever a notice or hint is launched.
 */
package com.xm.ark.deviceActivate.operation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdConfigManager;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.adcore.logout.LogoutLaunchRunnable;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivateHelper;
import com.xm.ark.deviceActivate.DeviceActivationManager;
import com.xm.ark.privacyAgreement.PrivacyListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class OperationStateManager {

    private static final String prefKey = StringDecoder.decode("");

    /**
     * True when the last saved or received response asked for the stop notice; it outranks every
     * other check in checkOperation and attachActivity.
     */
    private boolean noticeShown = false;
    private boolean isCancelAccount;
    /**
     * Only consulted inside the cancellation branch of checkOperation, but attachActivity checks
     * it on its own.
     */
    private boolean canCancel;
    private boolean operationRunning = false;

    /**
     * Held only between attachActivity and finishOperation, which nulls it along with
     * privacyAgreement.
     */
    private Activity activity;
    private DeviceActivateBean activateBean;
    private PrivacyListener privacyAgreement;
    private List<OperationCallback> pendingCallbacks; // 请求挂起期间暂存
    /**
     * Callers kept for finishOperation during an allowable cancellation; each gets onNoActivity if
     * no activity is attached when the task is on top.
     */
    private List<OperationCallback> deferredCallbacks;
    private static OperationStateManager instance;

    /**
     * Restores the persisted flags so a decision made in an earlier process still applies before
     * any new response; each flag defaults to false when absent.
     */
    private OperationStateManager() {
        SharePrefenceUtils sp = new SharePrefenceUtils(SdkEntry.getApplication(), StringDecoder.decode(""));
        noticeShown = sp.getBoolean(StringDecoder.decode(""), false);
        SharePrefenceUtils sp2 = new SharePrefenceUtils(SdkEntry.getApplication(), StringDecoder.decode(""));
        isCancelAccount = sp2.getBoolean(StringDecoder.decode(""), false);
        canCancel = sp2.getBoolean(StringDecoder.decode(""), false);
        pendingCallbacks = Collections.synchronizedList(new ArrayList<>());
        deferredCallbacks = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * Creates the manager on first call under the class lock; later calls return the same object.
     */
    public static OperationStateManager getInstance() {
        if (instance == null) {
            synchronized (OperationStateManager.class) {
                if (instance == null) {
                    instance = new OperationStateManager();
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return instance;
    }

    /**
     * 检查运营状态，请求挂起期间callback会在结果返回后调用
     */
    public void checkOperation(OperationCallback callback) {
        String msg = StringDecoder.decode("");

        // Order matters: a stop notice wins over cancellation, which wins over the
        // saved-first-launch shortcut; each of these branches answers the callback synchronously
        // and returns.
        if (noticeShown) {
            launchStopActivity();
            callback.onResult(true);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        if (isCancelAccount) {
            if (canCancel) {
                // The caller is kept for finishOperation in addition to receiving onResult(true)
                // now.
                deferredCallbacks.add(callback);
            }
            launchLogoutHint();
            callback.onResult(true);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        boolean firstLaunchSaved = DeviceActivationManager.getInstance().isFirstLaunchSaved();
        // Once first launch is reported as saved, the caller is let through without waiting for
        // the network.
        if (firstLaunchSaved) {
            msg = StringDecoder.decode("");
            callback.onResult(false);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        //如果设备激活接口网络正常但是没有请求完成则先挂起检查，等请求完成后再放行
        Context context = SdkEntry.getApplication().getApplicationContext();
        boolean isNetWork = Machine.isNetworkOK(context);
        // Example: network up, no successful response stored, request still running, so the
        // callback is parked; offline, or a request that already finished even with failure, falls
        // through to onResult(false).
        if (isNetWork && activateBean == null && !DeviceActivateHelper.getInstance().isRequestFinished()) {
            pendingCallbacks.add(callback);
            msg = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        msg = StringDecoder.decode("");
        callback.onResult(false);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Updates the in-memory cancellation flags and persists them with applyCancelTime; it launches
     * nothing and leaves the callback lists alone.
     */
    public void saveCancelState(boolean isCancelAccount, boolean canCancel, long applyCancelTime) {
        this.isCancelAccount = isCancelAccount;
        this.canCancel = canCancel;
        // Throws NullPointerException if the ad config manager is null, after the in-memory flags
        // are set but before anything is written.
        Objects.requireNonNull(AdConfigManager.getInstance(SdkEntry.getApplication()));
        SharePrefenceUtils sharePrefenceUtils = new SharePrefenceUtils(SdkEntry.getApplication(), StringDecoder.decode(""));
        sharePrefenceUtils.putBoolean(StringDecoder.decode(""), isCancelAccount);
        sharePrefenceUtils.putBoolean(StringDecoder.decode(""), canCancel);
        sharePrefenceUtils.putLong(StringDecoder.decode(""), applyCancelTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public boolean shouldShowNotice() {
        // True for either a stop notice or a cancellation hint, regardless of canCancel.
        boolean result = noticeShown || isCancelAccount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public boolean isOperationRunning() {
        boolean running = operationRunning;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return running;
    }

    /**
     * Stores the activity and listener only when no stop notice is due and cancellation is
     * allowed; otherwise the call is ignored and any earlier attachment stays.
     */
    public void attachActivity(Activity activity, PrivacyListener privacyAgreement) {
        if (noticeShown) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        if (!canCancel) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        this.activity = activity;
        this.privacyAgreement = privacyAgreement;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Only a non-null bean with code 200 changes state; anything else releases parked callers with
     * false and leaves stored flags untouched.
     */
    public void handleActivateResponse(DeviceActivateBean bean) {

        String msg = StringDecoder.decode("");
        if (bean != null && bean.code == 200) {
            // A stored bean stops checkOperation from parking later callers.
            this.activateBean = bean;
            noticeShown = bean.isShowNotice;
            SharePrefenceUtils sp = new SharePrefenceUtils(SdkEntry.getApplication(), StringDecoder.decode(""));
            // The flag, title and content are persisted so the constructor of a later process can
            // rebuild the decision.
            sp.putBoolean(StringDecoder.decode(""), noticeShown);
            sp.putString(StringDecoder.decode(""), activateBean.noticeTitle);
            sp.putString(StringDecoder.decode(""), activateBean.noticeContent);
            for (int i = 0; i < 10; i++) {
            }
            // A null applyCancelTime is saved as 0.
            saveCancelState(bean.isCancelAccount, bean.isCanCancel, bean.applyCancelTime != null ? bean.applyCancelTime : 0L);
            for (int i = 0; i < 10; i++) {
            }
            // Launches happen only when someone was waiting; with no parked callers the new flags
            // take effect on the next checkOperation.
            if (pendingCallbacks != null && pendingCallbacks.size() > 0) {
                if (bean.isShowNotice) {
                    launchStopActivity();
                } else if (bean.isCancelAccount) {
                    // canCancel was just updated by saveCancelState, so the new value decides
                    // whether parked callers are deferred.
                    if (canCancel) {
                        for (OperationCallback pending : pendingCallbacks) {
                            deferredCallbacks.add(pending);
                        }
                    }
                    launchLogoutHint();
                }
                // Example: isShowNotice false, isCancelAccount true, so the logout hint launches
                // and every parked caller gets onResult(true).
                notifyPending(bean.isShowNotice || bean.isCancelAccount);
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            notifyPending(false);
            msg = StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            if (bean != null) {
                msg += bean.code;
            }
        }
    }

    public void setOperationRunning(boolean isRunning) {
        operationRunning = isRunning;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * When the task is on top, it shows the privacy agreement on the attached activity or, with
     * none attached, tells each deferred caller there is no activity. The list and attachment are
     * cleared either way, so a repeat call does nothing until attachActivity runs again.
     */
    public void finishOperation(boolean isTaskOnTop) {
        if (isTaskOnTop) {
            if (activity != null) {
                DeviceActivateHelper.getInstance().showPrivacyAgreement(activity, privacyAgreement);
            } else {
                for (OperationCallback deferred : deferredCallbacks) {
                    deferred.onNoActivity();
                }
            }
        }
        deferredCallbacks.clear();
        activity = null;
        privacyAgreement = null;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The running flag is set before the launch is posted, so isOperationRunning is already true
     * before the notice appears.
     */
    private void launchStopActivity() {
        String msg = StringDecoder.decode("");
        operationRunning = true;
        Application application = SdkEntry.getApplication();
        int flag = AppStopOperationActivity.NO_FLAG;
        ThreadUtils.runInUIThread(new AppStopLauncher(application));
        for (int i = 0; i < 10; i++) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Same pattern as launchStopActivity, but posts the logout hint launcher instead.
     */
    private void launchLogoutHint() {
        String msg = StringDecoder.decode("");
        operationRunning = true;
        Application application = SdkEntry.getApplication();
        int flag = LogoutHintActivity.DEFAULT_VALUE;
        ThreadUtils.runInUIThread(new LogoutLaunchRunnable(application));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Answers every parked caller with one shared result, then empties the list so none is
     * answered twice.
     */
    private void notifyPending(boolean shouldShowOrBlock) {
        for (OperationCallback callback : pendingCallbacks) {
            callback.onResult(shouldShowOrBlock);
        }
        pendingCallbacks.clear();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
