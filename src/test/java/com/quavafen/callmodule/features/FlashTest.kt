/*
 * Gives Robolectric's camera manager one camera with id "0" and starts the torch control through
 * ToolScreenServiceImpl.initCamera. It then checks that the service's isTorchOn follows
 * TorchController's on and off calls.
 */
package com.quavafen.callmodule.features

import android.content.Context
import android.hardware.camera2.CameraManager
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraManager
import org.robolectric.shadows.ShadowCameraCharacteristics
import unnamed.ToolScreenServiceImpl
import unnamed.TorchController

/** The flash service starts the torch control, which turns the torch on and off. */
@RunWith(RobolectricTestRunner::class)
class FlashTest {

    @Test
    fun theTorchFollowsOnAndOff() {
        val context = RuntimeEnvironment.getApplication()
        // The camera is registered before initCamera runs, so it exists when the service looks up
        // the camera manager.
        Shadow.extract<ShadowCameraManager>(context.getSystemService(CameraManager::class.java))
            .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        val service = ToolScreenServiceImpl()
        service.initCamera(context)
        // The torch starts off after initCamera.
        assertFalse(service.isTorchOn())
        // The torch is switched through TorchController but read through the service, so the two
        // must share the torch state.
        TorchController.turnOnTorch()
        assertTrue(service.isTorchOn())
        TorchController.turnOffTorch()
        assertFalse(service.isTorchOn())
    }
}
