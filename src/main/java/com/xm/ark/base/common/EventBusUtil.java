/*
 * Wraps the default EventBus so register and unregister can be called repeatedly. Each checks
 * isRegistered first, because EventBus throws when the same subscriber registers twice. setEvent
 * posts a MessageEvent whose data is null.
 */
package com.xm.ark.base.common;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 注册工具：避免重复注册 / 注销
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 发送一个只带事件类型的 MessageEvent
     */
    public static void setEvent(int what) {
        EventBus.getDefault().post(new MessageEvent(what));
    }
}
