/*
 * Shared runnable that calls prepareUserRequest on the current launcher when AppLauncher has one,
 * and otherwise does nothing.
 */
package unnamed;

/**
 * 主进程启动 13 秒后，拉取开关状态
 */
public final class StartupTask implements Runnable {

    public static final StartupTask instance = new StartupTask();

    private StartupTask() {
    }

    @Override
    public void run() {
        if (AppLauncher.getLauncher() != null) {
            AppLauncher.getLauncher().prepareUserRequest();
        }
    }
}
