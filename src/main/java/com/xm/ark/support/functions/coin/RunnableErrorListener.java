/*
 * Adapts a Runnable into a Volley error listener: every error response runs the stored action, and
 * the VolleyError itself is not passed on.
 */
package com.xm.ark.support.functions.coin;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class RunnableErrorListener implements Response.ErrorListener {
  public final Runnable action;

  public RunnableErrorListener(Runnable action) {
    this.action = action;
  }

  @Override
  public final void onErrorResponse(VolleyError it) {
    // action is not null-checked, so constructing this with null makes the first error response
    // throw here.
    this.action.run();
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }
}
