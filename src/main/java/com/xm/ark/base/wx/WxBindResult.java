/*
 * Holds the outcome of a bind attempt: a numeric code, a message, optional data and a success
 * flag. It is parsed from the server's JSON and also built locally, with code -1, for failures
 * found in the client or the network.
 */
package com.xm.ark.base.wx;

public class WxBindResult {

    private int code;
    private String msg;
    private Object data;
    private boolean success;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
