/*
 * Exception for a module failing during onCreate, optionally wrapping the underlying cause.
 */
package com.zx.module.exception;

public class ZXModuleOnCreateException extends ZXModuleException {
    public ZXModuleOnCreateException(String message) {
        super(message);
    }

    public ZXModuleOnCreateException(String message, Throwable cause) {
        super(message, cause);
    }
}
