/*
 * Shows one category's themes as a paged two-column grid fed by ThemeListViewModel.themeListData,
 * with pull-to-refresh, load-more and near-end scroll loading. The isRefresh and isLoadMore flags
 * are set before a request and are read when the next batch arrives, to decide whether it replaces
 * or extends mDataList and the adapter. After a replacing batch, two ad workers load one after the
 * other, and each adds a cloned row to the adapter. A tap, or for position 0 a delayed automatic
 * jump with no user input, filters the ad rows out, caches the remaining themes and opens
 * ThemeDetailAct at an index corrected for those rows.
 */
package com.eltaria.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.EventTracker
import callshow.common.util.ext.params
import callshow.common.util.ext.putArgs
import callshow.common.util.setAsDefaultDialer
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.fragment.AbstractFragment
import com.telravik.tool.core.bus.EventBus
import com.telravik.tool.utils.getBooleanPref
import com.telravik.tool.utils.putBooleanPref
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.Advertisement
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.DialogDefaultcallTipBinding
import com.eltaria.callmodule.databinding.FragmentThemeListBinding
import com.eltaria.callmodule.ui.activity.ThemeDetailAct
import com.eltaria.callmodule.ui.adapter.ThemeListAdapter
import com.eltaria.callmodule.ui.dialog.DefaultCallTipDialog
import com.eltaria.callmodule.ui.view.CallShowRefreshFooter
import com.eltaria.callmodule.ui.view.CallShowRefreshHeader
import com.eltaria.callmodule.ui.view.CustomGridLayoutManager
import com.eltaria.callmodule.ui.view.LoadFailView
import com.eltaria.callmodule.util.CallRecordHelper
import com.eltaria.callmodule.util.LaunchCounter
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callmodule.vm.CommonPageListViewModel
import com.eltaria.callmodule.vm.ThemeListViewModel
import com.eltaria.callshow.oOoo0O
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.xm.ark.adcore.ad.listener.SimpleAdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ActivityNavigator
import unnamed.AdDisplayPolicy
import unnamed.AdWorkerFactory
import unnamed.AdWorkerUtils
import unnamed.BehaviorReporter
import unnamed.DeviceStatsReporter

@Route(path = "/callshow/ThemeListFragment")
class ThemeListFragment : AbstractFragment<FragmentThemeListBinding>() {

    /**
     * The companion holds state and a factory shared by every instance of this fragment.
     */
    companion object {

        /**
         * Shared by all instances: scrolling, refreshing or opening any item in any instance sets
         * it, and this suppresses pending auto-jumps everywhere until setUserHasAction(false) is
         * called.
         */
        @Volatile
        private var isUserHasAction = false

        /**
         * Serves as both a boolean preference key (whether the finger guide still shows) and an
         * EventBus channel that tells other instances to hide the guide.
         */
        @JvmField
        val KEY_IS_SHOW_GUIDE: String = oOoo0O.oOoo0O("")

        /**
         * Packs the arguments into the fragment's bundle; the keys must match the params delegates
         * below, or those reads miss. position defaults to -1, so only a caller passing 0 enables
         * auto-jump.
         */
        fun createFragment(
            from: String,
            pageContent: Int,
            categoryId: Int,
            categoryName: String,
            pageCategoryId: Int = 1,
            isWallpaperStatic: Boolean = false,
            dataSourceFromWallpaper: Boolean = false,
            dataSourceFromTab: Boolean = false,
            position: Int = -1
        ): ThemeListFragment {
            return ThemeListFragment().apply {
                putArgs(
                    oOoo0O.oOoo0O("") to from,
                    oOoo0O.oOoo0O("") to pageContent,
                    oOoo0O.oOoo0O("") to categoryId,
                    oOoo0O.oOoo0O("") to categoryName,
                    oOoo0O.oOoo0O("") to pageCategoryId,
                    oOoo0O.oOoo0O("") to isWallpaperStatic,
                    oOoo0O.oOoo0O("") to dataSourceFromWallpaper,
                    oOoo0O.oOoo0O("") to dataSourceFromTab,
                    oOoo0O.oOoo0O("") to position
                )
            }
        }

        fun isUserHasAction(): Boolean {
            return isUserHasAction
        }

        fun setUserHasAction(value: Boolean) {
            isUserHasAction = value
        }
    }

