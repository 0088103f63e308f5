/*
 * Bridges process lifecycle events to AppLifecycleManager: ON_START notifies every registered
 * listener with true and ON_STOP with false, on the main thread where ProcessLifecycleOwner
 * dispatches. AppLifecycleManager.init creates and registers it once, passing the manager instance
 * it notifies.
 */
package com.xm.ark.adcore.core.managers;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.quavafen.callshow.StringDecoder;

class ProcessLifecycleObserver$1 implements LifecycleObserver {
    final AppLifecycleManager manager;

    ProcessLifecycleObserver$1(AppLifecycleManager manager) {
        this.manager = manager;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    public void onAppForeground() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        AppLifecycleManager.notifyListeners(manager, true);

        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    public void onAppBackground() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        AppLifecycleManager.notifyListeners(manager, false);

        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }


    }
}
