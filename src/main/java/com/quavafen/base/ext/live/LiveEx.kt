/*
 * Binds LiveData to views with observeForever, so the views update without a lifecycle owner and
 * the observers stay registered.
 */
package com.quavafen.base.ext.live

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData

fun TextView.bindToLiveData(live: LiveData<String>) {
    live.observeForever { text = it }
}

fun bindText(view: TextView, live: LiveData<String>) = view.bindToLiveData(live)

fun bindIcon(view: ImageView, live: LiveData<Int>) {
    live.observeForever { if (it != null) view.setImageResource(it) }
}
