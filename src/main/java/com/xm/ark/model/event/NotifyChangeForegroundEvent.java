/*
 * Event for a foreground or background change; each constructor passes the what code and optional
 * data straight to BaseEvent.
 */
package com.xm.ark.model.event;

import com.xm.ark.base.common.BaseEvent;

/**
 * 应用前后台切换事件（1 前台，2 后台）
 */
public class NotifyChangeForegroundEvent extends BaseEvent<Object> {

    public NotifyChangeForegroundEvent() {
    }

    public NotifyChangeForegroundEvent(int what) {
        super(what);
    }

    public NotifyChangeForegroundEvent(int what, Object data) {
        super(what, data);
    }
}
