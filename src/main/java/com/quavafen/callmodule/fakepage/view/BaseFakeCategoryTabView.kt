/*
 * A base TabLayout for category tabs. It keeps one externally supplied tab-selection listener for
 * subclasses and makes each subclass supply a layout resource id.
 */
package com.quavafen.callmodule.fakepage.view

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.tabs.TabLayout

abstract class BaseFakeCategoryTabView : TabLayout {

    /**
     * This stays null until it is set, and each setter call replaces the previous listener.
     */
    protected var mOnTabSelectedListener: TabLayout.OnTabSelectedListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * 设置监听
     */
    fun setOnTabSelectListener(onTabSelectedListener: TabLayout.OnTabSelectedListener) {
        mOnTabSelectedListener = onTabSelectedListener
    }

    abstract fun getLayoutId(): Int

}
