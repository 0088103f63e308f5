/*
 * Fetches theme categories and wallpaper or theme lists from a backend, suspending the caller
 * until a callback-based request finishes. Each request method builds a URL with
 * NetworkKit.buildUrl, wraps its parameters with AdDisplayGate.createRequest, then bridges
 * RequestBuilderImpl.execute into a coroutine through suspendCoroutine and one of the nested
 * callback classes. Category replies are parsed as a JSON array of CategoryBean, and any exception
 * gives an empty list. Theme replies are decrypted with EncodeUtils.decryptByPublic, URL-decoded
 * and parsed into ThemeList, and their errors reach the caller. No state is kept between calls.
 */
package com.quavafen.callmodule.repository

import android.os.Build
import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.NetworkKit
import com.obraren.tool.network.request.RequestBuilderImpl
import com.obraren.tool.network.response.IResponse
import unnamed.AdDisplayGate
import unnamed.DeviceChecker
import unnamed.SettingsStore
import java.net.URLDecoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ThemeDataRepository {

    /**
     * Returns the categories for themeType, or an empty list when the request fails, the cast
     * fails or the JSON does not parse, so callers cannot tell an error from an empty result.
     */
    suspend fun requestCategories(themeType: Int): List<CategoryBean> {
        val requestParams = mapOf(StringDecoder.decode("") to themeType)
        val list: List<CategoryBean> = try {
            val url = NetworkKit.buildUrl(DeviceChecker.getCategoryPath())
            val request = AdDisplayGate.createRequest(url, requestParams)
            // Suspends until CategoryResponseCallback resumes the continuation; an exception from
            // onFailure is rethrown here and caught by the catch below.
            val response = suspendCoroutine<Any?> { continuation ->
                (request as RequestBuilderImpl).execute(CategoryResponseCallback(continuation))
            }
            JSON.parseArray(response.toString(), CategoryBean::class.java)
        } catch (e: Exception) {
            ArrayList()
        }
        for (i in 0 until 10) {
        }
        return list
    }

    /**
     * Works like requestCategories, but the path comes from StringDecoder instead of DeviceChecker
     * and the reply goes through RealPageCategoryResponseCallback.
     */
    suspend fun requestRealPageCategory(themeType: Int): List<CategoryBean> {
        val requestParams = mapOf(StringDecoder.decode("") to themeType)
        val list: List<CategoryBean> = try {
            val url = NetworkKit.buildUrl(StringDecoder.decode(""))
            val request = AdDisplayGate.createRequest(url, requestParams)
            val response = suspendCoroutine<Any?> { continuation ->
                (request as RequestBuilderImpl).execute(RealPageCategoryResponseCallback(continuation))
            }
            JSON.parseArray(response.toString(), CategoryBean::class.java)
        } catch (e: Exception) {
            ArrayList()
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return list
    }

    /**
     * Unlike the category methods this has no try/catch, so a failed request surfaces as
     * IllegalArgumentException, and decryption or parse errors also propagate.
     */
    suspend fun requestWallPaperTheme(themeRequestData: ThemeRequestData): ThemeList {
        val requestParams = AdDisplayGate.toParamMap(themeRequestData)
        // Chooses the endpoint: if either SettingsStore flag is set, for example isRouteFlag false
        // and isCachedFlag true, the request goes to .../new/paper; only when both are false does
        // it go to .../new/list.
        val api = if (SettingsStore.isRouteFlag() || SettingsStore.isCachedFlag()) {
            "tool-activity-service/api/lazyWallPaper/new/paper"
        } else {
            "tool-activity-service/api/lazyWallPaper/new/list"
        }
        val request = AdDisplayGate.createRequest(NetworkKit.buildUrl(api), requestParams)
        val response = suspendCoroutine<Any?> { continuation ->
            (request as RequestBuilderImpl).execute(WallPaperResponseCallback(continuation))
        }
        // The raw reply is decrypted first, then URL-decoded with the charset name from
        // StringDecoder, and only then parsed as ThemeList JSON.
        val themeList = JSON.parseObject(
            URLDecoder.decode(EncodeUtils.decryptByPublic(response.toString()), StringDecoder.decode("")),
            ThemeList::class.java
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return themeList
    }

    /**
     * Runs the same decrypt, URL-decode and parse pipeline as requestWallPaperTheme, but against a
     * single endpoint taken from StringDecoder and with ThemeResponseCallback.
     */
    suspend fun requestRealPageTheme(themeRequestData: ThemeRequestData): ThemeList {
        val requestParams = AdDisplayGate.toParamMap(themeRequestData)
        val api = StringDecoder.decode("")
        val request = AdDisplayGate.createRequest(NetworkKit.buildUrl(api), requestParams)
        val response = suspendCoroutine<Any?> { continuation ->
            (request as RequestBuilderImpl).execute(ThemeResponseCallback(continuation))
        }
        val themeList = JSON.parseObject(
            URLDecoder.decode(EncodeUtils.decryptByPublic(response.toString()), StringDecoder.decode("")),
            ThemeList::class.java
        )
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return themeList
    }

    /**
     * Turns an IResponse callback into a resumed continuation; each request makes its own
     * instance, and a continuation may be resumed only once, since a second resume throws
     * IllegalStateException.
     */
    class ThemeResponseCallback(private val continuation: Continuation<Any?>) : IResponse<Any> {
        /**
         * errorCode is dropped; only errorMsg, which may be null, is carried in the exception
         * thrown at the suspension point.
         */
        override fun onFailure(errorCode: String?, errorMsg: String?) {
            //请求失败
            continuation.resumeWithException(IllegalArgumentException(errorMsg))
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        /**
         * Hands the response to the suspended caller unchanged, including null, which later
         * becomes the text "null" through toString.
         */
        override fun onSuccess(response: Any?) {
            //请求成功，回调数据
            continuation.resume(response)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * Behaves like ThemeResponseCallback and serves requestWallPaperTheme.
     */
    class WallPaperResponseCallback(private val continuation: Continuation<Any?>) : IResponse<Any> {
        override fun onFailure(errorCode: String?, errorMsg: String?) {
            //请求失败
            continuation.resumeWithException(IllegalArgumentException(errorMsg))
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

        override fun onSuccess(response: Any?) {
            //请求成功，回调数据
            continuation.resume(response)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    }

    /**
     * Behaves like ThemeResponseCallback; its failure becomes an empty list in requestCategories.
     */
    class CategoryResponseCallback(private val continuation: Continuation<Any?>) : IResponse<Any> {
        override fun onFailure(errorCode: String?, errorMsg: String?) {
            //请求失败
            continuation.resumeWithException(IllegalArgumentException(errorMsg))
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        override fun onSuccess(response: Any?) {
            //请求成功，回调数据
            continuation.resume(response)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    }

    /**
     * Behaves like ThemeResponseCallback; its failure becomes an empty list in
     * requestRealPageCategory.
     */
    class RealPageCategoryResponseCallback(private val continuation: Continuation<Any?>) : IResponse<Any> {
        override fun onFailure(errorCode: String?, errorMsg: String?) {
            //请求失败
            continuation.resumeWithException(IllegalArgumentException(errorMsg))
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

        override fun onSuccess(response: Any?) {
            //请求成功，回调数据
            continuation.resume(response)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }
}
