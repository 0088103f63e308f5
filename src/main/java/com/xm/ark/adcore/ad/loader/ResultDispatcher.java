package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.ResultCallback;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Map;
import java.util.Objects;

public final class ResultDispatcher implements ResultCallback {

    public final LoadTask target;

    public final Map results;

    public ResultDispatcher(LoadTask loadTask, Map map) {
        this.target = loadTask;
        this.results = map;
    }

    @Override
    public final void onResult(Object obj) {
        LoadTask loadTask = this.target;
        Map map = this.results;
        Boolean bool = (Boolean) obj;
        Objects.requireNonNull(loadTask);
        StringDecoder.decode("");
        ThreadUtils.runInGlobalWorkThread(() -> {
            loadTask.applyEcpmResults(map);
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
