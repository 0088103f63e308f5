// Stand-in for the Umeng share SDK's PlatformConfig: remembers the WeChat keys.
package com.umeng.socialize;

public class PlatformConfig {

    private static String sWeixinId;

    private static String sWeixinSecret;

    private static String sWXFileProvider;

    public static void setWeixin(String id, String secret) {
        sWeixinId = id;
        sWeixinSecret = secret;
    }

    public static void setWXFileProvider(String authority) {
        sWXFileProvider = authority;
    }
}
