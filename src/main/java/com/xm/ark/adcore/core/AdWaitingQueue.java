/*
 * Coalesces ad loads that share a sub ad position id. The first worker enqueued for an id becomes
 * the host that actually loads, and later workers wait in the same list for that id. A listener
 * attached to the host passes its outcome to the waiters, either by handing them the host's
 * successful loader or by forwarding its failure, and then drops the entry for that id. failAll
 * lets a caller fail the waiters for an id directly. One shared instance is reached through
 * getInstance.
 */
package com.xm.ark.adcore.core;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entries in waitingMap are created by enqueueWorker and removed once the host finishes or failAll
 * runs. The lists are CopyOnWriteArrayList, so the notification loops iterate a snapshot even if
 * the list changes meanwhile.
 */
class AdWaitingQueue {
    /**
     * 等待队列的key是子广告位
     */
    private final Map<String, CopyOnWriteArrayList<PendingAdWorker>> waitingMap = new ConcurrentHashMap<>();

    /**
     * 加入队列
     *
     * @param worker AdWorker
     * @return true表示队列生效，即{@link #failAll(AdWorker)}方法会失败都会通知
     */
    public boolean enqueueWorker(String subAdPosId, AdWorker worker) {
        // An empty or null id is not queued, and false tells the caller to load on its own.
        if (TextUtils.isEmpty(subAdPosId)) {
            return false;
        }

        CopyOnWriteArrayList<PendingAdWorker> pendingWorkers;
        // If the id already has an entry, that list is reused; otherwise a fresh list is stored
        // under the id before anything is added.
        if (waitingMap.containsKey(subAdPosId)) {
            pendingWorkers = waitingMap.get(subAdPosId);
            if (pendingWorkers == null) {
                pendingWorkers = new CopyOnWriteArrayList<>();
            }
        } else {
            pendingWorkers = new CopyOnWriteArrayList<>();
            waitingMap.put(subAdPosId, pendingWorkers);
        }

        PendingAdWorker pendingAdWorker = new PendingAdWorker();
        pendingAdWorker.worker = worker;
        // An empty list means no load is in flight for this id, so this worker becomes the host:
        // it is marked loaded, gets the listener that passes results on, is flagged as the host
        // request and becomes the first entry.
        if (pendingWorkers.isEmpty()) {
            pendingAdWorker.loaded = true;
            worker.addAdListener(new WorkerListenerAdapter(worker) {

                @Override
                public void onAdFailed(final String message) {
                    // getPendingList removes the host from the list before returning it, so only
                    // the waiters receive this failure.
                    List<PendingAdWorker> list = getPendingList(worker);
                    if (list == null) {
                        return;
                    }
                    // 通知所有队列里的worker加载失败
                    for (PendingAdWorker pendingWorker : list) {
                        pendingWorker.worker.getADListener().onAdFailed(message);
                    }
                    waitingMap.remove(worker.getVAdPosId());
                }

                @Override
                public void onAdLoaded() {
                    List<PendingAdWorker> list = getPendingList(worker);
                    if (list == null) {
                        return;
                    }
                    // If the host reports success but has no succeed loader, the else branch
                    // handles it as a failure through onAdFailed.
                    AdLoader adLoader = worker.getSucceedLoader();
                    if (adLoader != null) {
                        adLoader.setVADPosIdRequest();
                        // Each waiter raises the loader's cache quote count once and then loads
                        // from the same loader; for example, host A with waiters B and C raises
                        // the count twice and loads B, then C.
                        for (PendingAdWorker pendingWorker : list) {
                            adLoader.addCacheQuoteCount();
                            pendingWorker.worker.loadVAdPosIdRequest(adLoader);
                        }
                        // Removing the entry lets the next enqueue for this id start a new host.
                        waitingMap.remove(worker.getVAdPosId());
                    } else {
                        onAdFailed(com.quavafen.callshow.StringDecoder.decode(""));
                    }
                }

            });
            worker.setLoadVAdPosIdHostRequest();
            pendingWorkers.add(pendingAdWorker);
            // False here means the host loads by itself instead of waiting.
            return false;
        } else if (pendingWorkers.contains(pendingAdWorker)) {
            // PendingAdWorker equality follows AdWorker.equals, so the match is an entry whose
            // worker equals the new one.
            PendingAdWorker duplicateWorker = pendingWorkers.get(pendingWorkers.indexOf(pendingAdWorker));
            if (duplicateWorker.worker == worker) {
                // new instance may be the same
                return false;
            } else if (duplicateWorker.loaded) {
                // An equal entry that is the host does not get a queued copy.
                return false;
            }
            // An equal entry that is still waiting gets another entry, so that worker is notified
            // once per entry.
            pendingWorkers.add(pendingAdWorker);
        } else {
            pendingWorkers.add(pendingAdWorker);
        }
        // True means the worker was appended behind a host and will be served by the host's
        // outcome.
        return true;
    }

    /**
     * Fails each waiter still queued for the worker's id, leaving out the worker itself because
     * getPendingList removes it, then drops the entry even when no list was found.
     */
    public void failAll(AdWorker worker) {
        String subAdPosId = worker.getVAdPosId();
        if (subAdPosId == null) {
            return;
        }
        List<PendingAdWorker> list = getPendingList(worker);
        if (list != null) {
            // 通知所有队列里的worker加载失败
            for (PendingAdWorker pendingWorker : list) {
                pendingWorker.worker.getADListener().onAdFailed(com.quavafen.callshow.StringDecoder.decode(""));
            }
        }
        waitingMap.remove(subAdPosId);
    }

    /**
     * The holder idiom builds the instance on first access to InstanceHolder, and class
     * initialization makes that happen once.
     */
    public static AdWaitingQueue getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns the live list for the worker's id after removing the worker from it, or null when
     * the id is null or unknown or its list is null or empty. A list that the removal leaves empty
     * is still returned.
     */
    private List<PendingAdWorker> getPendingList(AdWorker worker) {
        String subAdPosId = worker.getVAdPosId();
        if (subAdPosId == null) {
            return null;
        }
        if (!waitingMap.containsKey(subAdPosId)) {
            return null;
        }
        List<PendingAdWorker> list = waitingMap.get(subAdPosId);
        if (list == null || list.isEmpty()) {
            return null;
        }
        // A probe with only worker set is enough, because equality ignores loaded.
        PendingAdWorker pendingWorker = new PendingAdWorker();
        pendingWorker.worker = worker;
        list.remove(pendingWorker);
        return list;
    }

    private static class InstanceHolder {
        private static final AdWaitingQueue instance = new AdWaitingQueue();
    }

    /**
     * Queue entry whose equals and hashCode depend only on worker, so worker must be set before
     * the entry is compared or stored.
     */
    private static class PendingAdWorker {
        private AdWorker worker;
        private boolean loaded;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PendingAdWorker)) {
                return false;
            }
            PendingAdWorker other = (PendingAdWorker) o;
            return worker.equals(other.worker);
        }

        @Override
        public int hashCode() {
            return worker.hashCode();
        }

    }

    /**
     * Base for the host's listener; it keeps the host worker that the overridden callbacks act on.
     */
    private static class WorkerListenerAdapter extends AdEventListener {

        final AdWorker worker;

        public WorkerListenerAdapter(AdWorker worker) {
            this.worker = worker;
        }

    }

}
