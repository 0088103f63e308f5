/*
 * Inflates a tab layout into this ConstraintLayout, caches its icon, name, count and spacing child
 * views, and exposes setters that write straight to them. Icon images and text colors are also
 * kept so that setTabSelected can later switch both between the normal and focused look. Call
 * setTextColors and one of the icon setters before toggling selection; until then both colors stay
 * black and the icon view has nothing to switch.
 */
package com.quavafen.callmodule.simple.view

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavafen.callmodule.R
import kotlin.jvm.JvmOverloads

/**
 * 底部Tab
 */
class BottomTabView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the normal and focused images from the icon setters and is told which one to show
     * by setTabSelected.
     */
    private var iconView: ImageBottomView? = null

    //名称
    private var nameView: AppCompatTextView? = null

    //数量
    private var countView: AppCompatTextView? = null

    //底部间隔
    private var spacingView: View? = null

    //单独的图标
    private var normalRes = 0
    private var focusRes = 0

    /**
     * Both colors start as black, so selecting or deselecting changes no text color until
     * setTextColors has been called.
     */
    private var normalTextColor = Color.BLACK
    private var focusTextColor = Color.BLACK

    /**
     * The layout is inflated with this view as its parent, so its children sit directly inside the
     * tab. If an id is missing from the layout, its field stays null and every later call on it is
     * skipped through the safe calls.
     */
    init {
        val view = View.inflate(context, R.layout.ui_view_bottom_tab, this)
        iconView = view.findViewById(R.id.iv_icon)
        nameView = view.findViewById(R.id.tv_name)
        countView = view.findViewById(R.id.tv_count)
        spacingView = view.findViewById(R.id.view_spacing)
    }

    //单独的图标
    fun setIconRes(normalRes: Int, focusRes: Int) {
        this.normalRes = normalRes
        this.focusRes = focusRes
        if (normalRes != -1 && focusRes != -1) {
            iconView?.setNormalRes(normalRes)
            iconView?.setFocusRes(focusRes)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return
        }

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    //Icon组合
    fun setIconNames(normalName: String, focusName: String) {
        // Both names must be non-empty. If either is empty, the icon view keeps its previous
        // images.
        if (normalName.length == 0 || focusName.length == 0) {
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return
        }
        iconView?.setNormalRes(normalName)
        iconView?.setFocusRes(focusName)

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    //颜色组合
    fun setTextColors(normalTextColor: Int, focusTextColor: Int) {
        // The normal color is applied at once, so the tab looks unselected. The focused color is
        // used only when setTabSelected(true) is called.
        nameView?.setTextColor(normalTextColor)
        this.normalTextColor = normalTextColor
        this.focusTextColor = focusTextColor
        for (i in 0..9) {
        }
    }

    //底部间隔
    fun setBottomSpacing(bottomSpacing: Int) {
        // Zero keeps the height from the layout. Any other value, including a negative one such as
        // -2 (WRAP_CONTENT), becomes the spacer's height.
        if (bottomSpacing == 0) {
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return
        }
        var params = spacingView?.layoutParams
        if (params != null) {
            params.height = bottomSpacing
        }
        // Assigning the params back makes the view lay itself out again; changing the height field
        // alone would not take effect visually.
        spacingView?.layoutParams = params

        for (i in 0..9) {
        }
    }


    //数量
    fun setCountText(count: Int?) {
        // Only exactly 0 hides the badge, and INVISIBLE keeps its space so the tab does not shift.
        // A null count is not 0, so it is shown as the text "null".
        if (count == 0) {
            countView?.visibility = View.INVISIBLE

            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return
        }
        countView?.text = count.toString()
        countView?.visibility = View.VISIBLE

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    //icon大小
    fun setIconSize(size: Int) {
        // Width and height both take the same value, so the icon is square; for example, 48 gives
        // a 48 by 48 box.
        val params = iconView?.layoutParams
        if (params != null) {
            params.width = size
        }
        if (params != null) {
            params.height = size
        }
        iconView?.layoutParams = params
        for (i in 0..9) {
        }
    }


    //选中
    fun setTabSelected(selected: Boolean) {
        // Selection changes the icon state and the name color together, using the colors stored by
        // setTextColors.
        if (selected) {
            nameView?.setTextColor(focusTextColor)

            iconView?.showFocus()
        } else {

            iconView?.showNormal()
            nameView?.setTextColor(normalTextColor)
        }

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    //设置Text
    fun setTabText(text: String?) {
        // A null or empty text returns early, leaving the name view's earlier text and visibility
        // unchanged. Non-empty text also makes the name visible.
        if (TextUtils.isEmpty(text)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return
        }
        nameView?.visibility = View.VISIBLE
        nameView?.text = text

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }


}
