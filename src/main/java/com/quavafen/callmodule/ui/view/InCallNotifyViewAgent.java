/*
 * Holds the RemoteViews of the in-call notification and writes the call's number, state, timer and
 * speaker label into it. The constructor records itself as the shared instance, sets the speaker
 * label from CallManager, and attaches broadcast PendingIntents to the speaker and hang-up
 * buttons. Other code reaches the agent through getInstance. The setters change only the
 * RemoteViews object, so the changes appear once the notification that carries it is posted again.
 */
package com.quavafen.callmodule.ui.view;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.call.CallManager;
import com.quavafen.callmodule.call.InCallActionReceiver;
import com.quavafen.callshow.StringDecoder;

public class InCallNotifyViewAgent {
    private final RemoteViews mRemoteView;
    /**
     * Overwritten by each constructor call, so getInstance returns the latest agent, or null
     * before the first one is built.
     */
    private static InCallNotifyViewAgent mInstance;


    @SuppressLint("UnspecifiedImmutableFlag")
    public InCallNotifyViewAgent(RemoteViews remoteViews, Context context) {
        mInstance = this;
        mRemoteView = remoteViews;

        // Runs only after mRemoteView is assigned, because updateVoiceState writes to it without a
        // null check.
        updateVoiceState();


        Intent voiceIntent = new Intent(context, InCallActionReceiver.class);
        // The explicit component set here overrides the class given to the Intent constructor.
        voiceIntent.setComponent(new ComponentName(context.getPackageName(), StringDecoder.decode("")));
        voiceIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        Intent onceMoreIntent = new Intent(context, InCallActionReceiver.class);
        onceMoreIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));

        // The tracking helper gets the same context, request code, intent and flags as the real
        // getBroadcast call, once before it and once after it.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 1, voiceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Request codes 1 and 10 keep the two PendingIntents apart, because extras do not count
        // when the system matches PendingIntents; FLAG_UPDATE_CURRENT replaces the extras of an
        // existing match.
        PendingIntent voicePendingIntent = PendingIntent.getBroadcast(context, 1, voiceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(voicePendingIntent, context, 1, voiceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.incall_voice_tv, voicePendingIntent);
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 10, onceMoreIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent onceMorePendingIntent = PendingIntent.getBroadcast(context, 10, onceMoreIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(onceMorePendingIntent, context, 10, onceMoreIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.incall_handup_tv, onceMorePendingIntent);
    }

    public static InCallNotifyViewAgent getInstance() {
        InCallNotifyViewAgent instance = mInstance;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    /**
     * Returns the same object the constructor received, so whoever posts it sees every change made
     * through the setters.
     */
    public RemoteViews getRemoteView() {
        RemoteViews remoteView = mRemoteView;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return remoteView;
    }

    public void setNumber(String text) {
        if (mRemoteView != null) {
            mRemoteView.setTextViewText(R.id.incall_number_tv, text);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void updateTime(String text) {
        if (mRemoteView != null) {
            mRemoteView.setTextViewText(R.id.incall_time_tv, text);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void updateVoiceState() {
        // Both branches set the same view; the speaker state only chooses which decoded label it
        // shows.
        if (CallManager.getInstance().isSpeakerOn()) {
            mRemoteView.setTextViewText(R.id.incall_voice_tv, StringDecoder.decode(""));
        } else {
            mRemoteView.setTextViewText(R.id.incall_voice_tv, StringDecoder.decode(""));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setState(String text) {
        if (mRemoteView != null) {
            mRemoteView.setTextViewText(R.id.incall_state_tv, text);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
