/*
 * Handles a failed Volley request that binds an Alipay user. It builds a message from a decoded
 * prefix plus the error's text and reports that message to the caller as a login failure. It then
 * records a failed binding event, with the ids it was built with, through the ResultRunnable's
 * service.
 */
package com.xm.ark.support.commonsdk.aliapi;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliCallback;

    public final class AliBindErrorListener implements Response.ErrorListener {
        public final  ResultRunnable  task;
        public final  IAliCallback callback;
        public final  String userId;
        public final  String alipayOpenId;

        @Override
        public final void onErrorResponse(VolleyError error) {
            String msg = StringDecoder.decode("") + error.toString();
            StringDecoder.decode("");
            callback.onLoginFailure(msg);
            // The tracking call dereferences task.service, so the ResultRunnable passed in must
            // carry its service.
            task.service.bindingAliUserIdTrack(false,msg,userId,alipayOpenId);

        }

        public AliBindErrorListener(ResultRunnable task, IAliCallback callback,String userId,String alipayOpenId) {
            super();
            this.task = task;
            this.callback = callback;
            this.userId = userId;
            this.alipayOpenId = alipayOpenId;
        }

    }
