/*
 * A BaseEvent whose data is a String. EventBusUtil.setEvent posts one carrying only the type.
 */
package com.xm.ark.base.common;


/**
 * 通用消息事件
 */
public class MessageEvent extends BaseEvent<String> {

    public MessageEvent() {
    }

    public MessageEvent(int what) {
        super(what);
    }

    public MessageEvent(int what, String data) {
        super(what, data);
    }
}
