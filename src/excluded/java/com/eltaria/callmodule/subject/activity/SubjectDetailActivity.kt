/*
 * Shows one theme category as a two-column grid with pull-to-refresh and load-more, fed by
 * SubjectDetailViewModel. initView wires the views and listeners from the route fields, and
 * initData starts the first load and observes the results. The refreshing and loadingMore flags
 * record which gesture started a request. With them, the single themes observer can replace the
 * list, append to it, or treat the result as a first load. Tapping a theme copies the loaded list
 * and page into ThemeListViewModel's shared state before opening ThemeDetailAct.
 */
package com.eltaria.callmodule.subject.activity

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.utils.AppInfoUtils
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.ActivitySubjectDetailBinding
import com.eltaria.callmodule.subject.adapter.SubjectDetailAdapter
import com.eltaria.callmodule.subject.vm.SubjectDetailViewModel
import com.eltaria.callmodule.ui.activity.ThemeDetailAct
import com.eltaria.callmodule.ui.view.CallShowRefreshFooter
import com.eltaria.callmodule.ui.view.CallShowRefreshHeader
import com.eltaria.callmodule.ui.view.LoadFailView
import com.eltaria.callmodule.ui.view.ThemeListItemDecoration
import com.eltaria.callmodule.vm.ThemeListViewModel
import com.eltaria.callshow.StringDecoder
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmField
import unnamed.ActivityNavigator
import unnamed.EventTracker

@Route(path = "/callshow/SubjectDetailActivity")
class SubjectDetailActivity : AbstractActivity<ActivitySubjectDetailBinding>() {

    /**
     * Created lazily without locking. Each tap logs an event with the category name, then opens
     * the detail screen for that position.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        SubjectDetailAdapter { position, theme ->
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                categoryName,
                StringDecoder.decode(""),
            )
            openThemeDetail(position, theme)
        }
    }

    private val viewModel: SubjectDetailViewModel by viewModels()

    /**
     * The -1 and empty-string defaults stay in place when the route carries no matching extra.
     */
    @Autowired(name = "category_id")
    @JvmField
    var categoryId: Int = -1

    @Autowired(name = "category_name")
    @JvmField
    var categoryName: String = ""

    @Autowired(name = "category_desc")
    @JvmField
    var categoryDesc: String = ""

    /**
     * Set by the refresh and load-more listeners before each request, and cleared by the themes
     * observer when the result arrives.
     */
    private var refreshing = false
    private var loadingMore = false

    override fun getBinding(inflater: LayoutInflater): ActivitySubjectDetailBinding {
        return ActivitySubjectDetailBinding.inflate(inflater)
    }

    override fun initView() {
        AppInfoUtils.setLightStatusBar(this, true)
        binding.tvTitle.text = categoryName
        binding.tvDesc.text = categoryDesc
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@SubjectDetailActivity, 2)
            adapter = this@SubjectDetailActivity.adapter
            addItemDecoration(
                ThemeListItemDecoration(
                    resources.getDimensionPixelOffset(R.dimen.base_dp_10),
                    resources.getDimensionPixelOffset(R.dimen.base_dp_8)
                )
            )
        }

        binding.ivBack.setOnClickListener(FinishClickListener(this))

        // Logs only when a drag begins, not on every scroll step.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    EventTracker.trackEvent(
                        StringDecoder.decode(""),
                        categoryName,
                        StringDecoder.decode(""),
                    )
                }
            }
        })

        // Load-more runs only from the footer gesture, never automatically near the end of the
        // list.
        binding.refreshLayout.setEnableAutoLoadMore(false)
        binding.refreshLayout.setRefreshHeader(CallShowRefreshHeader(this))
        binding.refreshLayout.setRefreshFooter(CallShowRefreshFooter(this))
        // Refresh passes 0 as the second argument, while load-more and the first load pass -1.
        binding.refreshLayout.setOnRefreshListener {
            refreshing = true
            viewModel.loadThemes(categoryId, 0)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadingMore = true
            viewModel.loadThemes(categoryId, -1)
        }
        // Retry sets neither flag, so its result takes the observer's first-load branch, and an
        // empty list shows the fail view again.
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                binding.loadingView.showLoading(StringDecoder.decode(""))
                binding.loadFailView.hide()
                viewModel.loadThemes(categoryId, 0)
            }
        })
    }

    override fun initData() {
        binding.loadingView.showLoading(StringDecoder.decode(""))
        // Example: after a pull-to-refresh, 10 returned themes replace the adapter data; after a
        // load-more, the same 10 are appended. With neither flag set, an empty list shows the fail
        // view instead.
        viewModel.themes.observe(this) {
            binding.loadingView.hideLoading()
            binding.loadFailView.hide()
            // 页面刷新
            if (refreshing) {
                adapter.setData(it)
                binding.refreshLayout.finishRefresh()
                refreshing = false
            } else if (loadingMore) {
                // 页面加载更多
                adapter.addData(it)
                binding.refreshLayout.finishLoadMore()
                loadingMore = false
            } else {
                if (it.isEmpty()) {
                    binding.loadFailView.show()
                } else {
                    adapter.setData(it)
                    binding.refreshLayout.finishRefresh()
                }
            }
        }
        // A false value closes the footer in its no-more-data state.
        viewModel.empty.observe(this) {
            if (!it) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        viewModel.loadThemes(categoryId, -1)
        viewModel.showAd(this)
    }

    private fun openThemeDetail(position: Int, data: ThemeData) {
        // Clearing first leaves the shared cache holding exactly the adapter's current items, in
        // order, next to the view model's current page.
        ThemeListViewModel.getThemeCache().clear()
        ThemeListViewModel.getThemeCache().addAll(adapter.getData())
        ThemeListViewModel.setPageCounter(viewModel.currentPage)
        // Passes the category id, the tapped position and the current page together with fixed
        // values, among them the constant 2 and three false flags.
        ActivityNavigator.startActivity(
            this,
            ThemeDetailAct::class.java,
            arrayOf(
                StringDecoder.decode("") to categoryId,
                StringDecoder.decode("") to position,
                StringDecoder.decode("") to viewModel.currentPage,
                StringDecoder.decode("") to 2,
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to data.id,
                StringDecoder.decode("") to StringDecoder.decode(""),
                StringDecoder.decode("") to false,
                StringDecoder.decode("") to false,
                StringDecoder.decode("") to false
            )
        )
    }
}
