/*
 * Asks the MSA SDK for the OAID and reports the result to an AppIdsUpdater. getDeviceIds starts
 * the SDK with this object as its listener, and a nonzero return code goes straight to OnError.
 * OnSupport later delivers either the OAID or error -1. A null updater makes both paths silent.
 */
package com.xm.ark.base.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 通过移动安全联盟 SDK 取 OAID
 */
public class MiitHelper implements IIdentifierListener {

    private final AppIdsUpdater updater;

    public MiitHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        int code = MdidSdkHelper.InitSdk(context, true, this);
        if (code != 0 && updater != null) {
            updater.OnError(code);
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (updater == null) {
            return;
        }
        // The OAID is passed on only when the device reports support and a non-null value; any
        // other case becomes OnError(-1).
        if (isSupport && supplier != null && supplier.getOAID() != null) {
            updater.OnOAIDAvalid(supplier.getOAID());
        } else {
            updater.OnError(-1);
        }
    }

    public interface AppIdsUpdater {

        /**
         * Receives the non-null OAID.
         */
        void OnOAIDAvalid(@NonNull String ids);

        void OnError(int errorCode);
    }
}
