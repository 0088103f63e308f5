/*
 * Prefetches part of a video through an HttpProxyCacheServer so that later playback can use the
 * proxy URL. preload checks the cache first, records one PreloadTask per URL in an
 * insertion-ordered map and, while ready is set, runs that task on a small pool. Each finished
 * task removes its own entry and starts the oldest one left. getPlayableUrl reads the same map, so
 * only URLs that are still pending can be switched to the proxy address.
 */
package com.eltaria.callmodule.videocache

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.ProxyCacheException
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * 视频的预加载管理器
 */
class PreloadManager(context: Context) {

    private val proxyServer: HttpProxyCacheServer
    private val threadPool: ExecutorService
    private val pendingTasks: LinkedHashMap<String, PreloadTask>
    private var ready = true

    init {
        proxyServer = getProxyServer(context)
        // With a SynchronousQueue nothing waits in a queue: each submission needs an idle or new
        // thread, at most 3 at a time, and idle threads stop after 30 seconds.
        threadPool = ThreadPoolExecutor(0, 3,
                30, TimeUnit.SECONDS,
                SynchronousQueue())
        pendingTasks = LinkedHashMap()
    }

    /**
     * Returns true if the file from oOooO00 exists and holds at least 1024 bytes. Otherwise it
     * returns true if the file from o00o0oO0 reaches percent of the total length; for example,
     * percent 20 of 5,000,000 bytes needs 1,000,000. A ProxyCacheException leaves the result
     * false.
     */
    private fun isCached(url: String, percent: Int): Boolean {
        var cached = false

        val file = proxyServer.oOooO00(url)
        if (file.exists()) {
            if (file.length() < 1024) {
                // 文件过小视为无效缓存，删除
                file.delete()
            } else {
                cached = true
            }
        } else {
            val file2 = proxyServer.o00o0oO0(url)
            if (file2.exists()) {
                try {
                    val totalSize = proxyServer.OooOooo(url).oO0o0ooo().oO0o0o0o.length().toDouble()
                    val minValue = percent / 100.0 * Math.abs(totalSize)
                    if (file2.length() >= minValue) {
                        cached = true
                    }
                } catch (e: ProxyCacheException) {
                    e.printStackTrace()
                }

            }
        }
        return cached
    }

    /**
     * 预加载指定视频指定百分比的大小
     *
     * @param url     视频地址
     * @param percent 预加载百分比
     */
    fun preload(url: String, percent: Int) {
        if (isCached(url, percent)) {
            return  //无需预加载
        }
        val task = PreloadTask()
        task.url = url
        task.percent = percent
        task.server = proxyServer
        // Seven or more entries clear every pending task before this one is added, and a repeated
        // URL replaces its earlier entry.
        if (pendingTasks.size > 6) {
            pendingTasks.clear()
        }
        pendingTasks[url] = task
        if (ready) {
            task.execute(threadPool)
            task.listener = object : PreloadTask.Listener {
                override fun onStart() {

                }

                override fun onSuccess() {

                }

                override fun onFail(code: Int, msg: String) {

                }

                override fun onCancel() {

                }

                override fun onFinish() {
                    val oldTask = pendingTasks[task.url]
                    if (oldTask != null) {
                        pendingTasks.remove(oldTask.url)
                    }
                    ready = true
                    synchronized(this) {
                        // Starts only the first entry in insertion order, then breaks.
                        for (entry in pendingTasks) {
                            entry.value.execute(threadPool)
                            break
                        }
                    }
                }

            }
        }

    }


    /**
     * 根据url获取对应预加载器缓存好的视频路径
     *
     * @param url 视频地址
     * @return 已缓存时返回代理url，可以直接用于播放；否则返回原地址。
     */
    fun getPlayableUrl(url: String): String {
        var url = url
        val task = pendingTasks[url]
        if (task != null) {
            task.refresh()
            if (isCached(url, task.percent)) {
                url = proxyServer.`oO0OO0O0`(url)
            }
        }
        return url
    }
}
