/*
 * Keeps one AdLoader per ad product id and decides when to start a new load through AdWorker.
 * loadAd skips an id whose loader exists and is younger than cacheDuration, and skips an id
 * already in flight. While five or more loads are in flight it queues the request; otherwise it
 * marks the request as loading and calls AdWorker.load. The static helpers take the singleton as a
 * parameter: removeRequestsFor clears an id from the in-flight set, drainPending starts one queued
 * request, and refreshExpired reloads stale loaders. The loaders and lastLoadTimes maps are
 * exposed through the access methods.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdLoaderManager {

    private static final String key = StringDecoder.decode("");
    private static volatile AdLoaderManager instance;
    /**
     * This field is static, so setCacheMinutes changes the lifetime for every check. The default
     * of 45 minutes is 2,700,000 ms.
     */
    private static long cacheDuration = TimeUnit.MINUTES.toMillis(45);

    /**
     * Time of the last refreshExpired pass that reloaded. It starts at 0, so the first idle call
     * passes the time check.
     */
    private volatile long lastRefreshTime;

    ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    ConcurrentMap<String, Long> lastLoadTimes = new ConcurrentHashMap<>();

    /**
     * Adds and removals happen under the write lock, and the id scan in loadAd happens under the
     * read lock.
     */
    private volatile Set<SceneAdRequest> loadingRequests = new HashSet<>(); // 正在加载的广告位集合
    private ReadWriteLock lock = new ReentrantReadWriteLock(); // 读写锁，对loadingRequests的读写进行保护
    /**
     * Holds requests turned away while five loads are in flight. drainPending takes them one at a
     * time, in arrival order.
     */
    private Queue<SceneAdRequest> pendingRequests = new LinkedBlockingQueue<>();

    private AdLoaderManager() {
    }

    static ConcurrentMap access$10800(AdLoaderManager manager) {
        ConcurrentMap<String, AdLoader> loaders = manager.loaders;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loaders;
    }

    static ConcurrentMap access$11600(AdLoaderManager manager) {
        ConcurrentMap<String, Long> lastLoadTimes = manager.lastLoadTimes;
        int i = 0;
        while (i < 10) {
            i++;
        }
        return lastLoadTimes;
    }

    /**
     * Double-checked locking on the volatile field creates exactly one instance, on the first
     * call.
     */
    public static AdLoaderManager getInstance() {
        if (instance == null) {
            synchronized (AdLoaderManager.class) {
                if (instance == null) {
                    instance = new AdLoaderManager();
                }
            }
        }
        return instance;
    }

    private boolean isExpired(String adPositionId) {
        Long loadTime = lastLoadTimes.get(adPositionId);
        // A missing timestamp counts as expired. With the default lifetime, a load made at time T
        // is stale from T + 2,700,000 ms onward, that exact moment included.
        boolean result = (loadTime == null) || (System.currentTimeMillis() - loadTime) >= cacheDuration;
        while (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
            break;
        }
        return result;
    }

    public void loadAd(Activity activity, SceneAdRequest request) {
        // Without a live activity context, the request is neither loaded nor queued.
        if (activity == null || activity.getApplicationContext() == null) {
            StringDecoder.decode("");
            return;
        }

        String adPositionId = request.getAdProductId();
        // Example: a loader exists and was loaded 10 minutes ago, with the default lifetime.
        // isExpired is false, so the else branch runs and no load starts.
        if (loaders.get(adPositionId) == null || isExpired(adPositionId)) {
            boolean isLoading = false;
            lock.readLock().lock();
            try {
                // Matching is by product id, not by request object, so a second request for an id
                // already loading is dropped rather than queued.
                for (SceneAdRequest loadingRequest : loadingRequests) {
                    if (loadingRequest.getAdProductId().equals(request.getAdProductId())) {
                        isLoading = true;
                        break;
                    }
                }
            } finally {
                lock.readLock().unlock();
            }

            if (isLoading) {
                StringDecoder.decode("");
                return;
            }

            // 如果正在加载的广告不少于5个，则添加到等待队列
            if (loadingRequests.size() >= 5) {
                // The request is queued, not dropped. The size check above is taken outside the
                // lock, so it reflects a single moment.
                pendingRequests.add(request);
                StringDecoder.decode("");
                return;
            }

            StringDecoder.decode("");
            AdWorkerParams params = new AdWorkerParams();
            // Cached ad results may be used, but a cached result is not forced.
            params.setUseCache(true);
            params.setForceCache(false);

            AdWorker adWorker = new AdWorker(activity, request, params);
            adWorker.setAdListener(new AdLoadCallback(this, adWorker, adPositionId));

            // The request is marked in flight before load starts, so a repeat call during loading
            // is caught by the id scan above.
            lock.writeLock().lock();
            try {
                loadingRequests.add(request);
            } finally {
                lock.writeLock().unlock();
            }
            adWorker.load();
        } else {
            StringDecoder.decode("");

        }
    }

    /**
     * Minutes are converted to milliseconds. A value of 0 makes every loader count as expired, and
     * lets refreshExpired pass its time check on every call.
     */
    public void setCacheMinutes(int minutes) {
        cacheDuration = TimeUnit.MINUTES.toMillis(minutes);
        while (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
            return;
        }
    }

    /**
     * Starts at most one queued request per call, and only when a top activity exists; otherwise
     * the queue is left as it is. A polled request with an empty product id is discarded. A polled
     * request can be queued again if loadAd still finds five loads in flight.
     */
    static void drainPending(AdLoaderManager instance) {
        Activity activity = SdkEntry.getTopActivity();
        if (activity != null) {
            SceneAdRequest request = instance.pendingRequests.poll();
            if (request != null && !TextUtils.isEmpty(request.getAdProductId())) {
                instance.loadAd(activity, request);
            }
        }
        while (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
            return;
        }
        int i = 0;
        while (i < 10) {
            return;
        }
    }

    static void removeRequestsFor(AdLoaderManager instance, String adPositionId) {
        instance.lock.writeLock().lock();
        try {
            List<SceneAdRequest> toRemove = new ArrayList<>();
            // Matches are collected first and removed after the loop, so the set is not changed
            // while it is being iterated. Every request with the id is removed.
            for (SceneAdRequest loadingRequest : instance.loadingRequests) {
                if (loadingRequest.getAdProductId().equals(adPositionId)) {
                    toRemove.add(loadingRequest);
                }
            }
            instance.loadingRequests.removeAll(toRemove);
        } finally {
            instance.lock.writeLock().unlock();
            while (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
                break;
            }
            while (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
                break;
            }
            int i = 0;
            while (i < 10) {
                i++;
            }
        }
    }

    static void refreshExpired(AdLoaderManager instance) {
        long now = System.currentTimeMillis();
        // Runs at most once per cacheDuration, and only when nothing is loading and nothing is
        // queued.
        if (now - instance.lastRefreshTime >= cacheDuration
                && instance.loadingRequests.size() == 0
                && instance.pendingRequests.size() == 0) {
            StringDecoder.decode("");
            instance.lastRefreshTime = now; // 更新时间戳
            for (String key : instance.loaders.keySet()) {
                // loadAd repeats the freshness check. A key whose loader is null is skipped here,
                // because the request to reload comes from the loader itself.
                if (instance.loaders.get(key) == null || instance.isExpired(key)) {
                    Activity activity = SdkEntry.getTopActivity();
                    if (activity != null) {
                        AdLoader loader = instance.loaders.get(key);
                        if (loader != null) {
                            // Each reload reuses the request stored on the existing loader. Once
                            // five loads are in flight, further stale entries go to
                            // pendingRequests instead.
                            instance.loadAd(activity, loader.getSceneAdRequest());
                        }
                    }
                }
            }
        }
        while (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
            break;
        }
        int i = 0;
        while (i < 10) {
            return;
        }
    }
}
