package com.zx.module.exception;

public class ZXModuleStartException extends ZXModuleException {
    public ZXModuleStartException(String message) {
        super(message);
    }

    public ZXModuleStartException(String message, Throwable cause) {
        super(message, cause);
    }
}
