// Stand-in for the GDT (Tencent) ad SDK com.qq.e.ads.nativ.NativeUnifiedAD: loads plain native ad data.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeUnifiedAD extends LiteAbstractAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        super(posId);
        this.listener = listener;
    }

    public void loadData(int count) {
        MAIN.post(() -> {
            AdError error = checkPosId();
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            List<NativeUnifiedADData> list = new ArrayList<>();
            // Unlike the GDT SDK, which requests ads over the network, this stub makes count items
            // at once, each carrying posId as its title and description.
            for (int i = 0; i < count; i++) {
                list.add(new NativeUnifiedADData(posId));
            }
            listener.onADLoaded(list);
        });
    }
}
