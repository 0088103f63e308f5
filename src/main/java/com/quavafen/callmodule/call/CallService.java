/*
 * Receives the system's in-call callbacks and passes them on to the CallManager singleton and the
 * call UI. Binding registers this service with CallManager and unbinding clears it, so CallManager
 * holds the service only while the system is bound. Each added call is tracked, and its state sets
 * the audio route. Outgoing calls open CallActivity, and ringing calls open it too except on OPPO,
 * where the call is handed to CallReceiver by broadcast. A removed call is untracked, the audio
 * route is reset, an EventBus message is posted and InCallActionReceiver is told the current MMKV
 * setting.
 */
package com.quavafen.callmodule.call;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;

import androidx.annotation.RequiresApi;

import callshow.common.util.ActivityLauncher;

import com.blankj.utilcode.util.RomUtils;
import com.quavafen.callmodule.ui.activity.CallActivity;
import com.quavafen.callmodule.util.MmkvSettings;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.common.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * InCallService needs API 23, so the class is limited to Marshmallow and later.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class CallService extends InCallService {

    @Override
    public IBinder onBind(Intent intent) {
        // The service is handed to CallManager before the binder is returned, so it is already
        // registered when call callbacks start arriving.
        CallManager.getInstance().setCallService(this);
        IBinder iBinder = super.onBind(intent);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return iBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Cleared first so that CallManager does not keep a service the system has released.
        CallManager.getInstance().setCallService(null);
        boolean unbind = super.onUnbind(intent);
        if (System.currentTimeMillis()< Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return unbind;
    }

    @Override
    public void onBringToForeground(boolean showDialpad) {
        super.onBringToForeground(showDialpad);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        if (RomUtils.isOppo()){
            // On OPPO the wake lock combines ACQUIRE_CAUSES_WAKEUP with a dim screen lock and gets
            // a timeout of 60 * 1000L = 60000 ms, so it releases itself without a release call.
            PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(StringDecoder.decode(""));
            // 新建一个wakelook
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, StringDecoder.decode(""));
            //点亮屏幕
            wakeLock.acquire(60 * 1000L);
            if (67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        // When a call arrives, InCallActionReceiver gets a broadcast with a false boolean extra.
        // onCallRemoved sends a similar broadcast that carries the MMKV flag instead.
        Intent intent = new Intent(this, InCallActionReceiver.class);
        intent.setAction(StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), false);
        sendBroadcast(intent);
        // Despite its name, this variable holds the call's Call.STATE_* value. That value sets the
        // audio route and also picks the screen in the switch below.
        final int callAudioState = call.getState();
        StringDecoder.decode("");
        // The call is tracked before any activity is launched, so the screen opened below can find
        // it through CallManager.
        CallManager.getInstance().trackCall(call);
        CallManager.getInstance().setAudioRoute(callAudioState);

        switch (callAudioState) {
            // Connecting, dialing and account-selection states open CallActivity with a true
            // boolean extra. NEW_TASK is needed to start an activity from a service, and
            // SINGLE_TOP reuses a CallActivity already on top instead of stacking a new one.
            case Call.STATE_CONNECTING:
            case Call.STATE_DIALING:
            case Call.STATE_SELECT_PHONE_ACCOUNT:
                Intent intent1 = new Intent(this, CallActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent1.putExtra(StringDecoder.decode(""), true);
                ActivityLauncher.launch(this, intent1);
                break;
            case Call.STATE_RINGING:
                if (RomUtils.isOppo()){
                    // OPPO 上来电交给 CallReceiver 处理
                    Intent ringingIntent = new Intent(this, CallReceiver.class);
                    ringingIntent.setAction(StringDecoder.decode(""));
                    sendBroadcast(ringingIntent);
                }else {
                    Intent ringingIntent = new Intent(this, CallActivity.class);
                    ringingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    ringingIntent.putExtra(StringDecoder.decode(""), true);
                    ActivityLauncher.launch(this, ringingIntent);
                }
                break;
            // A held call, or any other state, opens no screen, but it stays tracked and routed as
            // set above.
            case Call.STATE_HOLDING:

                break;
            default:
                break;
        }
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        StringDecoder.decode("");
        CallManager.getInstance().untrackCall(call);
        // STATE_DISCONNECTED is passed instead of the call's own state, so the route is reset each
        // time any call leaves, even if other calls remain.
        CallManager.getInstance().setAudioRoute(Call.STATE_DISCONNECTED);
        // Subscribers on the default EventBus receive a MessageEvent with what = 3 after the call
        // is untracked.
        BaseEvent<String> messageEvent = new MessageEvent();
        messageEvent.setWhat(3);
        EventBus.getDefault().post(messageEvent);
        Intent intent = new Intent(this, InCallActionReceiver.class);
        intent.setAction(StringDecoder.decode(""));
        // The extra reflects MmkvSettings.isEnabled() at the moment the call ends.
        intent.putExtra(StringDecoder.decode(""), MmkvSettings.isEnabled());
        sendBroadcast(intent);
        if (Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onSilenceRinger() {
        super.onSilenceRinger();
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onConnectionEvent(Call call, String event, Bundle extras) {
        // Connection events get only the default InCallService handling; the app takes no action
        // of its own.
        super.onConnectionEvent(call, event, extras);
        if (Build.BRAND.equals("") && System.currentTimeMillis() <Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onCanAddCallChanged(boolean canAddCall) {
        super.onCanAddCallChanged(canAddCall);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onCallAudioStateChanged(CallAudioState audioState) {
        // Audio state changes are left to the base class; the route is changed only from
        // onCallAdded and onCallRemoved.
        super.onCallAudioStateChanged(audioState);
        for (int i = 0; i <10 ; i++) {
        }
    }
}
