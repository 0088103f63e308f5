/*
 * Wraps another CheckBase by passing it to the base class constructor.
 */
package com.xm.ark.debug.check;

/**
 * 校验的装饰
 */
final class CheckWrapper extends CheckBase {

    CheckWrapper(CheckBase checkBase) {
        super(checkBase);
    }

}
