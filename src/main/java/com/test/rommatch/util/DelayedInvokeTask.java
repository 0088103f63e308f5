/*
 * Runnable that carries a context, a response string and a target class. When run, it passes them
 * to a JsonCallbackTask and logs any exception that task throws instead of propagating it;
 * ResponseCallback posts it to the main thread.
 */
package com.test.rommatch.util;

import unnamed.ActionConsumer;

public final class DelayedInvokeTask implements Runnable {

    public final ActionConsumer context;
    public final String packageName;
    public final Class targetClass;

    @Override
    public final void run() {
        JsonCallbackTask jsonCallbackTask = new JsonCallbackTask(this.context, this.packageName, this.targetClass);
        try {
            jsonCallbackTask.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DelayedInvokeTask(ActionConsumer context, String jsonStr, Class dataClass) {
        this.context = context;
        // The constructor's JSON string argument is stored in packageName and later forwarded
        // unchanged as the second JsonCallbackTask argument.
        this.packageName = jsonStr;
        this.targetClass = dataClass;
    }
}
