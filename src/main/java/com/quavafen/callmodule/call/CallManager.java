/*
 * Singleton that keeps the state of the calls the app handles: it tracks android.telecom Call
 * objects in a map, treats the most recently added one as the active call, and posts the caller's
 * display name and number on EventBus from call details. A single shared Call.Callback re-reads
 * details on change and opens CallActivity once a call becomes active. Answering and ending are
 * delegated to handler objects chosen at construction, and speaker changes reach the CallService
 * only after setCallService supplies one. trackCall must be paired with untrackCall or release so
 * registered callbacks are removed.
 */
package com.quavafen.callmodule.call;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telecom.Call;
import android.telephony.SubscriptionManager;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.RequiresApi;

import callshow.common.util.ActivityLauncher;

import com.blankj.utilcode.util.LogUtils;
import com.quavafen.callmodule.ui.activity.CallActivity;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppHolder;

/**
 * 通话的管理类，处理Call的状态
 */
public class CallManager {

    private int audioRoute = 2;
    private boolean speakerOn = false;
    /**
     * Maps each tracked Call to the callback registered on it; whether it is empty decides if
     * getActiveCall returns anything.
     */
    private ArrayMap callbacks = new ArrayMap();
    private CallService callService;
    private Call.Callback callback;
    private Call activeCall; //最近加入的Call，通话界面所对应的Call
    private String number;
    private String displayName;
    private CallEndHandler answerer; //接听实现类
    private CallEnder fallbackAnswerer; //挂断实现类

    private static CallManager instance;

    /**
     * Picks the ending implementation by platform level: below API 28 a telephony-based ender,
     * from 28 on a telecom-based one.
     */
    private CallManager() {
        answerer = new TelecomCallAnswerer();
        if (Build.VERSION.SDK_INT < 28){
            fallbackAnswerer = new TelephonyCallEnder();
        }else {
            fallbackAnswerer = new TelecomCallEnder();
        }
    }

    /**
     * The second null check inside the class lock keeps two threads that both pass the first check
     * from building two managers.
     */
    public static CallManager getInstance() {
        if (instance == null) {
            synchronized (CallManager.class) {
                if (instance == null) {
                    instance = new CallManager();
                }
            }
        }

        return instance;
    }

    /**
     * Finds the caller in order of preference: details extras, then intent extras (with a SIM
     * label), then the handle's address, then the gateway's original address. Once a step yields a
     * usable number it posts event 8 and returns, so later sources are read only when earlier ones
     * give nothing.
     */
    @SuppressLint("MissingPermission")
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void handleCallDetails(Call.Details details) {
        if (details != null) {
            if (details.getExtras() != null) {
                // Concatenating with an empty string turns a missing key into text rather than
                // null, so the value can be compared with a decoded string and the empty string
                // before it is posted as event 7.
                displayName = "" + details.getExtras().get(StringDecoder.decode(""));
                if (!StringDecoder.decode("").equals(displayName) && !"".equals(displayName)) {
                    EventBus.getDefault().post(new MessageEvent(7, displayName));
                }

                number = "" + details.getExtras().get(StringDecoder.decode(""));
                if (!StringDecoder.decode("").equals(number) && !"".equals(number)) {
                    EventBus.getDefault().post(new MessageEvent(8, number));
                    return;
                }
            }

            if (details.getIntentExtras() != null) {
                SubscriptionManager manager = SubscriptionManager.from(AppHolder.getContext());
                // The label is set only when the call has a phone account and the decoded
                // permission is granted; the account id is compared with the ICC ID of the active
                // subscription in SIM slot 0 to choose between two decoded labels.
                if (details.getAccountHandle() != null && AppHolder.getContext().checkSelfPermission(StringDecoder.decode("")) == 0) {
                    if (manager.getActiveSubscriptionInfoForSimSlotIndex(0) != null && manager.getActiveSubscriptionInfoForSimSlotIndex(0).getIccId().equals(details.getAccountHandle().getId())) {
                        displayName = StringDecoder.decode("");
                    } else {
                        displayName = StringDecoder.decode("");
                    }

                    EventBus.getDefault().post(new MessageEvent(7, displayName));
                }

                number = "" + details.getIntentExtras().get(StringDecoder.decode(""));
                if (!StringDecoder.decode("").equals(number) && !"".equals(number)) {
                    // 当前是正在呼入或者呼出的状态
                    EventBus.getDefault().post(new MessageEvent(8, number));
                    return;
                }
            }

            // The assignment inside the condition overwrites number even when the address is
            // empty, in which case the gateway address is tried next.
            if (details.getHandle() != null && details.getHandle().getSchemeSpecificPart() != null && !TextUtils.isEmpty(number = details.getHandle().getSchemeSpecificPart())) {
                EventBus.getDefault().post(new MessageEvent(8, number));
                return;
            }

            if (details.getGatewayInfo() != null && details.getGatewayInfo().getOriginalAddress() != null && details.getGatewayInfo().getOriginalAddress().getSchemeSpecificPart() != null && !TextUtils.isEmpty(number = details.getGatewayInfo().getOriginalAddress().getSchemeSpecificPart())) {
                EventBus.getDefault().post(new MessageEvent(8, number));
            }
        }

    }

