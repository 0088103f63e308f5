/*
 * Singleton callback given to the OAID SDK when the ad source initializes. When the SDK reports
 * back with a non-null supplier, the callback asks that supplier for the OAID.
 */
package com.xm.ark.baiducore;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.quavafen.callshow.StringDecoder;

public final class OaidListener implements IIdentifierListener {

    private OaidListener() {
    }

    /**
     * The private constructor makes this the only instance, and baiduSource passes it to
     * MdidSdkHelper.InitSdk.
     */
    public static final OaidListener INSTANCE = new OaidListener();

    @Override
    public final void OnSupport(boolean isSupport, IdSupplier _supplier) {
        int defaultValue = baiduSource.defaultValue;
        // A null supplier ends the callback before any identifier is read.
        if (_supplier == null) {
            return;
        }
        _supplier.getOAID();
        StringDecoder.decode("");
    }

}
