package com.test.rommatch.entity;

/**
 * One condition of a match item of the permission config: key, condition and value.
 */
public class FeatureItem {
    private String key;
    private String condition;
    private String value;

    public String getKey() {
        return key;
    }

    public String getCondition() {
        return condition;
    }

    public String getValue() {
        return value;
    }
}
