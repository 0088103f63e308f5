/*
 * Shared singleton state for runtime permission requests: a list of permission names and one
 * result listener. The accessors only store and return values, so whichever code sets them last
 * wins.
 */
package com.quavafen.callmodule.simple.permission

import android.os.Build
import java.util.ArrayList

/**
 * 动态权限申请工具
 */
object PermissionHelper {
    @JvmStatic
    var permissions: List<String> = ArrayList()
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }
        set(value) {
            field = value
            for (i in 0..9) {
            }
        }
    /**
     * Permission result listeners
     */
    interface PermissionListener {
        //已授权
        fun grated()

        //已拒绝（下次询问）
        fun denied()

        //已拒绝（不再询问）
        fun forceDenied()
    }

    /**
     * Stays null until some caller sets it, so readers must check it for null. Each new assignment
     * replaces the previous listener.
     */
    @JvmStatic
    var listener: PermissionListener? = null
        get() {
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return field
        }
        set(value) {
            field = value
            for (i in 0..9) {
            }
        }
}
