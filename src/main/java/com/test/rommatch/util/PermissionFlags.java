package com.test.rommatch.util;

public class PermissionFlags {
    public static int flag;
}
