/*
 * Sets up a local HTTP caching proxy for video URLs and a PreloadManager, then turns remote URLs
 * into proxy or cached addresses and queues preloads. init must run first. Until it finishes,
 * preloadManager is null and every other method returns early with nothing done, null or an empty
 * string. Because preloadManager is assigned after cacheServer, a non-null manager also means the
 * lateinit cacheServer is set.
 */
package com.quavafen.callmodule.util

import android.content.Context
import android.os.Build
import com.danikula.videocache.HttpProxyCacheServer
import com.quavafen.callmodule.videocache.PreloadManager

object VideoCacheHelper {
    private var preloadManager: PreloadManager? = null
    /**
     * Holds the URLs already handed to preload; entries are only added, so each URL is passed to
     * the manager at most once for the life of this object.
     */
    private val preloadedUrls = ArrayList<String>()

    @JvmStatic
    lateinit var cacheServer: HttpProxyCacheServer

    /**
     * 初始化代理服务器，可以在Application中调用
     */
    @JvmStatic
    fun init(context: Context) {
        try {
            // The cache lives in the app cache directory, capped at 66 files and 1 GiB (1024 *
            // 1024 * 1024 bytes); any exception from building the server or the manager is
            // swallowed, leaving preloadManager null.
            cacheServer = HttpProxyCacheServer.Builder(context)
                .cacheDirectory(
                    context.getCacheDir()
                )
                .maxCacheFilesCount(
                    66
                )
                .maxCacheSize(
                    1024L * 1024 * 1024
                )
                .build()
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            preloadManager = PreloadManager(context)
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun preload(url: String) {
        val manager = preloadManager
        if (manager == null) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        if (preloadedUrls.contains(url)) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        preloadedUrls.add(url)
        manager.preload(url, 12)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 获取缓存文件路径，如果没有缓存则返回null
     */
    @JvmStatic
    fun getCachedFilePath(url: String): String? {
        val manager = preloadManager
        if (manager == null) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return null
        }
        var path: String? = null
        // An empty URL skips the lookup, and a URL that is not fully cached leaves the result
        // null.
        if (url.length > 0 && cacheServer.isCached(url)) {
            path = cacheServer.getProxyUrl(
                url
            )
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return path
    }

    /**
     * 将远程URL转换为代理URL，Player端可以统一用这个方法处理
     * 如果已经完全缓存，会直接返回可以播放本地文件的地址
     */
    @JvmStatic
    fun resolveUrl(url: String): String {
        val manager = preloadManager
        if (manager == null) {
            for (i in 0 until 10) {
            }
            // Without init this returns an empty string, not the original URL, so callers must
            // handle a blank result.
            return ""
        }
        manager.getProxyUrl(url)

        // 代理地址为空白时返回原始URL
        val proxyUrl = cacheServer.getProxyUrl(url)
        val result = if (!proxyUrl.isBlank()) proxyUrl else url
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return result
    }
}
