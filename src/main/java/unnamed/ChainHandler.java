package unnamed;

import android.content.Context;

/**
 * 处理器基类
 */
public abstract class ChainHandler {

    /** 下一处理器 */
    protected ChainHandler next;

    /**
     * 由当前处理器处理，不能处理时交给下一处理器
     *
     * @param context
     * @param url     链接
     * @return true:消费 false:未消费
     */
    public boolean tryHandle(Context context, String url) {

        if (canHandle(context, url)) {
            return true;
        }

        if (next != null) {
            return next.tryHandle(context, url);
        }

        return false;
    }

    /**
     * 设置下一处理器
     */
    public void setNext(ChainHandler handler) {
        next = handler;
    }

    /**
     * 是否能够处理
     * @return true:消费 false:未消费
     */
    public abstract boolean canHandle(Context context, String url);
}
