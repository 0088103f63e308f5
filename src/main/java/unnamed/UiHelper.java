package unnamed;

import android.app.Activity;

import com.obraren.tool.utils.StatusBarHelper;

/**
 * page look helpers
 */
public class UiHelper {

    /** dark status bar icons on a light status bar when {@code light} */
    public static void setStatusBarMode(Activity activity, boolean light) {
        StatusBarHelper.setLightMode(activity, light);
    }
}
