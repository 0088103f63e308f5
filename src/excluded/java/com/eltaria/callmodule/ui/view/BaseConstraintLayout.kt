/*
 * Base for custom views backed by a view binding: each constructor calls baseInit, which runs
 * initBinding, adds the binding root at full width and height, then calls init with the same
 * context and attributes. Both hooks run from the base constructor, before any subclass property
 * initializers.
 */
package com.eltaria.callmodule.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

abstract class BaseConstraintLayout<V : ViewBinding> : ConstraintLayout {

    lateinit var binding: V

    constructor(context: Context) : super(context) {
        baseInit(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        baseInit(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {
        baseInit(context, attrs)
    }

    private fun baseInit(context: Context, attrs: AttributeSet?) {
        // If initBinding leaves binding unassigned, reading binding.root on the next line throws
        // UninitializedPropertyAccessException.
        initBinding()
        addView(binding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        init(context, attrs)
    }

    // Subclasses assign [binding] here; its root is then added to this layout.
    open fun initBinding() {

    }

    abstract fun getLayoutId(): Int

    abstract fun init(context: Context, attrs: AttributeSet?)
}
