/*
 * A base fragment that loads a paged theme list for a category through the view model and feeds it
 * to an adapter the subclass creates. onViewCreated builds the adapter before the superclass setup
 * runs. It then wires refresh and load-more on the subclass's refresh layout, observes the list
 * and requests the first page. The loadingMore flag is set by load-more and cleared by the
 * observer, and it decides whether an emission is appended or replaces the list.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.quavafen.callmodule.fakepage.adapter.BaseFakeCategoryDetailListAdapter
import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment

abstract class BaseFakeCategoryDetailFragment<VB : ViewBinding, A : BaseFakeCategoryDetailListAdapter> : AbstractFragment<VB>() {

    abstract fun getRefreshLayout(): SmartRefreshLayout

    protected lateinit var adapter: A
    /**
     * Read once from the fragment arguments, and 0 when the fragment has no arguments.
     */
    protected val categoryId: Int by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.let { return@lazy it.getInt(StringDecoder.decode("")) } ?: kotlin.run {
            return@lazy DEFAULT_VALUE
        }
    }
    private val userId: Int by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.let { return@lazy it.getInt(
            StringDecoder.decode("")) } ?: kotlin.run {
            return@lazy DEFAULT_VALUE
        }
    }

    protected val viewModel: FakeCallShowListViewModel by viewModels()


    private var loadingMore = false

    abstract fun getPageSize(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned first, since reading the lateinit adapter before this throws.
        adapter = createAdapter()
        super.onViewCreated(view, savedInstanceState)
        getRefreshLayout().setOnRefreshListener(CategoryRefreshListener(this))
        getRefreshLayout().setOnLoadMoreListener {
            loadingMore = true
            val last = viewModel.lastIndex()
            viewModel.loadThemeList(
                categoryId,
                last,
                pageSize = getPageSize(),
                type = 11
            )
        }
        viewModel.themeList().observe(viewLifecycleOwner) {
            // An empty page leaves the shown rows as they are in both branches, but it still ends
            // the load-more or refresh indicator.
            if (loadingMore) {
                if (it.isNotEmpty()) {
                    adapter.addData(it)
                }
                loadingMore = false
                getRefreshLayout().finishLoadMore()
            } else {
                if (it.isNotEmpty()) {
                    adapter.setData(it)
                }
                getRefreshLayout().finishRefresh()
            }
        }
        viewModel.loadThemeList(categoryId, type = 11)
    }

    abstract fun createAdapter(): A

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
