/*
 * Tracks ad-cache listeners and runs a periodic cache check while notification is enabled.
 * Registrations made before initialize are queued in bindings and replayed once initialize runs.
 * After that, a listener joins activeListeners only if the global config enables cache notify, and
 * each such registration posts a start event through EventBus. checkStartEvent then starts a
 * 60-second timer whose round end runs the checker on a worker thread. notifyCacheLoaded fans each
 * loaded entry out to every listener on the UI thread. Foreground changes start or stop the timer
 * unless the config says to ignore app state.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.eltaria.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdCacheEntry;
import com.xm.ark.adcore.ad.loader.cache.GlobalConfigHolder;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.managers.ForegroundStateManager;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdStatisticsReporter;
import unnamed.AdWorkerUtils;
import unnamed.AppStateListener;

public class AdCacheMonitor implements AppStateListener, AdCacheObserver {

    public static final int defaultState = 0;

    /**
     * The checker is built with this monitor as its observer. Its check is what each finished
     * timer round schedules.
     */
    private final AdCacheChecker cacheHandler = new AdCacheChecker(this);

    /**
     * Start and stop go through EventBus, so they take effect only after initialize has registered
     * this instance as a subscriber.
     */
    private static void postStateEvent(boolean isStart) {
        EventBus.getDefault().post(new CacheCheckEvent(isStart));
    }

    /**
     * Receives every lifecycle event of an owner registered after initialization, but acts only on
     * ON_DESTROY. It drops the listener and, once none remain, posts a stop event that cancels the
     * timer.
     */
    static void onLifecycleChanged(AdCacheListener listener, LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            AdWorkerUtils.newBuilder("")
                    .append(StringDecoder.decode(""))
                    .append(listener)
                    .toString();
            activeListeners.remove(listener);
            if (activeListeners.size() == 0) {
                postStateEvent(false);
            }
        }

    }

    /**
     * Returns true only when the config, its frequency section and enableCacheNotify == 1 are all
     * present. A missing config counts as disabled.
     */
    private static boolean isFrequencyEnabled() {
        boolean enabled = false;
        GlobalConfigBean globalConfig = GlobalConfigHolder.getGlobalConfig();
        if (globalConfig != null && globalConfig.adFrequencyConfig != null && globalConfig.adFrequencyConfig.enableCacheNotify == 1) {
            enabled = true;
        }
        return enabled;
    }

    /**
     * Matches owner and listener by identity and handles only the first match. It marks the
     * binding started so the replay in initialize skips it, then nulls its references.
     */
    static void removeBinding(LifecycleOwner owner, AdCacheListener listener) {
        synchronized (AdCacheMonitor.class) {
            for (AdCacheBinding binding : bindings) {
                if (binding.owner == owner && binding.listener == listener) {
                    binding.started = true;
                    AdCacheBinding.clear(binding);
                    return;
                }
            }

        }
    }

    /**
     * Before initialize, the pair is only queued, and the queued entry is cancelled if its owner
     * is destroyed first. Afterwards, the listener is added only when notify is enabled.
     */
    public static void registerListener(@Nullable LifecycleOwner owner, @NonNull AdCacheListener listener) {
        if (!initialized) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            synchronized (AdCacheMonitor.class) {
                bindings.add(new AdCacheBinding(owner, listener));
            }
            // A null owner leaves the binding queued, with nothing to cancel it, until initialize
            // replays it.
            if (owner != null) {
                owner.getLifecycle().addObserver(new LifecycleObserver() {
                    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    public void onStart() {
                        StringDecoder.decode("");
                        AdWorkerUtils.newBuilder(StringDecoder.decode("")).append(listener).toString();
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    public void onStop() {
                        removeBinding(owner, listener);
                    }

                });
            }
            return;
        }

        // This is set even when notify turns out to be disabled, so a later start event can still
        // run the timer.
        started = true;
        boolean enabled = isFrequencyEnabled();
        if (!enabled) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        // There is no duplicate check. Registering the same listener twice adds it twice, and it
        // then gets two notify tasks per entry.
        activeListeners.add(listener);
        StringDecoder.decode("");
        String msg = StringDecoder.decode("") + listener;
        // Only the owner's ON_DESTROY removes a listener, so one registered without an owner stays
        // in the list.
        if (owner != null) {

            owner.getLifecycle().
                    addObserver((LifecycleEventObserver) (source, event) -> onLifecycleChanged(listener, source, event));
        } else {
            AdWorkerUtils.newBuilder("").append(StringDecoder.decode("")).append(listener).toString();
        }

        postStateEvent(true);
    }

    /**
     * A start event runs the timer only when initialize has run and at least one registration has
     * followed it. Any stop event cancels the timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkStartEvent(CacheCheckEvent event) {
        if (event.isStart()) {
            if (initialized && started) {
                refreshTimer.start();
            } else {
                if (!initialized) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }
        } else {
            stopTimer();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    /**
     * For each entry, this marks it notified, reads its position type, eCPM and cache time, and
     * queues one AdCacheNotifyTask per active listener on the UI thread. It then reports the
     * statistics bean whether or not anyone was listening. Example: 2 entries and 3 listeners give
     * 6 tasks and 2 reports.
     */
    public void notifyCacheLoaded(HashMap<Integer, AdCacheEntry> warpSet) {
        if (warpSet.size() == 0) return;
        for(Map.Entry<Integer, AdCacheEntry> entry:warpSet.entrySet()){
            AdCacheEntry warpWidget=entry.getValue();
            warpWidget.setNotified(true);
            StringDecoder.decode("");
            StringDecoder.decode("");
            int positionType = warpWidget.adLoader.getPositionType();
            StringDecoder.decode("");
            String positionId = warpWidget.adLoader.getPositionId();
            StringDecoder.decode("");
            double price = warpWidget.adLoader.getEcpm();
            int position=warpWidget.adLoader.getPositionType();
            double eCpm=warpWidget.adLoader.getEcpm();
            long reTime=warpWidget.getCacheTime();
            if (activeListeners.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                for (AdCacheListener entity : activeListeners) {
                    ThreadUtils.runInUIThread(new AdCacheNotifyTask(entity, position, eCpm,reTime));
                }
            }
            AdStatisticsReporter.report(warpWidget.adLoader.getStatisticsAdBean());
        }

    }

    public void stopTimer() {
        refreshTimer.cancel();
    }

    /**
     * The order of steps matters. initialized is set first, so the replayed registerListener calls
     * take the active path instead of queueing again. EventBus is registered before the replay, so
     * the start events they post reach checkStartEvent.
     */
    public void initialize() {
        initialized = true;
        ((ForegroundStateManager) ForegroundStateManager.getInstance()).addListener(this);
        // 注册EventBus消息订阅
        EventBus.getDefault().register(this);
        // 将之前的添加进来
        synchronized (this) {
            if (bindings.size() != 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                for (AdCacheBinding binding : bindings) {
                    // Bindings cancelled by their owner's destroy before initialization are not
                    // replayed.
                    if (binding.started) {
                        continue;
                    }
                    registerListener(binding.owner, binding.listener);
                }
                // The queue is emptied after the replay, so a later initialize call finds nothing
                // to replay.
                bindings.clear();
            }
        }
    }

    // 当应用前台、后台变化时回调
    @Override
    public void onAppStateChanged(boolean isForeground) {
        // Setting ignoreAppState to 1 makes foreground changes neither start nor stop the timer.
        boolean ignoreAppState = false;
        GlobalConfigBean globalConfig = GlobalConfigHolder.getGlobalConfig();
        if (globalConfig != null && globalConfig.adFrequencyConfig != null && globalConfig.adFrequencyConfig.ignoreAppState == 1) {
            ignoreAppState = true;
        }
        AdWorkerUtils.log("", "", "");
        if (ignoreAppState) return;
        // Coming to the foreground restarts checking only if notify is enabled. Going to the
        // background always cancels the timer.
        if (isForeground) {
            if (isFrequencyEnabled()) {
                tryStart();
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } else {
            stopTimer();
        }
    }

    /**
     * This re-checks the config and then calls checkStartEvent directly on the caller's thread,
     * not through EventBus. So it still requires initialized and started.
     */
    public void tryStart() {
        if (isFrequencyEnabled()) {
            checkStartEvent(new CacheCheckEvent(true));
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }


    /**
     * These lists and flags are static and shared by every instance, while each instance has its
     * own timer and checker.
     */
    private static final List<AdCacheListener> activeListeners = new ArrayList<>();

    /**
     * initialized flips once, in initialize. started records a registration made after that point.
     * checkStartEvent needs both.
     */
    private static volatile boolean initialized = false;
    private static volatile boolean started = false;

    /**
     * 初始化之前注册的监听列表
     */
    private static List<AdCacheBinding> bindings = new ArrayList<>();

    /**
     * Each round lasts 60000 ms, with a tick every 1000 ms. onTick derives whole seconds left, so
     * 59500 ms gives 59. The actual check is deferred to the global worker thread at round end.
     */
    private final RepeatingCountDownTimer refreshTimer = new RepeatingCountDownTimer(60000 + 0L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            long seconds = millisUntilFinished / 1000;
            StringDecoder.decode("");
        }

        @Override
        protected void onRoundFinish(int count) {
            AdWorkerUtils.newBuilder("")
                    .append(StringDecoder.decode(""))
                    .append(count == Integer.MAX_VALUE ? StringDecoder.decode("") : count)
                    .append(StringDecoder.decode("")).append(Thread.currentThread().getName()).toString();
            ThreadUtils.runInGlobalWorkThread(cacheHandler::check);
        }
    };

    /**
     * Represents a registration queued before initialization. started marks one whose owner was
     * destroyed first, and clear drops its owner and listener references.
     */
    private static final class AdCacheBinding {
        private LifecycleOwner owner;
        private AdCacheListener listener;
        private boolean started;

        public AdCacheBinding(LifecycleOwner owner, AdCacheListener entity) {
            this.owner = owner;
            this.listener = entity;
        }

        static void clear(AdCacheBinding binding) {
            binding.owner = null;
            binding.listener = null;
        }
    }

}
