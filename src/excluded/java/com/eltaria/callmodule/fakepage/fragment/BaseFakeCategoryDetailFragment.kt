/*
 * Base fragment for a paged ThemeData list. When its view is created, it builds the subclass
 * adapter and registers a DetailRefreshListener and a load-more callback on the
 * SmartRefreshLayout. It then observes the view model's theme list and requests page DEFAULT_PAGE
 * for the category read from the arguments. Results come back through onDataLoaded, which reads
 * the isLoadingMore flag set by onLoadMoreRequested to choose between appending and replacing.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.telravik.tool.base.fragment.AbstractFragment
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter
import com.eltaria.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.eltaria.callshow.StringDecoder
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 分类详情列表 Fragment 基类，统一处理列表的加载、刷新与加载更多。
 */
abstract class BaseFakeCategoryDetailFragment<VB : ViewBinding, A : BaseFakeCategoryDetailListAdapter> : AbstractFragment<VB>() {

    companion object {
        const val DEFAULT_PAGE = 0

        init {
            StringDecoder.decode("")
            StringDecoder.decode("")
        }
    }

    /** 列表数据回调：加载更多时追加数据，否则替换数据，并结束对应的刷新状态 */
    protected fun onDataLoaded(list: List<ThemeData>) {
        // An empty list leaves the adapter untouched in either branch, so a refresh that returns
        // no items keeps the rows already shown.
        if (isLoadingMore) {
            if (list.isNotEmpty()) adapter.addData(list)
            isLoadingMore = false
            refreshLayout.oO0o0o0o()
        } else {
            if (list.isNotEmpty()) adapter.setData(list)
            refreshLayout.o0oooo()
        }
    }

    /** 加载更多：标记为加载更多状态并请求后续列表数据 */
    protected fun onLoadMoreRequested() {
        // Set before the request so that onDataLoaded appends the result, and onDataLoaded clears
        // it again.
        isLoadingMore = true
        listViewModel.loadThemeList(categoryId, listViewModel.nextPage(), sourceId, 10, 11)
    }

    private var isLoadingMore = false

    protected lateinit var adapter: A

    /** 各子类提供自己的列表 Adapter 创建逻辑 */
    abstract fun createAdapter(): A

    /** 各子类提供列表数据加载使用的 sourceId */
    abstract val sourceId: Int

    abstract val refreshLayout: SmartRefreshLayout

    /**
     * Read once on first use; the arguments must hold an Int under this key, or the cast throws.
     */
    protected val categoryId: Int by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode("")) as Int
    }

    private val extraParam by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.get(StringDecoder.decode(""))
    }

    protected val listViewModel by viewModels<FakeCallShowListViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so the lateinit is already set for anything the base
        // class runs there.
        adapter = createAdapter()
        super.onViewCreated(view, savedInstanceState)
        refreshLayout.oo0oo0O0(DetailRefreshListener(this))
        refreshLayout.o0oooO00 { onLoadMoreRequested() }
        listViewModel.themeList().observe(viewLifecycleOwner, this::onDataLoaded)
        FakeCallShowListViewModel.loadThemeListWithDefaults(listViewModel, categoryId, DEFAULT_PAGE, sourceId, 10, 11, 2)
    }
}
