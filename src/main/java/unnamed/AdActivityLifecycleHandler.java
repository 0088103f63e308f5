package unnamed;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.obraren.tool.bucket.AppContextHolder;
import com.obraren.tool.utils.SystemInfoUtils;

public class AdActivityLifecycleHandler implements LifecycleDispatcher.LifecycleListener {

    @Override
    public void onCreated(Activity activity) {
        if (!TextUtils.isEmpty(SettingsStore.getCachedString()) && !SettingsStore.isCachedFlag() && !AppContextHolder.getInstance().isRestricted() && SettingsStore.isInitialized()) {
            if (!SettingsStore.isRouteFlag() && (AppContextHolder.getInstance().getExcludedActivities() == null || !AppContextHolder.getInstance().getExcludedActivities().contains(activity.getClass()))) {
                SystemInfoUtils.hideFromRecents(activity, AppContextHolder.getInstance().getExcludedActivities());
            }
        }

        if( Math.floorDiv(12, 10) <0){
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for(int i = 0; i < 10; i++){

        }
    }

    @Override
    public void onStarted(Activity activity) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT ) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onStopped(Activity activity) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
