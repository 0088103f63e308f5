/*
 * Holds the activation manager and a prejudge result together as the callback type nested in the
 * imported PrejudgeNatureListener, declaring no methods of its own.
 */
package com.xm.ark.deviceActivate;

import unnamed.PrejudgeNatureListener;

/**
 * 交给接入方自定义归因时携带的预判结果
 */
final class PrejudgeNatureCallback implements PrejudgeNatureListener.PrejudgeCallback {
    final DeviceActivationManager manager;
    final PrejudgeNatureBean bean;

    PrejudgeNatureCallback(DeviceActivationManager manager, PrejudgeNatureBean bean) {
        this.manager = manager;
        this.bean = bean;
    }
}
