/*
 * Makes a 32-character hex session id from a random UUID with its dashes removed, and a random int
 * from 0 to Integer.MAX_VALUE - 1 from one shared Random.
 */
package com.xm.ark.base.utils;

import java.util.Random;
import java.util.UUID;

/**
 * 会话 id / 随机 id
 */
public class SceneUtil {

    private static final Random sRandom = new Random();

    public static String newSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static int newRandomIdInt() {
        return sRandom.nextInt(Integer.MAX_VALUE);
    }
}
