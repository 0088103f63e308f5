/*
 * Attaches an observer to one Activity's lifecycle and returns a Binding that can remove it later.
 * If the Activity is a LifecycleOwner, the observer is added to its Lifecycle directly. Otherwise
 * an AutoUnregisterLifeObserver is driven by application-wide activity callbacks filtered to that
 * one activity. Any other observer is not attached at all. The Binding keeps the callbacks so that
 * unbind can remove them.
 */
package com.xm.ark.adcore.ad.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 把观察者绑定到页面的生命周期上
 */
public final class ActivityLifecycleBinder {

    private ActivityLifecycleBinder() {
    }

    public static Binding bind(Activity activity, LifecycleObserver observer) {
        Binding binding = new Binding(activity);
        binding.bind(observer);
        return binding;
    }

    public static final class Binding {

        private final Activity activity;

        /**
         * Non-null only while the callback path is registered; unbind resets it to null.
         */
        private Application.ActivityLifecycleCallbacks callbacks;

        Binding(Activity activity) {
            this.activity = activity;
        }

        void bind(LifecycleObserver observer) {
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver(observer);
            } else if (observer instanceof AutoUnregisterLifeObserver) {
                AutoUnregisterLifeObserver target = (AutoUnregisterLifeObserver) observer;
                // onCreate reaches the target only if the activity's creation is dispatched after
                // these callbacks are registered.
                callbacks = new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(@NonNull Activity a, @Nullable Bundle state) {
                        // Each callback compares by identity, because every activity in the
                        // application passes through these callbacks.
                        if (a == activity) target.onCreate();
                    }

                    @Override
                    public void onActivityStarted(@NonNull Activity a) {
                        if (a == activity) target.onStart();
                    }

                    @Override
                    public void onActivityResumed(@NonNull Activity a) {
                        if (a == activity) target.onResume();
                    }

                    @Override
                    public void onActivityPaused(@NonNull Activity a) {
                        if (a == activity) target.onPause();
                    }

                    @Override
                    public void onActivityStopped(@NonNull Activity a) {
                        if (a == activity) target.onStop();
                    }

                    @Override
                    public void onActivitySaveInstanceState(@NonNull Activity a, @NonNull Bundle state) {
                    }

                    @Override
                    public void onActivityDestroyed(@NonNull Activity a) {
                        // unbind runs before onDestroyed, so the application callbacks are removed
                        // even if onDestroyed throws, and the application no longer holds the
                        // destroyed activity through them.
                        if (a == activity) {
                            unbind(observer);
                            target.onDestroyed();
                        }
                    }
                };
                activity.getApplication().registerActivityLifecycleCallbacks(callbacks);
            }
        }

        public void unbind(LifecycleObserver observer) {
            // On the callback path the observer argument is ignored; once callbacks is null, a
            // second unbind does nothing.
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().removeObserver(observer);
            } else if (callbacks != null) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(callbacks);
                callbacks = null;
            }
        }
    }
}
