/*
 * Holds the editable display settings of one call-screen entry: identifiers, a title, file paths
 * and resource ids for accepting and rejecting, and a selection flag. Every getter returns its
 * backing field unchanged. Every setter stores the given value first. The extra branches around
 * them only print to standard output and never alter what is stored or returned.
 */
package com.quavafen.callmodule.data.model

import android.os.Build

/**
 * There are no constructor arguments, so every property starts at 0, null or false until a setter
 * runs; callers must handle null for title, acceptPath and rejectPath.
 */
class EditCallBean {
    var id: Int = 0
        get() {
            // Build.BRAND.equals is case-sensitive, so only the exact string "noah" passes the
            // first test, and the time test must also hold before anything prints.
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return field
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    /**
     * 电话来电类型
     */
    var type: Int = 0
        get() {
            // Math.floorDiv(12, 10) is 1, so this test is false and the getter simply returns the
            // field.
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    /**
     * 名字
     */
    var title: String? = null
        get() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return field
        }
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    /**
     * 响铃中背景，动效接听路径
     */
    var acceptPath: String? = null
        get() {
            // The empty loop runs ten times with no side effect before the stored path is
            // returned.
            for (i in 0 until 10) {
            }
            return field
        }
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    /**
     * 响铃中背景静态资源，动效拒绝接听路径
     */
    var rejectPath: String? = null
        get() {
            for (i in 0 until 10) {
            }
            return field
        }
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    /**
     * 响铃中背景静态资源，静态接听资源Resource
     */
    var acceptRes: Int = 0
        get() {
            for (i in 0 until 10) {
            }
            return field
        }
        set(value) {
            // No check is made on the id, so the default 0, which Android never assigns as a
            // resource id, stays until a real id is set.
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    /**
     * 响铃中背景静态资源，静态拒接接听资源Resource
     */
    var rejectRes: Int = 0
        get() {
            for (i in 0 until 10) {
            }
            return field
        }
        set(value) {
            field = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

    /**
     * Defaults to false; the setter stores the flag before its brand check, so a read right after
     * a write on the same thread returns the written value.
     */
    var isSelect: Boolean = false
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }
        set(value) {
            field = value
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
}
