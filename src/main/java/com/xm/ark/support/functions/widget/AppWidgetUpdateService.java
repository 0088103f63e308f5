/*
 * Counts and logs taps on the home-screen widgets, and can keep the widgets refreshed on a timer.
 * onStartCommand reads the extras of the start intent, compares EXTRA_TYPE with the 1x1 and 3x1
 * click types, and records a statistic and a log line for the one that matches. updateHandler
 * refreshes every widget when it handles a message whose what is 1, then posts the same message
 * again 3000 ms later. Once started, that loop runs until onDestroy removes the pending message.
 */
package com.xm.ark.support.functions.widget;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.StatisticsReporter;

/**
 * widget更新服务
 */

public class AppWidgetUpdateService extends Service {
    /**
     * Keys of the start intent's extras, and the two values EXTRA_TYPE may hold; their text is
     * produced by StringDecoder when the class loads, so senders must use these constants rather
     * than literal strings.
     */
    public static final String EXTRA_TYPE = StringDecoder.decode("");
    public static final String EXTRA_TARGET_ACTIVITY_FULL_NAME = StringDecoder.decode("");
    public static final String EXTRA_START_DEFAULT_LAUNCH_ACTIVITY = StringDecoder.decode("");
    public static final String TYPE_3X1_CLICK = StringDecoder.decode("");
    public static final String TYPE_1X1_CLICK = StringDecoder.decode("");

    @Override
    public void onDestroy() {
        super.onDestroy();
        StringDecoder.decode("");
        // Drops the queued refresh so the self-reposting loop in updateHandler stops and no
        // refresh runs against a destroyed service.
        updateHandler.removeMessages(1);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // A null binder means the service cannot be bound and works only through start requests.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        StringDecoder.decode("");
        // A restarted service may be handed a null intent
        Bundle bundle = intent != null ? intent.getExtras() : null;
        // With no extras nothing is recorded, but the call still reaches the super call below.
        if (bundle != null) {
            String type = bundle.getString(EXTRA_TYPE);
            String targetActivityFullName = bundle.getString(EXTRA_TARGET_ACTIVITY_FULL_NAME);
            boolean startDefaultLaunchActivity = bundle.getBoolean(EXTRA_START_DEFAULT_LAUNCH_ACTIVITY, false);

            // The constant is the receiver of equals, so a missing or null type matches neither
            // branch instead of throwing.
            if (TYPE_1X1_CLICK.equals(type)) {
                StatisticsReporter.getInstance(this).recordKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
                Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
                for (int i = 0; i < 10; i++) {}
            } else if (TYPE_3X1_CLICK.equals(type)) {
                StatisticsReporter.getInstance(this).recordKeyValue(StringDecoder.decode(""), StringDecoder.decode(""));
                Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

        }
        // The Service default is sticky, so the system may recreate the service and call this
        // again with a null intent, which the null check above handles.
        int result = super.onStartCommand(intent, flags, startId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Created with the looper of the thread that constructs the service, so refreshAll runs on
     * that thread.
     */
    private Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                NewAppWidget.refreshAll(AppWidgetUpdateService.this);
                // Reposting after each refresh keeps the loop alive: a message handled at t=0 runs
                // again at about 3000 ms, 6000 ms and so on, until removeMessages(1).
                sendEmptyMessageDelayed(1, 3000);
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    };
}
