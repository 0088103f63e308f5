/*
 * Looks for a missed call that has not been notified yet, and runs when the stream is subscribed
 * to. It reads the Context from a weak reference and checks a runtime permission. It then loads
 * today's call log rows through CallLogUtil.queryCallLogs and filters them against the stored
 * entries with CallLogUtil.hasCallId. The emitter gets at most one entity and is then always
 * completed, so downstream sees zero or one item.
 */
package com.quavafen.callmodule.util;

import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.quavafen.callmodule.data.model.CallLogEntity;
import com.quavafen.callshow.StringDecoder;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

final class CallLogSubscriber implements ObservableOnSubscribe<CallLogEntity> {
    final WeakReference contextRef;

    CallLogSubscriber(WeakReference contextRef) {
        this.contextRef = contextRef;
    }

    @Override
    public void subscribe(ObservableEmitter<CallLogEntity> emitter) throws Exception {
        // A Context that has already been collected is treated the same as a denied permission, so
        // nothing is emitted.
        Context context = (Context) this.contextRef.get();
        boolean emitted = false;
        boolean hasPermission;
        if (context == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            hasPermission = false;
        } else if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) == 0) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            hasPermission = true;
        } else {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            hasPermission = false;
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        if (hasPermission) {
            // Emit only the first missed call (type 3) that has not been stored yet
            for (CallLogEntity entity : (ArrayList<CallLogEntity>) CallLogUtil.queryCallLogs((Context) this.contextRef.get())) {
                // The emitted flag is tested last, so every later missed call is still looked up
                // in the box even though only the first unstored one is passed on.
                if (entity.getType() == 3 && !CallLogUtil.hasCallId(entity.getCallId()) && !emitted) {
                    emitter.onNext(entity);
                    emitted = true;
                }
            }
        }

        // Reached on every path, including a denied permission and no matching rows.
        emitter.onComplete();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }
}
