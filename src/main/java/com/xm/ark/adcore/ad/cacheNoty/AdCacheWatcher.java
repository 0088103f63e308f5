/*
 * Keeps a list of callbacks that want cached-ad results and runs a repeating timer whose every
 * scheduled cycle runs the cache worker's check on the global work thread. Calls to register
 * before start() are queued and replayed by start(). After start, a callback is kept only when the
 * global frequency config enables recycling, and each kept callback posts a true CacheStateEvent.
 * checkStartEvent then starts the timer, while a false event, sent when the last callback is
 * destroyed, stops it. App foreground changes reported to onResult restart or stop the timer, and
 * notifyCacheLoaded marks each loaded entry consumed and passes its type, ecpm and remaining time
 * to every callback on the UI thread.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.CacheEntry;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.managers.AppLifecycleManager;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ErrorFormatter;
import unnamed.FlagCallback;
import unnamed.StatisticsReporter;

public class AdCacheWatcher implements FlagCallback, CacheRefreshListener {

    public static final int DEFAULT_INT = 0;
    /**
     * The worker is built with this watcher, and its checkCache is what every timer cycle runs.
     */
    private final CacheWorker worker = new CacheWorker(this);
    private final RepeatingCountDownTimer countDownTimer = new RepeatingCountDownTimer(60 * 1000, 1000) {

        @Override
        protected void scheduleNext(int interval) {
            ErrorFormatter.newBuilder("")
                    .append(StringDecoder.decode(""))
                    .append(interval == Integer.MAX_VALUE ? (Object) StringDecoder.decode("") : (Object) Integer.valueOf(interval))
                    .append(StringDecoder.decode(""))
                    .append(Thread.currentThread().getName()).toString();
            // The check is posted to the global work thread, so the timer's calling thread only
            // schedules work and never runs the check itself.
            ThreadUtils.runInGlobalWorkThread(worker::checkCache);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            long l = millisUntilFinished / 1000;
            StringDecoder.decode("");
        }
    };


    /**
     * Callbacks that get results from notifyCacheLoaded. Entries are added by register after start
     * and removed on ON_DESTROY, and an empty list leads to a stop event.
     */
    private static final List<AdPositionCallback> listeners = new ArrayList<>();
    /**
     * Set only by start(). It decides whether register queues a call or handles it now.
     */
    private static volatile boolean started = false;
    /**
     * Set by the first register after start, even when that call is then turned away, and never
     * cleared here. checkStartEvent needs both this flag and started before it runs the timer.
     */
    private static volatile boolean enabled = false;

    // Registrations made before start() are queued here and replayed once started.
    private static List<ObserverHolder> pendingHolders = new ArrayList<>();


    private static void postStateEvent(boolean flag) {
        EventBus.getDefault().post(new CacheStateEvent(flag));
    }


    /**
     * This is true only when both the global config and its frequency config exist and
     * highPriceUnshowRecycleStatus is exactly 1, so a config that is not yet loaded counts as
     * disabled.
     */
    private static boolean isCacheEnabled() {
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        GlobalConfigBean.AdFrequencyConfig adFrequencyConfig = globalConfig != null ? globalConfig.adFrequencyConfig : null;
        if (adFrequencyConfig != null) {
            return (adFrequencyConfig.highPriceUnshowRecycleStatus == 1 ? true : false);
        } else {
            return false;
        }
    }


    /**
     * Only ON_DESTROY has an effect. If the list is empty after the removal, including when this
     * callback was never in it, a false event is posted, and checkStartEvent then stops the timer.
     */
    static void onLifecycleEvent(AdPositionCallback runnable, LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {

            ErrorFormatter.newBuilder("")
                    .append(StringDecoder.decode(""))
                    .append(runnable).toString();
            listeners.remove(runnable);
            if (listeners.size() == 0) {
                postStateEvent(false);
            }
        }
    }


    public static void register(@Nullable LifecycleOwner lifecycleOwner, @NonNull AdPositionCallback runnable) {

        // Before start the call is only recorded, and start() replays it later through this same
        // method.
        if (!started) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            // This takes the class lock that unregister also takes before it scans the queue.
            synchronized (AdCacheWatcher.class) {
                pendingHolders.add(new ObserverHolder(lifecycleOwner, runnable));
            }
            if (lifecycleOwner != null) {
                lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> onLifecycleEvent(runnable, source, event));
            }
            return;
        }


        // This is set before the config check, so a call that is turned away still lets later true
        // events start the timer.
        enabled = true;
        if (!isCacheEnabled()) {
            if (67108864L > ErrorFormatter.toLong("", "")) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // There is no duplicate check, so a callback registered twice is called twice for each
        // loaded entry.
        listeners.add(runnable);

        StringDecoder.decode("");
        String message = StringDecoder.decode("") + runnable;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) ->
                    {AdCacheWatcher.onLifecycleEvent(runnable,source,event);}
            );
        } else {
            ErrorFormatter.newBuilder("")
                    .append(StringDecoder.decode(""))
                    .append(runnable).toString();
        }

        // EventBus sends this to checkStartEvent on the main thread, where the timer is started.
        postStateEvent(true);
    }


    /**
     * This only affects calls still in the queue. It marks the first holder whose owner and
     * callback are the same objects as handled, so start() skips it, and clears that holder's
     * references. Callbacks already in listeners are left as they are.
     */
    static void unregister(LifecycleOwner lifecycleOwner, AdPositionCallback runnable) {

        synchronized (AdCacheWatcher.class) {
            for (ObserverHolder observerHolder : pendingHolders) {
                if (observerHolder.owner == lifecycleOwner && observerHolder.listener == runnable) {

                    observerHolder.handled = true;
                    observerHolder.clear();
                    break;
                }
            }
        }
    }


    /**
     * Runs on the main thread. A true event starts the timer only when started and enabled are
     * both set, and a false event always stops it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void checkStartEvent(CacheStateEvent starEvent) {

        if (starEvent.isFlag()) {
            if (started && enabled) {
                countDownTimer.start();
            } else if (!started) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } else {
            stopTimer();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

    }


    /**
     * AppLifecycleManager calls this after start() adds the watcher as a listener. When
     * highPriceBackendNotify is 1 nothing is done here, so going to the background does not stop
     * the timer.
     */
    @Override
    public void onResult(boolean foreground) {
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        GlobalConfigBean.AdFrequencyConfig adFrequencyConfig = globalConfig != null ? globalConfig.adFrequencyConfig : null;
        boolean notify = adFrequencyConfig != null && adFrequencyConfig.highPriceBackendNotify == 1;
        ErrorFormatter.log("", "", "");
        if (!notify) {
            if (foreground) {
                if (isCacheEnabled()) {
                    restartIfEnabled();
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            } else {
                stopTimer();
            }
        }
    }


    /**
     * An empty map returns at once. Otherwise each entry is marked consumed and reported to
     * statistics even when no callback is listening.
     */
    public void notifyCacheLoaded(HashMap<Integer, CacheEntry> cacheEntryMap) {
        if (cacheEntryMap.size() == 0) {
            return;
        }

        for (Map.Entry<Integer, CacheEntry> entry : cacheEntryMap.entrySet()) {
            CacheEntry cacheEntry = entry.getValue();
            cacheEntry.setConsumed(true);

            StringDecoder.decode("");
            StringDecoder.decode("");
            cacheEntry.loader.getPositionType();
            StringDecoder.decode("");
            cacheEntry.loader.getPositionId();
            StringDecoder.decode("");
            cacheEntry.loader.getEcpm();
            // These values are copied into locals so that each lambda posted to the UI thread
            // captures fixed values rather than reading the entry later.
            int finalSdkAdType = cacheEntry.loader.getPositionType();
            double finalEcpm = cacheEntry.loader.getEcpm();
            long remainingMillis = cacheEntry.getRemainingMillis();
            if (listeners.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                for (AdPositionCallback positionCallback : listeners) {
                    ThreadUtils.runInUIThread(() -> positionCallback.onPositionResult(finalSdkAdType, finalEcpm, remainingMillis));
                }
            }

            StatisticsReporter.reportRequestTiming(cacheEntry.loader.getStatisticsAdBean());

        }

    }


    /**
     * This calls checkStartEvent directly on the current thread and does not go through EventBus.
     */
    public void restartIfEnabled() {
        if (isCacheEnabled()) {
            checkStartEvent(new CacheStateEvent(true));
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

    }


    public void stopTimer() {
        countDownTimer.stop();
    }

    /**
     * started is set first so the replayed register calls take the direct path. The listener and
     * EventBus subscriptions are made before the replay so that the true events it posts reach
     * checkStartEvent.
     */
    public void start() {
        started = true;
        ((AppLifecycleManager) AppLifecycleManager.getInstance()).addListener(this);
        EventBus.getDefault().register(this);
        synchronized (this) {
            if (pendingHolders.size() != 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                for (ObserverHolder observerHolder : pendingHolders) {
                    // Holders marked by unregister are skipped, and the whole queue is cleared
                    // once the replay is done.
                    if (!observerHolder.handled) {
                        register(observerHolder.owner, observerHolder.listener);
                    }
                }

                pendingHolders.clear();
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * Stores a call to register made before start(); handled means unregister removed it before
     * the replay.
     */
    private static final class ObserverHolder {

        private boolean handled;
        private LifecycleOwner owner;
        private AdPositionCallback listener;

        public ObserverHolder(LifecycleOwner owner, AdPositionCallback listener) {
            this.owner = owner;
            this.listener = listener;
        }

        void clear() {
            owner = null;
            listener = null;
        }
    }

}
