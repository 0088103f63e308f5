/*
 * Singleton that, once registered as activity lifecycle callbacks, watches which activities are
 * created and tracks repeated clicks and repeated resource ids for ads. Callers register keyword
 * lists per key with startMonitor. Each later onActivityCreated checks the activity's local class
 * name against every list and records the keys that match, and stopMonitor then consumes a key to
 * report whether a match happened. updateClickXY and isClickSame share the last click point and a
 * flag that any activity destruction resets. saveResuourceId keeps a set of resource ids per bid
 * request to flag duplicates.
 */
package com.xm.ark.adcore.ad.loader.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/*
 * 控制广告的事件
 */
public class AdActionControl implements Application.ActivityLifecycleCallbacks {

    /**
     * Held in a volatile field so the double-checked locking in getInstance publishes a fully
     * built instance to other threads.
     */
    private static volatile AdActionControl instance;
    //页面名称
    HashSet<String> activityNames = new HashSet<>();

    //key->触发关键字的key,value->关键字
    private ConcurrentHashMap<String, ArrayList<String>> monitorKeywords = new ConcurrentHashMap<>();
    //触发关键字的key
    private HashSet<String> matchedKeys = new HashSet<>();
    /**
     * Last reported click point. Both start at 0, and 0 is treated as no earlier click, so the
     * first tap never counts as a repeat.
     */
    private float clickX;
    private float clickY;
    //是否在当前activity中点击的位置为上一次点击位置
    private boolean clickSame;

    //key->bid requestId,value->页面内唯一id值
    private ConcurrentHashMap<String, HashSet<String>> resourceIdMap = new ConcurrentHashMap<>();

    private AdActionControl() {
        StringDecoder.decode("");
    }

    public static AdActionControl getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (AdActionControl.class) {
                if (instance == null) {
                    instance = new AdActionControl();
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * 寻找关键字匹配
     */
    private void matchActivityToMonitors(Activity activity) {
        // Iterating the ConcurrentHashMap's entry view tolerates concurrent startMonitor calls,
        // and matchedKeys is a set, so several hits add a key once. Example: key k with keywords
        // [Splash, Main] and activity ui.MainActivity adds k.
        for (Map.Entry<String, ArrayList<String>> item : monitorKeywords.entrySet()) {
            ArrayList<String> mKeywords = item.getValue();
            if (mKeywords != null) {
                for (String keyword : mKeywords) {
                    if (activity.getLocalClassName().contains(keyword)) {
                        matchedKeys.add(item.getKey());
                    }
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Reports the flag set by updateClickXY, which stays true until any activity is destroyed.
     */
    public boolean isClickSame() {
        boolean result = clickSame;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Failures while matching are swallowed so they never escape into the activity's creation.
        try {
            matchActivityToMonitors(activity);
        } catch (Exception ignored) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        try {
            String name = activity.getLocalClassName();
            // The repeat-click flag is cleared when any activity is destroyed, not only the one
            // that was clicked.
            clickSame = false;
            activityNames.remove(name);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } catch (Exception ignored) {
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void startMonitor(String key, ArrayList<String> keywords) {
        try {
            // Re-registering drops the key's old match, so only activities created after this call
            // can match it; put replaces any earlier keyword list.
            if (matchedKeys.contains(key)) {
                matchedKeys.remove(key);
            }
            monitorKeywords.put(key, keywords);
        } catch (Exception ignored) {
        }

        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * If no activity matched the key, this returns false and leaves the keywords registered. On a
     * match it removes both the match and the keywords and returns true; an exception also yields
     * true.
     */
    public boolean stopMonitor(String key) {
        try {
            if (matchedKeys.contains(key)) {
                matchedKeys.remove(key);
                monitorKeywords.remove(key);
            } else {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
        } catch (Exception e) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    public void updateClickXY(float x, float y) {
        // The flag is set only when both coordinates equal the previous point and neither is 0:
        // (120,300) twice sets it, (0,0) twice never does. Nothing here clears it.
        if (clickX == x && clickY == y && clickX != 0 && clickY != 0) {
            clickSame = true;
        }
        clickX = x;
        clickY = y;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    //true为重复的resourceid,false为不重复的resourceid
    public boolean saveResuourceId(String bidRequestId, String resourceId) {
        // Returns true only when resourceId was already stored under the same bidRequestId; an
        // empty or null resourceId returns false and is not stored. Example: (b1,r1) gives false,
        // (b1,r1) again gives true, (b2,r1) gives false. A null bidRequestId makes
        // ConcurrentHashMap.get throw, and the catch turns that into false.
        try {
            if (TextUtils.isEmpty(resourceId)) {
                for (int i = 0; i < 10; i++) {
                }
                return false;
            }
            HashSet<String> resourceIdSets = resourceIdMap.get(bidRequestId);
            if (null != resourceIdSets) {
                // HashSet.add returns false when the id is already present, which is exactly the
                // repeat case.
                boolean repeated = !resourceIdSets.add(resourceId);
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return repeated;
            } else {
                resourceIdSets = new HashSet<>();
                resourceIdSets.add(resourceId);
                resourceIdMap.put(bidRequestId, resourceIdSets);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return false;
            }
        } catch (Throwable ignored) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
    }

}
