/*
 * Takes the entity that CallLogSubscriber emits, on the main thread, and hands it to
 * CallLogUtil.showMissedCallNotification.
 */
package com.quavafen.callmodule.util;

import android.content.Context;
import android.os.Build;

import com.quavafen.callmodule.data.model.CallLogEntity;

import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

final class MissedCallConsumer implements Consumer {
    final WeakReference contextRef;

    MissedCallConsumer(WeakReference contextRef) {
        this.contextRef = contextRef;
    }

    @Override
    public void accept(Object item) throws Exception {
        // A null item, or a Context collected since subscription, is dropped with no notification
        // and no stored record, so the same call can be emitted again on a later run.
        CallLogEntity entity = (CallLogEntity)item;
        if (entity != null && this.contextRef.get() != null) {
            CallLogUtil.showMissedCallNotification(entity, (Context)this.contextRef.get());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }
}
