/*
 * Takes the proxy cache server from VideoCacheHelper.cacheServer on the first request and returns
 * that same instance to every later caller, such as PreloadManager.
 */
package com.quavafen.callmodule.videocache

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.quavafen.callmodule.util.VideoCacheHelper

object ProxyCacheHolder {

    private lateinit var proxyServer: HttpProxyCacheServer

    fun getInstance(context: Context): HttpProxyCacheServer {
        if (!::proxyServer.isInitialized) {
            proxyServer = VideoCacheHelper.cacheServer
        }
        return proxyServer
    }
}