    private val viewModel: ThemeListViewModel by viewModels()
    private lateinit var themeListAdapter: ThemeListAdapter
    private lateinit var layoutManager: GridLayoutManager
    var bigAd: AdWorker? = null
    private var ad: AdWorker? = null
    /**
     * Starts true, so the default-dialer tip is attempted on the first onResume only, once per
     * fragment instance.
     */
    private var hasRequestSetCall: Boolean = true
    private var hasRequestSetCallTwo: Boolean = false
    /**
     * These delegates read the values stored by createFragment from the arguments bundle.
     */
    private val from by params<String>(oOoo0O.oOoo0O(""))
    private val pageContent by params<Int>(oOoo0O.oOoo0O(""))
    private val categoryId by params<Int>(oOoo0O.oOoo0O(""))
    private val pageCategoryId by params<Int>(oOoo0O.oOoo0O(""))
    private val categoryName by params<String>(oOoo0O.oOoo0O(""))
    private val isWallpaperStatic by params<Boolean>(oOoo0O.oOoo0O(""))
    private val fromTab by params<Boolean>(oOoo0O.oOoo0O(""))
    private val fromWallpaper by params<Boolean>(oOoo0O.oOoo0O(""))
    private val position by params<Int>(oOoo0O.oOoo0O(""))

    /**
     * Makes viewModel.postNotice() run once, on the first non-empty batch only.
     */
    private var handleNewProcess = true
    /**
     * Read once when the fragment is constructed; an unset preference counts as true, which blocks
     * the default-dialer tip.
     */
    private val isNewUserGuide = oOoo0O.oOoo0O("").getBooleanPref(true)
    /**
     * Holds only theme items. Ad rows go into the adapter alone, so this list can be shorter than
     * the adapter's dataList.
     */
    var mDataList: MutableList<ThemeData> = mutableListOf()
    /**
     * Starts true so that the batch from the initial load in initObserve replaces the list and
     * starts the ad loads.
     */
    private var isRefresh = true
    private var isLoadMore = false

