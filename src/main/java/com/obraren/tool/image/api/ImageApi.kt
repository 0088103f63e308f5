/*
 * Adds load extensions that run the caller's block on a new ImageApiBuilder, build it, and apply
 * the result into the receiving view.
 */
package com.obraren.tool.image.api

import android.widget.ImageView

import com.google.android.material.imageview.ShapeableImageView

fun ImageView.load(block: ImageApiBuilder.() -> Unit) {
    ImageApiBuilder().apply(block).build().into(this)
}

fun ShapeableImageView.load(block: ImageApiBuilder.() -> Unit) {
    ImageApiBuilder().apply(block).build().into(this)
}
