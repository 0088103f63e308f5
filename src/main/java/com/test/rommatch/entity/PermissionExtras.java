package com.test.rommatch.entity;

/**
 * Intent and argument keys of the permission list screens.
 */
public class PermissionExtras {
    public static final String FLAG_KEY = "show_tips";
    public static final String SHOW_TIPS_KEY = FLAG_KEY;
    public static final String KEY_AUTO_SUBMIT = "auto_submit";
}
