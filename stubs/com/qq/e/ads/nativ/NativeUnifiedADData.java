// Stand-in for the GDT (Tencent) ad SDK com.qq.e.ads.nativ.NativeUnifiedADData: the data of a plain native ad.
package com.qq.e.ads.nativ;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.pi.AdData;

public class NativeUnifiedADData extends LiteAbstractAD implements AdData {
    private boolean destroyed;

    NativeUnifiedADData(String posId) {
        super(posId);
    }

    @Override public String getTitle() { return posId; }
    @Override public String getDesc() { return posId; }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
