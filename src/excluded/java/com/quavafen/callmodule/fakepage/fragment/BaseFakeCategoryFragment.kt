/*
 * Base fragment for a category pager screen. A subclass supplies the pager adapter, which is built
 * before the base view setup runs. The fragment then observes the list view model's pages and asks
 * it to load data.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryPagerAdapter
import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.obraren.tool.base.fragment.AbstractFragment

/**
 * 模拟分类页面基类
 */
abstract class BaseFakeCategoryFragment<VB : ViewBinding, A : BaseFakeCategoryPagerAdapter> : AbstractFragment<VB>() {

    protected lateinit var adapter: A

    private val viewModel: FakeCallShowListViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is assigned before super.onViewCreated, so it is already set if the base
        // view setup reads it; reading this lateinit field earlier would throw.
        adapter = createAdapter()
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so page updates stop once the view is
        // destroyed.
        viewModel.pages.observe(viewLifecycleOwner, CategoryListObserver(this))

        // 数据加载
        viewModel.loadPage(11)
    }

    abstract fun createAdapter(): A

    companion object {
        const val DEFAULT_CATEGORY = 0
    }
}
