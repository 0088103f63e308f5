/*
 * A text view that draws its text with a three-color linear gradient. When layout reports a change
 * in size or position, onLayout builds a LinearGradient running from the view's top-left corner to
 * its bottom-right corner and sets it on the text paint, so the gradient always spans the view's
 * current size.
 */
package com.quavafen.callmodule.subject.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.quavafen.callshow.StringDecoder

class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * The colors are parsed once, when the view is constructed; Color.parseColor throws
     * IllegalArgumentException for an unrecognized color string, which would fail inflation.
     */
    private val gradientColors = intArrayOf(
        Color.parseColor(StringDecoder.decode(""))
        , Color.parseColor(StringDecoder.decode(""))
        , Color.parseColor(StringDecoder.decode(""))
    )

    /**
     * Each stop matches gradientColors by index: start, midpoint and end. Both arrays must have
     * the same length.
     */
    private val gradientPositions = floatArrayOf(0f, 0.5f, 1f)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The shader is rebuilt only on changed passes, not on every layout. CLAMP extends the
        // edge colors past the endpoints.
        if (changed) {
            val shader = LinearGradient(0f, 0f, width.toFloat(), height.toFloat(), gradientColors, gradientPositions, Shader.TileMode.CLAMP)
            paint.shader = shader
        }

        if (Build.BRAND == "" && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
