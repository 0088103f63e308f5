/*
 * Static entry point that calls AppLauncher.startLauncher; the class cannot be instantiated.
 */
package unnamed;

import android.content.Context;

/**
 * 已激活的非自然量用户：在主进程里启动各模块
 */
public final class ProcessInitializer {

    private ProcessInitializer() {
    }

    public static void initialize(Context context) {
        AppLauncher.startLauncher();
    }
}
