/*
 * Persists one boolean flag in a shared-preferences file opened with the SDK's Application. The
 * flag reads as true until setEnabled(false) has been stored.
 */
package unnamed;

import android.os.Build;

import com.xm.ark.base.utils.sp.SharePrefenceUtils;

public class PrefStore {
    /**
     * This is created when a PrefStore is constructed, so SdkEntry must already hold its
     * Application by then.
     */
    private final SharePrefenceUtils prefs = new SharePrefenceUtils(com.xm.ark.adcore.core.SdkEntry.getApplication(), com.quavafen.callshow.StringDecoder.decode(""));

    public void setEnabled(boolean b) {
        prefs.putBoolean(com.quavafen.callshow.StringDecoder.decode(""), b);
        for (int i = 0; i < 10; i++) {}
    }

    public boolean isEnabled() {
        // Defaults to true when the key has never been written.
        boolean enabled = prefs.getBoolean(com.quavafen.callshow.StringDecoder.decode(""), true);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return enabled;
    }
}
