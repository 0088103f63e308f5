/*
 * Handles a load that timed out. It advances the chain with loadNext, records a failure statistic,
 * then marks the loader as timed out.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;

public final class LoadTimeoutTask implements Runnable {
    public final AdLoader loader;

    @Override
    public final void run() {
        AdLoader self = loader;
        self.loadNext();
        self.loadFailStat(StringDecoder.decode(""));
        // The flag is set last, so anything run from loadNext or the stat call still sees
        // isTimeOut as false.
        self.isTimeOut = true;
    }

    public LoadTimeoutTask(AdLoader loader) {
        this.loader = loader;
    }
}
