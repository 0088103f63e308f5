/*
 * Keeps one process-wide Application and tracks its activities through a single lifecycle callback
 * object. The tracker keeps an activity list ordered by recent use and counts started activities
 * to report foreground and background changes to listeners. It also saves the soft-input mode when
 * an activity stops and restores it on resume. setApplication registers the tracker exactly once
 * per Application and moves it when a different Application class is supplied. When an activity is
 * destroyed, its destroy listeners run and views of its window are cleared from InputMethodManager
 * fields by reflection.
 */
package com.test.rommatch.util;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.FileProvider;

import com.quavafen.callshow.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * <pre>
 * desc  : Utils初始化相关
 * </pre>
 */
public final class  Utils  {
    @SuppressLint("StaticFieldLeak")
    private static          Application             application;
    /**
     * Created in the static block before any Application exists. setApplication attaches it later.
     */
    private static final ActivityLifecycleTracker lifecycleTracker;      // Activity生命周期追踪 
    /**
     * Bound to the main looper, so tasks given to postDelayed, including the soft-input restore,
     * run on the UI thread.
     */
    private static final Handler                mainHandler;           // 主线程Handler 

    public interface ActivityDestroyedListener {
        void onActivityDestroyed(Activity activity);
    }

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }

    static {
        StringDecoder.decode("");
        lifecycleTracker = new ActivityLifecycleTracker();
        Executors.newFixedThreadPool(3);                // 创建固定大小3的线程池 
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // 清除InputMethodManager中仍指向该窗口的View引用，避免内存泄漏
    static void fixInputMethodLeak(Window mWindow) {
        // Called from lifecycle callbacks, where an Application normally exists already. The
        // reflection fallback covers the case where none was stored.
        Application app = application;
        if (null == app) {
            app = getApplicationByReflection();
            setApplication(app);
        }
        InputMethodManager imm =
                (InputMethodManager) app.getSystemService(StringDecoder.decode(""));
        if (imm == null) {
            return;
        }
        // Each named field is handled on its own. A field missing on this platform version throws
        // inside the try, is swallowed, and the loop moves to the next name.
        String[] arr = new String[]{StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")};
        for (int i = 0; i < 4; i++) {
            String param = arr[i];
            try {
                Field f = InputMethodManager.class.getDeclaredField(param);
                if (null != f) {
                    if (!f.isAccessible()) {
                        f.setAccessible(true);
                    }
                    Object obj_get = f.get(imm);
                    if (obj_get instanceof View) {
                        View v_get = (View) obj_get;
                        // Only views that belong to the given window's hierarchy are cleared, so a
                        // reference held for another window is left alone.
                        if (v_get.getRootView() == mWindow.getDecorView().getRootView()) {
                            f.set(imm, null); 
                        }
                    }
                }
            } catch (Throwable t) {
            }
        }
    }


    public static final class FileProvider4UtilCode extends FileProvider {
        @Override
        public boolean onCreate() {
            Utils.init(getContext());
            return true;
        }
    }

    /**
     * A null context makes setApplication fall back to reflection. Otherwise the application
     * context is used, which ties the tracker to the Application rather than to an activity.
     */
    public static void init(Context context) {
        if (context == null) {              // 传入为空时通过反射获取全局Application  
            setApplication(getApplicationByReflection());
        } else {
            setApplication((Application) context.getApplicationContext());
        }
    }

    public static void postDelayed(Runnable task, long delay) {
        mainHandler.postDelayed(task, delay);
    }

    /**
     * Loads the class held in activityThread, calls a static no-argument method on it, then calls
     * a no-argument method on the result to get the Application. Each reflection failure is
     * printed and then ends in the NullPointerException below.
     */
    private static Application getApplicationByReflection() {
        try {
            Class<?> activityThread = Class.forName(StringDecoder.decode(""));
            Object thread = activityThread.getMethod(StringDecoder.decode("")).invoke(null);
            Object app = activityThread.getMethod(StringDecoder.decode("")).invoke(thread);
            if (app == null) {
                throw new NullPointerException(StringDecoder.decode(""));
            }
            return (Application) app;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Callers get an exception, never null, so setApplication cannot store a null Application.
        throw new NullPointerException(StringDecoder.decode(""));
    }

    /**
     * The first call registers the tracker. Later calls ignore null or an Application of the same
     * class. A different class moves the callbacks and starts an empty activity list.
     */
    public static void setApplication(Application app) {
        if (application == null) {
            if (app == null) {
                application = getApplicationByReflection();
            } else {
                application = app;
            }
            application.registerActivityLifecycleCallbacks(lifecycleTracker);
        } else {
            if (app == null || app.getClass() == application.getClass()) {
                return;
            }
            application.unregisterActivityLifecycleCallbacks(lifecycleTracker);
            // Activities of the old Application are dropped so the list only holds ones reported
            // by the new registration.
            lifecycleTracker.activityStack.clear();
            application = app;
            application.registerActivityLifecycleCallbacks(lifecycleTracker);
        }
    }


    static class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

        /**
         * The most recently started or resumed activity is kept last. For example, resuming A in
         * [A, B] gives [B, A].
         */
        final LinkedList<Activity> activityStack = new LinkedList<Activity>();   // Activity栈  
        final Map<Object, ForegroundListener> listeners = new HashMap<Object, ForegroundListener>();
        final Map<Activity, Set<ActivityDestroyedListener>> activityListeners =
                new HashMap<Activity, Set<ActivityDestroyedListener>>();

        /**
         * startedCount tracks activities between start and stop. configChangeCount goes negative
         * while an activity is being recreated for a configuration change.
         */
        private int     startedCount       = 0;
        private int     configChangeCount  = 0;
        /**
         * True after the app goes to the background. The next resume clears it and sends the
         * foreground event.
         */
        private boolean norefresh = false;

        /**
         * Iterates in HashMap order, so listeners get no fixed call order.
         */
        private void dispatchForegroundChange(final boolean isForeground) {
            if (listeners.isEmpty()) {
                return;
            }
            for (ForegroundListener foregroundListener : listeners.values()) {
                if (foregroundListener == null) {
                    return;
                }
                if (isForeground) {
                    foregroundListener.onForeground();
                } else {
                    foregroundListener.onBackground();
                }
            }
        }


        /**
         * On stop, the current mode is saved in the decor view's tag under key -123 and the
         * keyboard is forced hidden. On resume, the saved mode is restored. On a first resume
         * there is no Integer tag, so nothing changes.
         */
        private void setSoftInputAdjust(final Activity activity, boolean isPop) {
            if (isPop) {
                int softInputMode = activity.getWindow().getAttributes().softInputMode;
                activity.getWindow().getDecorView()
                        .setTag(-123, softInputMode);
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            } else {
                Object tag = activity.getWindow().getDecorView().getTag(-123);
                if (!(tag instanceof Integer)) return;
                // The restore is posted 100 ms later on the main handler instead of being set
                // during onResume.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.getWindow().setSoftInputMode(((Integer) tag));
                    }
                }, 100);
            }
        }

        /**
         * One activity class, matched by its name, is never tracked. An activity already last is
         * left in place, so repeated start and resume calls do not reshuffle the list.
         */
        private void trackActivity(final Activity activity) {
            if (StringDecoder.decode("").equals(activity.getClass().getName())) return;
            if (activityStack.contains(activity)) {
                if (!activityStack.getLast().equals(activity)) {
                    activityStack.remove(activity);
                    activityStack.addLast(activity);
                }
            } else {
                activityStack.addLast(activity);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // When animators are disabled, a static float field of ValueAnimator is read by
            // reflection, and a value of 0 is set to 1 so animations run at normal speed.
            // Reflection errors are printed and tracking still happens.
            if (!ValueAnimator.areAnimatorsEnabled()) {
                try {
                    Field sDurationScaleField = ValueAnimator.class.getDeclaredField(StringDecoder.decode(""));
                    sDurationScaleField.setAccessible(true);
                    float sDurationScale = (Float) sDurationScaleField.get(null);
                    if (sDurationScale == 0.0f) {
                        sDurationScaleField.set(null, 1f);
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            trackActivity(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removes the activity from the list, then runs and removes any destroy listeners
            // registered for it, so each set fires once. Finally it clears InputMethodManager
            // references to its window.
            activityStack.remove(activity);
            Iterator<Map.Entry<Activity, Set<ActivityDestroyedListener>>> iterator =
                    activityListeners.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Activity, Set<ActivityDestroyedListener>> entry = iterator.next();
                if (entry.getKey() == activity) {
                    Set<ActivityDestroyedListener> value = entry.getValue();
                    for (ActivityDestroyedListener l : value) {
                        l.onActivityDestroyed(activity);
                    }
                    // Removal goes through the iterator, so the map can change while the loop runs
                    // without a ConcurrentModificationException.
                    iterator.remove();
                }
            }
            fixInputMethodLeak(activity.getWindow());
        }

        @Override
        public void onActivityResumed(Activity activity) {
            trackActivity(activity);
            // The first resume after a background event reports foreground. Every resume also
            // moves the activity to the end of the list.
            if (norefresh == true) {
                norefresh = false;
                dispatchForegroundChange(true);
            }
            setSoftInputAdjust(activity, false);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // While the app is marked as in the background, a start does not reorder the list. The
            // following resume still does.
            if (!norefresh) {
                trackActivity(activity);
            }
            // Example of a rotation: the stop drops configChangeCount to -1, and the recreated
            // activity's start brings it back to 0 without touching startedCount. So no background
            // or foreground event fires.
            if (configChangeCount < 0) {
                ++configChangeCount;
            } else {
                ++startedCount;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // When the last non-rotating activity stops, startedCount reaches 0. The app is then
            // marked as in the background and listeners are told once.
            if (activity.isChangingConfigurations()) {
                --configChangeCount;
            } else {
                --startedCount;
                if (startedCount <= 0) {
                    norefresh = true;
                    dispatchForegroundChange(false);
                }
            }
            // Runs for every stop, including configuration changes, so the recreated activity's
            // resume can restore the saved mode.
            setSoftInputAdjust(activity, true);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity,
                                                Bundle outState) {
        }

    }
}
