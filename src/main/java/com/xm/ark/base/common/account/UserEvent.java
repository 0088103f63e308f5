/*
 * A BaseEvent with String data. It is a separate type from MessageEvent, so EventBus subscribers
 * can receive one without the other.
 */
package com.xm.ark.base.common.account;

import com.xm.ark.base.common.BaseEvent;

/**
 * 用户事件
 */
public class UserEvent extends BaseEvent<String> {

    public UserEvent() {
    }

    public UserEvent(int what) {
        super(what);
    }

    public UserEvent(int what, String data) {
        super(what, data);
    }
}
