/*
 * Immutable pair of code and message for function-call results. dealByVolleyError turns a Volley
 * error into one, keeping a QuavafenServerError's code and using -1 for any other error, including
 * null.
 */
package com.xm.ark.base.services.function.common;

import com.android.volley.VolleyError;
import com.xm.ark.base.net.QuavafenServerError;

/**
 * 功能接口的通用结果：状态码 + 信息
 */
public class CommonResp {

    private final int code;

    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 网络错误转成结果：服务端错误带它的状态码，其余为 -1
     */
    public static CommonResp dealByVolleyError(VolleyError error) {
        // instanceof is false for null, so a null error falls through to the -1 case.
        if (error instanceof QuavafenServerError) {
            QuavafenServerError serverError = (QuavafenServerError) error;
            return new CommonResp(serverError.getErrorCode(), serverError.getMessage());
        }
        // For example, a timeout error gives code -1 with its message, and null gives -1 with a
        // null message.
        return new CommonResp(-1, error == null ? null : error.getMessage());
    }
}