    /**
     * Makes sure at most one delayed jump is scheduled per instance.
     */
    private var isAutoJump = true
    /**
     * Runs only for the fragment created with position 0. It waits through
     * AdDisplayPolicy.delay(15000L) off the main thread, then on Main opens the first item, but
     * only if no user action was recorded meanwhile, data exists and the fragment is RESUMED. That
     * keeps a hidden or paused page from launching the detail screen.
     */
    private fun autoJump() {
        if (position == 0 && AdDisplayPolicy.canAutoJump() && isAutoJump) {
            isAutoJump = false
            lifecycleScope.launch(Dispatchers.IO) {
                AdDisplayPolicy.delay(15000L)
                withContext(Dispatchers.Main) {
                    if (!isUserHasAction()) {
                        if (mDataList.isNotEmpty() && lifecycle.currentState == Lifecycle.State.RESUMED) {
                            // Passing true skips keyBehavior(), so automatic opens are not
                            // reported as user behaviour.
                            jumpToDetail(0, mDataList[0], true)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        handleIntent()

        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                // Makes the same call as pull-to-refresh but leaves isRefresh untouched.
                viewModel.loadThemeList(viewModel.categoryId, 1)
            }
        })
        initRefresh()
        initRecyclerView()
    }

    override fun initData() {
        initObserve()
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentThemeListBinding {
        return FragmentThemeListBinding.inflate(inflater, container, false)
    }

    private fun handleIntent() {
        // sortType and listType both take pageCategoryId.
        viewModel.categoryId = categoryId
        viewModel.sortType = pageCategoryId
        viewModel.listType = pageCategoryId
    }

    /**
     * Persisting false keeps the guide off for good; only item 0 is redrawn.
     */
    private fun hideFingerGuide() {
        KEY_IS_SHOW_GUIDE.putBooleanPref(false)
        themeListAdapter.notifyItemChanged(0)
    }

    /**
     * Observers are registered before loadThemeList is called, so the first batch is handled by
     * the flag logic below.
     */
    private fun initObserve() {
        binding.loadingView.showLoading(oOoo0O.oOoo0O(""))
        // Any instance that opens an item posts on this channel, so every live instance hides its
        // guide too.
        EventBus.observeInt(KEY_IS_SHOW_GUIDE, viewLifecycleOwner) {
            hideFingerGuide()
        }
        if (position == 0) {
            EventBus.observeString(oOoo0O.oOoo0O(""), viewLifecycleOwner) {
                autoJump()
            }
        }
        // An empty batch calls o0oooo and oO0o0o0o on listRefresh, clears both flags and returns;
        // the loading view is left as it was.
        viewModel.themeListData.observe(viewLifecycleOwner) {
            binding.listRefresh.oOoo(true)
            if (it.isEmpty()) {
                binding.listRefresh.o0oooo()
                binding.listRefresh.oO0o0o0o()
                isRefresh = false
                isLoadMore = false
                return@observe
            }

            if (handleNewProcess) {
                handleNewProcess = false
                viewModel.postNotice()
            }

            binding.loadingView.hideLoading()
            // The refresh path pairs with o0oooo and the load-more path with oO0o0o0o, matching
            // the no-network branches in initRefresh.
            if (isRefresh) {
                mDataList.clear()
                mDataList.addAll(it)
                themeListAdapter.setData(it)
                binding.listRefresh.o0oooo()
                isRefresh = false
                // The first worker inserts at adapter index 3. Its callback fires on either
                // success or failure, and only then starts the second worker for index 4, so the
                // two loads never overlap.
                ad = loadAd(oOoo0O.oOoo0O(""), 3) {
                    bigAd = loadAd(oOoo0O.oOoo0O(""), 4)
                }
            } else if (isLoadMore) {
                mDataList.addAll(it)
                themeListAdapter.addData(it)
                binding.listRefresh.oO0o0o0o()
                isLoadMore = false
                // Counts appended pages. For example, a stored count of 2 becomes 3, and
                // showRequestSplashAd then resets it to 0 and shows the splash ad.
                LaunchCounter.setLoadMoreCount(LaunchCounter.getLoadMoreCount() + 1)
                showRequestSplashAd()
            }
        }
        viewModel.loadThemeList(categoryId, -1)
        EventBus.observeString(oOoo0O.oOoo0O(""), this) {
            viewModel.initLikeThemeListData()
        }

        EventBus.observeString(oOoo0O.oOoo0O(""), this) {
            LaunchCounter.setSplashShowCount(0)
            LaunchCounter.showSplashAd(oOoo0O.oOoo0O(""), requireActivity()) {
            }
        }
    }

    private fun showRequestSplashAd() {
        // Shows the splash ad once every three load-more pages. The count is reset both before
        // showing and again in the callback.
        if (LaunchCounter.getLoadMoreCount() >= 3) {
            LaunchCounter.setLoadMoreCount(0)
            LaunchCounter.showSplashAd(oOoo0O.oOoo0O(""), requireActivity()) {
                LaunchCounter.setLoadMoreCount(0)
            }
        }
    }

    private fun initRecyclerView() {
        layoutManager = CustomGridLayoutManager(activity, 2).apply {
            // Rows of view type 7 span both columns; every other row takes one cell.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (themeListAdapter.getItemViewType(position) == 7) {
                        spanCount
                    } else {
                        1
                    }
                }
            }
        }
        binding.themeList.setHasFixedSize(true)
        binding.themeList.itemAnimator = null
        binding.themeList.setItemViewCacheSize(6)
        binding.themeList.layoutManager = layoutManager
        val padding_12 = resources.getDimensionPixelOffset(R.dimen.base_dp_12)
        val padding_8 = resources.getDimensionPixelOffset(R.dimen.base_dp_8)
        // Keeps equal outer margins and an even gutter. If the dimensions resolved to 12 and 8 px,
        // a left cell would get left 12 and right 4, a right cell left 4 and right 12 (an 8 px gap
        // in all), and a full-width row 12 on each side. Every row gets 8 below.
        binding.themeList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val lp = view.layoutParams as GridLayoutManager.LayoutParams
                val column = lp.spanIndex
                if (lp.spanSize == 1) {
                    if (column == 0) {
                        outRect.left = padding_12
                        outRect.right = padding_8 / 2
                    } else {
                        outRect.left = padding_8 / 2
                        outRect.right = padding_12
                    }
                } else {
                    outRect.right = padding_12
                    outRect.left = padding_12
                }
                outRect.bottom = padding_8
            }
        })
        themeListAdapter = ThemeListAdapter(requireActivity())
        themeListAdapter.setPageData(fromWallpaper, isWallpaperStatic)
        themeListAdapter.setOnClickListener { data, position ->
            DeviceStatsReporter.report(oOoo0O.oOoo0O(""), categoryName, oOoo0O.oOoo0O(""))
            jumpToDetail(position, data)
            EventTracker.trackEvent(oOoo0O.oOoo0O(""), oOoo0O.oOoo0O(""), categoryName, data.id.toString())
        }
        binding.themeList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    AbsListView.OnScrollListener.SCROLL_STATE_IDLE -> {
                        try {
                            if (viewModel.isPageLoading) return
                            // Requests the next page near the end. With 20 items in mDataList, the
                            // request fires once the last visible adapter position exceeds 16.
                            // Adapter positions also count ad rows, so the threshold is reached
                            // slightly earlier than 4 theme rows from the end.
                            if (layoutManager.findLastVisibleItemPosition() > mDataList.size - 4) {
                                viewModel.loadNextPageThemeList()
                            }
                        } catch (e: Exception) {

                        }
                    }
                    AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL -> {
                        // A finger drag counts as user action, which cancels any pending
                        // auto-jump.
                        setUserHasAction(true)
                    }
                }
            }
        })
        binding.themeList.adapter = themeListAdapter
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initRefresh() {
        binding.listRefresh.o0OOoO0o(true)
        binding.listRefresh.oOoo(true)

        binding.listRefresh.setRefreshHeader(CallShowRefreshHeader(requireActivity()))
        binding.listRefresh.setRefreshFooter(CallShowRefreshFooter(requireActivity()))

        binding.listRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // The flag is set before the request so that the observer appends the result. With no
            // network, a toast shows and oO0o0o0o is called, but isLoadMore stays true.
            override fun onLoadMore(p: RefreshLayout) {
                setUserHasAction(true)
                //加载更多
                isLoadMore = true
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong(oOoo0O.oOoo0O(""))
                    binding.listRefresh.oO0o0o0o()
                } else {
                    viewModel.loadThemeList(viewModel.categoryId, -1)
                }
            }

            // Same pattern as onLoadMore: isRefresh makes the next batch replace the list and
            // reload the ads.
            override fun onRefresh(p: RefreshLayout) {
                setUserHasAction(true)
                //下拉刷新
                isRefresh = true
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showLong(oOoo0O.oOoo0O(""))
                    binding.listRefresh.o0oooo()
                } else {
                    viewModel.loadThemeList(viewModel.categoryId, 1)
                }
            }
        })
    }

    /**
     * The position is an adapter position that includes ad rows. It is corrected to an index into
     * the ad-free list that is cached for the detail screen.
     */
    internal fun jumpToDetail(position: Int, data: ThemeData, isAutoJump: Boolean = false) {
        // The first open hides this instance's guide and broadcasts on the channel so other
        // instances hide theirs.
        if (KEY_IS_SHOW_GUIDE.getBooleanPref(true)) {
            hideFingerGuide()
            EventBus.post(KEY_IS_SHOW_GUIDE, 0)
        }
        //用户操作
        setUserHasAction(true)

        if (!isAutoJump) {
            keyBehavior()
        }
        CommonPageListViewModel.cachedIndex = pageCategoryId

        val dataList = themeListAdapter.dataList
        var index = dataList.indexOfFirst { it.advertisement != null }
        // Correction for rows before the tap. For example, with ad rows at 3 and 5, a tap on 6 is
        // past the first ad, so editPosition becomes 5.
        val editPosition = when {
            index != -1 && position > index -> position - 1
            else -> position
        }
        //当前页面中广告位的个数
        index = dataList.filter { it.advertisement != null }.size
        // The second ad row is subtracted only when exactly two exist and the tap lies past the
        // last one. In the example, 6 > 5 gives 4, and the ad-free list (adapter rows 0, 1, 2, 4,
        // 6) has row 6 at index 4. A tap on 4 stays at 3.
        val adjustPosition = when {
            index == 2 && position > dataList.indexOfLast { it.advertisement != null } -> editPosition - 1
            else -> editPosition
        }
        //过滤广告位的数据
        val filterData = dataList.filter { it.advertisement == null }
        if (dataList.isNotEmpty()) {
            // themeCache lives in ThemeListViewModel's companion, so the filtered themes outlive
            // this fragment. It is replaced only when the adapter has rows.
            ThemeListViewModel.themeCache.clear()
            ThemeListViewModel.themeCache.addAll(filterData)
        }
        ActivityNavigator.startActivity(
            requireActivity(),
            ThemeDetailAct::class.java,
            oOoo0O.oOoo0O("") to categoryId,
            oOoo0O.oOoo0O("") to adjustPosition,
            oOoo0O.oOoo0O("") to ThemeListViewModel.currentPage,
            oOoo0O.oOoo0O("") to viewModel.listType,
            oOoo0O.oOoo0O("") to oOoo0O.oOoo0O(if (!fromWallpaper) "" else ""),
            oOoo0O.oOoo0O("") to data.id,
            oOoo0O.oOoo0O("") to oOoo0O.oOoo0O(""),
            oOoo0O.oOoo0O("") to fromWallpaper,
            oOoo0O.oOoo0O("") to fromTab,
            oOoo0O.oOoo0O("") to isWallpaperStatic,
            oOoo0O.oOoo0O("") to categoryName
        )
    }

    private fun keyBehavior() {
        BehaviorReporter.report(10738, oOoo0O.oOoo0O(""))
    }

    /**
     * Both ad workers are destroyed with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ad?.destroy()
        bigAd?.destroy()
    }

    override fun onResume() {
        super.onResume()
        if (hasRequestSetCall) {
            hasRequestSetCall = false
            showDefaultCallTipDialog()
        }
        if (hasRequestSetCallTwo) {
            // hasRequestSetCallTwo starts false here, so this branch runs only after something
            // sets it.
            if (SystemUtil.isDefaultDialer(requireActivity())) {
                hasRequestSetCallTwo = false
                EventTracker.trackAction(oOoo0O.oOoo0O(""), oOoo0O.oOoo0O(""), oOoo0O.oOoo0O(""))
            }
        }
    }

    /**
     * Returns the worker even when AdWorkerUtils.canLoad refuses and load() is never called. In
     * that case no row is added and the callback never runs.
     */
    private fun loadAd(from: String, index: Int, callBack: (() -> Unit)? = null): AdWorker? {
        // The listener is built before the worker exists, so it captures this var. It is assigned
        // right after creation, before load(), so onAdLoaded can attach the worker to the row.
        var mAdWorker: AdWorker? = null
        val request = SceneAdRequest(from)
        val worker = AdWorkerFactory.create(requireContext(), request, null, object : SimpleAdListener() {
            override fun onAdLoaded() {
                // The ad row is a clone of the first theme, tagged with an Advertisement whose
                // pageType is the target index. If mDataList is empty, nothing is inserted and the
                // callback is skipped, so a chained second load never starts.
                if (mDataList.isNotEmpty()) {
                    val clone = mDataList[0].clone()
                    clone.advertisement = Advertisement().apply {
                        pageType = index
                    }
                    clone.adWorker = mAdWorker
                    themeListAdapter.addAdDataByPosition(clone, index)
                    callBack?.invoke()
                }
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                callBack?.invoke()
            }

            override fun onAdClosed() {
                // Closing removes whatever row sits at the same index the ad was added at.
                themeListAdapter.removeAdDataByPosition(index)
            }
        })
        mAdWorker = worker
        if (worker != null && AdWorkerUtils.canLoad("", worker)) {
            worker.load()
        }
        return mAdWorker
    }

    private fun showDefaultCallTipDialog() {
        // Shown only when the stored guide flag is false, the app is not the default dialer, the
        // device is not Oppo and video ringtone is disabled. The show time is saved first.
        if (!isNewUserGuide) {
            //不是默认电话  并且也不是OPPO手机
            if (!SystemUtil.isDefaultDialer(requireActivity()) && !RomUtils.isOppo() &&
                !VideoRingtoneHelper.isVideoRingtoneEnabled(requireContext())
            ) {
                CallRecordHelper.saveTipShowTime(System.currentTimeMillis())
                val dialog = DefaultCallTipDialog(1, requireActivity())
                val dialogBinding: DialogDefaultcallTipBinding = dialog.showAndGetBinding()
                dialogBinding.btnConfirm.setOnClickListener {
                    dialog.dismiss()
                    // The dialer state is re-checked on confirm because it may have changed while
                    // the dialog was open.
                    if (!SystemUtil.isDefaultDialer(requireActivity())) {
                        requireActivity().setAsDefaultDialer()
                    } else {
                        SystemUtil.requestDefaultDialer(requireActivity())
                    }
                }
                dialogBinding.btnCancel.setOnClickListener {
                    dialog.dismiss()
                    EventTracker.trackAction(oOoo0O.oOoo0O(""), oOoo0O.oOoo0O(""), oOoo0O.oOoo0O(""))
                }
            }
        }
    }
}
