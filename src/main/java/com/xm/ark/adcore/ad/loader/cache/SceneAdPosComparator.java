/*
 * Orders CacheEntry objects for one target scene ID and ad position ID. Entries whose loader
 * belongs to the target scene come first. Among the rest, entries whose ad position matches come
 * next. Remaining ties put the older creation time first, and the result is never 0.
 */
package com.xm.ark.adcore.ad.loader.cache;

import java.util.Comparator;

public final class SceneAdPosComparator implements Comparator {
    public final String sceneAdId;
    public final String adPosId;

    public SceneAdPosComparator(String sceneAdId, String adPosId) {
        this.sceneAdId = sceneAdId;
        this.adPosId = adPosId;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        String sceneAdId = this.sceneAdId;
        String adPosId = this.adPosId;
        CacheEntry first = (CacheEntry) o1;
        CacheEntry second = (CacheEntry) o2;
        // getSceneAdId is used without a null check, so a loader with a null scene ID throws
        // NullPointerException. A null ad position ID just counts as no match.
        boolean firstSceneMatch = first.loader.getSceneAdId().equals(sceneAdId);
        boolean secondSceneMatch = second.loader.getSceneAdId().equals(sceneAdId);
        boolean firstPosMatch;
        boolean secondPosMatch;
        boolean firstBefore;
        if (first.loader.getAdPosId() != null && first.loader.getAdPosId().equals(adPosId)) {
            firstPosMatch = true;
        } else {
            firstPosMatch = false;
        }

        if (second.loader.getAdPosId() != null && second.loader.getAdPosId().equals(adPosId)) {
            secondPosMatch = true;
        } else {
            secondPosMatch = false;
        }

        // A scene match outranks a position match; positions are compared only when neither entry
        // is in the target scene.
        if (firstSceneMatch && secondSceneMatch) {
            if (first.getCreateTime() < second.getCreateTime()) {
                firstBefore = true;
            } else {
                firstBefore = false;
            }
        } else if (firstSceneMatch && !secondSceneMatch) {
            firstBefore = true;
        } else if (!firstSceneMatch && secondSceneMatch) {
            firstBefore = false;
        } else if (firstPosMatch && secondPosMatch) {
            // For example, two matching entries created at 100 and 200 put the one at 100 first;
            // equal times give 1 from either side.
            if (first.getCreateTime() < second.getCreateTime()) {
                firstBefore = true;
            } else {
                firstBefore = false;
            }
        } else if (!firstPosMatch && !secondPosMatch) {
            if (first.getCreateTime() < second.getCreateTime()) {
                firstBefore = true;
            } else {
                firstBefore = false;
            }
        } else {
            // Exactly one entry matches the position here, and that one sorts first.
            firstBefore = firstPosMatch;
        }

        return firstBefore ? -1 : 1;
    }
}
