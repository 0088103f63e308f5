/*
 * Describes one bottom tab: title, fragment, text color, position, label, tag, icon, id, name and
 * size. Every property is a val with a fixed initializer and no constructor parameter, so each
 * instance always returns these defaults: empty strings, zeros, a null fragment and tag, and a
 * WRAP_CONTENT height.
 */
package com.quavafen.callmodule.simple.view

import android.os.Build
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class TabInfo {
    val title: String = ""
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }

    /**
     * Null by default, so readers must handle a tab that has no fragment.
     */
    val fragment: Fragment? = null
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }
    val textColor: Int = 0
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return field
        }

    /**
     * Zero by default, the same index a tab view's tag carries for the first tab.
     */
    val position: Int = 0
        get() {
            for (i in 0..9) {
            }
            return field
        }

    val label: String = ""
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }

    val tag: String? = null
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }

    val iconRes: Int = 0
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }

    val id: Int = 0
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }

    val name: String = ""
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }

    val width: Int = 0
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }

    /**
     * Unlike width, which defaults to 0, the height defaults to WRAP_CONTENT (-2), so a layout
     * using it sizes to the content.
     */
    val height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        get() {
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return field
        }
}
