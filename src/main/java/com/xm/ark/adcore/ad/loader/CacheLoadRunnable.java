/*
 * Looks for a ready ad for the target chain. It first asks the ad worker for a loader cached under
 * the chain's source key and cache key. If there is none and the chain has no parent group, it
 * climbs the worker's stratify groups through parentGroup links and takes the best loaded, unshown
 * loader. A found loader is inserted into the chain, flagged with loadedFromCache and announced
 * through notifyAdLoaded. Otherwise handleNoAdResult runs.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

import java.util.Iterator;
import java.util.List;

public final class CacheLoadRunnable implements Runnable {
    public final AbstractAdLoaderChain target;

    @Override
    public final void run() {
        AbstractAdLoaderChain self = target;
        // Resetting the flag first keeps a true value left by an earlier run from suppressing
        // handleNoAdResult at the end.
        self.running = true;
        self.loadedFromCache = false;

        String positionId = self.sourceKey;

        // Prefer explicit cache entry.
        AdLoader cachedLoader = self.adWorker.getCache(positionId, self.cacheKey, 0);
        if (cachedLoader != null) {
            String cacheKey = StringDecoder.decode("");
            String sourcePos = cachedLoader.getPositionId();
            self.insertLoader(cachedLoader);
            self.loadedFromCache = true;
            self.notifyAdLoaded(cachedLoader);
            StringDecoder.decode("");
            self.reportRequestEvent();
            // Returning here skips the group search and the final no-result check, so a cache hit
            // never reaches handleNoAdResult.
            return;
        }

        String missingBranch = StringDecoder.decode("");

        // Only a chain without a parent group searches the groups. A child chain that misses the
        // cache falls straight through to handleNoAdResult.
        if (self.parentGroup == null) {
            AdLoaderStratifyGroup head = self.adWorker.getAdLoaderStratifyGroup();
            // The walk starts at the worker's group and follows parentGroup upward. It stops at
            // the first group that yields a candidate, or at null.
            while (head != null) {
                List<AdLoader> list = head.loaderList;
                if (list.size() > 0) {
                    // Pick the loaded, not yet shown loader with the highest ecpm.
                    AdLoader best = null;
                    List<AdLoader> loaders = head.loaderList;
                    if (loaders != null && loaders.size() != 0) {
                        Iterator<AdLoader> iterator = loaders.iterator();
                        while (iterator.hasNext()) {
                            AdLoader candidate = iterator.next();
                            // Candidates must be loaded and not yet shown. For example, ecpm 5
                            // against 8 picks 8. At equal ecpm 8, priority 2 against 3 picks 3. At
                            // equal priority, the higher weight wins, and a full tie keeps the
                            // first loader seen.
                            if (!candidate.isHasTransferShow()
                                    && candidate.loadSucceed) {
                                if (best == null) {
                                    best = candidate;
                                } else if (best.getEcpm() < candidate.getEcpm()) {
                                    best = candidate;
                                } else if (best.getEcpm() == candidate.getEcpm()) {
                                    // Tie-break by priority, then weight.
                                    if (best.getPriorityS() < candidate.getPriorityS()) {
                                        best = candidate;
                                    } else if (best.getPriorityS() == candidate.getPriorityS()
                                            && best.getWeightL() < candidate.getWeightL()) {
                                        best = candidate;
                                    }
                                }
                            }
                        }
                    }

                    if (best != null) {
                        StringDecoder.decode("");
                        String src = best.getPositionId();
                        self.insertLoader(best);
                        self.loadedFromCache = true;
                        // Unlike the cache-hit path, this path clears the chain's own loaderList
                        // after inserting the chosen loader and before notifying.
                        self.loaderList.clear();
                        self.notifyAdLoaded(best);
                        break;
                    }
                }
                head = head.parentGroup;
            }

            StringDecoder.decode("");
            // The request event is reported whether or not the walk found a loader.
            self.reportRequestEvent();
        }

        if (!self.loadedFromCache) {
            self.handleNoAdResult();
        }
    }

    public CacheLoadRunnable(AbstractAdLoaderChain target) {
        this.target = target;
    }
}
