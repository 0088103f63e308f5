/*
 * Turns a pull-to-refresh gesture into a reload of the fragment's category through its view model,
 * starting again at the first page.
 */
package com.quavafen.callmodule.fakepage.fragment

import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel

import com.scwang.smartrefresh.layout.listener.OnRefreshListener as RefreshCallback
import com.scwang.smartrefresh.layout.api.RefreshLayout as RefreshListener

/**
 * 接收位下拉刷新回调，触发刷新数据
 */
class CategoryRefreshListener(val fragment: BaseFakeCategoryDetailFragment<*, *>) : RefreshCallback {

    override fun onRefresh(refreshListener: RefreshListener) {
        // Requests page 1 with the fragment's current page size, so a refresh restarts paging from
        // the top rather than loading the next page.
        fragment.viewModel.loadData(fragment.categoryId, 1, fragment.pageSize, source = 11)
    }
}
