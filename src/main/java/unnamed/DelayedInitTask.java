/*
 * Shared stateless Runnable that calls prepare on the registered launcher with its application,
 * doing nothing if either is absent.
 */
package unnamed;

/**
 * 启动 10 秒后，采集设备信息
 */
public final class DelayedInitTask implements Runnable {

    public static final DelayedInitTask INSTANCE = new DelayedInitTask();

    private DelayedInitTask() {
    }

    @Override
    public void run() {
        LaunchDelegate launcher = AppLauncher.getLauncher();
        if (launcher != null && launcher.getApplication() != null) {
            launcher.prepare(launcher.getApplication());
        }
    }
}
