/*
 * Decides whether a video URL still needs preloading and runs the preloads through the shared
 * proxy cache server. preload first checks the cache files, then stores a PreloadTask per URL in
 * an insertion-ordered map and starts it. When a task's download finishes, its listener removes it
 * and starts the first remaining entry. getProxyUrl cancels a URL's task and returns the proxy
 * address only when enough data is cached.
 */
package com.quavafen.callmodule.videocache

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.ProxyCacheException
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class PreloadManager(context: Context) {

    private var active = true // 为true时新添加的任务立即启动
    private val proxyServer: HttpProxyCacheServer = ProxyCacheHolder.getInstance(context)
    /**
     * With zero core threads and a SynchronousQueue nothing waits in a queue: a fourth concurrent
     * submit is rejected, and PreloadTask.start catches this and leaves that task unqueued.
     */
    private val threadPool: ExecutorService = ThreadPoolExecutor(0, 3, 30L, TimeUnit.SECONDS, SynchronousQueue())
    private val tasks = LinkedHashMap<String, PreloadTask>()


    /**
     * A finished cache file under 1024 bytes is deleted and counts as not ready. A partial file
     * must reach percent of the source length: for example, length 2,000,000 at percent 30 needs
     * 600,000 bytes.
     */
    private fun isCacheReady(url: String, percent: Int): Boolean {
        val completedCache = proxyServer.getCacheFile(url)
        if (completedCache.exists()) {
            if (completedCache.length() < 1024) {
                completedCache.delete()
                return false
            }
            return true
        }
        val partialCache = proxyServer.getTempCacheFile(url)
        if (partialCache.exists()) {
            try {
                val config = proxyServer.getClients(url).getProxyCache()
                val length = config.source.length()
                if (partialCache.length() < abs(length) * (percent / 100.0)) {
                    return false
                }
            } catch (e: ProxyCacheException) {
                e.printStackTrace()
                return false
            }
            return true
        }
        return false
    }

    /**
     * @param url 视频url
     * @param percent 缓存进度 0-100
     */
    fun preload(url: String, percent: Int) {
        if (isCacheReady(url, percent)) {
            return
        }

        val task = PreloadTask()
        task.url = url
        task.percent = percent
        task.proxyServer = proxyServer

        // If the map already holds seven or more entries, every pending task is dropped before the
        // new one is added.
        if (tasks.size > 6) {
            tasks.clear() // 超过预加载任务的数量限制，清空之前添加的
        }
        tasks[url] = task
        if (active) {
            task.start(threadPool) // 开启当前添加的预加载任务
            task.listener = object : PreloadTask.PreloadListener {
                override fun onCancel() {}
                override fun onStart() {}
                override fun onSuccess() {}
                override fun onFail(code: Int, msg: String) {}

                // Removes the finished URL, then starts the first entry in insertion order. start
                // returns at once if that task is already queued.
                override fun onFinish() {
                    tasks[task.url]?.let {
                        tasks.remove(it.url)
                    }
                    active = true
                    synchronized(this) {
                        tasks.asIterable().iterator().run {
                            if (this.hasNext()) {
                                this.next().value.start(threadPool)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels the URL's task so its read loop stops, and returns the proxy address if the cache
     * meets that task's percent. URLs without a task come back unchanged.
     */
    fun getProxyUrl(url: String): String {
        tasks[url]?.let {
            it.cancel()
            if (isCacheReady(url, it.percent)) {
                return proxyServer.getProxyUrl(url)
            }
        }
        return url
    }
}
