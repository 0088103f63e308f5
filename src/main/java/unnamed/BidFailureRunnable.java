/*
 * Runnable that records a failed bid on its owner and then moves the owner on to its next load.
 */
package unnamed;

/**
 * 广点通服务端竞价失败：记下原因并加载下一个
 */
public final class BidFailureRunnable implements Runnable {
    public final BaseBiddingLoader owner;
    public final String code;
    public final String message;

    public BidFailureRunnable(BaseBiddingLoader owner, String code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        // The stat text is code and message joined with nothing between, e.g. "E1" and "timeout"
        // give "E1timeout".
        owner.loadFailStat(ErrorFormatter.concat(code, message));
        owner.loadNext();
    }
}
