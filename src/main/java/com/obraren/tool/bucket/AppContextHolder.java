/*
 * Keeps the Application and its BucketConfig in one static instance and reads the app's identity
 * from that config, several values under other names. init must run first: before it the config is
 * an empty built one, so the string getters return null and isRestricted returns true. init also
 * hands the same config object to BucketManager, and getBucketId reads BucketManager's current
 * bucket value.
 */
package com.obraren.tool.bucket;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.util.List;

/**
 * holds the application and the {@link BucketConfig} it was started with
 */
public class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private Application application;
    private BucketConfig config = new BucketConfig.Builder().build();

    public static void init(Application application, BucketConfig config) {
        INSTANCE.application = application;
        INSTANCE.config = config;
        BucketManager.setConfig(config);
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Before init, falls back to the application held by the utilcode Utils class.
     */
    public static Context getContext() {
        return INSTANCE.application != null ? INSTANCE.application : Utils.getApp();
    }

    public BucketConfig getConfig() {
        return config;
    }

    public String getChannel() {
        return config.getChannel();
    }

    public String getVersionName() {
        return config.getVersion();
    }

    /**
     * The app key is the config's token.
     */
    public String getAppKey() {
        return config.getToken();
    }

    public String getAppSecret() {
        return config.getSecret();
    }

    public String getUserId() {
        return config.getUserId();
    }

    public String getDeviceId() {
        return config.getDeviceId();
    }

    /**
     * The product id is the config's app name.
     */
    public String getProductId() {
        return config.getAppName();
    }

    /** the slot id: the configured path */
    public String getRawSlotId() {
        return config.getPath();
    }

    public String getBucketId() {
        return BucketManager.getInstance().getBucketValue();
    }

    public List<Class<?>> getExcludedActivities() {
        return config.getHomeActivities();
    }

    /**
     * True whenever the config is not marked as the main process, which includes the default
     * config.
     */
    public boolean isRestricted() {
        return !config.isMainProcess();
    }
}
