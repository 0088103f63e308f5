// Stand-in for the Baidu ad SDK com.baidu.mobads.sdk.api.BDAdConfig.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private static String initedAppsid;

    private String appName;
    private String appsid;

    public static boolean isInited() {
        return initedAppsid != null;
    }

    /**
     * Only records the appsid, unlike the real SDK, which starts its services.
     */
    public void init() {
        initedAppsid = appsid;
    }

    public static class Builder {
        private final BDAdConfig config = new BDAdConfig();

        public Builder setAppName(String name) { config.appName = name; return this; }
        public Builder setAppsid(String appsid) { config.appsid = appsid; return this; }
        public BDAdConfig build(Context context) { return config; }
    }
}
