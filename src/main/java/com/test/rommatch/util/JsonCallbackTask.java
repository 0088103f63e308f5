/*
 * Parses json with Gson into modelClass, casts the result to BaseModel, wraps it with
 * ResponseWrapper.wrap and passes that to the callback when run, on whatever thread runs this
 * task.
 */
package com.test.rommatch.util;

import com.google.gson.Gson;
import com.test.rommatch.bean.BaseModel;

import unnamed.ActionConsumer;
import unnamed.ResponseWrapper;

public final class JsonCallbackTask implements Runnable {
    public final ActionConsumer callback;
    public final String json;
    public final Class modelClass;

    @Override
    public final void run() {
        this.callback.accept(ResponseWrapper.wrap((BaseModel) new Gson().fromJson(this.json, this.modelClass)));
    }

    public JsonCallbackTask(ActionConsumer callback, String json, Class modelClass) {
        this.callback = callback;
        this.json = json;
        this.modelClass = modelClass;
    }
}
