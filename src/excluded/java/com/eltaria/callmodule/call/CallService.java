/*
 * Acts as the system in-call service: while bound it registers itself with the CallManager
 * singleton, and clears that registration on unbind. When a call is added it broadcasts to
 * InCallActionReceiver, stores the call and its state in CallManager, and opens CallActivity for
 * ringing or outgoing states. On Oppo ROMs it first wakes the screen, and ringing calls go through
 * a broadcast to CallReceiver instead. When a call is removed it drops it from CallManager, marks
 * the state disconnected, posts an EventBus message and broadcasts a completion flag. The
 * remaining callbacks only defer to the base class.
 */
package com.eltaria.callmodule.call;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.RomUtils;
import com.telravik.tool.utils.LogUtil;
import com.eltaria.callmodule.ui.activity.CallActivity;
import com.eltaria.callmodule.util.CallRecordHelper;
import com.eltaria.callshow.StringDecoder;
import callshow.common.util.ActivityLauncher;
import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.common.MessageEvent;

import org.greenrobot.eventbus.EventBus;

@RequiresApi(api = Build.VERSION_CODES.M)
public class CallService extends InCallService {
    @Override
    public IBinder onBind(Intent intent) {
        // Registration happens before the base bind returns, so CallManager holds this service for
        // as long as the system keeps it bound.
        CallManager.getInstance().setCallService(CallService.this);
        return super.onBind(intent);
    }

    @Override
    public void onBringToForeground(boolean showDialpad) {
        super.onBringToForeground(showDialpad);
    }

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        if (RomUtils.isOppo()) {
            // Wake the screen for one minute so the incoming call UI is visible
            PowerManager powerManager = (PowerManager) getApplicationContext()
                    .getSystemService(StringDecoder.decode(""));
            // The timed acquire releases the lock by itself after 60000 ms, which is why nothing
            // releases it explicitly.
            powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, StringDecoder.decode(""))
                    .acquire(1 * 60 * 1000);
        }

        // This broadcast goes out for every added call, carrying false, before any state-specific
        // handling.
        Intent intentHis = new Intent(this, InCallActionReceiver.class);
        intentHis.setAction(StringDecoder.decode(""));
        intentHis.putExtra(StringDecoder.decode(""), false);
        sendBroadcast(intentHis);

        int state = call.getState();
        LogUtil.debug(StringDecoder.decode("") + state);
        // Call and state are stored before the switch, so CallManager is up to date before any
        // screen is launched.
        CallManager.getInstance().addCall(call);
        CallManager.getInstance().setCallState(state);
        // States not listed, such as active or holding, launch nothing here.
        switch (state) {
            case Call.STATE_RINGING:
                // On Oppo a ringing call is handed to CallReceiver by broadcast rather than
                // starting CallActivity from the service.
                if (RomUtils.isOppo()) {
                    Intent callReceiver = new Intent(CallService.this, CallReceiver.class);
                    callReceiver.setAction(StringDecoder.decode(""));
                    sendBroadcast(callReceiver);
                } else {
                    Intent intent = new Intent(this, CallActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra(StringDecoder.decode(""), true);
                    ActivityLauncher.start(this, intent);
                }
                break;
            // Connecting, dialing and account-selection share one path that opens the same
            // CallActivity as a non-Oppo ringing call.
            case Call.STATE_CONNECTING:
            case Call.STATE_DIALING:
            case Call.STATE_SELECT_PHONE_ACCOUNT:
                Intent intent = new Intent(this, CallActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(StringDecoder.decode(""), true);
                ActivityLauncher.start(this, intent);
                break;
        }
    }


    @Override
    public void onCallAudioStateChanged(CallAudioState audioState) {
        super.onCallAudioStateChanged(audioState);
    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        LogUtil.debug(StringDecoder.decode(""));
        CallManager.getInstance().removeCall(call);
        CallManager.getInstance().setCallState(Call.STATE_DISCONNECTED);

        BaseEvent<String> baseEvent = new MessageEvent();
        // Subscribers on the default EventBus receive a MessageEvent with what set to 3 once a
        // call ends.
        baseEvent.setWhat(3);
        EventBus.getDefault().post(baseEvent);
        Intent completeReceiver = new Intent(this, InCallActionReceiver.class);
        completeReceiver.setAction(StringDecoder.decode(""));
        // The extra carries whatever CallRecordHelper reports at the moment of removal.
        completeReceiver.putExtra(StringDecoder.decode(""), CallRecordHelper.getCompletionFlag());
        sendBroadcast(completeReceiver);


    }


    @Override
    public void onCanAddCallChanged(boolean canAddCall) {
        super.onCanAddCallChanged(canAddCall);
    }

    @Override
    public void onConnectionEvent(Call call, String event, Bundle extras) {
        super.onConnectionEvent(call, event, extras);
    }

    @Override
    public void onSilenceRinger() {
        super.onSilenceRinger();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Clearing the reference on unbind keeps CallManager from using a service the system no
        // longer binds.
        CallManager.getInstance().setCallService(null);
        return super.onUnbind(intent);
    }
}
