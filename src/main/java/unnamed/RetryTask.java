/*
 * Shared runnable that restarts launch preparation by calling AppLauncher.prepareLaunch each time
 * it runs.
 */
package unnamed;

/**
 * 渠道信息为空或激活失败时，稍后重新走调起流程
 */
public final class RetryTask implements Runnable {

    public static final RetryTask INSTANCE = new RetryTask();

    private RetryTask() {
    }

    @Override
    public void run() {
        AppLauncher.prepareLaunch();
    }
}
