/*
 * Extension functions that configure a new ImageApiBuilder with the caller's block, build it, and
 * load the result into the receiving ImageView or ShapeableImageView.
 */
package com.telravik.tool.image.api

import android.widget.ImageView
import com.google.android.material.imageview.ShapeableImageView

/**
 *
 * @param block [ImageApiBuilder]
 */
fun ImageView.load(block: ImageApiBuilder.() -> Unit) {
    ImageApiBuilder().apply(block).build().into(this)
}

/**
 *
 * @param block [ImageApiBuilder]
 */
fun ShapeableImageView.load(block: ImageApiBuilder.() -> Unit) {
    ImageApiBuilder().apply(block).build().into(this)
}
