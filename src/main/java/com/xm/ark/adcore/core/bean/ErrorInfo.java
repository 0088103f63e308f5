/*
 * Pairs an int error code with a message, keeps both fields and accessors under @Keep, and renders
 * them in toString.
 */
package com.xm.ark.adcore.core.bean;

import androidx.annotation.Keep;

import unnamed.ErrorFormatter;

@Keep
public class ErrorInfo {

    @Keep
    private int code;

    @Keep
    private String message;

    /**
     * Leaves code at 0 and message null until the setters run.
     */
    public ErrorInfo() {
        super();
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Keep
    public int getCode() {
        return code;
    }

    @Keep
    public void setCode(final int code) {
        this.code = code;
    }

    @Keep
    public String getMessage() {
        return message;
    }

    @Keep
    public void setMessage(final String message) {
        this.message = message;
    }

    /**
     * Starts the text with a decoded prefix, then has ErrorFormatter append the code and the
     * message, passing a single quote and a closing brace as characters for the message part.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(com.quavafen.callshow.StringDecoder.decode(""));
        ErrorFormatter.appendValue(sb, code, "");
        return ErrorFormatter.appendAndBuild(sb, message, '\'', '}');
    }

}
