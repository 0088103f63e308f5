/*
 * Base view that inflates a subclass-provided ViewBinding and hosts its root. All three
 * constructors go through baseInit, so binding setup, attaching the root and the subclass init run
 * in the same order however the view is created.
 */
package com.quavafen.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

abstract class BaseConstraintLayout<V> : ConstraintLayout where V : ViewBinding {

    lateinit var binding: V

    constructor(context: Context) : super(context) {
        baseInit(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        baseInit(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        baseInit(context, attrs)
    }

    private fun baseInit(context: Context, attrs: AttributeSet?) {
        initBinding()
        // -1 is MATCH_PARENT for both width and height. initBinding must already have set binding,
        // or reading the lateinit property throws.
        addView(binding.root, -1, -1)
        init(context, attrs)
    }

    open fun initBinding() {
    }

    abstract fun init(context: Context, attrs: AttributeSet?)

    abstract fun getLayoutId(): Int
}
