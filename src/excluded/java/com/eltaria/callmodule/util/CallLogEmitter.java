/*
 * Produces a one-shot RxJava source that reads call log entries through CallConfig when
 * subscribed, emits at most one entry of type 3 whose call id CallConfig does not already know,
 * and then completes. The context is held weakly, so a collected context or a denied runtime
 * permission gives an empty stream that still completes.
 */
package com.eltaria.callmodule.util;

import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.eltaria.callmodule.data.model.CallLogEntity;
import com.eltaria.callshow.StringDecoder;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

final class CallLogEmitter implements ObservableOnSubscribe<CallLogEntity> {
    /**
     * Weak, so this emitter does not keep the context alive; subscribe reads it again on each
     * subscription.
     */
    final WeakReference contextRef;

    CallLogEmitter(WeakReference weakReference) {
        this.contextRef = weakReference;
    }

    @Override
    public void subscribe(ObservableEmitter<CallLogEntity> emitter) throws Exception {
        Context context = (Context) this.contextRef.get();
        boolean permissionGranted = true;
        // Below API 23 the permission counts as granted without a check, since runtime permissions
        // start there; a null context counts as not granted.
        if (!(context != null && (Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == 0))) {
            permissionGranted = false;
        }
        boolean emitted = false;
        if (permissionGranted) {
            // Emits only the first missed call (type 3) whose id is not known yet
            Iterator it = ((ArrayList<CallLogEntity>) CallConfig.getCallLogs((Context) this.contextRef.get())).iterator();
            while (it.hasNext()) {
                CallLogEntity callLog = (CallLogEntity) it.next();
                // Once the flag is set, later matches are skipped, so the loop walks the whole
                // list but emits no more than one entry.
                if (callLog.getType() == 3 && !CallConfig.hasCallId(callLog.getCallId()) && !emitted) {
                    emitter.onNext(callLog);
                    emitted = true;
                }
            }
        }
        // Reached whether or not anything was emitted, so a subscriber gets completion after zero
        // or one item.
        emitter.onComplete();
    }
}
