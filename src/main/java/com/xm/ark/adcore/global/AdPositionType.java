/*
 * Plain int codes for ad position kinds, BANNER 1 through REWARD_VIDEO 6. The source-retained
 * IntDef lets lint flag other values passed where this annotation is used.
 */
package com.xm.ark.adcore.global;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 广告位类型
 */
@IntDef({AdPositionType.BANNER, AdPositionType.INTERACTION, AdPositionType.FEED, AdPositionType.SPLASH,
        AdPositionType.FULL_VIDEO, AdPositionType.REWARD_VIDEO})
@Retention(RetentionPolicy.SOURCE)
public @interface AdPositionType {
    int BANNER = 1;
    int INTERACTION = 2;
    int FEED = 3;
    int SPLASH = 4;
    int FULL_VIDEO = 5;
    int REWARD_VIDEO = 6;
}
