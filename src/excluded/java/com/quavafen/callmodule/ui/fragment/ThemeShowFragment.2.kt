package com.quavafen.callmodule.ui.fragment

import com.quavafen.callshow.StringDecoder

@JvmField val ARGS_VIDEO_CLASS = StringDecoder.decode("")
@JvmField val ARGS_VIDEO_POSITION = StringDecoder.decode("")
@JvmField val NEW_PROCESS_TYPE = StringDecoder.decode("")
@JvmField val ARGS_VIDEO_PAGE_NUMBER = StringDecoder.decode("")    //当前第几页
@JvmField val ARGS_VIDEO_PAGE_TYPE = StringDecoder.decode("")
@JvmField val DATA_SOURCE = StringDecoder.decode("")
@JvmField val DATA_SOURCE_CATEGORY_NAME = StringDecoder.decode("")
@JvmField val DATA_SOURCE_CATEGORY = StringDecoder.decode("")
//微信来源
@JvmField val DATA_SOURCE_WECHAT = StringDecoder.decode("")
//动态壁纸来源
@JvmField val DATA_SOURCE_DYNAMIC = StringDecoder.decode("")
//闲屏动态铃声
@JvmField val DATA_SOURCE_RINGTONE = StringDecoder.decode("")
//首页
@JvmField val DATA_SOURCE_THEME = StringDecoder.decode("")
@JvmField val DATA_SOURCE_THEME_ID = StringDecoder.decode("")
//壁纸来源
@JvmField val DATA_SOURCE_FROM_WALLPAPER = StringDecoder.decode("")
//来源是静态壁纸
@JvmField val DATA_SOURCE_WALLPAPER_STATIC = StringDecoder.decode("")
@JvmField val DATA_SOURCE_FROM_TAB = StringDecoder.decode("")
