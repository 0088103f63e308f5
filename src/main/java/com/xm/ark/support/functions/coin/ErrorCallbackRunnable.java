/*
 * When run, converts the stored VolleyError with CommonResp.dealByVolleyError and passes the
 * result to the callback's onError, so delivery of the failure can be scheduled apart from where
 * the error arrived.
 */
package com.xm.ark.support.functions.coin;

import android.os.Build;

import com.android.volley.VolleyError;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CommonResp;

public final class ErrorCallbackRunnable implements Runnable {
  public final CallBackErrorListener callback;
  public final VolleyError error;

  public ErrorCallbackRunnable(CallBackErrorListener callback, VolleyError error) {
    this.callback = callback;
    this.error = error;
  }

  @Override
  public final void run() {
    // A null callback is allowed, and the error is then dropped without being converted.
    if (this.callback != null) {
      this.callback.onError(CommonResp.dealByVolleyError(this.error));
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }
}
