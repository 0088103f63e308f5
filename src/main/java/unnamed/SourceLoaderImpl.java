/*
 * Limits how many requests run at once for one source. tryRequest admits a request while fewer
 * than max(priority, 1) are running and counts it in; recordResult counts one out, never going
 * below zero.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReentrantLock;

public class SourceLoaderImpl extends AbstractSourceLoader {

    private final ReentrantLock lock = new ReentrantLock();

    private int running;

    public SourceLoaderImpl(String source) {
        super(source);
    }

    /**
     * 有空位时发起该渠道的请求；调用后须以 endRequest 结束
     */
    public boolean tryRequest(AdLoader loader) {
        // The lock taken here stays held on both return paths until endRequest releases it, so
        // endRequest must be called on the same thread after each tryRequest.
        lock.lock();
        // A priority of 0 or less still allows one running request.
        if (running >= Math.max(priority, 1)) {
            return false;
        }
        running++;
        loader.load();
        return true;
    }

    public void endRequest() {
        // Unlocks only when this thread holds the lock, so a call without a prior tryRequest does
        // nothing.
        if (lock.isHeldByCurrentThread()) {
            lock.unlock();
        }
    }

    /**
     * 渠道有了结果，让出它占的位置
     */
    public void recordResult(AdLoader loader, boolean success) {
        lock.lock();
        try {
            if (running > 0) {
                running--;
            }
        } finally {
            lock.unlock();
        }
    }
}
