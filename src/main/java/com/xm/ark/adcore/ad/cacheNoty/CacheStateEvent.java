/*
 * Carries a single flag: true asks for the timer to start, false asks for it to stop.
 */
package com.xm.ark.adcore.ad.cacheNoty;

public class CacheStateEvent {

    private final boolean flag;

    public CacheStateEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
