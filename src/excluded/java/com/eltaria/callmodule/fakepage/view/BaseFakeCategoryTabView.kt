/*
 * Abstract tab layout that keeps a tab-selection listener in a protected field for subclasses and
 * requires each subclass to supply a layout resource id.
 */
package com.eltaria.callmodule.fakepage.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

abstract class BaseFakeCategoryTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : TabLayout(context, attrs) {

    protected var mOnTabSelectedListener: OnTabSelectedListener? = null

    abstract fun getLayoutId(): Int

    /**
     * Each call replaces the previously stored listener.
     */
    fun setOnTabSelectListener(listener: OnTabSelectedListener) {
        mOnTabSelectedListener = listener
    }
}
