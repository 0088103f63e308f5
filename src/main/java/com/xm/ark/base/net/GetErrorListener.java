/*
 * Volley error callback bound to one GET request. On failure it reads the request's data and the
 * error message only when debug logging is on, then hands the same VolleyError to the error
 * listener stored on that request. The tag given at construction is kept but not read here.
 */
package com.xm.ark.base.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.ErrorFormatter;

public final class GetErrorListener implements Response.ErrorListener {
    public final GETNetRequest request;
    public final String requestTag;

    public GetErrorListener(GETNetRequest getNetRequest, String requestTag) {
        this.request = getNetRequest;
        this.requestTag = requestTag;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // The request is read through its AbstractNetRequest type, because mRequestData and
        // mErrorListener are reached through that type.
        AbstractNetRequest getNetRequest = this.request;
        // 调试日志：错误信息
        if (LogUtils.isLogEnable()) {
            ErrorFormatter.concatMany("", "",
                    "", "", "",
                    "", "", "",
                    "", "");
            JSONObject requestData = getNetRequest.mRequestData;
            if (requestData != null) {
                requestData.toString();
            }
            ErrorFormatter.concat("", "", "",
                    "");
            if (volleyError != null) {
                volleyError.getMessage();
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        // When the request has no error listener, nothing further happens and the error goes no
        // further.
        Response.ErrorListener errorListener = getNetRequest.mErrorListener;
        if (errorListener != null) {
            errorListener.onErrorResponse(volleyError);
        }
    }
}
