/*
 * Holds one shared BucketManager with the install's bucket tag, group and value, its ecpm level
 * and flag and an ad stat listener, each read through a getter, while a static field keeps the
 * BucketConfig. Until a value is stored, the strings are null, the flag is false and isBucketReady
 * returns false.
 */
package com.obraren.tool.bucket;

import unnamed.AdStatListener;

/**
 * the A/B bucket this install falls in, as the server assigns it
 */
public class BucketManager {

    private static final BucketManager INSTANCE = new BucketManager();
    private static BucketConfig config;

    private String bucketTag;
    private String bucketGroup;
    private String bucketValue;
    private String ecpmLevel;
    private boolean ecpmEnabled;
    private AdStatListener adStatListener;

    public static BucketManager getInstance() {
        return INSTANCE;
    }

    public static BucketConfig getConfig() {
        return config;
    }

    /**
     * AppContextHolder.init calls this; until something does, getConfig returns null.
     */
    static void setConfig(BucketConfig value) {
        config = value;
    }


    public String getBucketTag() {
        return bucketTag;
    }

    public String getBucketGroup() {
        return bucketGroup;
    }

    public String getBucketValue() {
        return bucketValue;
    }

    public boolean isBucketReady() {
        return bucketValue != null;
    }

    public String getEcpmLevel() {
        return ecpmLevel;
    }


    public boolean isEcpmEnabled() {
        return ecpmEnabled;
    }

    public AdStatListener getAdStatListener() {
        return adStatListener;
    }

}
