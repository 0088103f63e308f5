package com.xm.ark.utils;

import java.lang.reflect.Field;

/**
 * 反射读取字段
 */
public final class FieldHelp {

    private FieldHelp() {
    }

    /**
     * 读取 {@code clazz} 中声明的字段 {@code name} 在 {@code target} 上的值
     */
    public static Object getField(Object target, Class<?> clazz, String name) throws NoSuchFieldException, IllegalAccessException {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
