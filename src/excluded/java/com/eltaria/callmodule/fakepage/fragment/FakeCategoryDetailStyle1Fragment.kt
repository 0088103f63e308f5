/*
 * Supplies the style-1 layout and its refresh layout to BaseFakeCategoryDetailFragment.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.eltaria.callmodule.databinding.FragmentFakeCategoryDetailStyle1Binding
import com.eltaria.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

abstract class FakeCategoryDetailStyle1Fragment<A : BaseFakeCategoryDetailListAdapter> : BaseFakeCategoryDetailFragment() {
    
    override fun getRefreshLayout(): SmartRefreshLayout {
        // The cast succeeds only because getBinding inflates
        // FragmentFakeCategoryDetailStyle1Binding; if a subclass returns any other binding there,
        // this throws ClassCastException.
        return (binding as FragmentFakeCategoryDetailStyle1Binding).refreshLayout
    }
    
    protected fun inflateBinding(inflater: LayoutInflater): FragmentFakeCategoryDetailStyle1Binding {
        return FragmentFakeCategoryDetailStyle1Binding.inflate(inflater)
    }
    
    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentFakeCategoryDetailStyle1Binding {
        return inflateBinding(inflater)
    }
}
