package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.core.ResultCallback;

import java.util.Objects;

public final class BooleanResultForwarder implements ResultCallback {

    public final AdBidGroup target;

    public final ResultCallback callback;

    @Override
    public final void onResult(Object obj) {
        Boolean result = (Boolean) obj;
        Objects.requireNonNull(target);
        callback.onResult(result);
        target.onResultDispatched();
    }

    public BooleanResultForwarder(AdBidGroup waterfallAdLoader, ResultCallback resultCallback) {
        this.target = waterfallAdLoader;
        this.callback = resultCallback;
    }

}
