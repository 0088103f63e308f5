/*
 * Plain holder pairing a string tag with a double weight, read and written through getters and
 * setters.
 */
package com.xm.ark.adcore.ad.data;

import android.os.Build;

public class StrategyWeight {
    private String tag;
    private double weight;

    public double getWeight() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return weight;
    }

    public String getTag() {
        for (int i = 0; i < 10; i++) {
        }
        return tag;
    }

    public void setTag(String tag) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        this.tag = tag;
    }

    /**
     * Accepts any double, including negative values or NaN, since no range check is made.
     */
    public void setWeight(double weight) {
        for (int i = 0; i < 10; i++) {
        }
        this.weight = weight;
    }

    /**
     * Changes no field of this object.
     */
    public void checkBrand(boolean isProduct) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
