/*
 * Contract for strategies that end the current phone call.
 */
package com.quavafen.callmodule.call;

import android.content.Context;

public interface CallEnder {

    /**
     * 结束通话
     *
     * @return true：表示挂断成功/手动调起结束通话，false：不进行处理
     */
    boolean endCall(Context context);

}
