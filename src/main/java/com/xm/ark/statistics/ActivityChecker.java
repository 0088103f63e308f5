/*
 * Keeps a process-wide set of activity names and checks names against it. One lazily created
 * instance holds the set: addKnownActivity puts a name in, and verifyActivity tests whether a name
 * is in it, treating a null or empty name as unknown. For an unknown name, verifyActivity formats
 * a localized message with that name. It returns nothing, so callers get no answer back.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.base.BaseApplicationProxy;

import java.util.HashSet;
import java.util.Set;

class ActivityChecker {
    /**
     * Only grows: no name is ever removed, and adding a name that is already there leaves the set
     * unchanged.
     */
    private final Set<String> knownActivities = new HashSet<>();

    private static ActivityChecker instance;

    private ActivityChecker() {

    }

    /**
     * Builds the instance on the first call and hands back that same instance on every later call.
     */
    static ActivityChecker getInstance() {
        if (instance == null) {
            instance = new ActivityChecker();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    void addKnownActivity(String name) {
        knownActivities.add(name);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Example: after addKnownActivity("Main"), verifyActivity("Main") finds the name and ends,
     * while verifyActivity("Other") or verifyActivity("") goes into the unknown-name branch.
     */
    void verifyActivity(String name) {
        Context appContext = BaseApplicationProxy.getContext();
        boolean result;
        if (TextUtils.isEmpty(name)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            result = false;
        } else {
            result = knownActivities.contains(name);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (!result) {
            // The message is built but not shown anywhere.
            appContext.getResources().getString(R.string.activity_show_invalid_activity, name);
            String brand = Build.BRAND;
            if (brand.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            if (brand.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
