/*
 * Volley error for failures reported inside an HTTP response. The request classes create it with
 * the no-argument constructor and then set an error code and a message.
 */
package com.xm.ark.base.net;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * 描述： 服务器端错误
 */
public class QuavafenServerError extends VolleyError {

    /**
     * A separate status field, only changed through setStatus.
     */
    private int mStatus;

    private int mErrorCode;

    private String mMessage;

    public QuavafenServerError() {
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * Overrides VolleyError.getMessage to return mMessage, so a message passed to the String
     * constructors is not returned here unless setMessage is also called.
     */
    public String getMessage() {
        return mMessage;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public QuavafenServerError(String message) {
        super(message);
    }

    public QuavafenServerError(String message, Throwable reason) {
        super(message, reason);
    }

    public QuavafenServerError(Throwable cause) {
        super(cause);
    }

    public QuavafenServerError(final NetworkResponse response) {
        super(response);
    }
}
