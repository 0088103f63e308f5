/*
 * ResultCallback that casts the incoming value to Boolean, passes it to the wrapped callback, and
 * only then calls onResultDispatched on the AdBidGroup.
 */
package com.xm.ark.adcore.ad.loader;

import com.xm.ark.adcore.core.ResultCallback;

import java.util.Objects;

public final class BooleanResultForwarder implements ResultCallback {

    public final AdBidGroup target;

    public final ResultCallback callback;

    @Override
    public final void onResult(Object value) {
        // A value that is not a Boolean throws ClassCastException before anything is forwarded.
        Boolean result = (Boolean) value;
        Objects.requireNonNull(target);
        callback.onResult(result);
        target.onResultDispatched();
    }

    public BooleanResultForwarder(AdBidGroup target, ResultCallback callback) {
        this.target = target;
        this.callback = callback;
    }

}
