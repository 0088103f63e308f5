/*
 * ARouter provider interface for the flash module: torch state, camera setup and a screen-capture
 * flag.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 来电闪光 (手电筒) 模块对外的服务 (ARouter /toolscreen/provider/ToolScreenService)
 */
interface ToolScreenService : IProvider {
    fun isTorchOn(): Boolean
    fun initCamera(context: Context)
    fun isScreenCaptureEnabled(): Boolean
}
