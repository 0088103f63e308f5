/*
 * Orders CacheEntry objects by their loader's eCPM, highest first, and puts the newer entry first
 * when eCPM is equal. It never returns 0: with equal eCPM and equal create time, it answers 1 in
 * both directions.
 */
package com.xm.ark.adcore.ad.loader.cache;

import java.util.Comparator;

public final class EcpmComparator implements Comparator {
    public static final EcpmComparator INSTANCE = new EcpmComparator();

    private EcpmComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        CacheEntry first = (CacheEntry) o1;
        CacheEntry second = (CacheEntry) o2;
        double firstEcpm = first.loader.getEcpm();
        double secondEcpm = second.loader.getEcpm();
        boolean comparison = firstEcpm > secondEcpm;

        return comparison || !(first.loader.getEcpm() < second.loader.getEcpm()) && (first.getCreateTime() > second.getCreateTime()) ? -1 : 1;
    }
}
