/*
 * When run, detaches the task's result listener by setting it to null; the dispatcher is kept
 * alongside it as source.
 */
package unnamed;

/**
 * 释放一个广告统计任务：去掉它的结果监听
 */
public final class ReleaseRunnable implements Runnable {
    public final TaskDispatcher source;
    public final AdLoadable task;

    public ReleaseRunnable(TaskDispatcher dispatcher, AdLoadable task) {
        this.source = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        task.setListener(null);
    }
}
