/*
 * Exception for a failed module invoke call, optionally wrapping the underlying cause.
 */
package com.zx.module.exception;

public class ZXModuleInvokeException extends ZXModuleException {
    public ZXModuleInvokeException(String message) {
        super(message);
    }

    public ZXModuleInvokeException(String message, Throwable cause) {
        super(message, cause);
    }
}
