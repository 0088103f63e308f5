/*
 * Callback2 implementation that keeps the dispatcher and task it was created with, both final, for
 * its onResult handler.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;

/**
 * 广告统计任务的结果回调：按任务类型记下它算出的值
 */
public final class DeviceActivateCallback implements AdLoadable.Callback2 {
    public final TaskDispatcher source;
    public final AdLoadable task;

    public DeviceActivateCallback(TaskDispatcher dispatcher, AdLoadable task) {
        this.source = dispatcher;
        this.task = task;
    }

    @Override
    public void onResult(String message) {
        StringDecoder.decode("");
        task.getAdType();
        StringDecoder.decode("");
    }
}
