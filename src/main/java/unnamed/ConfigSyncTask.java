/*
 * Runnable that forwards its four constructor values, plus a new NoOpResponse, to the registered
 * launcher's initialize when it runs.
 */
package unnamed;

import android.content.Context;

import com.elravo.tool.launch.NoOpResponse;

/**
 * 后台上报激活信息（渠道、是否自然量）
 */
public class ConfigSyncTask implements Runnable {

    private final Context context;
    private final boolean forceRetry;
    private final String cachedString;
    private final boolean isCacheFlag;

    public ConfigSyncTask(Context context, boolean forceRetry, String cachedString, boolean isCacheFlag) {
        this.context = context;
        this.forceRetry = forceRetry;
        this.cachedString = cachedString;
        this.isCacheFlag = isCacheFlag;
    }

    @Override
    public void run() {
        // With no launcher registered the task does nothing, so running it too early drops the
        // call instead of failing.
        if (AppLauncher.getLauncher() != null) {
            AppLauncher.getLauncher().initialize(context, forceRetry, cachedString, isCacheFlag, new NoOpResponse());
        }
    }
}
