/*
 * Package-list callback that, once installed packages are known, reports the manager's
 * activateBean as a success; the bean is read when the callback fires, not when it is created.
 */
package com.xm.ark.deviceActivate;

/**
 * 主动激活结果：包名单拉取后再处理
 */
final class NatureChannelCallback implements BlackPkgManager.PkgCallback {
    private final DeviceActivationManager manager;

    NatureChannelCallback(DeviceActivationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(String value) {
        DeviceActivationManager.handleActivateSuccess(manager, manager.activateBean, null);
    }
}
