/*
 * Runnable that handles an Ali auth result map wrapped in AuthResult. Its status is compared with
 * a constant from StringDecoder. On a match it calls aliLoginTrack with 2 and the user and open
 * ids, then asks the service's net controller to bind those ids, with success and error listeners
 * that carry this runnable, the callback and both ids. Otherwise the callback gets a failure
 * message ending in the status, and aliLoginTrack gets 3 with a message formatted from the status
 * and memo.
 */
package com.xm.ark.support.commonsdk.aliapi;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliCallback;

import java.util.Map;

    class ResultRunnable implements Runnable {
       final AliSdkService service;
       final Map map;
       final IAliCallback callback;

       ResultRunnable(AliSdkService service, Map map, IAliCallback callback) {
             this.service = service;
             this.map = map;
             this.callback = callback;
       }

       @Override
       public void run() {
             AuthResult authResult = new AuthResult(map, true);
             String resultStatus = authResult.getResultStatus();
             StringDecoder.decode("");
             StringDecoder.decode("");
             if (StringDecoder.decode("").equals(resultStatus)) {
                   final String alipayOpenId = authResult.getAlipayOpenId();
                   final String aliUserId = authResult.getUserId();
                   service.aliLoginTrack(2, StringDecoder.decode(""),aliUserId,alipayOpenId);
                   service.aliLoginNetController.bindAli(alipayOpenId, aliUserId,  new AliLoginListener(this,aliUserId,callback,alipayOpenId),  new AliBindErrorListener(this,callback,aliUserId,alipayOpenId));

             } else {
                String info = String.format(StringDecoder.decode(""), resultStatus, authResult.getMemo());
                callback.onLoginFailure(StringDecoder.decode("") + resultStatus);
                service.aliLoginTrack(3, info,null,null);
            }
       }
    }
