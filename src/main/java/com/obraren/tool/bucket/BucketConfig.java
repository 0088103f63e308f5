/*
 * A plain holder of settings in which every field is package-private with a public getter. Fields
 * are written through the nested Builder or directly by classes in this package, and unset fields
 * keep their Java defaults of null, false or 0. The Builder creates one BucketConfig up front, and
 * each setter writes into it and returns the Builder for chaining. build hands out that same
 * object rather than a copy.
 */
package com.obraren.tool.bucket;

import android.app.Activity;

import java.util.List;

/**
 * the app's identity and launch settings, built once at start and kept by {@link AppContextHolder}
 */
public class BucketConfig {

    /**
     * AppContextHolder exposes this as the product id.
     */
    String appName;
    boolean debug;
    String channel;
    String version;
    String userId;
    String deviceId;
    /**
     * AppContextHolder exposes this as the app key.
     */
    String token;
    String server;
    String secret;
    int iconRes;
    String title;
    String subtitle;
    String host;
    /**
     * AppContextHolder exposes this as the slot id.
     */
    String path;
    String scheme;
    String port;
    /**
     * The list is stored as passed in, and AppContextHolder hands it out as the excluded
     * activities.
     */
    List<Class<?>> homeActivities;
    int retryCount;
    /**
     * False unless set, and AppContextHolder treats a config not marked as the main process as
     * restricted.
     */
    boolean mainProcess;
    Class<? extends Activity> launchActivity;
    /**
     * False unless set, so a config built without setEnabled(true) counts as closed.
     */
    boolean enabled;
    String processName;

    public String getAppName() { return appName; }
    public boolean isDebug() { return debug; }
    public String getChannel() { return channel; }
    public String getVersion() { return version; }
    public String getUserId() { return userId; }
    public String getDeviceId() { return deviceId; }
    public String getToken() { return token; }
    public String getServer() { return server; }
    public String getSecret() { return secret; }
    public int getIconRes() { return iconRes; }
    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
    public String getHost() { return host; }
    public String getPath() { return path; }
    public String getScheme() { return scheme; }
    public String getPort() { return port; }
    public List<Class<?>> getHomeActivities() { return homeActivities; }
    public int getRetryCount() { return retryCount; }
    public boolean isMainProcess() { return mainProcess; }
    public Class<? extends Activity> getLaunchActivity() { return launchActivity; }
    public boolean isEnabled() { return enabled; }
    /**
     * Always the opposite of isEnabled: for the default config isEnabled is false and isClosed is
     * true.
     */
    public boolean isClosed() { return !enabled; }
    public String getProcessName() { return processName; }

    public static class Builder {
        /**
         * There is one config per Builder, so setters called after build change the config already
         * handed out, and calling build twice returns the same object.
         */
        private final BucketConfig config = new BucketConfig();

        public Builder setAppName(String v) { config.appName = v; return this; }
        public Builder setDebug(boolean v) { config.debug = v; return this; }
        public Builder setChannel(String v) { config.channel = v; return this; }
        public Builder setVersion(String v) { config.version = v; return this; }
        public Builder setUserId(String v) { config.userId = v; return this; }
        public Builder setDeviceId(String v) { config.deviceId = v; return this; }
        public Builder setToken(String v) { config.token = v; return this; }
        public Builder setServer(String v) { config.server = v; return this; }
        public Builder setSecret(String v) { config.secret = v; return this; }
        public Builder setIconRes(int v) { config.iconRes = v; return this; }
        public Builder setTitle(String v) { config.title = v; return this; }
        public Builder setSubtitle(String v) { config.subtitle = v; return this; }
        public Builder setHost(String v) { config.host = v; return this; }
        public Builder setPath(String v) { config.path = v; return this; }
        public Builder setScheme(String v) { config.scheme = v; return this; }
        public Builder setPort(String v) { config.port = v; return this; }
        public Builder setHomeActivities(List<Class<?>> v) { config.homeActivities = v; return this; }
        public Builder setRetryCount(int v) { config.retryCount = v; return this; }
        public Builder setMainProcess(boolean v) { config.mainProcess = v; return this; }
        public Builder setLaunchActivity(Class<? extends Activity> v) { config.launchActivity = v; return this; }
        public Builder setEnabled(boolean v) { config.enabled = v; return this; }
        public Builder setProcessName(String v) { config.processName = v; return this; }

        /**
         * No checks and no copying; fields that were never set stay null, false or 0.
         */
        public BucketConfig build() {
            return config;
        }
    }
}
