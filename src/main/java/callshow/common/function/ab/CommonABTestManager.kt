package callshow.common.function.ab

import com.obraren.tool.network.NetworkKit
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore
import com.quavafen.callshow.StringDecoder

/**
 * A/B tests and configs by id, asked of the app server; the last answer of each id is kept and
 * given when the server cannot be reached
 */
object CommonABTestManager {

    private const val PRELOAD_TEST_ID = 385
    private const val PRELOAD_CONFIG_ID = 392

    private fun resultKey(id: Int) = "ab_result_$id"
    private fun extraKey(id: Int) = "ab_extra_$id"

    private fun request(id: Int, callback: ((Int, String?) -> Unit)?) {
        NetworkKit.requestWithBody(NetworkKit.buildUrl(StringDecoder.decode("")))
            .addParam(StringDecoder.decode(""), id)
            .execute(object : IResponse<Any> {
                override fun onSuccess(result: Any?) {
                    val json = result as? com.alibaba.fastjson.JSONObject
                    val value = json?.getIntValue(StringDecoder.decode("")) ?: 0
                    val extra = json?.getString(StringDecoder.decode(""))
                    MmkvStore.putInt(resultKey(id), value)
                    MmkvStore.putString(extraKey(id), extra ?: "")
                    callback?.invoke(value, extra)
                }

                override fun onFailure(code: String?, msg: String?) {
                    callback?.invoke(MmkvStore.getInt(resultKey(id), 0), MmkvStore.getString(extraKey(id), ""))
                }
            })
    }

    /** asks the launch test and the settings config ahead, so their answers are kept */
    @JvmStatic
    fun preload() {
        request(PRELOAD_TEST_ID, null)
        request(PRELOAD_CONFIG_ID, null)
    }

    @JvmStatic
    fun requestAbTest(id: Int, callback: (Int, String?) -> Unit) = request(id, callback)

    @JvmStatic
    fun requestConfig(id: Int, callback: (Int, String?) -> Unit) = request(id, callback)
}
