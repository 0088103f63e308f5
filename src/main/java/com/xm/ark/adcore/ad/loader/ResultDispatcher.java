/*
 * A callback that, once a result arrives, passes the stored ecpm map to the load task on the
 * global work thread. The Boolean value of the result does not change what runs.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.ResultCallback;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Map;
import java.util.Objects;

public final class ResultDispatcher implements ResultCallback {

    public final LoadTask target;

    public final Map results;

    public ResultDispatcher(LoadTask loadTask, Map ecpmMap) {
        this.target = loadTask;
        this.results = ecpmMap;
    }

    @Override
    public final void onResult(Object result) {
        LoadTask loadTask = this.target;
        Map ecpmMap = this.results;
        // The cast throws ClassCastException for a non-Boolean result. requireNonNull throws
        // before anything is queued if the task is null.
        Boolean passed = (Boolean) result;
        Objects.requireNonNull(loadTask);
        StringDecoder.decode("");
        // applyEcpmResults runs later on a worker thread, so onResult returns before the map has
        // been applied.
        ThreadUtils.runInGlobalWorkThread(() -> {
            loadTask.applyEcpmResults(ecpmMap);
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
