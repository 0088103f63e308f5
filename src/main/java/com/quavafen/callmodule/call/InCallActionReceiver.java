/*
 * Handles broadcasts sent from the in-call notification. Intents whose action equals
 * ACTION_IN_CALL_NOTIFY read an extra and return early. Every other intent is classified by a
 * string extra: a match toggles speakerphone through the CallManager singleton and refreshes the
 * notification view, and anything else ends the call. The receiver keeps no state; speaker state
 * lives in CallManager.
 */
package com.quavafen.callmodule.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.ui.view.InCallNotifyViewAgent;
import com.quavafen.callmodule.util.MmkvSettings;
import com.quavafen.callshow.StringDecoder;

/**
 * desc   : 来电通知交互广播接收器
 */
public class InCallActionReceiver extends BroadcastReceiver {

    public static final String ACTION_IN_CALL_NOTIFY = StringDecoder.decode("");

    @Override
    public void onReceive(Context context, Intent intent) {
        // Called before any branching, so every broadcast is reported, including those that return
        // early.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // 来电通知
        if (TextUtils.equals(ACTION_IN_CALL_NOTIFY, intent.getAction())) {
            intent.getBooleanExtra(StringDecoder.decode(""), MmkvSettings.isEnabled());
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            // Without this return, notify-action intents would fall through to the branch below,
            // whose else path hangs up the call.
            return;
        }

        int sdkInt = Build.VERSION.SDK_INT;

        // 静音操作/挂断操作
        if (StringDecoder.decode("").equals(intent.getStringExtra(StringDecoder.decode("")))) {

            // The toggle reads the current speaker state and writes its opposite. A missing extra
            // makes getStringExtra return null, which fails the equals check, so the call is ended
            // instead.
            if (CallManager.getInstance().isSpeakerOn()) {
                CallManager.getInstance().setSpeakerOn(false);
            } else {
                CallManager.getInstance().setSpeakerOn(true);
            }

            // The agent instance is null-checked before use. When it exists, it redraws the
            // notification to match the new speaker state.
            if (InCallNotifyViewAgent.getInstance() != null) {
                InCallNotifyViewAgent.getInstance().updateVoiceState();
            }
        } else {
            // 挂断
            CallManager.getInstance().endCall();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < sdkInt) {
            System.out.println("code to eat roast chicken");
        }
    }
}
