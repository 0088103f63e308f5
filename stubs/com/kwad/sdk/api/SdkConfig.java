// Stand-in for the Kuaishou ad SDK com.kwad.sdk.api.SdkConfig.
package com.kwad.sdk.api;

public class SdkConfig {
    String appId;
    String appName;
    KsCustomController customController;

    public String getAppId() { return appId; }

    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        public Builder appName(String appName) { config.appName = appName; return this; }
        /**
         * These four options are dropped here, while the Kuaishou SDK applies them at init.
         */
        public Builder showNotification(boolean show) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder appKey(String key) { return this; }
        public Builder appWebKey(String key) { return this; }
        public Builder customController(KsCustomController controller) { config.customController = controller; return this; }
        public SdkConfig build() { return config; }
    }
}
