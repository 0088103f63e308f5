/*
 * Receives the attribution prejudge result once it is ready.
 */
package com.xm.ark.deviceActivate;

/**
 * 预判结果回调
 */
public interface PrejudgeNatureListener {
    void onResult(PrejudgeNatureBean bean);
}
