/*
 * Singleton, created lazily, that keeps a set of activity names. addActivity records names, and
 * verifyActivity checks a name against that set. Null or zero-length names count as invalid
 * without any lookup. On failure, verifyActivity formats the invalid-activity message resource
 * with the rejected name.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.base.BaseApplicationProxy;

import java.util.HashSet;
import java.util.Set;

class ActivityFilter {

    /**
     * Because this is a HashSet, adding a name twice stores it once, and lookups need an exact,
     * case-sensitive match.
     */
    private final Set<String> activities = new HashSet<>();
    /**
     * Created on the first getInstance call, then returned by every later call.
     */
    private static ActivityFilter instance;

    private ActivityFilter() {
    }

    static ActivityFilter getInstance() {
        if (instance == null) {
            instance = new ActivityFilter();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    void addActivity(String name) {
        activities.add(name);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    void verifyActivity(String name) {
        boolean success = false;
        // Fetched up front because the failure branch needs its resources to format the message.
        Context context = BaseApplicationProxy.getContext();
        // Null and zero-length names fail here and never reach the set lookup.
        if (TextUtils.isEmpty(name)) {
            success = false;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            success = activities.contains(name);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (!success) {
            // The rejected name fills the message's format argument, and it may be null or empty.
            context.getResources().getString(R.string.activity_show_invalid_activity, name);
            if (Build.BRAND.equals("noah")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        } else {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }
}
