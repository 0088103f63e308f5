/*
 * Tracks phone call state to show and remove a call window and to show a dialog after the call.
 * onReceive handles three kinds of broadcast: a start action, a dial action and any other action,
 * which carries a number. The start and other branches both lazily cache a CallWindowManager and a
 * TelephonyManager, and register the one static PhoneStateListener on the TelephonyManager. That
 * listener shows the window on ringing, removes it on off-hook, and clears it and resets the flags
 * on idle. All state is static and shared by every receiver instance, and the listener depends on
 * onReceive having set telephonyManager and callStateTracker before its first callback.
 */
package com.quavafen.callmodule.call;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.quavafen.callmodule.dialog.AfterCallDialog;
import com.quavafen.callmodule.util.CallConfig;
import com.quavafen.callmodule.util.CallLogUtil;
import com.quavafen.callmodule.util.CallRecordHelper;
import com.quavafen.callmodule.util.SystemUtil;
import com.quavafen.callshow.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.lang.reflect.Method;

import com.obraren.tool.bucket.AppContextHolder;

public class CallReceiver extends BroadcastReceiver {

    /**
     * Created once in the static block; callbacks begin only after onReceive registers it.
     */
    private static PhoneStateListener callStateListener;
    /**
     * Set by ringing or by the start action; on idle it decides whether the after-call dialog is
     * shown.
     */
    private static boolean callInProgress;
    private static boolean callConnected;
    private static TelephonyManager telephonyManager;
    private static CallWindowManager callStateTracker;
    /**
     * Last non-empty number taken from a broadcast; used on ringing when the callback's own number
     * is empty.
     */
    private static String pendingNumber;

    public static final String callStartAction = StringDecoder.decode("");
    public static final String callEndAction = StringDecoder.decode("");

    public static boolean isAfterOffHook = false;
    public static long callStartTime = 0;
    /**
     * Starts at idle, so an idle callback before any other state returns early as a repeat.
     */
    private static int lastCallState = TelephonyManager.CALL_STATE_IDLE;
    private static long offHookTime;


    static {
        callInProgress = false;
        callConnected = false;

        callStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                super.onCallStateChanged(state, incomingNumber);
                // Strips spaces; a null or empty number is passed on unchanged.
                if (!TextUtils.isEmpty(incomingNumber)) {
                    incomingNumber = incomingNumber.replace(" ", "");
                }
                // While CallManager has playing info, every change is ignored and lastCallState is
                // not updated, so the next change is compared with the older state.
                if (CallManager.getInstance().getPlayingInfo() != null) {
                    return;
                }
                // The state is read from TelephonyManager, not from the state parameter;
                // telephonyManager is set before the listener is registered.
                int currentCallState = telephonyManager.getCallState();
                LogUtils.d(StringDecoder.decode("") + currentCallState + StringDecoder.decode("") + incomingNumber);
                // For example, two ringing callbacks in a row: the second returns here, so the
                // window is shown only once.
                if (lastCallState == currentCallState) {
                    return;
                }
                lastCallState = currentCallState;
                switch (currentCallState) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        LogUtils.d(StringDecoder.decode(""));
                        callStartTime = System.currentTimeMillis();
                        try {
                            callInProgress = true;
                            callStateTracker.showCallWindow(TextUtils.isEmpty(incomingNumber) ? pendingNumber : incomingNumber);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        LogUtils.d(StringDecoder.decode(""));
                        isAfterOffHook = true;
                        callConnected = true;
                        offHookTime = System.currentTimeMillis();
                        // Marks the call as answered and records offHookTime, which the idle
                        // branch uses.
                        callStateTracker.removeViews();
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        LogUtils.d(StringDecoder.decode(""));
                        // Outside show mode 2 this returns before the reset below, so the flags
                        // keep their values until a later idle in mode 2.
                        if (CallManager.getInstance().getShowMode() != 2) {
                            return;
                        }
                        try {
                            callStateTracker.removeViews();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // isAfterOffHook tells the dialog whether an off-hook state was seen since
                        // the last reset.
                        if (callInProgress) {
                            CallLogUtil.notifyMissedCalls(AppContextHolder.getContext());
                            AfterCallDialog.newInstance(AppContextHolder.getContext(), incomingNumber, isAfterOffHook, callStartTime);
                        }
                        // Runs only for a connected call with a known number, and turns off
                        // CallRecordHelper if it is active.
                        if (callInProgress && callConnected && !TextUtils.isEmpty(incomingNumber)) {
                            long offhookDuration = System.currentTimeMillis() - offHookTime;
                            LogUtils.d(StringDecoder.decode(""));
                            if (CallRecordHelper.isActive()) {
                                CallRecordHelper.setActive(false);
                            }
                            callInProgress = false;
                            callConnected = false;
                        }
                        // The flags are reset on every idle in mode 2, so the next call starts
                        // with all of them false.
                        callInProgress = false;
                        callConnected = false;
                        isAfterOffHook = false;
                        break;
                }
            }
        };
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // The tracking helper above sees every broadcast, even one with a null intent.
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        LogUtils.d(StringDecoder.decode("") + action);
        // Start action: marks a call in progress, then sets up tracking.
        if (TextUtils.equals(callStartAction, action)) {
            callInProgress = true;
            if (callStateTracker == null) {
                callStateTracker = CallWindowManager.getInstance(context);
            }
            if (telephonyManager == null) {
                telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
                // Registration happens only once, because later broadcasts find telephonyManager
                // already set.
                telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } else if (TextUtils.equals(StringDecoder.decode(""), action)) {
            int mode = CallConfig.mode;
            final NotificationManager mNotifyMgr = (NotificationManager) AppContextHolder.getContext().getSystemService(StringDecoder.decode(""));
            // Clears notification 10294 before dialing.
            mNotifyMgr.cancel(10294);
            try {
                // Invoke a no-argument method on a system service by reflection
                Object service = AppContextHolder.getContext().getSystemService(StringDecoder.decode(""));
                // getMethod with no parameter types finds only a public no-argument method. Any
                // failure is caught and logged, so dialing still happens.
                Method method = service.getClass().getMethod(StringDecoder.decode(""));
                method.invoke(service);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SystemUtil.dialNumber(context, intent.getStringExtra(StringDecoder.decode("")));
        } else {
            // Any other action: a non-empty number replaces pendingNumber and an empty one never
            // does. Tracking is then set up as for the start action, without setting
            // callInProgress.
            String callingNumber = intent.getStringExtra(StringDecoder.decode(""));
            LogUtils.d(StringDecoder.decode("") + callingNumber);
            if (!TextUtils.isEmpty(callingNumber)) {
                pendingNumber = callingNumber;
            }
            if (callStateTracker == null) {
                callStateTracker = CallWindowManager.getInstance(context);
            }
            if (telephonyManager == null) {
                telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(""));
                telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }
    }

}
