/*
 * Sensors event kinds; isTrack picks TRACK, and isProfile picks the two profile-set kinds.
 */
package com.xm.ark.sensorsdata;

/**
 * 神策事件类型
 */
enum EventType {
    TRACK,
    PROFILE_SET,
    PROFILE_SET_ONCE;

    boolean isTrack() {
        return this == TRACK;
    }

    boolean isProfile() {
        return this == PROFILE_SET || this == PROFILE_SET_ONCE;
    }
}
