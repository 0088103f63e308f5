/*
 * Binds the style 1 category-detail layout for the generic category-detail fragment and leaves the
 * adapter type open for subclasses. The base class reaches this layout's refresh view only through
 * getRefreshLayout.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.quavafen.callmodule.databinding.FragmentFakeCategoryDetailStyle1Binding
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter

abstract class FakeCategoryDetailStyle1Fragment<A : BaseFakeCategoryDetailListAdapter> :
    BaseFakeCategoryDetailFragment<FragmentFakeCategoryDetailStyle1Binding, A>() {

    override fun getBinding(layoutInflater: LayoutInflater, container: ViewGroup): FragmentFakeCategoryDetailStyle1Binding {
        return inflateBinding(layoutInflater)
    }

    /**
     * Returns the refresh layout from this style's binding, so the generic base class never refers
     * to the concrete binding type.
     */
    override fun getRefreshLayout(): SmartRefreshLayout {
        return binding.refreshLayout
    }

    /**
     * The layout is inflated without a parent view. The container passed to getBinding is ignored.
     */
    protected fun inflateBinding(layoutInflater: LayoutInflater): FragmentFakeCategoryDetailStyle1Binding {
        return FragmentFakeCategoryDetailStyle1Binding.inflate(layoutInflater)
    }
}
