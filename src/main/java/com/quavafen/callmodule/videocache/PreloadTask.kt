/*
 * Downloads the start of a video through the proxy server so that the proxy writes it to its
 * cache. run compares the cached bytes with percent of the source length and, if they fall short,
 * reads up to the target count and discards the data. A queued flag, set by start and cleared at
 * the end of run, allows one submission at a time. cancel raises the cancelled flag only while the
 * task is queued, and the read loop checks that flag after each chunk.
 */
package com.quavafen.callmodule.videocache

import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.ProxyCacheException
import com.danikula.videocache.HttpProxyCache
import com.quavafen.callshow.StringDecoder
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import kotlin.math.abs

class PreloadTask : Runnable {

    private var queued = false
    private var cancelled = false

    lateinit var listener: PreloadListener
    lateinit var proxyServer: HttpProxyCacheServer

    var percent = 0 // 预加载百分比，0-100
    var url = ""

    override fun run() {
        if (::listener.isInitialized) {
            listener.onStart()
        }
        if (!cancelled) {
            try {
                val config: HttpProxyCache = proxyServer.getClients(url).getProxyCache()
                if (!(config.cache).isCompleted()) { // 查看文件是否下载完毕
                    val length = config.source.length()
                    // For example, length 1,000,000 at percent 20 downloads only when fewer than
                    // 200,000 bytes are available.
                    if ((config.cache).available()
                            .toDouble() < abs(length).toDouble() * (percent / 100.0)
                    ) {
                        preloadRange(abs(length))
                    }
                }
            } catch (e: ProxyCacheException) {
                e.printStackTrace()
            }
        }
        // Resets both flags so the task can be started again and an old cancel does not carry
        // over.
        queued = false
        cancelled = false
    }

    private fun preloadRange(totalLength: Long) {
        // For example, 5,000,000 total bytes at percent 40 gives 2,000,000; the result is
        // truncated to Int.
        val end = (totalLength * (percent / 100.0)).toInt()
        var connection: HttpURLConnection? = null
        try {
            val newURL = URL(proxyServer.getProxyUrl(url))
            connection = newURL.openConnection() as HttpURLConnection
            connection.connectTimeout = 5 * 1000
            connection.readTimeout = 5 * 1000
            // The request property is formatted from a decoded template with 0 and end.
            val property = String.format(StringDecoder.decode(""), 0, end)
            connection.setRequestProperty(StringDecoder.decode(""), property)
            val inputStream = BufferedInputStream(connection.inputStream)
            val data = ByteArray(8 * 1024)
            // Starts at -1, so it stays -1 only if the first read hits end of stream.
            var total = -1
            var count = 0
            while ((inputStream.read(data).also { count = it }) != -1) {
                total += count
                if (cancelled || total >= end) {
                    listener.onSuccess()
                    break
                }
            }
            // No data came back: any finished cache file for the URL is deleted and failure -1 is
            // reported.
            if (total == -1) {
                val file = proxyServer.getCacheFile(url)
                if (file.exists()) {
                    file.delete()
                }
                listener.onFail(-1, url)
            }
        } catch (e: Exception) {
            // Any error while connecting or reading reports failure -2.
            listener.onFail(-2, url)
        } finally {
            connection?.disconnect()
            // onFinish, which lets the manager start its next task, is called only from here, so
            // only after a range download was attempted.
            listener.onFinish()
        }
    }

    /**
     * On a task that is not queued the flag stays unset, so a later start runs normally. onCancel
     * fires either way if a listener is set.
     */
    fun cancel() {
        if (queued) {
            cancelled = true
        }
        if (::listener.isInitialized) {
            listener.onCancel()
        }
    }

    /**
     * A second start while queued is ignored. If the executor rejects the task, queued is cleared
     * so a later start can retry.
     */
    fun start(service: ExecutorService) {
        if (queued) {
            return
        }
        queued = true
        try {
            service.submit(this)
        } catch (e: Exception) {
            queued = false
            e.printStackTrace()
        }
    }

    interface PreloadListener {
        /**
         * 开始预加载
         */
        fun onStart()

        /**
         * 预下载成功
         */
        fun onSuccess()

        /**
         * 预下载失败
         *
         * @param code - code -1：文件未下载成功 code -2：预缓存url或请求Range出错
         * @param msg  预加载的url
         */
        fun onFail(code: Int, msg: String)

        /**
         * 预下载取消
         */
        fun onCancel()

        /**
         * 预加载结束
         */
        fun onFinish()
    }
}
