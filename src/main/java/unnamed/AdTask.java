/*
 * Wraps a ResultCallback with a UI-thread timeout that the constructor schedules. onResult and the
 * timed run compete on one compare-and-set, and whichever comes first wins while the other is
 * ignored. A real result cancels the pending timer. A timeout instead passes defaultValue to the
 * delegate, then runs the listener, then the timeout action.
 */
package unnamed;

import com.xm.ark.adcore.core.ResultCallback;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 带超时的结果回调：结果只交付一次；超时未得到结果时交付默认值，并执行超时动作
 */
public class AdTask<T> implements ResultCallback<T>, Runnable {

    private final ResultCallback<T> delegate;

    private final T defaultValue;

    private final AtomicBoolean done = new AtomicBoolean(false);

    private Runnable listener;

    private Runnable timeoutAction;

    /**
     * The timer starts at once, so setListener and setTimeoutAction must be called before it fires
     * or they never run. For example, timeoutSeconds 3 posts run after 3000 ms, and 0 still posts
     * it to the UI thread.
     */
    public AdTask(ResultCallback<T> delegate, int timeoutSeconds, T defaultValue) {
        this.delegate = delegate;
        this.defaultValue = defaultValue;
        ThreadUtils.runInUIThreadDelayed(this, timeoutSeconds * 1000L);
    }

    /**
     * 超时时执行（如把自己从等待列表里移除）
     */
    public void setListener(Runnable listener) {
        this.listener = listener;
    }

    public void setTimeoutAction(Runnable timeoutAction) {
        this.timeoutAction = timeoutAction;
    }

    public boolean isDone() {
        return done.get();
    }

    @Override
    public void onResult(T result) {
        if (done.compareAndSet(false, true)) {
            ThreadUtils.removeFromUiThread(this);
            if (delegate != null) {
                delegate.onResult(result);
            }
        }
    }

    /** 超时 */
    @Override
    public void run() {
        if (!done.compareAndSet(false, true)) {
            return;
        }
        if (delegate != null) {
            delegate.onResult(defaultValue);
        }
        if (listener != null) {
            listener.run();
        }
        if (timeoutAction != null) {
            timeoutAction.run();
        }
    }
}
