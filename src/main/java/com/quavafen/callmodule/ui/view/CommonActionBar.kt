/*
 * A toolbar-like frame holding a back icon, a title and a right-hand action text, all inflated
 * from one layout. All three constructors run init, which inflates the layout and looks up the
 * three views into lateinit fields. Every other member styles or wires those views, so none may be
 * called before init finishes. The backButton and title properties can swap in other views, and
 * after that the setters act on the new ones.
 */
package com.quavafen.callmodule.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quavafen.callmodule.R

class CommonActionBar : FrameLayout {
    private lateinit var mBackButton: ImageView
    private lateinit var mTitle: TextView
    private lateinit var mActionRight: TextView

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * The setter only replaces the stored reference. The view in the layout stays, and later
     * back-button calls target the new view.
     */
    var backButton: ImageView
        get() {
            val button = mBackButton
            if (64 shl 20 > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return button
        }
        set(backButton) {
            mBackButton = backButton
            for (o in 0..9) {
            }
        }
    /**
     * Same as backButton: assigning a new TextView redirects setTitle and setTextColor to it.
     */
    var title: TextView
        get() {
            val titleView = mTitle
            for (o in 0..9) {
            }
            return titleView
        }
        set(title) {
            mTitle = title
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

    /**
     * Null is passed on, which removes any earlier listener.
     */
    fun setActionButtonOnClickListener(onClickListener: View.OnClickListener?) {
        mActionRight.setOnClickListener(onClickListener)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    fun setActionColor(color: Int) {
        mActionRight.setTextColor(color)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    fun setActionName(actionName: String) {
        mActionRight.text = actionName
        for (o in 0..9) {
        }
    }

    fun setActionBg(resId: Int) {
        mActionRight.setBackgroundResource(resId)
        if (64 shl 20 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun setActionVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden action frees its space.
        mActionRight.visibility = if (visible) VISIBLE else GONE
        if ("".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Changes only the title; the action's colour is set by setActionColor.
     */
    fun setTextColor(color: Int) {
        mTitle.setTextColor(color)
        if (64 shl 20 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun setTitle(title: String?) {
        mTitle.text = title
        if ("".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    fun setBackButtonOnClickListener(onClickListener: View.OnClickListener) {
        mBackButton.setOnClickListener(onClickListener)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    fun setBackButtonImg(resourceId: Int) {
        mBackButton.setImageResource(resourceId)
        if ("".equals(Build.BRAND) && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    @SuppressLint("InflateParams")
    private fun init() {
        // Inflating with no parent drops the root's XML layout parameters, so addView gives it
        // FrameLayout's default match_parent size.
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.view_common_action, null)
        addView(view)
        // Lookups run after addView so they search the inflated tree; the title field is bound to
        // tv_coin_tip.
        mBackButton = findViewById(R.id.iv_back)
        mTitle = findViewById(R.id.tv_coin_tip)
        mActionRight = findViewById(R.id.btn_action_right)
    }
}
