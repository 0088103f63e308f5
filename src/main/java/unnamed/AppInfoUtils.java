/*
 * Looks up the label, icon and version name of a package through PackageManager. Any lookup error,
 * such as an uninstalled or null package name, becomes an empty string, or null for the icon.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * Name, icon and version of an installed app.
 */
public class AppInfoUtils {

    public static String getAppName(Context context, String packageName) {
        if (context == null) return "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (Exception e) {
            return "";
        }
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        if (context == null) return null;
        try {
            // Returns null, not a default icon, for a null context or a package that is not
            // installed.
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersion(Context context, String packageName) {
        if (context == null) return "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // A manifest may leave versionName unset; that case returns an empty string, the same
            // as a failed lookup.
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
