package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * the launch service: the review state from the server (the route flag) and the device info upload
 */
interface ToolLaunchService : IProvider {

    /** the callback gets whether the app is in review (only local content shows) */
    fun fetchRouteFlag(callback: (Boolean) -> Unit)

    fun collectDeviceInfo(context: Context, callback: () -> Unit)
}
