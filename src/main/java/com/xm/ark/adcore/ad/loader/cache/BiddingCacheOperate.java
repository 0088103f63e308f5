/*
 * Bidding-side ICacheOperate; the started constant is set once from start(), which returns true.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.quavafen.callshow.StringDecoder;

public interface BiddingCacheOperate extends ICacheOperate {
    boolean started = start();

    static boolean start() {
        StringDecoder.decrypt("");
        return true;
    }
}
