package com.obraren.tool.core.bus;

/**
 * posts events on the app's bus ({@link EventBus}) from Java code
 */
public class BusHelper {

    public static void post(String key, Object value) {
        EventBus.post(key, value);
    }
}
