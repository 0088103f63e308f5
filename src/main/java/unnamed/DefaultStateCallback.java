/*
 * Forwards each activation result, with EnvUtils.isEnabled(), to StatisticsManager for the
 * launcher's application, and skips the update when no launcher or application exists yet.
 */
package unnamed;

import com.rn.io.utils.IActiveListener;
import com.obraren.tool.statistics.StatisticsManager;
import com.obraren.tool.utils.EnvUtils;

/**
 * 激活状态变化时更新统计里的激活状态
 */
public class DefaultStateCallback implements IActiveListener {

    @Override
    public void onResult(boolean activated) {
        LaunchDelegate launcher = AppLauncher.getLauncher();
        if (launcher != null && launcher.getApplication() != null) {
            StatisticsManager.updateActivation(launcher.getApplication(), activated, EnvUtils.isEnabled());
        }
    }
}
