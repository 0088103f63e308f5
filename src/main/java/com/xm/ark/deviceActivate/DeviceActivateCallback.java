/*
 * Package-list callback that, once installed packages are known, hands the stored activation
 * result to the manager, passing null as the third argument and ignoring the list string.
 */
package com.xm.ark.deviceActivate;

/**
 * 激活结果（预判流程）：包名单拉取后再处理
 */
final class DeviceActivateCallback implements BlackPkgManager.PkgCallback {
    private final DeviceActivationManager manager;
    private final DeviceActivateBean bean;

    DeviceActivateCallback(DeviceActivationManager manager, DeviceActivateBean bean) {
        this.manager = manager;
        this.bean = bean;
    }

    @Override
    public void onResult(String value) {
        DeviceActivationManager.handleActivateResult(manager, bean, null);
    }
}
