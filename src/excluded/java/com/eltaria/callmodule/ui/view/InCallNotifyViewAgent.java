/*
 * Wraps the RemoteViews of an ongoing-call notification. The constructor registers itself as the
 * shared instance, sets the voice label from CallManager's current state, and wires two broadcast
 * PendingIntents to the voice and hang-up views, both built for InCallActionReceiver. Callers then
 * push number, state and elapsed-time text through the setters and reach the latest agent via
 * getInstance. A RemoteViews change reaches the screen only when the notification holding it is
 * posted again.
 */
package com.eltaria.callmodule.ui.view;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.eltaria.callmodule.R;
import com.eltaria.callmodule.call.CallManager;
import com.eltaria.callmodule.call.InCallActionReceiver;
import com.eltaria.callshow.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 通知栏的View的代理
 */
public class InCallNotifyViewAgent {

    private final RemoteViews mRemoteView;

    /**
     * Holds the most recently constructed agent. Each construction replaces it, and it is null
     * until the first one.
     */
    private static InCallNotifyViewAgent mInstance;

    @SuppressLint("UnspecifiedImmutableFlag")
    public InCallNotifyViewAgent(RemoteViews remoteView, Context context) {
        mInstance = this;
        this.mRemoteView = remoteView;
        // Runs only after mRemoteView is assigned, because updateVoiceState writes into it without
        // a null check.
        updateVoiceState();
        Intent mIntent = new Intent(context, InCallActionReceiver.class);
        // Replaces the component set by the class-based constructor with a name in the app's own
        // package.
        mIntent.setComponent(new ComponentName(context.getPackageName(), StringDecoder.decode("")));
        mIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        Intent mIntentHandsUp = new Intent(context, InCallActionReceiver.class);
        mIntentHandsUp.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        // The hook calls around getBroadcast pass the same context, request code, intent and flags
        // to the analytics SDK. The PendingIntent itself comes only from the getBroadcast line.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 1, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Request codes 1 and 10 keep the two broadcasts as separate PendingIntents. With
        // FLAG_UPDATE_CURRENT, a later agent that uses the same code refreshes the extras of the
        // existing PendingIntent instead of creating another.
        PendingIntent voicePendingIntent = PendingIntent.getBroadcast(context, 1, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(voicePendingIntent, context, 1, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteView.setOnClickPendingIntent(R.id.incall_voice_tv, voicePendingIntent);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 10, mIntentHandsUp, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent handsUpPendingIntent = PendingIntent.getBroadcast(context, 10, mIntentHandsUp, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(handsUpPendingIntent, context, 10, mIntentHandsUp, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteView.setOnClickPendingIntent(R.id.incall_handup_tv, handsUpPendingIntent);
    }

    /**
     * Returns null if no agent has been constructed yet.
     */
    public static InCallNotifyViewAgent getInstance() {
        return mInstance;
    }

    public RemoteViews getRemoteView() {
        return mRemoteView;
    }

    public void setNumber(String number) {
        // Skips the update when the agent was built with a null RemoteViews. updateVoiceState has
        // no such guard.
        if (mRemoteView != null) {
            mRemoteView.setTextViewText(R.id.incall_number_tv, number);
        }
    }

    public void setState(String state) {
        if (mRemoteView != null) {
            mRemoteView.setTextViewText(R.id.incall_state_tv, state);
        }
    }

    public void updateTime(String formatTime) {
        if (mRemoteView != null) {
            mRemoteView.setTextViewText(R.id.incall_time_tv, formatTime);
        }
    }

    /**
     * Picks one of two labels for the voice button from CallManager's voice-enabled flag. Call it
     * again after that flag changes.
     */
    public void updateVoiceState() {
        if (CallManager.getInstance().isVoiceEnabled()) {
            mRemoteView.setTextViewText(R.id.incall_voice_tv, StringDecoder.decode(""));
        } else {
            mRemoteView.setTextViewText(R.id.incall_voice_tv, StringDecoder.decode(""));
        }
    }
}
