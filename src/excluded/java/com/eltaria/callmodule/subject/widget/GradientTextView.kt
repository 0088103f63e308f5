/*
 * Paints this text view's glyphs with a three-color linear gradient. The colors are parsed once at
 * construction, and onLayout rebuilds the paint's shader whenever the bounds change, so the
 * gradient always spans the current size.
 */
package com.eltaria.callmodule.subject.widget

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.eltaria.callshow.StringDecoder

class GradientTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {
    private val gradientColors = intArrayOf(
        Color.parseColor(StringDecoder.decode("")), // 第一个颜色
        Color.parseColor(StringDecoder.decode("")),  // 第二个颜色
        Color.parseColor(StringDecoder.decode("")) // 第三个颜色
    )
    /**
     * Each stop pairs with the color at the same index, so the middle color sits exactly halfway
     * along the gradient.
     */
    private val gradientPositions = floatArrayOf(0f, 0.5f, 1f)  // 渐变位置

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // Runs diagonally from the top-left to the bottom-right corner, for example (0,0) to
            // (200,80) in a 200x80 view.
            paint.shader = LinearGradient(
                0f, 0f, width.toFloat(), height.toFloat(), gradientColors, gradientPositions, Shader.TileMode.CLAMP
            )
        }
    }
}
