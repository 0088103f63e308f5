/*
 * Shared runnable that calls onInitStart on the current launcher when AppLauncher has one, and
 * does nothing otherwise.
 */
package unnamed;

/**
 * 激活状态确定 3 秒后，上报启动
 */
public final class PostActivationTask implements Runnable {

    public static final PostActivationTask INSTANCE = new PostActivationTask();

    private PostActivationTask() {
    }

    @Override
    public void run() {
        if (AppLauncher.getLauncher() != null) {
            AppLauncher.getLauncher().onInitStart();
        }
    }
}
