/*
 * Counts started activities through Application lifecycle callbacks and asks the owning
 * FlushableStore to flush once that count falls back to zero, when no activity of the app is
 * started any more. Only onActivityStarted and onActivityStopped change the count, and every other
 * callback leaves state alone. The callbacks need to be registered before the first activity
 * starts, so that each stop is matched by an earlier start.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

class ActivityCountTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities between onActivityStarted and onActivityStopped; lifecycle callbacks
     * arrive on the main thread, so plain increments are used without locking.
     */
    private int startedCount;

    final FlushableStore owner;

    ActivityCountTracker(FlushableStore owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Each start adds one, so with two activities started the count is 2 and a single later
        // stop leaves 1.
        startedCount++;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Decrement first, then test: from 1 the count becomes 0 and the else branch flushes; from
        // 2 it becomes 1 and nothing is flushed; a stop without a matching start gives -1, which
        // also flushes.
        if (--startedCount > 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            // 所有 Activity 都已停止，应用进入后台
            owner.flush();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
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
    public void onActivityDestroyed(Activity activity) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
