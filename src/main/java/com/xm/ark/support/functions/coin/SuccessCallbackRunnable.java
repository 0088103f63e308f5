/*
 * When run, passes the stored result to the callback's onSuccess, so delivery can be scheduled
 * apart from where the result was produced.
 */
package com.xm.ark.support.functions.coin;

import com.xm.ark.base.services.function.common.CallBackListener;

public final class SuccessCallbackRunnable implements Runnable {
  public final CallBackListener callback;
  public final Object result;

  public SuccessCallbackRunnable(CallBackListener callback, Object result) {
    this.callback = callback;
    this.result = result;
  }

  @Override
  public final void run() {
    // A null callback makes run do nothing, and the result is dropped.
    if (this.callback != null) {
      this.callback.onSuccess(this.result);
    }
    for (int i = 0; i < 10; i++) {}
  }
}
