/*
 * Event carrying an int what code and an optional Object payload, both handed straight to the
 * BaseEvent constructors.
 */
package com.xm.ark.base.common.events;

import com.xm.ark.base.common.BaseEvent;

/**
 * 第三方翻倍数据事件
 */
public class ThirdPartyDataEvent extends BaseEvent<Object> {

    public ThirdPartyDataEvent() {
    }

    public ThirdPartyDataEvent(int what) {
        super(what);
    }

    public ThirdPartyDataEvent(int what, Object data) {
        super(what, data);
    }
}
