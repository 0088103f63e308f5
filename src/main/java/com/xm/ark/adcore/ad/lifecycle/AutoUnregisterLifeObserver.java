/*
 * Gives lifecycle observers hooks that take no arguments: each DefaultLifecycleObserver method
 * forwards to the matching no-argument method. ActivityLifecycleBinder calls the same hooks
 * directly when the activity is not a LifecycleOwner.
 */
package com.xm.ark.adcore.ad.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * 页面生命周期观察者，页面销毁时自行注销
 */
public abstract class AutoUnregisterLifeObserver implements DefaultLifecycleObserver {

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyed() {
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        onCreate();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        onStart();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        onResume();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        onPause();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        onStop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Because the observer removes itself first, later lifecycle events no longer reach it,
        // even if onDestroyed throws.
        owner.getLifecycle().removeObserver(this);
        onDestroyed();
    }
}
