package com.quavafen.callmodule.receiver

import android.app.admin.DeviceAdminReceiver

/**
 * 设备管理器: 激活后系统不会轻易结束来电秀
 */
class MyDeviceReceiver : DeviceAdminReceiver()
