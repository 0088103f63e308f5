// Stand-in for the outside com.ut.il.s.nt SDK, keyed at start by the Application: keeps the key it is given.
package com.ut.il.s;

public class nt {

    private static String key;

    public static void sk(String k) {
        key = k;
    }
}
