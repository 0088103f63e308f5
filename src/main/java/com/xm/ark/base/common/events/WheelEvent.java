/*
 * Wheel or double-request event with an int what code and optional Object payload, passed to
 * BaseEvent.
 */
package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/**
 * 转盘 / 翻倍请求事件
 */
public class WheelEvent extends BaseEvent<Object> {

    public WheelEvent() {
    }

    public WheelEvent(int what) {
        super(what);
    }

    public WheelEvent(int what, Object data) {
        super(what, data);
    }
}
