/*
 * Top-level keys for the theme show screen's arguments and data-source markers, each produced by
 * StringDecoder.decode while the file's facade class initializes its statics. @JvmField turns each
 * one into a plain static field, so Java callers read it directly instead of through a getter.
 */
package com.eltaria.callmodule.ui.fragment

import com.eltaria.callshow.StringDecoder

//Fragment 传入参数
//视频分类
@JvmField
val ARGS_VIDEO_CLASS: String = StringDecoder.decode("")
//视频Position
@JvmField
val ARGS_VIDEO_POSITION: String = StringDecoder.decode("")
/**
 * Key for passing a new-process type; like its neighbours, it is decoded once and never
 * reassigned.
 */
@JvmField
val NEW_PROCESS_TYPE: String = StringDecoder.decode("")
//视频挑选页入口PageNumber
@JvmField
val ARGS_VIDEO_PAGE_NUMBER: String = StringDecoder.decode("")
//视频挑选页入口页面
@JvmField
val ARGS_VIDEO_PAGE_TYPE: String = StringDecoder.decode("")
//视频挑选页数据来源
@JvmField
val DATA_SOURCE: String = StringDecoder.decode("")
//视频挑选页数据来源---分类名称
@JvmField
val DATA_SOURCE_CATEGORY_NAME: String = StringDecoder.decode("")
//视频挑选页数据来源---分类
@JvmField
val DATA_SOURCE_CATEGORY: String = StringDecoder.decode("")
//视频挑选页数据来源---微信
@JvmField
val DATA_SOURCE_WECHAT: String = StringDecoder.decode("")
//视频挑选页数据来源---动态
@JvmField
val DATA_SOURCE_DYNAMIC: String = StringDecoder.decode("")
//视频挑选页数据来源---铃声
@JvmField
val DATA_SOURCE_RINGTONE: String = StringDecoder.decode("")
//视频挑选页数据来源---主题
@JvmField
val DATA_SOURCE_THEME: String = StringDecoder.decode("")
//视频挑选页数据来源---主题ID
@JvmField
val DATA_SOURCE_THEME_ID: String = StringDecoder.decode("")
//视频挑选页数据来源---从壁纸跳入此页
@JvmField
val DATA_SOURCE_FROM_WALLPAPER: String = StringDecoder.decode("")
//视频挑选页数据来源---静态壁纸
@JvmField
val DATA_SOURCE_WALLPAPER_STATIC: String = StringDecoder.decode("")
//视频挑选页数据来源---从Tab进入
@JvmField
val DATA_SOURCE_FROM_TAB: String = StringDecoder.decode("")
