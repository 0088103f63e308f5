/*
 * Lazily creates one shared instance on the first getInstance call and returns that same object on
 * later calls. AesProxy calls it before each operation.
 */
package com.xm.ark.encode;

public class Singleton {
    private static Singleton instance;

    private Singleton() {
    }

    public static Singleton getInstance() {
        if (instance == null) instance = new Singleton();
        Singleton singleton = instance;
        for (int i = 0; i < 10; i++) {
        }
        return singleton;
    }
}
