package com.zx.module.exception;

/**
 * Base of the module framework's exceptions.
 */
public class ZXModuleException extends Exception {
    public ZXModuleException(String message) {
        super(message);
    }

    public ZXModuleException(String message, Throwable cause) {
        super(message, cause);
    }
}
