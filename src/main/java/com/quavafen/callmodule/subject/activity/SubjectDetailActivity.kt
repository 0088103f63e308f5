/*
 * Shows a two-column grid of themes for one category, taking the category's id, name and
 * description from intent extras. initView wires the grid, the back button, scroll tracking and
 * pull-to-refresh or load-more. initData observes the view model's list and loading-state
 * LiveData, then requests the first page. The refresh-layout callbacks set the refreshing and
 * loadingMore flags before calling the view model, and those flags decide whether the next emitted
 * list replaces or extends the adapter data. Tapping an item copies the current list into
 * ThemeListViewModel's companion and starts ThemeDetailAct.
 */
package com.quavafen.callmodule.subject.activity

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivitySubjectDetailBinding
import com.quavafen.callmodule.subject.adapter.SubjectDetailAdapter
import com.quavafen.callmodule.subject.vm.SubjectDetailViewModel
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.view.CallShowRefreshFooter
import com.quavafen.callmodule.ui.view.CallShowRefreshHeader
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.ThemeListItemDecoration
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import unnamed.ActivityLauncher
import unnamed.AdDisplayGate
import unnamed.EventTracker2
import com.scwang.smartrefresh.layout.api.RefreshLayout

@Route(path = "/callshow/SubjectDetailActivity")
class SubjectDetailActivity : AbstractActivity<ActivitySubjectDetailBinding>() {

    /**
     * Stays -1 when the launching intent has no matching extra, and every load call passes it as
     * the category.
     */
    @Autowired(name = "category_id")
    @JvmField
    var categoryId = -1

    @Autowired(name = "category_name")
    @JvmField
    var categoryName = ""

    @Autowired(name = "category_desc")
    @JvmField
    var categoryDesc = ""

    /**
     * Set just before a pull-to-refresh or load-more request and cleared once the next list
     * arrives, these flags pick how that list is applied.
     */
    private var refreshing = false
    private var loadingMore = false

    private val viewModel by viewModels<SubjectDetailViewModel>()

    /**
     * Built on first use from the main thread, and each item tap logs an event tagged with
     * categoryName before opening the detail screen.
     */
    private val adapter: SubjectDetailAdapter by lazy(LazyThreadSafetyMode.NONE) {
        SubjectDetailAdapter() { position, item ->
            EventTracker2.trackEvent(StringDecoder.decode(""), categoryName, StringDecoder.decode(""))
            openThemeDetail(position, item)
        }
    }

    override fun getBinding(inflater: LayoutInflater): ActivitySubjectDetailBinding {
        return ActivitySubjectDetailBinding.inflate(inflater)
    }

    override fun initView() {
        AdDisplayGate.setLightStatusBar(this, true)

        binding.tvTitle.text = categoryName
        binding.tvDesc.text = categoryDesc

        binding.recyclerView.let { recyclerView ->
            val gridLayoutManager = GridLayoutManager(this, 2)
            recyclerView.layoutManager = gridLayoutManager
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(
                ThemeListItemDecoration(
                    recyclerView.resources.getDimensionPixelOffset(R.dimen.base_dp_10),
                    recyclerView.resources.getDimensionPixelOffset(R.dimen.base_dp_8)
                )
            )
        }

        binding.ivBack.setOnClickListener(CloseClickListener(this))

        // Logs one event each time the user starts dragging the grid, not one per scroll frame.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    EventTracker2.trackEvent(
                        StringDecoder.decode(""),
                        categoryName,
                        StringDecoder.decode("")
                    )
                }
            }
        })

        // Load-more fires only on an explicit pull-up, never automatically when the list end is
        // reached.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setRefreshHeader(CallShowRefreshHeader(this))
        binding.refreshLayout.setRefreshFooter(CallShowRefreshFooter(this))
        binding.refreshLayout.setOnRefreshListener { onRefreshRequested(it) }
        binding.refreshLayout.setOnLoadMoreListener { onLoadMoreRequested(it) }

        // Retry clears the error view and reloads without setting either flag, so its result goes
        // through the default branch.
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                binding.loadingView.showLoading(StringDecoder.decode(""))
                binding.loadFailView.hide()
                viewModel.reload(categoryId, 0)
            }
        })
    }

    override fun initData() {
        binding.loadingView.showLoading(StringDecoder.decode(""))

        viewModel.themeListData().observe(this) { themeList ->
            binding.loadingView.hideLoading()
            binding.loadFailView.hide()
            // refreshing is checked first, so after a pull-down a three-item result replaces the
            // grid, while after a pull-up it would be appended.
            when {
                refreshing -> {
                    adapter.setData(themeList)
                    binding.refreshLayout.finishRefresh()
                    refreshing = false
                }
                loadingMore -> {
                    adapter.addData(themeList)
                    binding.refreshLayout.finishLoadMore()
                    loadingMore = false
                }
                else -> {
                    if (themeList.isEmpty()) {
                        binding.loadFailView.show()
                    } else {
                        adapter.setData(themeList)
                        binding.refreshLayout.finishRefresh()
                    }
                }
            }
        }

        // Closes the load-more footer whenever loading stops, separately from the list observer.
        viewModel.loadingState().observe(this) {isLoading ->
            if (!isLoading) {
                binding.refreshLayout.finishLoadMore()
            }
        }

        // Both observers are registered before this first request, and neither flag is set for it.
        viewModel.loadNextPage(categoryId)

        viewModel.attach(this)
    }

    private fun onRefreshRequested(
        t: RefreshLayout,
    ) {
        refreshing = true
        viewModel.reload(categoryId, 0)
    }

    private fun onLoadMoreRequested(
        t: RefreshLayout,
    ) {
        loadingMore = true
        viewModel.loadNextPage(categoryId)
    }

    /**
     * Replaces the shared pageThemes list with the grid's current items, then starts
     * ThemeDetailAct with the tapped position, the item id and the view model's current page.
     */
    private fun openThemeDetail(position: Int, item: ThemeData) {
        with(ThemeListViewModel.Companion) {
            pageThemes.clear()
            pageThemes.addAll(adapter.data)
            categoryId = viewModel.currentPage()
        }

        ActivityLauncher.startActivity(
            this,
            ThemeDetailAct::class.java,
            StringDecoder.decode("") to categoryId,
            StringDecoder.decode("") to position,
            StringDecoder.decode("") to viewModel.currentPage(),
            StringDecoder.decode("") to 2,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to item.id,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to false,
            StringDecoder.decode("") to false,
            StringDecoder.decode("") to false
        )
    }

    /**
     * Decodes three strings when the class is initialized and discards the results.
     */
    companion object {
        init {
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
        }
    }

}
