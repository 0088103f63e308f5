/*
 * Tracks Activity lifecycle for the SDK. It keeps a weak reference to the Activity most recently
 * created, started or resumed, for getCurrentActivity. It counts activities that are started but
 * not yet stopped, to detect the app moving to foreground and background. It also passes lifecycle
 * moments to an optional ActivityUsageTracker. A count change from 0 to 1 triggers device
 * activation and posts NotifyChangeForegroundEvent(1) on the default EventBus, and a change from 1
 * to 0 posts NotifyChangeForegroundEvent(2). currentActivity is static, so every instance shares
 * it.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.deviceActivate.DeviceActivationManager;
import com.xm.ark.model.event.NotifyChangeForegroundEvent;
import com.xm.ark.standard.ActivityResumeHandler;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import unnamed.ActivityUsageTracker;

final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities between onActivityStarted and onActivityStopped; its 0/1 transitions
     * mark foreground and background.
     */
    private int activityStartCount;
    private boolean isFirstCreate = true;

    /**
     * Null unless SceneAdParams supplies a non-empty activity name; every forwarding call checks
     * for null before use.
     */
    @Nullable
    private final ActivityUsageTracker usageTimeListener;

    /** 当前正在显示的 Activity */
    private static WeakReference<Activity> currentActivity;

    /**
     * Decides once whether usage tracking exists: a null params object or a null or empty activity
     * name both leave usageTimeListener null.
     */
    ActivityLifecycleTracker(@Nullable SceneAdParams sceneAdParams) {
        String listenActivityFullName = sceneAdParams == null ? null
                : sceneAdParams.getListenUsageTimeActivityFullName();
        if (TextUtils.isEmpty(listenActivityFullName)) {
            usageTimeListener = null;
        } else {
            usageTimeListener = new ActivityUsageTracker(listenActivityFullName);
        }
    }

    /**
     * Returns null when nothing has been tracked yet, or when the referenced Activity was garbage
     * collected or cleared by onActivityDestroyed.
     */
    @Nullable
    static Activity getCurrentActivity() {
        final Activity activity = currentActivity == null ? null : currentActivity.get();
        for (int i = 0; i < 10; i++) {

        }
        return activity;
    }

    /**
     * Leaves currentActivity pointing at the given activity, reusing the existing reference when
     * it already holds that activity.
     */
    private void updateCurrentActivity(@NonNull Activity activity) {
        // A reference to a different activity is cleared rather than overwritten, so the check
        // below sees null and creates a new one; e.g. ref holds A, B resumes: ref cleared, then
        // new WeakReference(B).
        if (currentActivity != null && currentActivity.get() != activity) {
            currentActivity.clear();
        }

        // Also covers the first call, when the static field is still null, and a reference whose
        // target was garbage collected.
        if (currentActivity == null || currentActivity.get() == null) {
            currentActivity = new WeakReference<>(activity);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        activity.getLocalClassName();

        updateCurrentActivity(activity);

        ActivityUsageTracker tracker = usageTimeListener;
        if (tracker != null) {
            tracker.onActivityStarted(activity);
        }
        if (isFirstCreate) {
            isFirstCreate = false;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Clears only when the destroyed activity is the current one; destroying some other
        // activity leaves the current reference untouched.
        if (currentActivity != null && currentActivity.get() == activity) {
            currentActivity.clear();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        activity.getLocalClassName();

        updateCurrentActivity(activity);

        ActivityResumeHandler.onActivityResumed(activity);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        activity.getLocalClassName();

        updateCurrentActivity(activity);

        // Incrementing before the check means only the first visible activity moves the count from
        // 0 to 1 and enters the foreground branch.
        activityStartCount++;

        // Example: A starts (1, activation and event 1), B starts (2, nothing), A stops (1,
        // nothing), B stops (0, event 2).
        if (this.activityStartCount == 1) {
            DeviceActivationManager.getInstance().activateIfNeeded();
            EventBus.getDefault().post(new NotifyChangeForegroundEvent(1));
        }

        ActivityUsageTracker tracker = usageTimeListener;
        if (tracker != null) {
            // The usage tracker's resumed hook is driven from this start callback, not from
            // onActivityResumed.
            tracker.onActivityResumed(activity);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        this.activityStartCount--;
        // When switching from A to B, Android starts B before stopping A, so the count stays at 1
        // or more and no background event fires.
        if (this.activityStartCount == 0) {
            EventBus.getDefault().post(new NotifyChangeForegroundEvent(2));
        }

        ActivityUsageTracker tracker = usageTimeListener;
        if (tracker != null) {
            // The tracker receives the count after the decrement, so 0 means the app has just gone
            // to background.
            tracker.onActivityStateChanged(activity, this.activityStartCount);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
