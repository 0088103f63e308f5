/*
 * Handles a failed config request after the user confirms cancelling logout by showing a long
 * toast. It does not finish the activity or change its views, so the confirm panel stays on screen
 * and the user can press again.
 */
package com.xm.ark.adcore.logout;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;

/**
 * 类描述：请求失败的回调
 */
class LogoutErrorListener implements Response.ErrorListener {
    final LogoutHintActivity activity;

    LogoutErrorListener(LogoutHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        for (int i = 0; i < 10; i++) {}
    }
}
