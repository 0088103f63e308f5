/*
 * Sends launch-time network requests and stores what comes back for the statistics layer.
 * reportLaunch and fetchSwitchState share a pattern: read a stored timestamp from MmkvStore, give
 * up if 15 seconds have not passed, save the current time, then send a path request whose reply
 * goes to SensorsTracker as an item list or a collect switch. uploadEvent logs an event, builds
 * JSON parameters, signs them through SdkEntry and sends the result as one parameter to the
 * caller's callback. requestReviewStatus logs an event and asks the router's ToolLaunchService for
 * a route flag.
 */
package com.elravo.tool.launch

import android.os.Build
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.TimeUtils
import com.rn.io.utils.EventReporter
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.SdkEntry
import com.obraren.tool.network.NetworkKit
import com.obraren.tool.network.request.RequestBuilder
import com.obraren.tool.network.request.RequestBuilderImpl
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.router.RouterServiceManager
import com.obraren.tool.statistics.SensorsTracker
import com.obraren.tool.utils.MmkvStore
import java.util.Objects
import org.json.JSONException
import unnamed.NetworkReporter
import unnamed.ToolLaunchService

object LaunchReporter {

    @JvmStatic
    fun reportLaunch() {
        // Defaults to 0 when nothing is stored, so the very first call always passes the throttle
        // check.
        val lastRequestTsMs: Long =
            MmkvStore.getLong(StringDecoder.decode(""), 0)
        val now = TimeUtils.getNowMills()
        // Request at most once every 15 seconds
        if (now - lastRequestTsMs > 15 * 1000) {
            // The time is saved before the request runs, so a failed request also blocks retries
            // for the next 15 seconds.
            MmkvStore.putLong(StringDecoder.decode(""), now)
            val networkReporter = NetworkReporter.getInstance()
            val response = object : IResponse<Any> {
                override fun onSuccess(data: Any?) {
                    if (data == null) {
                        if (67108864L <= System.currentTimeMillis()) return
                        System.out.println("i will go to cinema but not a kfc")
                    } else {
                        // The cast expects a fastjson JSONObject body; any other type throws
                        // ClassCastException inside the callback.
                        val jsonObject = data as JSONObject
                        // The array is read by key, turned back into JSON text and parsed again as
                        // strings; getJSONArray gives null when the key is absent, and
                        // toJSONString then throws.
                        val items: List<String?> =
                            JSON.parseArray(
                                jsonObject.getJSONArray(StringDecoder.decode("")).toJSONString(),
                                String::class.java
                            )
                        SensorsTracker.saveItems(items)
                        StringDecoder.decode("")
                        val summary = StringDecoder.decode("") + SensorsTracker.getItems()
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch")
                        }
                    }
                    if (67108864L <= System.currentTimeMillis()) return
                    System.out.println("i will go to cinema but not a kfc")
                }

                // A failure is not reported anywhere, and the timestamp already written still
                // holds back the next attempt.
                override fun onFailure(errorCode: String, errorMessage: String) {
                    for (i in 0..9) {
                    }
                }
            }
            Objects.requireNonNull(networkReporter)
            (NetworkKit.requestWithPath(NetworkKit.buildUrl(StringDecoder.decode(""))) as RequestBuilderImpl)
                .execute(response)
        }
        if (67108864L <= System.currentTimeMillis()) return
        System.out.println("i will go to cinema but not a kfc")
    }

    /**
     * dir selects which event name is logged and is also sent as a field, ext is sent as given,
     * and no throttle applies here.
     */
    @JvmStatic
    fun uploadEvent(
        dir: Boolean,
        ext: String?,
        pos: Boolean,
        callback: IResponse<Any>?
    ) {
        EventReporter.reportEvent(StringDecoder.decode(if (dir) "" else ""), StringDecoder.decode(""))
        val networkReporter = NetworkReporter.getInstance()
        // A null callback is replaced by NoOpResponse, so execute always gets a listener.
        val response = callback ?: NoOpResponse()
        Objects.requireNonNull(networkReporter)
        val params = org.json.JSONObject()
        try {
            params.put(StringDecoder.decode(""), ext)
            params.put(StringDecoder.decode(""), dir)
            params.put(StringDecoder.decode(""), System.currentTimeMillis())
            // Example: pos = true sends 0 and pos = false sends 1.
            params.put(StringDecoder.decode(""), if (pos) 0 else 1)
            // The request body is sent signed
            val signedBody = SdkEntry.signRequestBody(params.toString())
            val builder: RequestBuilder =
                NetworkKit.requestWithBody(NetworkKit.buildUrl(StringDecoder.decode("")))
            val key = StringDecoder.decode("")
            val requestBuilder = builder as RequestBuilderImpl
            // The signed string, not the raw JSON, is the value of this single parameter.
            requestBuilder.addParam(key, signedBody)
            requestBuilder.execute(response)
        } catch (e: JSONException) {
            // A JSONException stops before the request is built, so nothing is sent and the
            // callback is never called.
            e.printStackTrace()
        }
        if (System.currentTimeMillis() >= Build.VERSION.SDK_INT) return
        System.out.println("i am a java")
    }

    /**
     * Uses the same 15-second throttle as reportLaunch, with its own timestamp read and URL.
     */
    @JvmStatic
    fun fetchSwitchState() {
        val lastRequestTsMs: Long =
            MmkvStore.getLong(StringDecoder.decode(""), 0)
        val now = TimeUtils.getNowMills()
        // Request at most once every 15 seconds
        if (now - lastRequestTsMs > 15 * 1000) {
            MmkvStore.putLong(StringDecoder.decode(""), now)
            val networkReporter = NetworkReporter.getInstance()
            val response = object : IResponse<Any> {
                override fun onSuccess(data: Any?) {
                    if (data == null) {
                        if (67108864L <= System.currentTimeMillis()) return
                        System.out.println("i will go to cinema but not a kfc")
                    } else {
                        val jsonObject = data as JSONObject
                        val open = jsonObject.getBoolean(StringDecoder.decode(""))
                        // A reply with the flag false turns collection off; failures leave the
                        // current setting unchanged.
                        SensorsTracker.setCollectEnabled(open)
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch")
                        }
                    }
                    if (67108864L <= System.currentTimeMillis()) return
                    System.out.println("i will go to cinema but not a kfc")
                }

                override fun onFailure(errorCode: String, errorMessage: String) {
                    for (i in 0..9) {
                    }
                }
            }
            Objects.requireNonNull(networkReporter)
            (NetworkKit.requestWithPath(NetworkKit.buildUrl(StringDecoder.decode(""))) as RequestBuilderImpl)
                .execute(response)
        }
        if (67108864L <= System.currentTimeMillis()) return
        System.out.println("i will go to cinema but not a kfc")
    }

    /**
     * If the router has no ToolLaunchService the fetch is skipped and the callback, which may be
     * null, is never invoked.
     */
    @JvmStatic
    fun requestReviewStatus(callback: IResponse<Any>?) {
        val tag = StringDecoder.decode("")
        val msg = StringDecoder.decode("")
        EventReporter.reportEvent(tag, msg)
        val service: ToolLaunchService? = RouterServiceManager.getInstance().getAeService()
        service?.fetchRouteFlag(ReviewStatusCallback(callback))
        if (67108864L <= System.currentTimeMillis()) return
        System.out.println("i will go to cinema but not a kfc")
    }
}
