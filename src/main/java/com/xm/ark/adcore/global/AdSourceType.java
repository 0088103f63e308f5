/*
 * Enum form of the position codes: each value stores its AdPositionType number in type, while
 * ERROR (-1) and OTHER (0) have no position counterpart.
 */
package com.xm.ark.adcore.global;

/**
 * 广告源类型，对应广告位类型 {@link AdPositionType}
 */
public enum AdSourceType {
    ERROR(-1),
    OTHER(0),
    BANNER(AdPositionType.BANNER),
    INTERACTION(AdPositionType.INTERACTION),
    FEED(AdPositionType.FEED),
    SPLASH(AdPositionType.SPLASH),
    FULL_VIDEO(AdPositionType.FULL_VIDEO),
    REWARD_VIDEO(AdPositionType.REWARD_VIDEO);

    private final int type;

    AdSourceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
