/*
 * Adds a ZXIDChangedListener to the SdkCore dispatcher's pendingListeners under the given key,
 * creating the list on first use. A null or empty key is ignored, and any Throwable goes to
 * ErrorReporter.
 */
package com.zx.network;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.zx.sdk.api.ZXIDChangedListener;

import java.util.LinkedList;

public class ListenerRegistrationTask implements Runnable {

    public final String key;
    public final ZXIDChangedListener listener;

    public ListenerRegistrationTask(final Sdk sdk, final String callServer,
                                    final ZXIDChangedListener zxidChangedListener) {
        this.key = callServer;
        this.listener = zxidChangedListener;
    }

    @Override
    public void run() {
        try {
            final SdkCore core = Sdk.getCore();
            final String key = this.key;
            final ZXIDChangedListener zXIDChangedListener = this.listener;
            final IdChangeDispatcher idChangeDispatcherg = core.dispatcher;
            idChangeDispatcherg.getClass();
            if (TextUtils.isEmpty((CharSequence) key)) {
                return;
            }
            // 将监听信号归类到key中
            LinkedList<ZXIDChangedListener> zxs = idChangeDispatcherg.pendingListeners.get(key);
            if (zxs == null) {
                zxs = new LinkedList<>();
            }
            zxs.add(zXIDChangedListener);
            idChangeDispatcherg.pendingListeners.put(key, zxs);
        } catch (final Throwable throwable) {
            ErrorReporter.report(throwable,
                    LogMessages.begin(StringDecoder.decode("")));
        }
    }
}
