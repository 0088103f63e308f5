package com.quavafen.callmodule.features

import android.content.Context
import android.hardware.camera2.CameraManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import unnamed.ToolScreenServiceImpl
import unnamed.TorchController

/** Job 12: the flash service starts the torch control, which turns the torch on and off. */
@RunWith(RobolectricTestRunner::class)
class FlashTest {

    @Test
    fun theTorchFollowsOnAndOff() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.getSystemService(CameraManager::class.java))
            .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        val service = ToolScreenServiceImpl()
        service.initCamera(context)
        assertFalse(service.isTorchOn())
        TorchController.turnOnTorch()
        assertTrue(service.isTorchOn())
        TorchController.turnOffTorch()
        assertFalse(service.isTorchOn())
    }
}
