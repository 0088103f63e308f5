// Stand-in for the GDT (Tencent) ad SDK com.qq.e.ads.LiteAbstractAD: the bidding part every plain ad shares.
package com.qq.e.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public abstract class LiteAbstractAD implements IBidding {
    protected static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected static final int NO_POS_ID = 4001;
    /** The price a plain ad bids, in cents; its price level is that price in yuan, as a level-priced item reads it. */
    protected static final int PLAIN_ECPM = 100;

    protected final String posId;
    private final Map<String, Object> extraInfo = new HashMap<>();
    private int winPrice = -1;
    private int lossReason = -1;

    protected LiteAbstractAD(String posId) {
        this.posId = posId;
        extraInfo.put("request_id", Integer.toHexString(System.identityHashCode(this)));
    }

    protected AdError checkPosId() {
        return TextUtils.isEmpty(posId) ? new AdError(NO_POS_ID, "pos id is empty") : null;
    }

    @Override public int getECPM() { return PLAIN_ECPM; }
    @Override public String getECPMLevel() { return String.valueOf(PLAIN_ECPM / 100.0); }
    @Override public Map<String, Object> getExtraInfo() { return extraInfo; }
    @Override public void sendWinNotification(int price) { winPrice = price; }
    @Override public void sendLossNotification(int price, int reason, String adnId) { lossReason = reason; }

    public int getWinPrice() { return winPrice; }
    public int getLossReason() { return lossReason; }
}
