package com.zx.module.exception;

public class ZXModuleOnDestroyException extends ZXModuleException {
    public ZXModuleOnDestroyException(String message) {
        super(message);
    }

    public ZXModuleOnDestroyException(String message, Throwable cause) {
        super(message, cause);
    }
}
