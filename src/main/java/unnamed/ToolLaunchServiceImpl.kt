/*
 * Registered through ARouter, this service fetches a boolean route flag from the server, caches it
 * in SettingsStore and answers from that cache when the last successful check is under 15 seconds
 * old.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.NetworkKit
import com.obraren.tool.network.request.RequestBuilderImpl
import com.obraren.tool.network.response.IResponse
import java.util.Objects

@Route(path = "/toollaunch/provider/ToolLaunchService")
class ToolLaunchServiceImpl : ToolLaunchService {

    companion object {


        /**
         * Lives in the companion, so it is shared by every instance. It starts at 0, so the first
         * call always sends a request.
         */
        private var lastCheckTime: Long = 0

        @JvmStatic
        fun setLastCheckTime(time: Long) {
            ToolLaunchServiceImpl.lastCheckTime = time
        }
    }

    class LaunchCheckCallback(
        private val checkTime: Long,
        private val callback: (Boolean) -> Unit
    ) : IResponse<Any> {

        override fun onSuccess(data: Any?) {
            // If data is not a Boolean, the cast throws before the timestamp, the stored flag or
            // the callback are touched.
            val enableOrder = data as Boolean
            setLastCheckTime(checkTime)
            SettingsStore.setRouteFlag(enableOrder)
            callback.invoke(enableOrder)
        }

        override fun onFailure(code: String, msg: String) {
            // On failure the flag defaults to true, and lastCheckTime is left unchanged, so the
            // next call requests again.
            callback.invoke(true)
            SettingsStore.setRouteFlag(true)
        }
    }

    override fun init(context: Context?) {
    }

    override fun fetchRouteFlag(callback: (Boolean) -> Unit) {
        val nowMills = TimeUtils.getNowMills()
        // 距上次请求超过15秒才重新请求，否则使用缓存结果
        if ((nowMills - lastCheckTime) > 15 * 1000) {
            val url = NetworkKit.buildUrl(StringDecoder.decode(""))
            // Throws before any request is sent if no reporter instance is available.
            Objects.requireNonNull(NetworkReporter.getInstance())
            (NetworkKit.requestWithPath(url) as RequestBuilderImpl).execute(LaunchCheckCallback(nowMills, callback))
        } else {
            callback.invoke(SettingsStore.isRouteFlag())
        }
    }

    override fun collectDeviceInfo(context: Context, callback: () -> Unit) {
        NetworkReporter.getInstance().collectDeviceInfo(context, callback)
    }
}
