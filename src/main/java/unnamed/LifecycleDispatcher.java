/*
 * Hooks the application's activity callbacks and turns them into three outputs: calls on
 * registered LifecycleListener objects, numbered events posted through BusHelper, and a
 * started-activity counter with a boolean flag kept in PrefsUtils. The counter goes up on each
 * start and down on each stop. When it falls to zero, listeners hear onStopped. A later start that
 * finds the stored flag set reports onStarted. registerLifecycle must run at startup for any
 * callback to fire; addListener may be called at any time.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.core.bus.BusHelper;
import com.obraren.tool.utils.AppStateUtils;
import com.obraren.tool.utils.PrefsUtils;
import com.obraren.tool.utils.ProcessUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleDispatcher {

    // 生命周期监听接口
    public interface LifecycleListener {
        void onActivityDestroyed(Activity activity);

        void onCreated(Activity activity);

        void onStarted(Activity activity);

        void onStopped(Activity activity);
    }

    /**
     * Int and boolean preference keys that registerLifecycle resets in the main process.
     */
    private static final String counterKey = StringDecoder.decode("");
    private static final String flagKey = StringDecoder.decode("");
    // 保存生命周期的监听器
    private static CopyOnWriteArrayList<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    static void dispatchCreated(Activity activity) {

        // CopyOnWriteArrayList iterates over a snapshot, so a listener added during this loop is
        // called only on later events. Null entries, which addListener can store, are skipped.
        for (LifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onCreated(activity);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Forwards a destroyed activity to every non-null listener, in registration order.
     */
    static void dispatchDestroyed(Activity activity) {

        for (LifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onActivityDestroyed(activity);
            }
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * A listener equal to one already held is not added again. A null listener can be stored, and
     * the dispatch loops skip it.
     */
    public static void addListener(LifecycleListener lifecycleListener) {

        if (!listeners.contains(lifecycleListener)) {
            listeners.add(lifecycleListener);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Called only from onActivityStarted when the stored flag is set, not on every start.
     */
    static void dispatchStarted(Activity activity) {

        for (LifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onStarted(activity);
            }
        }
        for (int i = 0; i < 10; i++) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // 注册
    public static void registerLifecycle(Application application) {
        // Only the process whose name equals the package name resets the counter to 0 and the flag
        // to false. Other processes register callbacks without resetting.
        if (application.getPackageName().equals(ProcessUtils.getCurrentProcessName())) {
            PrefsUtils.putInt(counterKey, 0);
            PrefsUtils.putBoolean(flagKey, false);
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                dispatchCreated(activity);
                // Bus codes are 1 created, 2 started, 3 resumed, 4 paused, 5 stopped and 6
                // destroyed. Codes 11 and 12 mark the start and stop transitions below.
                BusHelper.post(StringDecoder.decode(""), 1);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                String prefix = StringDecoder.decode("");
                String key = StringDecoder.decode("");
                activity.getClass().getCanonicalName();
                BusHelper.post(StringDecoder.decode(""), 4);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                String prefix = StringDecoder.decode("");
                String key = StringDecoder.decode("");
                activity.getClass().getCanonicalName();
                BusHelper.post(StringDecoder.decode(""), 3);
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                ActivityStartTracker.setStarted(true);
                String prefix = StringDecoder.decode("");
                String key = StringDecoder.decode("");
                activity.getClass().getCanonicalName();
                BusHelper.post(StringDecoder.decode(""), 2);
                // Adds one to the stored start count. When the result is 1, the app is marked as
                // in the foreground. Example: a count of 0 becomes 1 and setForeground(true) runs;
                // a second activity makes it 2 and nothing else changes.
                PrefsUtils.putInt(StringDecoder.decode(""), PrefsUtils.getInt(StringDecoder.decode(""), 0) + 1);
                if (PrefsUtils.getInt(StringDecoder.decode(""), 0) == 1) {
                    // 活跃状态
                    AppStateUtils.setForeground(true);
                }
                // When the stored flag is true, it is cleared before dispatchStarted, so that
                // start is reported once, followed by bus event 11.
                if (PrefsUtils.getBoolean(StringDecoder.decode(""), false)) {
                    String prefix1 = StringDecoder.decode("");
                    String key1 = StringDecoder.decode("");
                    PrefsUtils.putBoolean(StringDecoder.decode(""), false);
                    dispatchStarted(activity);
                    BusHelper.post(StringDecoder.decode(""), 11);
                }
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                String prefix = StringDecoder.decode("");
                String key = StringDecoder.decode("");
                activity.getClass().getCanonicalName();
                BusHelper.post(StringDecoder.decode(""), 5);
                // Example: two started activities give a count of 2. Stopping one leaves 1 and
                // stores the flag as false. Stopping the other leaves 0, stores the flag as true,
                // and fires dispatchStopped, setForeground(false) and bus event 12.
                int count = PrefsUtils.getInt(StringDecoder.decode(""), 0);
                count--;
                PrefsUtils.putInt(StringDecoder.decode(""), count);
                PrefsUtils.putBoolean(StringDecoder.decode(""), count == 0);
                if (count == 0) {
                    String prefix1 = StringDecoder.decode("");
                    String key1 = StringDecoder.decode("");
                    dispatchStopped(activity);
                    AppStateUtils.setForeground(false);
                    BusHelper.post(StringDecoder.decode(""), 12);
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destroy only notifies listeners and posts event 6; the counter is changed by
                // start and stop alone.
                dispatchDestroyed(activity);
                BusHelper.post(StringDecoder.decode(""), 6);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
    }

    /**
     * Runs only when the stored started count drops to zero in onActivityStopped.
     */
    static void dispatchStopped(Activity activity) {

        for (LifecycleListener listener : listeners) {
            if (listener != null) {
                listener.onStopped(activity);
            }
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


}
