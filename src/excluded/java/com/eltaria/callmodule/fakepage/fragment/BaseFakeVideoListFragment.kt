/*
 * Shows a vertically swiped list of video themes backed by FakeCallShowListViewModel, with the
 * adapter supplied by each subclass. The companion holds process-wide state shared by every
 * instance: the selected category, the filter type and a cached theme list. initView applies the
 * filter, builds the adapter and seeds it from the cache. initData observes results, loads
 * categories only when the cache is empty, and on a match loads page 1 of that category's themes.
 * EventBus lock and unlock events switch swiping and refresh gestures off and on.
 */
package com.eltaria.callmodule.fakepage.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.telravik.tool.base.fragment.AbstractFragment
import com.telravik.tool.core.bus.EventBus
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.FragmentBaseFakeVideoListBinding
import com.eltaria.callmodule.fakepage.adapter.BaseFakeVideoListAdapter
import com.eltaria.callmodule.fakepage.vm.FakeCallShowListViewModel
import com.eltaria.callmodule.ringtone.bean.CategoryBean
import com.eltaria.callshow.StringDecoder

/**
 * func: 基础假来电视频列表页
 */
abstract class BaseFakeVideoListFragment<A : BaseFakeVideoListAdapter> :
    AbstractFragment<FragmentBaseFakeVideoListBinding>() {

    /**
     * These values live in the companion, so they outlive any single fragment and are seen by
     * every subclass instance.
     */
    companion object {
        private var selectedCategoryId = -1
        private var initialFilterType = -1
        /**
         * When this holds items, initData skips the category request and initView feeds the items
         * straight to the adapter.
         */
        private val themeList = arrayListOf<ThemeData>()
        private var defaultCategoryId = -1

        @JvmField
        val lockEventKey = StringDecoder.decode("")
        @JvmField
        val unlockEventKey = StringDecoder.decode("")

        /**
         * Takes the first category whose id equals selectedCategoryId, makes it current and
         * requests page 1 of its themes with sourceType 11. If the list has items but none match,
         * no request is made and the refresh layout is left as it is.
         */
        private fun BaseFakeVideoListFragment<*>.onCategoryListChanged(list: List<CategoryBean>) {
            if (list.isNotEmpty()) {
                for (category in list) {
                    if (category.id == selectedCategoryId) {
                        currentCategoryId = category.id
                        viewModel.loadThemeList(currentCategoryId, 1, categoryType, sourceType = 11)
                        return
                    }
                }
            } else {
                binding.refreshLayout.o0oooo()
            }
        }
        /**
         * isLoadMore picks how the request is closed: oO0o0o0o after a load-more, o0oooo
         * otherwise. An empty list adds nothing but still closes the request, for example
         * isLoadMore true with 0 items resets the flag and calls oO0o0o0o.
         */
        private fun BaseFakeVideoListFragment<*>.onVideoListChanged(list: List<ThemeData>) {
            if (isLoadMore) {
                if (list.isNotEmpty()) {
                    adapter.addData(list)
                }
                isLoadMore = false
                binding.refreshLayout.oO0o0o0o()
            } else {
                if (list.isNotEmpty()) {
                    adapter.addData(list)
                }
                binding.refreshLayout.o0oooo()
            }
        }
        /**
         * Reverses lockInput by turning the pager swipe and both refresh-layout switches back on;
         * the event payload is not read.
         */
        fun BaseFakeVideoListFragment<*>.unlockInput(data: String) {
            binding.viewPager.isUserInputEnabled = true
            binding.refreshLayout.o0OOoO0o(true)
            binding.refreshLayout.oOoo(true)
        }
        private fun BaseFakeVideoListFragment<*>.lockInput(data: String) {
            binding.viewPager.isUserInputEnabled = false
            binding.refreshLayout.o0OOoO0o(false)
            binding.refreshLayout.oOoo(false)
        }
    }

    private val viewModel: FakeCallShowListViewModel by viewModels()
    abstract fun createAdapter(): A
    abstract val categoryType: Int
    /**
     * Assigned in initView, so no theme result may reach onVideoListChanged before initView has
     * run.
     */
    private lateinit var adapter: A
    private var isLoadMore = false
    private var currentCategoryId = -1
    override fun initData() {
        // Observers are bound to viewLifecycleOwner, so they are removed with the view, and they
        // are registered before loadCategoryList so its result is not missed.
        viewModel.themeListLiveData().observe(viewLifecycleOwner) { onVideoListChanged(it) }
        viewModel.categoryListLiveData().observe(viewLifecycleOwner) { onCategoryListChanged(it) }
        if(themeList.size <= 0){
            viewModel.loadCategoryList(11)
        }
        EventBus.observe(lockEventKey, viewLifecycleOwner) { lockInput(it) }
        EventBus.observe(unlockEventKey, viewLifecycleOwner) { unlockInput(it) }
    }
    override fun initView() {
        // The filter is set before the adapter exists and before any load request is made.
        viewModel.setFilterType(initialFilterType)
        currentCategoryId = selectedCategoryId
        adapter = createAdapter()
        binding.viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL)
        binding.viewPager.setAdapter(adapter)
        adapter.addData(themeList)
    }
    protected fun inflateBinding(inflater: LayoutInflater): FragmentBaseFakeVideoListBinding {
        return FragmentBaseFakeVideoListBinding.inflate(inflater)
    }
    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentBaseFakeVideoListBinding {
        return inflateBinding(inflater)
    }
}
