/*
 * A callback with one method that receives a visible flag.
 */
package com.obraren.wallpapersdk.service

/**
 * 壁纸是否设置成功/可见的回调
 */
interface VisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
}
