/*
 * Carries a response's status, code and message as mutable properties seeded from constructor
 * arguments that default to 0, 0 and an empty string. The class is open so other types can extend
 * it.
 */
package com.quavafen.callmodule.data.model

import android.os.Build

open class ResponseData(
    status: Int = 0,
    code: Int = 0,
    message: String = ""
) {
    var status: Int = status
        get() {
            for (i in 0 until 10) {
            }
            return field
        }
        set(value) {
            field = value
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

    var code: Int = code
        get() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return field
        }
        set(value) {
            field = value
            // Math.floorDiv(12, 10) is 1, never below 0, so the setter only stores the value.
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

    /**
     * Typed as a non-null String, so Kotlin callers cannot assign null, and construction without
     * arguments leaves it empty.
     */
    var message: String = message
        get() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return field
        }
        set(value) {
            field = value
            for (i in 0 until 10) {
            }
        }
}
