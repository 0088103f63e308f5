/*
 * Callback contract that reports an ad position result: its type, its weight and the delay before
 * it shows.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import com.xm.ark.adcore.global.AdPositionType;

/**
 * Description: 广告位请求回调
 */
public interface AdPositionCallback {

    void onPositionResult(@AdPositionType int adPositionType, double ptWeight, long delayToShowTime);

}
