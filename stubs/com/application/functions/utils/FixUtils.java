// Stand-in for the outside FixUtils SDK, keyed at start by the Application: keeps the key it is given.
package com.application.functions.utils;

public class FixUtils {

    private static String key;

    public static void sk(String k) {
        key = k;
    }
}
