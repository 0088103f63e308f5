/*
 * Switches the flash of camera id "0" on and off through CameraManager and keeps a flag for the
 * last requested state. init must run first; otherwise the lateinit manager throws
 * UninitializedPropertyAccessException on the first toggle.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager

@SuppressLint("StaticFieldLeak")
object TorchController {

    private lateinit var mContext: Context
    private lateinit var manager: CameraManager
    /**
     * The flag is set even when setTorchMode fails, so it records what was requested rather than
     * what the hardware actually did.
     */
    private var torchOn = false

    @JvmStatic
    fun init(context: Context) {
        mContext = context
        manager = mContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }

    @JvmStatic
    fun isTorchOn(): Boolean = torchOn

    @JvmStatic
    fun turnOnTorch() {
        if (torchOn) return
        try {
            manager.setTorchMode("0", true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        torchOn = true
    }

    @JvmStatic
    fun turnOffTorch() {
        if (!torchOn) return
        try {
            manager.setTorchMode("0", false)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        torchOn = false
    }
}
