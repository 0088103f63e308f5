/*
 * Call initCamera once before the query methods. It sets up TorchController and caches whether any
 * camera reports a flash, and isScreenCaptureEnabled returns that cached flag.
 */
package com.elravo.toolscreen.utils

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import unnamed.TorchController

/**
 * 来电闪光用的相机: 初始化手电筒控制, 查询闪光灯状态与是否可用
 */
object CaptureScreenUtils {

    private var flashAvailable = false

    fun initCamera(context: Context) {
        TorchController.init(context)
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Any error while listing cameras counts as no flash; until initCamera runs, the flag
        // stays false.
        flashAvailable = try {
            manager.cameraIdList.any {
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            }
        } catch (e: Exception) {
            false
        }
    }

    fun isTorchOn(): Boolean = TorchController.isTorchOn()

    fun isScreenCaptureEnabled(): Boolean = flashAvailable
}
