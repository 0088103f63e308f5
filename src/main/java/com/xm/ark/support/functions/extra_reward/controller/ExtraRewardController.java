/*
 * Decides, per module name, whether the play-end reward dialog may pop up automatically today,
 * keeping the last auto-show time in its own preferences file. needShowPlayEndDialog reads that
 * time and recordLastAutoShowRewardDialogTime writes it. The caller must record after showing,
 * keyed by the same module name, for the once-a-day rule to hold.
 */
package com.xm.ark.support.functions.extra_reward.controller;

import android.content.Context;
import android.text.format.DateUtils;

import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

/**
 * 额外奖励弹窗：同一模块的播放结束弹窗自动弹出每天至多一次
 */
public final class ExtraRewardController {
    /**
     * Volatile so that the double-checked creation in getIns publishes a fully built instance to
     * other threads.
     */
    private static volatile ExtraRewardController instance;
    private final SharePrefenceUtils prefs;

    private ExtraRewardController(Context context) {
        prefs = new SharePrefenceUtils(context, "scenead_extra_reward");
    }

    public static ExtraRewardController getIns(Context context) {
        if (instance == null) {
            synchronized (ExtraRewardController.class) {
                if (instance == null) {
                    // Only the application context is kept, so the singleton holds no activity
                    // alive.
                    instance = new ExtraRewardController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean needShowPlayEndDialog(AdModuleExcitationBean bean) {
        if (bean == null) {
            return false;
        }
        long last = prefs.getLong(bean.getModuleName());
        // isToday compares against the current local day, so a time recorded yesterday at 23:59
        // lets the dialog show again after midnight.
        return !DateUtils.isToday(last);
    }

    public void recordLastAutoShowRewardDialogTime(String key) {
        prefs.putLong(key, System.currentTimeMillis());
    }
}
