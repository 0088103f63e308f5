/*
 * Posts a request for wallpaper categories with the given type, then parses the JSON array
 * response into beans and returns them, or passes a fixed message to the fail callback on network
 * failure.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.WallPaperCategoryBean
import com.obraren.tool.network.NetworkKit
import com.obraren.tool.network.request.RequestBuilderImpl
import com.obraren.tool.network.response.IResponse

class WallPaperCategoryLoader {

    fun loadCategories(
        fromId: Int,
        successCallback: (List<WallPaperCategoryBean>) -> Unit,
        failCallback: (String) -> Unit
    ) {
        val request = NetworkKit
            .requestWithBody(NetworkKit.buildUrl(DeviceChecker.getCategoryPath())) as RequestBuilderImpl
        request.addParam("type", fromId) // 注意不要写错key参数
        request.execute(CategoryCallback(successCallback, failCallback))
    }

    class CategoryCallback(
        private val successCallback: (List<WallPaperCategoryBean>) -> Unit,
        private val failCallback: (String) -> Unit
    ) : IResponse<Any> {
        override fun onSuccess(data: Any?) {
            try {
                // If parsing fails, the exception is only printed, and neither callback runs, so
                // the caller gets no answer.
                val list =
                    JSON.parseArray(data.toString(), WallPaperCategoryBean::class.java)
                successCallback.invoke(list)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onFailure(code: String?, msg: String?) {
            // The server's code and message are ignored; the same user-facing text is always
            // passed.
            failCallback.invoke("网络开小差，请重新加载")
        }
    }
}
