/*
 * Reads the device's Settings.Secure ANDROID_ID and returns an empty string instead of null when
 * no context is given or the setting is absent; getId is an alias for it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

public class AndroidIdProvider {

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getId(Context context) {
        return getAndroidId(context);
    }
}
