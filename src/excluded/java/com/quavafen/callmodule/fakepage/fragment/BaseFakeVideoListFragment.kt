/*
 * Shows theme videos as a vertically paged, pull-to-refresh list whose category is chosen by a
 * subclass, which also supplies the adapter. The view model first loads categories. When a
 * category id matches getCategoryId(), it requests page 1 of that category's themes, and the
 * results are either set or appended on the adapter. Theme data, initial category and page type
 * live in the companion and are shared by every instance. Two event-bus keys lock and unlock
 * swiping and refresh while the view exists.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentBaseFakeVideoListBinding
import com.quavafen.callmodule.fakepage.adapter.BaseFakeVideoListAdapter
import com.quavafen.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBus

/**
 * The type parameter lets createAdapter return a concrete adapter subclass, and all data calls go
 * through the base adapter API.
 */
abstract class BaseFakeVideoListFragment<A : BaseFakeVideoListAdapter> :
    AbstractFragment<FragmentBaseFakeVideoListBinding>() {

    companion object {
        @JvmField
        val lockEventKey: String = StringDecoder.decode("")
        @JvmField
        val unlockEventKey: String = StringDecoder.decode("")

        /**
         * The list lives in the companion, so it outlives any single fragment. While it is
         * non-empty, a new instance skips the category request and shows the held items.
         */
        private val themeDataList = mutableListOf<ThemeData>()
        private var savedPosition = -1
        private var initialCategoryId = -1
        private var pageType = -1

        /**
         * The key argument is ignored. Any event on the lock key disables page swiping, refresh
         * and load-more together.
         */
        private fun BaseFakeVideoListFragment<*>.disableUserInput(key: String) {
            this.binding.viewPager.isUserInputEnabled = false
            this.binding.refreshLayout.setEnableRefresh(false)
            this.binding.refreshLayout.setEnableLoadMore(false)
        }

        private fun BaseFakeVideoListFragment<*>.enableUserInput(key: String) {
            this.binding.viewPager.isUserInputEnabled = true
            this.binding.refreshLayout.setEnableRefresh(true)
            this.binding.refreshLayout.setEnableLoadMore(true)
        }

        /**
         * If the list is empty, the adapter keeps its data, but the matching refresh or load-more
         * indicator is still finished so the spinner stops.
         */
        private fun BaseFakeVideoListFragment<*>.onThemesLoaded(themeDataList: List<ThemeData>) {
            if (awaitingFirstLoad) {
                if (themeDataList.isNotEmpty()) {
                    adapter.refreshData(themeDataList)
                }
                awaitingFirstLoad = false
                binding.refreshLayout.finishLoadMore()
            } else {
                if (themeDataList.isNotEmpty()) {
                    adapter.appendData(themeDataList)
                }
                binding.refreshLayout.finishRefresh()
            }
        }

        private fun BaseFakeVideoListFragment<*>.onCategoriesLoaded(categoryList: List<CategoryBean>) {
            if (categoryList.isNotEmpty()) {
                for (categoryBean in categoryList) {
                    // Only the first category whose id equals getCategoryId() triggers a load. A
                    // non-empty list with no match requests nothing.
                    if (categoryBean.id == getCategoryId()) {
                        selectedCategoryId = categoryBean.id
                        // The fourth argument keeps its default value
                        viewModel.loadThemeList(selectedCategoryId, 1, getCategoryId(), type = 11)
                        break
                    }
                }
            } else {
                binding.refreshLayout.finishRefresh()
            }
        }
    }

    /**
     * A theme result delivered before initView runs would hit this uninitialized lateinit and
     * throw.
     */
    private lateinit var adapter: A
    /**
     * The owner lambda scopes the view model to this fragment, so each page keeps its own state.
     */
    private val viewModel: FakeCallShowListViewModel by viewModels({ this })
    private var selectedCategoryId = -1
    private var awaitingFirstLoad = false

    /**
     * The container is not used. The layout is inflated without a parent.
     */
    override fun getBinding(layoutInflater: LayoutInflater, container: ViewGroup): FragmentBaseFakeVideoListBinding {
        return inflateBinding(layoutInflater)
    }

    abstract fun createAdapter(): A

    abstract fun getCategoryId(): Int

    override fun initData() {
        // Both observers use the view lifecycle, so they stop when the view is destroyed and are
        // added again on recreation.
        viewModel.getThemeListLiveData().observe(viewLifecycleOwner, { onThemesLoaded(it) })
        viewModel.getCategoryListLiveData().observe(viewLifecycleOwner, { onCategoriesLoaded(it) })

        if (themeDataList.size <= 0) {
            viewModel.loadCategoryList(11)
        }

        // These subscriptions are tied to the view lifecycle and so end with the view.
        EventBus.subscribe(lockEventKey, viewLifecycleOwner, { disableUserInput(it) })
        EventBus.subscribe(unlockEventKey, viewLifecycleOwner, { enableUserInput(it) })
    }

    override fun initView() {
        // The page type and category id come from the shared companion values, not from arguments.
        viewModel.setPageType(pageType)
        selectedCategoryId = initialCategoryId
        // The adapter must exist before it is attached to the pager and before any loaded themes
        // reach it.
        adapter = createAdapter()

        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.viewPager.adapter = adapter
        adapter.setData(themeDataList)
    }

    protected fun inflateBinding(layoutInflater: LayoutInflater): FragmentBaseFakeVideoListBinding {
        return FragmentBaseFakeVideoListBinding.inflate(layoutInflater)
    }
}
