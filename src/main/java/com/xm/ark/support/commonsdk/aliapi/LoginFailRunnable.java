/*
 * Runnable that reports a failed Ali login: it passes a message from StringDecoder to the
 * callback, then calls aliLoginTrack with 3, that same message and null ids.
 */
package com.xm.ark.support.commonsdk.aliapi;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliCallback;

    class LoginFailRunnable implements Runnable {
      final AliSdkService service;
      final IAliCallback callback;

      LoginFailRunnable(AliSdkService service, IAliCallback callback) {
        this.service = service;
        this.callback = callback;
      }

      @Override
      public void run() {
        String info = StringDecoder.decode("");
        callback.onLoginFailure(info);
        service.aliLoginTrack(3, info,null,null);
      }
    }