    public boolean acceptCall(Context context) {
        if (answerer != null) {
            return answerer.endCall(context);
        }
        return false;
    }

    public boolean acceptCallFallback(Context context) {
        if (fallbackAnswerer != null) {
            return fallbackAnswerer.endCall(context);
        }
        return false;
    }

    /**
     * Runs the fallback ender first, then also disconnects the tracked active call if any; tracked
     * calls stay registered until untrackCall or release.
     */
    @TargetApi(23)
    public void endCall() {
        LogUtils.i(StringDecoder.decode(""));
        acceptCallFallback(AppHolder.getContext());
        Call call = this.getActiveCall();
        if (call != null) {
            call.disconnect();
        }

        speakerOn = false;
    }

    //设置电话介入服务
    public void setCallService(CallService service) {
        this.callService = service;
    }

    public int getAudioRoute() {
        return audioRoute;
    }

    public void setAudioRoute(int audioRoute) {
        this.audioRoute = audioRoute;
    }

    //追踪call，跟踪与服务对象的Call，方便后续的状态改变
    //unregisterCallback(callback)，注册与注销相对应，避免内存泄露
    public void trackCall(Call call) {
        // Details are read at once, so name and number are posted before any callback fires.
        handleCallDetails(call.getDetails());
        // One callback is created once and shared by every tracked call, so it acts only on the
        // call and details passed to it.
        if (this.callback == null) {
            callback = new Call.Callback() {
                @Override
                public void onConnectionEvent(Call call, String event, Bundle extras) {
                    super.onConnectionEvent(call, event, extras);
                }

                @Override
                public void onDetailsChanged(Call call, Call.Details details) {
                    super.onDetailsChanged(call, details);
                    handleCallDetails(details);
                }

                @Override
                public void onStateChanged(Call call, int state) {
                    super.onStateChanged(call, state);
                    // 通话接通后打开通话界面
                    if (state == Call.STATE_ACTIVE){
                        // The app context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed
                        // to start CallActivity from it.
                        Intent intent = new Intent(AppHolder.getContext(), CallActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra(StringDecoder.decode(""), true);
                        ActivityLauncher.start(AppHolder.getContext(), intent);
                    }
                }
            };
        }

        call.registerCallback(this.callback);
        // Only a call not seen before is added and made active; tracking the same call again
        // leaves the active call unchanged.
        if (!this.callbacks.containsKey(call)) {
            this.callbacks.put(call, this.callback);
            this.activeCall = call;
        }
    }

    //注销Call的回调并停止追踪
    public void untrackCall(Call call) {
        if (this.callbacks.containsKey(call)) {
            call.unregisterCallback((Call.Callback)this.callbacks.get(call));
            this.callbacks.remove(call);
            if (call == this.activeCall) {
                // The next active call is the first key in ArrayMap's internal order, not
                // necessarily the earliest tracked, or null when none remain.
                this.activeCall = this.callbacks.isEmpty() ? null : (Call) this.callbacks.keyAt(0);
            }
        }

    }

    //挂断当前的Call
    @TargetApi(23)
    public void disconnect() {
        Call call = getActiveCall();
        if (call != null) {
            call.disconnect();
        }
    }

    //通话结束：注销所有Call的回调，清空号码与扬声器状态
    public void release() {
        // Walks backwards because untrackCall removes each entry, which would shift the remaining
        // indices under a forward loop.
        for (int i = this.callbacks.size() - 1; i >= 0; i--) {
            untrackCall((Call) this.callbacks.keyAt(i));
        }
        this.number = null;
        this.displayName = null;
        this.speakerOn = false;
    }

    //当前Call的状态，没有Call时为 Call.STATE_DISCONNECTED
    @TargetApi(23)
    public int getCallState() {
        Call call = getActiveCall();
        return call != null ? call.getState() : Call.STATE_DISCONNECTED;
    }

    @TargetApi(23)
    public Call getCall() {
        return getActiveCall();
    }

    //应用作为默认电话处理中的Call，来电广告窗口此时不再处理
    @TargetApi(23)
    public Call getPlayingInfo() {
        return getActiveCall();
    }

    //1：应用是默认电话，由 CallService 展示通话界面；2：由来电窗口展示
    public int getShowMode() {
        return this.callService != null ? 1 : 2;
    }

    //获取当前的Call
    @TargetApi(23)
    public Call getActiveCall() {
        // A leftover activeCall is ignored once the map is empty.
        return this.callbacks != null && !this.callbacks.isEmpty() ? this.activeCall : null;
    }

    public String getPhoneNumber() {
        return this.number;
    }

    public boolean isSpeakerOn() {
        return this.speakerOn;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setSpeakerOn(boolean speakerOn) {
        // Without a CallService, or when the state is unchanged, nothing happens, so speakerOn
        // changes only together with a route request.
        if (this.callService != null && speakerOn != this.speakerOn) {
            int route = 5;
            // 如果当前是切换到扬声器，则使用扬声器进行通话
            if (speakerOn) {
                route = 8;
            }
            this.speakerOn = speakerOn;


            getInstance().callService.setAudioRoute(route);
        }
    }
}
