package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

public class AppProcessHelper {
    private static Method currentAppMethod;

    public static final boolean isProcessAllowed() {
        Context currentApp = null;
        try {
            Method method = currentAppMethod;
            if (method == null) {
                Class<?> clazz = Class.forName("android.app.ActivityThread");
                currentAppMethod = clazz.getMethod("currentApplication");
                currentAppMethod.setAccessible(true);
            }
            currentApp = (Context) currentAppMethod.invoke(null);
        } catch (Exception e) {
            e.toString();
        }
        if (currentApp == null) {
            return false;
        }
        return AppChannelConfigUtil.getInstance().isEnabled(currentApp, false);
    }

    public static String getChannel(Context context) {
        AppChannelConfigUtil appChannelConfigUtil = AppChannelConfigUtil.getInstance();
        return appChannelConfigUtil.getValue(context.getApplicationContext(), appChannelConfigUtil.channelKey);
    }
}
