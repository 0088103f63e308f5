/*
 * Declares one operation that tries to end a call and reports success.
 */
package com.quavafen.callmodule.call;

import android.content.Context;

public interface CallEndHandler {
    boolean endCall(Context context);
}
