/*
 * Kotlin helpers for View. visible and show set VISIBLE, gone and hide set GONE, and showView and
 * hideView accept null. There are also click wrappers, and a help-click helper that reports the
 * view to SensorsData auto-tracking.
 */
package com.quavafen.base.ext

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun showView(view: View?) {
    view?.visibility = View.VISIBLE
}

fun hideView(view: View?) {
    view?.visibility = View.GONE
}

fun View.onClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

/**
 * It has its own JVM name so that Java can tell it apart from the View.onClick extension.
 */
@JvmName("onClickOf")
fun onClick(view: View, action: (View) -> Unit) = view.onClick(action)

/** the help button was clicked: report the click like any tracked view */
fun handleHelpClick(view: View?) {
    if (view != null) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
