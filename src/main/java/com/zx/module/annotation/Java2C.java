package com.zx.module.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks members whose bodies a module build moves into native code.
 */
public final class Java2C {
    private Java2C() {
    }

    @Retention(RetentionPolicy.CLASS)
    @Target({ElementType.METHOD})
    public @interface Method2C {
    }
}
