// Stand-in for the Baidu ad SDK: the bid record every plain Baidu ad keeps.
package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

class PlainBid {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The price a plain ad bids, in cents. */
    static final String ECPM = "100";

    String winLevel;
    String lossReason;

    String getECPMLevel() { return ECPM; }
    void biddingSuccess(String level) { winLevel = level; }
    void biddingFail(String reason, Map<String, Object> info) { lossReason = reason; }
}
