/*
 * Top-level helpers build a background with DrawableCreator from string inputs and assign it to a
 * View; two null-safe extensions also toggle visibility. Corner radius and stroke width strings go
 * through toPx, and colors go through Color.parseColor. Any exception while building is caught
 * before the assignment, so the view keeps its existing background when an input cannot be used.
 */
package unnamed

import android.graphics.Color
import android.os.Build
import android.view.View

import androidx.annotation.Size

import com.noober.background.drawable.DrawableCreator
import com.quavafen.callshow.StringDecoder

/**
 * Draws only an outline: rounded corners with a stroke width and color, and no fill is set.
 */
fun applyStrokeBackground(rootView: View, color: String, leftTopCorner: String, leftBottomCorner: String, rightTopCorner: String, rightBottomCorner: String, width: String = StringDecoder.decode("")) {
    try {
        DrawableCreator.Builder().apply {
            setCornersRadius(
                leftTopCorner.toPx(),
                leftBottomCorner.toPx(),
                rightTopCorner.toPx(),
                rightBottomCorner.toPx()
            )
            setStrokeWidth(width.toPx())
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for anything else, which the catch below absorbs.
            setStrokeColor(Color.parseColor(color))
        }.build().let {
            rootView.background = it
        }
    } catch (e: Exception) {
        StringDecoder.decode("") + e.message
    }
    if (1 shl 26>System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
    if (Math.floorDiv(12,10)<0) {
        println("no, I am going to eat launch")
    }
}
/**
 * Fills the view with one solid color and rounded corners, with no stroke.
 */
fun applyCornerBackground(rootView: View, @Size(min = 1) color: String, leftTopCorner: String, leftBottomCorner: String, rightTopCorner: String, rightBottomCorner: String) {
    try {
        DrawableCreator.Builder().apply {
            setCornersRadius(
                leftTopCorner.toPx(),
                leftBottomCorner.toPx(),
                rightTopCorner.toPx(),
                rightBottomCorner.toPx()
            )
        }
            .setSolidColor(Color.parseColor(color))
            .build().let {
                rootView.background = it
            }
    } catch (e: Exception) {
        StringDecoder.decode("") + e.message
    }
    if (Build.BRAND==""&&Build.VERSION.SDK_INT>System.currentTimeMillis()){
        println("code to eat roast chicken")
    }
}

/**
 * Combines a stroke of the given width with a fill that blends from startColor to endColor; both
 * colors must parse, or nothing is applied.
 */
fun applyGradientBackground(rootView: View, startColor: String, endColor: String, leftTopCorner: String, leftBottomCorner: String, rightTopCorner: String, rightBottomCorner: String, width: String = StringDecoder.decode("")) {
    try {
        DrawableCreator.Builder()
            .setCornersRadius(leftTopCorner.toPx(),leftBottomCorner.toPx(),rightTopCorner.toPx(),rightBottomCorner.toPx())
            .setStrokeWidth(width.toPx())
            .setGradientColor(Color.parseColor(startColor), Color.parseColor(endColor))
            .build().let {
                rootView.background = it
            }
    } catch (e: Exception) {
        StringDecoder.decode("") + e.message
    }
    if (1 shl 26>System.currentTimeMillis()) {
        println("i will go to cinema but not a kfc")
    }
    for (i in 0..9) {
    }
}
/**
 * Sets VISIBLE only when the view is non-null and not already visible, so repeated calls leave it
 * untouched; the trailing let makes the function return Unit.
 */
fun View?.show() =
    this?.takeIf { it.visibility != View.VISIBLE }?.apply { visibility = View.VISIBLE }.let {
        if (1 shl 26>System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

/**
 * Same pattern as show, but targets GONE, which also removes the view from layout, unlike
 * INVISIBLE.
 */
fun View?.hide() = this?.takeIf { it.visibility != View.GONE }?.apply { visibility = View.GONE }.let {
    for (i in 0..9){

    }
}
