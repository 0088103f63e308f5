package com.xm.ark.deviceActivate.operation;

/**
 * 激活回调
 */
public interface DeviceActivateCallback {

    /**
     * 激活成功
     */
    void onSuccess();

    /**
     * 激活结束
     */
    void onFinish(boolean success);
}
