/*
 * Hosts a screen whose layout comes from FragmentCustomBinding: it hands the binding to
 * AbstractFragment and leaves the data and view setup hooks empty.
 */
package com.eltaria.callmodule.custom

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.telravik.tool.base.fragment.AbstractFragment
import com.eltaria.callmodule.databinding.FragmentCustomBinding

/**
 * 自定义视频页面
 */
class CustomFragment : AbstractFragment() {

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Inflated without a parent, so no container layout params are applied at inflation.
        return FragmentCustomBinding.inflate(inflater)
    }

    override fun initData() {
    }

    override fun initView() {
    }
}
