/*
 * Reads a byte-array property from a MediaDrm built for a fixed scheme UUID. The bytes are
 * Base64-encoded without line breaks and the text is passed to the callback. Any failure while
 * opening or reading is logged, and the callback still runs with an empty string.
 */
package com.zx.network;

import android.media.MediaDrm;
import android.os.Build;
import android.util.Base64;

import com.quavafen.callshow.StringDecoder;
import com.zx.module.base.Callback;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DrmIdCallbackTask implements Runnable {

    public final Callback callback;

    public DrmIdCallbackTask(final Callback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        MediaDrm drm = null;
        String drmIdEncode = "";

        try {
            UUID widevineUUID = new UUID(-1301668207276963122L, -6645017420763422227L);
            drm = new MediaDrm(widevineUUID);
            byte[] drmId = drm.getPropertyByteArray(StringDecoder.decode(""));
            drmIdEncode = new String(Base64.encode(drmId, Base64.NO_WRAP),
                    StandardCharsets.UTF_8);
        } catch (final Throwable widevineDrmException) {
            Logger.logException(widevineDrmException);
        } finally {
            // API 28 and above frees the MediaDrm with close(); older levels use release(). The
            // callback sits in the same try, so an exception from close, release or the callback
            // itself is swallowed.
            try {
                if (Build.VERSION.SDK_INT >= 28) {
                    if (drm != null) {
                        drm.close();
                    }
                } else if (drm != null) {
                    drm.release();
                }
                this.callback.callback(drmIdEncode);
            } catch (final Throwable ignored) {
            }
        }
    }
}
