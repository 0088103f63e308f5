/*
 * A dark translucent caption bar that works either inside a layout or as an overlay at the top or
 * bottom of an Activity window. Inside a layout, show and dismiss only toggle visibility. As an
 * overlay, showTip adds the view to the window's decor view and hide removes it, and dismiss picks
 * between the two by checking whether the decor view is the current parent.
 */
package callshow.common.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * 激励视频提示条: 放在布局里时用 show / dismiss,
 * 由 Activity 创建时用 showTip / bindAd 盖在该页面的最上层, hide / dismiss 移除。
 */
class RewardVideoAdTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val titleView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#CC000000"))
        gravity = Gravity.CENTER
        setPadding(24, 12, 24, 12)
    }

    init {
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun show(title: CharSequence?) {
        setTitle(title)
        visibility = VISIBLE
    }

    fun show(title: CharSequence?, atTop: Boolean) = showTip(title, atTop)

    fun showTip(title: CharSequence?, atTop: Boolean) {
        setTitle(title)
        // Outside an Activity the title is still set, but nothing is attached and visibility is
        // left as it was.
        val activity = context as? Activity ?: return
        // Adding happens only when detached, so repeated calls just update the title, and atTop
        // takes effect only on the first call.
        if (parent == null) {
            val content = activity.window.decorView as ViewGroup
            content.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                if (atTop) Gravity.TOP else Gravity.BOTTOM))
        }
        visibility = VISIBLE
    }

    fun bindAd(title: CharSequence?, atTop: Boolean) = showTip(title, atTop)

    fun hide() {
        (parent as? ViewGroup)?.removeView(this)
    }

    fun dismiss() {
        if (context is Activity && parent === (context as Activity).window.decorView) {
            hide()
        } else {
            visibility = GONE
        }
    }
}
