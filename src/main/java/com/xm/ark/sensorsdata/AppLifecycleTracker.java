/*
 * Records when an activity pauses and sends a tracking event when an activity starts more than 30
 * seconds after the last recorded pause. onActivityPaused writes the pause time into timeTracker,
 * and isInactiveTooLong reads it back during onActivityStarted. A qualifying start fills an empty
 * session value with the formatted current time, turns off the first-launch flag, and tracks an
 * event carrying startReported and the activity class name. The other callbacks do no tracking
 * work, and an instance receives callbacks only once it is registered with an Application.
 */
package com.xm.ark.sensorsdata;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdPreferenceStore;
import unnamed.PrefStore;
import unnamed.TimeFormatter;
import unnamed.TimeStore;

/**
 * Activity生命周期变化回调，在离开超过一定时间后再次可见时触发打点逻辑
 */
public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private final static String TAG = StringDecoder.decode("");

    /**
     * 是否已执行过上报操作
     */
    private boolean startReported = false;

    /**
     * Session value that this class writes only when it is empty, so an existing value is never
     * replaced here.
     */
    private AdPreferenceStore sessionStore = new AdPreferenceStore();

    /**
     * Only onActivityStarted touches this flag, and it only ever turns it off.
     */
    private PrefStore firstLaunchFlag = new PrefStore();
    /**
     * Holds the last pause time in milliseconds; onActivityPaused writes it and isInactiveTooLong
     * reads it.
     */
    private TimeStore timeTracker = new TimeStore();


    /**
     * 距上次Activity暂停是否已过去很久
     */
    private boolean isInactiveTooLong() {
        // The current time is raised to at least 946656000000 before subtracting, and abs keeps
        // the gap positive when the stored time is ahead of the clock, so a stored time 60000 ms
        // in the future still counts as a 60000 ms gap.
        long inactiveGap = Math.abs(Math.max(System.currentTimeMillis(), 946656000000L) - timeTracker.getCachedTime());
        Objects.requireNonNull(timeTracker);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // 不可见超过30秒
        boolean inactive = inactiveGap > 30 * 1000L;
        StringDecoder.decode("");

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // A gap of exactly 30000 ms returns false, while 30001 ms returns true.
        return inactive;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Each pause overwrites the stored time, so only the most recent pause is measured.
        timeTracker.setCachedTime(System.currentTimeMillis());
        int a = Math.floorDiv(12, 10);
        int b = a;
        if (b < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

        try {
            // A start soon after a pause, such as moving from one activity to the next, falls
            // under the 30 second gap and sends nothing.
            if (isInactiveTooLong()) {

                // session为空时用当前时间生成
                if (TextUtils.isEmpty(sessionStore.getValue())) {
                    // Formats the current time with the decoded pattern.
                    sessionStore.putValue(TimeFormatter.format(System.currentTimeMillis(), StringDecoder.decode("")));
                }

                int c = Math.floorDiv(12, 10);
                int d = c;
                if (d < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                if (firstLaunchFlag.isEnabled()) {
                    firstLaunchFlag.setEnabled(false);
                }

                JSONObject data = new JSONObject();

                // Written before startReported is set below, so the first event from this instance
                // reports false.
                data.put(StringDecoder.decode(""), startReported);
                try {
                    // 当前Activity类名
                    data.put(StringDecoder.decode(""), activity.getClass().getName());
                } catch (Exception e) {
                }
                // 事件打点
                SensorsDataTracker.getInstance().track(StringDecoder.decode(""), data);
                // Later events from this instance report true; a JSONException before this point
                // leaves it unchanged.
                startReported = true;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

        int e = Math.floorDiv(12, 10);
        int f = e;
        if (f < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
