/*
 * Package-list callback that, once installed packages are known, passes the stored prejudge result
 * back to the activation manager and ignores the list string.
 */
package com.xm.ark.deviceActivate;

/**
 * 预判结果：包名单拉取后再处理
 */
final class ActivateResponseListener implements BlackPkgManager.PkgCallback {
    private final DeviceActivationManager manager;
    private final PrejudgeNatureBean bean;

    ActivateResponseListener(DeviceActivationManager manager, PrejudgeNatureBean bean) {
        this.manager = manager;
        this.bean = bean;
    }

    @Override
    public void onResult(String value) {
        DeviceActivationManager.handlePrejudgeResult(manager, bean);
    }
}
