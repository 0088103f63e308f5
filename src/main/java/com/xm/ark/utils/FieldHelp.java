package com.xm.ark.utils;

import java.lang.reflect.Field;

/**
 * 反射读取字段
 */
public class FieldHelp {

    public static Object getField(Object target, Class<?> clazz, String fieldName) {
        if (target == null || clazz == null) {
            return null;
        }
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception e) {
            return null;
        }
    }
}
