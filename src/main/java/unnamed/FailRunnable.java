/*
 * Captures a callback and a failure message so the callback's onFail can run later, wherever the
 * Runnable is executed; callback must be non-null by then.
 */
package unnamed;

/**
 * 失败回调的可运行任务类。
 * 实现Runnable接口，主要用于在运行时回调失败接口并传递错误消息。
 */
class FailRunnable implements Runnable {
    final AdResultListener callback;
    final String message;

    FailRunnable(AdManager2 adManager, AdResultListener callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        this.callback.onFail(this.message);
        // 一些没用的代码
        for (int i = 0; i < 10; i++) {
        }
    }
}
