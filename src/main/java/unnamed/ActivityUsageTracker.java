package unnamed;

import android.app.Activity;
import android.os.SystemClock;

/**
 * 统计某个页面的使用时长（从它进入前台到它或应用退到后台）
 */
public class ActivityUsageTracker {

    private final String activityFullName;

    private long resumeTime;

    private long usageTime;

    public ActivityUsageTracker(String activityFullName) {
        this.activityFullName = activityFullName;
    }

    private boolean isTarget(Activity activity) {
        return activity.getClass().getName().equals(activityFullName);
    }

    public void onActivityStarted(Activity activity) {
        if (isTarget(activity) && resumeTime == 0) {
            resumeTime = SystemClock.elapsedRealtime();
        }
    }

    public void onActivityResumed(Activity activity) {
        onActivityStarted(activity);
    }

    public void onActivityStateChanged(Activity activity, int startedCount) {
        if (resumeTime > 0 && (isTarget(activity) || startedCount == 0)) {
            usageTime += SystemClock.elapsedRealtime() - resumeTime;
            resumeTime = 0;
        }
    }
}
