/*
 * A centred, vertical spinner with a caption line below it. Showing and hiding only change the
 * whole view's visibility, and the paired names start/stop, showLoading/hideLoading and show/hide
 * all end in those same two visibility calls.
 */
package callshow.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * 加载中: 转圈加一行提示文字
 */
class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val progressBar = ProgressBar(context)
    private val textView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setText(text: CharSequence?) {
        textView.text = text
    }

    fun start() {
        visibility = VISIBLE
    }

    fun stop() {
        // GONE rather than INVISIBLE, so a hidden loader takes no room in its parent.
        visibility = GONE
    }

    fun showLoading(text: CharSequence?) {
        setText(text)
        start()
    }

    fun hideLoading() = stop()

    fun show(text: CharSequence?) = showLoading(text)

    fun hide() = stop()
}
