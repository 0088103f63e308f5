/*
 * Ties a loader to an Activity's lifecycle. preDoShow binds a lazily created observer to the
 * activity, and each lifecycle event of that observer runs a private handler that calls a
 * same-named overridable hook, empty by default. postDoShow can arrange for the observer to be
 * unbound when the ad container is removed, but only for listed source types. One observer
 * instance is reused across every bind and unbind, so unbinding always targets the instance that
 * was bound.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdConfigConverter;
import com.xm.ark.adcore.ad.lifecycle.ActivityLifecycleBinder;
import com.xm.ark.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * 生命周期转移
 *
 */
public abstract class LifeCycleLoader {

    private String tag = StringDecoder.decode("");
    protected LifecycleObserver lifecycleObserver;
    /**
     * Handle from the latest bind. removeObserver unbinds through it without clearing it, so it
     * keeps pointing at the last binding.
     */
    protected ActivityLifecycleBinder.Binding observable;


    private void handlerOnCreate() {
        tag();
        String message = this + StringDecoder.decode("");
        onCreate();

    }

    protected void onCreate() {
    }

    private void handlerOnResume() {
        tag();
        String message = this + StringDecoder.decode("");
        onResume();

    }

    protected void onResume() {
    }

    private void handlerOnPause() {
        tag();
        String message = this + StringDecoder.decode("");
        onPause();

    }

    protected void onPause() {
    }

    private void handlerOnStop() {
        tag();
        String message = this + StringDecoder.decode("");
        onStop();

    }

    protected void onStop() {
    }

    private void handlerOnStart() {
        tag();
        String message = this + StringDecoder.decode("");
        onStart();

    }

    protected void onStart() {
    }

    private void handlerOnDestroy() {
        tag();
        String message = this + StringDecoder.decode("");
        onDestroy();
    }

    protected void onDestroy() {
    }

    private String tag() {
        // AdLoader instances use their own log tag; any other subclass falls back to the tag
        // field.
        if (this instanceof AdLoader) {
            return ((AdLoader) this).AD_LOG_TAG;
        }
        return tag;
    }

    protected void preDoShow(Activity activity) {
        reInitObservable(activity);
    }

    protected void postDoShow(ViewGroup container, int adSource, AdSourceType[] specialObservableType) {
        checkAndRemoveInSpecialType(container, adSource, specialObservableType);
    }

    /**
     * The array must be non-null, and an empty one registers nothing. Example: with adSource 3 and
     * an array holding a type whose getType is 3, a non-null container gets a removal watch that
     * calls removeObserver; with no match or a null container, nothing is registered.
     */
    protected void checkAndRemoveInSpecialType(ViewGroup container, int adSource, AdSourceType[] specialObservableType) {
        boolean isInTypeList = false;
        for (AdSourceType adSourceType : specialObservableType) {
            if (adSourceType.getType() == adSource) {
                isInTypeList = true;
                break;
            }
        }
        if (isInTypeList && container != null)
            AdConfigConverter.observeRemoval(container, null, this::removeObserver);
    }

    protected void removeObserver() {
        if (observable != null) {
            StringDecoder.decode("");
            observable.unbind(getLifecycleObserver());
        }
    }

    protected void reInitObservable(Activity activity) {
        // Any earlier binding is dropped first, so the observer is never bound to two activities
        // through this loader. A null or destroyed activity leaves it unbound.
        removeObserver();
        if (activity != null && !activity.isDestroyed()) {
            observable = ActivityLifecycleBinder.bind(activity, getLifecycleObserver());
        }
    }

    protected LifecycleObserver getLifecycleObserver() {
        // Built on the first call. The anonymous observer maps each event to its handler, with
        // onDestroyed going to handlerOnDestroy.
        if (lifecycleObserver == null) {
            lifecycleObserver = new AutoUnregisterLifeObserver() {
                @Override
                public void onDestroyed() {
                    handlerOnDestroy();
                }

                @Override
                public void onStop() {
                    handlerOnStop();
                }

                @Override
                public void onStart() {
                    handlerOnStart();
                }

                @Override
                public void onResume() {
                    handlerOnResume();
                }

                @Override
                public void onPause() {
                    handlerOnPause();
                }

                @Override
                public void onCreate() {
                    handlerOnCreate();
                }
            };
        }
        return lifecycleObserver;
    }


}
