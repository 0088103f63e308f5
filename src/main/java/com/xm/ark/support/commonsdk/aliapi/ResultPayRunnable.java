/*
 * Runnable that turns a pay result map into a call on the pay listener. A status read from the map
 * is compared with a constant from StringDecoder: on a match paySuccess runs. Otherwise the status
 * is parsed as an integer code and passed to payFail with a memo from the map, and another map
 * value is sent with the order info to uploadFailResult, whose errors are ignored. A null map goes
 * straight to payFail with 502.
 */
package com.xm.ark.support.commonsdk.aliapi;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliPayCallBack;

import java.util.Map;

        class ResultPayRunnable implements Runnable {
            final AliSdkService service;
            final Map map;
            final IAliPayCallBack payBack;
            final String orderInfo;

            ResultPayRunnable(AliSdkService service, Map map, IAliPayCallBack payBack, String orderInfo) {
                this.service = service;
                this.map = map;
                this.payBack = payBack;
                this.orderInfo = orderInfo;
            }

            @Override
            public void run() {

                Map result = map;
                if (result != null) {
                    String resultStatus = (String) result.get(StringDecoder.decode(""));
                    String memo = (String) result.get(StringDecoder.decode(""));
                    if (StringDecoder.decode("").equals(resultStatus)) {
                        payBack.paySuccess();
                    } else {
                        try {
                            // A null or non-numeric status makes parseInt throw, which falls back
                            // to payFail with 500.
                            int resultCode = Integer.parseInt(resultStatus);
                            payBack.payFail(resultCode, memo);
                        } catch (Exception e) {
                            payBack.payFail(500, StringDecoder.decode(""));
                        }
                        try {
                            service.uploadFailResult((String) result.get(StringDecoder.decode("")), orderInfo);
                        } catch (Exception e) {
                            // upload failures are ignored
                        }
                    }
                } else {

                    payBack.payFail(502, StringDecoder.decode(""));
                }
            }
        }
