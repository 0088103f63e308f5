/*
 * Adapts the ThemeDataListener callback to a plain lambda. It forwards only the emptiness flag and
 * drops both theme lists it receives.
 */
package com.quavafen.callmodule.vm

import com.quavafen.callmodule.data.model.ThemeData
import unnamed.ThemeDataListener

class ThemeChangeListener (private val onDataChanged: (Boolean) -> Unit) : ThemeDataListener {

    override fun onDataChanged(isEmpty: Boolean, ringData: MutableList<ThemeData>, themeShowData: MutableList<ThemeData>) {
        onDataChanged.invoke(isEmpty)
    }
}
