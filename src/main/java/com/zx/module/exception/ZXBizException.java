/*
 * Exception carrying a numeric business code and message; the superclass message joins decoded
 * strings with code and bizMessage, while the raw values stay available through the getters.
 */
package com.zx.module.exception;

import com.quavafen.callshow.StringDecoder;

public class ZXBizException extends ZXModuleException {
    private final int code;
    private final String bizMessage;

    public ZXBizException(int code, String bizMessage) {
        super(StringDecoder.decode("") + code + StringDecoder.decode("") + bizMessage);
        this.code = code;
        this.bizMessage = bizMessage;
    }

    public String getBizMessage() {
        return this.bizMessage;
    }

    public int getCode() {
        return this.code;
    }
}
