/*
 * Builds body requests through NetworkKit and sends each response to the caller's IResponse.
 * fetchDetail sends a single id parameter to a path taken from DeviceChecker. fetchWallpaperList
 * chooses one of two wallpaper endpoints from SettingsStore flags and sends six parameters.
 */
package unnamed

import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.NetworkKit
import com.obraren.tool.network.request.RequestBuilderImpl
import com.obraren.tool.network.response.IResponse

object NetworkRequests {

    @JvmStatic
    fun fetchDetail(id: Int, callback: IResponse<*>) {
        // If NetworkKit returns any builder other than RequestBuilderImpl, this cast throws
        // ClassCastException.
        val requestBuilder = NetworkKit.requestWithBody(NetworkKit.buildUrl(DeviceChecker.getDetailPath())) as RequestBuilderImpl
        requestBuilder.addParam(StringDecoder.decode(""), id)
        requestBuilder.execute(callback)
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }

    @JvmStatic
    fun fetchWallpaperList(categoryId: Int, flag: Boolean, page: Int, pageSize: Int, type:Int, source: Int, callback: IResponse<*>) {
        // If either flag is true, the ".../paper" endpoint is used; only when both are false is
        // ".../list" used.
        val baseUrl = if (SettingsStore.isRouteFlag() || SettingsStore.isCachedFlag()) {
            "tool-activity-service/api/lazyWallPaper/new/paper"
        } else {
            "tool-activity-service/api/lazyWallPaper/new/list"
        }

        (NetworkKit.requestWithBody(NetworkKit.buildUrl(baseUrl)) as RequestBuilderImpl).apply {
            // Parameters are added in a different order from the method signature, with pageSize
            // sent last. The keys come from decoded strings.
            addParam(StringDecoder.decode(""), categoryId)
            addParam(StringDecoder.decode(""), flag)
            addParam(StringDecoder.decode(""), page)
            addParam(StringDecoder.decode(""), type)
            addParam(StringDecoder.decode(""), source)
            addParam(StringDecoder.decode(""), pageSize)
            execute(callback)
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc")
        }
    }


}
