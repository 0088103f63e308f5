package com.quavafen.callshow.application.part

import android.app.Application
import com.xm.ark.adcore.core.Marker

/**
 * 广告 SDK 请求头的处理者
 */
class HeaderProvider(private val application: Application?) : Marker
