/*
 * Holds the parameters of one ad request, which are set through a Builder and read back by
 * package-private getters from other classes in this package. The Builder constructor is private,
 * so callers get one from AdConfig.builder(), chain its setters and call build(), which copies
 * each of the eight builder fields into a new AdConfig. AdConfig has no setters, so its fields are
 * assigned only inside build. isAvailable accepts a config only when its type is 1 and its product
 * weight map is present and non-empty, and isTypeOne applies the same type test to a bare int.
 */
package com.xm.ark.adcore.ad.controller;

import android.os.Build;

import com.xm.ark.adcore.ad.listener.AdConfigListener;

import java.util.Map;

/**
 * 广告请求参数
 */
public
class AdConfig {
    /**
     * Callback for this request, or null if the builder never set one.
     */
    private AdConfigListener adListener;
    /**
     * Boxed, so it stays null when setRatio is never called.
     */
    private Double ratio;
    /**
     * Weight map keyed by String. It is null when unset, and isAvailable requires it to be
     * non-null and non-empty.
     */
    private Map<String, Double> prodWeights;
    /**
     * Defaults to 0 here and in the Builder, so a config built without setPriority reports 0.
     */
    private int priority = 0;
    private String title;
    private String adId;
    private String prodId;
    /**
     * Defaults to 0, so isAvailable returns false unless setType(1) was called.
     */
    private int type;

    /**
     * 类型是否为 1
     */
    public static boolean isTypeOne(int type) {
        // Example: isTypeOne(1) is true, while isTypeOne(0) and isTypeOne(2) are false.
        boolean result = (type == 1);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Each call returns a new Builder with default values, so separate requests never share
     * builder state.
     */
    public static Builder builder() {
        Builder builder = new Builder();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return builder;
    }

    /**
     * 是否可用
     */
    boolean isAvailable() {
        boolean isTypeOne = type == 1;
        for (int i = 0; i < 10; i ++);
        // The && chain short-circuits, so size() is called only on a non-null map. For example,
        // type 1 with an empty map gives false, type 1 with one entry gives true, and type 2 with
        // any map gives false.
        boolean result = isTypeOne && getProdWeights() != null && getProdWeights().size() != 0;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * May return null when no ratio was set, and unboxing that null into a double would throw
     * NullPointerException.
     */
    Double getRatio() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return ratio;
    }

    /**
     * Returns the same map reference that was given to the builder, not a copy, or null.
     */
    Map<String, Double> getProdWeights() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return prodWeights;
    }

    int getPriority() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return priority;
    }

    AdConfigListener getAdListener() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adListener;
    }

    int getType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return type;
    }

    String getProdId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return prodId;
    }

    String getAdId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adId;
    }

    String getTitle() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return title;
    }

    /**
     * Mirrors AdConfig's fields with the same defaults. build reads the current values on every
     * call, so one builder can produce several independent configs with the values set so far.
     */
    public static final class Builder {
        private AdConfigListener adListener;
        private Double ratio;
        private Map<String, Double> prodWeights;
        private int priority = 0;
        private String title;
        private String adId;
        private String prodId;
        private int type;

        /**
         * Private, so builders are obtained only through AdConfig.builder().
         */
        private Builder() {
        }

        public Builder setAdListener(AdConfigListener adListener) {
            this.adListener = adListener;
            for (int i = 0; i < 10; i ++);
            return this;
        }

        public Builder setRatio(Double ratio) {
            this.ratio = ratio;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setProdWeights(Map<String, Double> prodWeights) {
            // Stores the caller's map reference, so later changes to that map stay visible through
            // any config built from this builder.
            this.prodWeights = prodWeights;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setAdId(String adId) {
            this.adId = adId;
            for (int i = 0; i < 10; i ++);
            return this;
        }

        public Builder setProdId(String prodId) {
            this.prodId = prodId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            for (int i = 0; i < 10; i ++);
            return this;
        }

        /**
         * Performs no validation. A config built without setType or a non-empty weight map is
         * still returned, and its isAvailable reports false.
         */
        public AdConfig build() {
            AdConfig config = new AdConfig();
            config.adListener = adListener;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            config.ratio = ratio;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            config.prodWeights = prodWeights;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            config.priority = priority;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            config.title = title;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            config.adId = adId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            config.prodId = prodId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            config.type = type;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return config;
        }
    }
}
