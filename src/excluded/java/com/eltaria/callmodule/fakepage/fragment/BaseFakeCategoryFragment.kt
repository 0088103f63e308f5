/*
 * Base fragment that creates the subclass pager adapter once its view exists. It then observes the
 * view model's category list with a CategoryListObserver tied to the view lifecycle and requests
 * categories with the argument 11.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.telravik.tool.base.fragment.AbstractFragment
import com.eltaria.callmodule.fakepage.adapter.BaseFakeCategoryPagerAdapter
import com.eltaria.callmodule.fakepage.vm.FakeCallShowListViewModel

/**
 * 分类列表 Fragment 基类：订阅分类数据并发起加载。
 */
abstract class BaseFakeCategoryFragment<VB : ViewBinding, A : BaseFakeCategoryPagerAdapter> : AbstractFragment<VB>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    protected lateinit var adapter: A
    abstract fun createAdapter(): A

    /**
     * Scoped to this fragment by viewModels, so it survives configuration changes together with
     * the fragment.
     */
    private val viewModel: FakeCallShowListViewModel by viewModels<FakeCallShowListViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = createAdapter()
        super.onViewCreated(view, savedInstanceState)
        viewModel.categoryList().observe(viewLifecycleOwner, CategoryListObserver(this))
        viewModel.loadCategories(11)
    }
}
