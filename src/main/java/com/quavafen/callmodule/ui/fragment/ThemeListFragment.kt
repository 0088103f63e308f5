/*
 * Shows one category of call-show themes as a two-column grid that pages data in from
 * ThemeListViewModel and opens ThemeDetailAct when a theme is tapped. Each page emitted by
 * themeLive is merged by the isRefresh and isLoadMore flags: a refresh replaces the list and loads
 * one native ad item, and a load-more appends and counts toward an interstitial ad. mDataList
 * mirrors the adapter's non-ad themes and drives the auto-jump, the ad clone and the prefetch
 * threshold. The companion's userHasAction flag is shared by every instance, so a gesture in any
 * list cancels a pending auto-jump. initView builds the adapter before initData registers the
 * observer and requests the first page, and onResume may show a default-dialer prompt once.
 */
package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import callshow.common.util.ActivityLauncher
import callshow.common.util.ext.dimens
import callshow.common.util.ext.params
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.Advertisement
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentThemeListBinding
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.adapter.ThemeListAdapter
import com.quavafen.callmodule.ui.dialog.DefaultCallTipDialog
import com.quavafen.callmodule.ui.view.CallShowRefreshFooter
import com.quavafen.callmodule.ui.view.CallShowRefreshHeader
import com.quavafen.callmodule.ui.view.CustomGridLayoutManager
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.ThemeListItemDecoration
import com.quavafen.callmodule.util.AdHelper
import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.vm.CommonPageListViewModel
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.MmkvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.AdDisplayGate
import unnamed.EventTracker
import com.scwang.smartrefresh.layout.api.RefreshLayout as RefreshListener
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener as RefreshLoadMoreListener
import unnamed.AdLoader2
import unnamed.EventTracker2
import java.util.ArrayList

/**
 * 功能：来电秀分类
 */
@Route(path = "/callshow/ThemeListFragment")
class ThemeListFragment : AbstractFragment<ViewBinding>() {

    /**
     * Scoped to this fragment. It holds categoryId, currentPage and the requesting flag, and it
     * emits each fetched page through themeLive.
     */
    private val viewModel: ThemeListViewModel by viewModels()
    /**
     * Created in initRecyclerView. hideFingerGuide, the ad callbacks and jumpToDetail all
     * dereference it, so they must not run before initView.
     */
    private lateinit var themeListAdapter: ThemeListAdapter

    /**
     * Holds a CustomGridLayoutManager with 2 spans. The scroll listener casts it to
     * LinearLayoutManager, which is its superclass.
     */
    private lateinit var layoutManager: GridLayoutManager

    /**
     * 界面来源
     */
    private val from: String by params(StringDecoder.decode(""), "")

    /**
     * 页码来源 页码
     */
    private val pageContent: Int by params(StringDecoder.decode(""), 0)

    /**
     * 分类id
     */
    private val categoryId: Int by params(StringDecoder.decode(""), 0)

    /**
     * 页码id
     */
    private val pageCategoryId: Int by params(StringDecoder.decode(""), 1)

    /**
     * 分类名称
     */
    private val categoryName: String by params(StringDecoder.decode(""), "")

    /**
     * 是否为静态壁纸
     */
    private val isWallpaperStatic: Boolean by params(StringDecoder.decode(""), false)

    /**
     * 来源于导航栏
     */
    private val fromTab: Boolean by params(StringDecoder.decode(""), false)

    /**
     * 来源于壁纸
     */
    private val fromWallpaper: Boolean by params(StringDecoder.decode(""), false)

    /**
     * 位置
     */
    private val position: Int by params(StringDecoder.decode(""), -1)

    /**
     * 是否已经请求了默认弹框
     */
    private var hasRequestSetCall = true
    /**
     * When true, onResume reports a success event once the app is the default dialer, then clears
     * the flag so the event is sent only once.
     */
    private var hasRequestSetCallTwo = false

    /**
     * Makes showNewPeopleTip run only for the first non-empty page this instance receives.
     */
    private var handleNewProcess = true

    /**
     * 是否是新用户
     */
    private val isNewUserGuide: Boolean = MmkvStore.getBoolean("NEW_PEOPLE", true)

    /**
     * 广告实例
     */
    private var ad: AdWorker? = null

    /**
     * Themes received so far, without the ad item: a refresh replaces them and a load-more appends
     * to them.
     */
    private var mDataList: MutableList<ThemeData> = ArrayList()

    /**
     *  是否是刷新操作
     */
    private var isRefresh = true

    /**
     * Set by the footer listener so the next emission is appended. If isRefresh is also set, the
     * refresh branch wins.
     */
    private var isLoadMore = false

    /**
     * 是否自动跳转
     */
    private var isAutoJump = true

    /**
     * Runs only for the fragment at position 0 and at most once per instance, because isAutoJump
     * is cleared before the wait even if the jump never happens. After 15 s it opens the first
     * theme, but only if no user action was recorded, the list is non-empty and the fragment is
     * resumed. The coroutine belongs to lifecycleScope, so destroying the fragment cancels it.
     */
    private fun autoJump() {
        if (position == 0 && AdDisplayGate.canShow() && isAutoJump) {
            isAutoJump = false
            // delay suspends without holding an IO thread. The check and the navigation switch to
            // Main because they touch views and the list.
            lifecycleScope.launch(Dispatchers.IO) {
                delay(15 * 1000L)
                withContext(Dispatchers.Main) {
                    // userHasAction is process-wide, so a drag or click in any ThemeListFragment
                    // suppresses this jump.
                    if (!isUserHasAction() && mDataList.isNotEmpty()) {
                        // 判断当前 fragment 是否处于 resumed 状态
                        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                            // Passing true skips the keyBehavior report for this automatic jump.
                            jumpToDetail(0, mDataList[0], true)
                        }
                    }
                }
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        // Copies the arguments into the ViewModel first, so the retry below reads the right
        // categoryId.
        handleIntent()

        (binding as FragmentThemeListBinding).failView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                // Retries page 1 of the category stored in the ViewModel.
                viewModel.getThemeList(viewModel.categoryId, 1)
            }

        })

        // initRecyclerView creates themeListAdapter, which the themeLive observer uses as soon as
        // the first page arrives.
        initRefresh()
        initRecyclerView()
    }

    /**
     * pageCategoryId, which defaults to 1, seeds both pageSize and currentPage in the ViewModel.
     */
    private fun handleIntent() {
        viewModel.categoryId = categoryId
        viewModel.pageSize = pageCategoryId
        viewModel.currentPage = pageCategoryId
    }


    /**
     * State here is shared by all instances in the process.
     */
    companion object {

        /**
         * 是否用户执行操作
         */
        @Volatile
        private var userHasAction: Boolean = false

        fun isUserHasAction(): Boolean {
            return userHasAction
        }

        /**
         * Called on scroll drag, refresh, load-more and every detail jump.
         */
        fun setUserHasAction(userHasAction: Boolean) {
            ThemeListFragment.userHasAction = userHasAction
        }

        /**
         * One key serves two purposes: it names the MMKV boolean for the finger guide and the
         * EventBus channel that tells lists to hide it.
         */
        @JvmField
        val KEY_IS_SHOW_GUIDE = StringDecoder.decode("")

        /**
         * Stores each argument through dimens, where the params delegates above read it. position
         * defaults to -1, so only a caller that passes 0 enables the auto-jump.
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
            position : Int = -1
        ): ThemeListFragment {
            // Arguments are attached before the fragment is returned, so the delegates can resolve
            // once it is attached.
            val fragment = ThemeListFragment()
            fragment.dimens(
                StringDecoder.decode("") to from,
                StringDecoder.decode("") to pageContent,
                StringDecoder.decode("") to categoryId,
                StringDecoder.decode("") to categoryName,
                StringDecoder.decode("") to pageCategoryId,
                StringDecoder.decode("") to isWallpaperStatic,
                StringDecoder.decode("") to dataSourceFromWallpaper,
                StringDecoder.decode("") to dataSourceFromTab,
                StringDecoder.decode("") to position,
            )
            return fragment
        }
    }


    /**
     * Registers the observers, then starts the first load.
     */
    override fun initData() {
        initObserve()
    }

    /**
     * Persists false so the guide is not shown again, then rebinds only item 0 instead of the
     * whole list.
     */
    private fun hideFingerGuide() {
        // 标记不再显示手指引导
        MmkvStore.putBoolean(KEY_IS_SHOW_GUIDE, false)
        themeListAdapter.notifyItemChanged(0)
    }

    private fun initObserve() {
        (binding as FragmentThemeListBinding).loadingView.setText(StringDecoder.decode(""))

        // jumpToDetail posts on this channel, so every observing list hides its guide. The
        // observer is bound to the view lifecycle and stops when the view is destroyed.
        EventBus.observeInt(KEY_IS_SHOW_GUIDE, viewLifecycleOwner) {
            hideFingerGuide()
        }


        // Only the first-position fragment listens for the event that starts autoJump.
        if (position ==0){
            EventBus.observe(StringDecoder.decode(""), viewLifecycleOwner) {
                autoJump()
            }
        }

        // An empty page only stops the spinners and clears both flags. A non-empty page is merged
        // according to the flags. For example, a refresh with 20 themes leaves mDataList at 20 and
        // requests an ad, and a later load-more of 20 raises it to 40 and increments the ad
        // counter. If neither flag is set, the loading view is hidden but nothing is added.
        viewModel.themeLive.observe(viewLifecycleOwner) { themeList ->
            (binding as FragmentThemeListBinding).refreshLayout.setEnableLoadMore(true)
            val errorType = StringDecoder.decode("")
            val sizeText = StringDecoder.decode("") + themeList.size
            // 数据为空时只结束刷新或加载更多
            if (themeList.isEmpty()) {
                (binding as FragmentThemeListBinding).refreshLayout.finishRefresh()
                (binding as FragmentThemeListBinding).refreshLayout.finishLoadMore()
                // Both flags are cleared, so a later emission that no gesture triggered is neither
                // merged nor appended.
                isRefresh = false
                isLoadMore = false
                return@observe
            }

            // Runs once per instance, and only after real data has arrived.
            if (handleNewProcess) {
                handleNewProcess = false
                viewModel.showNewPeopleTip()
            }

            (binding as FragmentThemeListBinding).loadingView.hide()

            // 处理刷新或加载更多的情况
            if (isRefresh) {
                // mDataList is rebuilt alongside the adapter so it never contains the ad item.
                mDataList.clear()
                mDataList.addAll(themeList)
                themeListAdapter.setData(themeList)
                (binding as FragmentThemeListBinding).refreshLayout.finishRefresh()
                isRefresh = false
                // A new ad worker is requested after each refresh, replacing the reference in ad.
                loadAd()
            } else if (isLoadMore) {
                mDataList.addAll(themeList)
                themeListAdapter.addData(themeList)
                (binding as FragmentThemeListBinding).refreshLayout.finishLoadMore()
                isLoadMore = false
                // Counts load-more pages. showRequestSplashAd shows an ad when the count reaches
                // 3, so the third load-more triggers it.
                AdHelper.setAdFlag(AdHelper.getAdFlag() + 1)
                AdHelper.getAdFlag()
                showRequestSplashAd()
            }
        }

        // The first load passes only the category and leaves the page to the ViewModel. isRefresh
        // starts true, so this page replaces the list.
        viewModel.getThemeList(categoryId)
        // Bound to the fragment lifecycle, not the view's, so it outlives view recreation until
        // the fragment is destroyed.
        EventBus.observe(StringDecoder.decode(""), this) {
            viewModel.initLikeThemeListData()
        }

        // Resets the last ad slot to 0 before the ad is shown.
        EventBus.observe(StringDecoder.decode(""), this) {
            AdHelper.setLastAdSlot(0)
            AdHelper.showAd(StringDecoder.decode(""), requireActivity()) {}
        }

    }

    /**
     * 加载广告
     */
    private fun loadAd() {
        // The worker is created every time, but load runs only when AdDisplayGate allows. When the
        // ad loads, it is inserted as a clone of the first theme. When the ad closes, the item is
        // removed.
        val adRequest = SceneAdRequest(StringDecoder.decode(""))
        ad = AdLoader2.createAdWorker(requireContext(), adRequest, null,
            object : AdEventListener() {
                override fun onAdLoaded() {
                    if (mDataList.isNotEmpty()) {
                        // Cloning leaves the real first theme untouched. The non-null
                        // advertisement marks the clone as the ad item, which jumpToDetail filters
                        // out.
                        themeListAdapter.addAdData(mDataList[0].clone().apply {
                            advertisement = Advertisement()
                            // ad is read when the callback fires, which is after the assignment
                            // above has completed.
                            adWorker = ad
                        })
                    }
                }
                override fun onAdClosed() {
                    themeListAdapter.removeAdData()
                }
            })


        if (AdDisplayGate.canShow()) {
            ad?.load()
        }
    }

    /**
     * 初始化RecyclerView并设置点击跳转
     */
    private fun initRecyclerView() {

        // Two columns per row.
        layoutManager = CustomGridLayoutManager(activity, 2)

        (binding as FragmentThemeListBinding).recyclerView.run {
            // A fixed size, no item animator and a cache of 6 off-screen views reduce rebinding
            // work while scrolling.
            setHasFixedSize(true)
            itemAnimator = null
            setItemViewCacheSize(6)
            layoutManager = this@ThemeListFragment.layoutManager
            // Both dimension resources are converted to whole pixels before they are passed to the
            // decoration.
            val spaceWidth = this@ThemeListFragment.resources.getDimensionPixelOffset(R.dimen.base_dp_12)
            val spaceHeight = this@ThemeListFragment.resources.getDimensionPixelOffset(R.dimen.base_dp_8)
            addItemDecoration(ThemeListItemDecoration(spaceWidth, spaceHeight))
        }

        themeListAdapter = ThemeListAdapter(requireActivity())
        // The page mode is set before the adapter is attached to the RecyclerView.
        themeListAdapter.setPageData(fromWallpaper, isWallpaperStatic)

        // Records the click, navigates, then sends a Sensors app_click event with the category
        // name as content id and the theme id as source. JSON errors are swallowed, so tracking
        // never blocks the click.
        themeListAdapter.setOnClickListener { theme, position ->
            EventTracker2.trackClick(StringDecoder.decode(""), categoryName, StringDecoder.decode(""))
            jumpToDetail(position, data = theme)
            // 埋点
            val token = StringDecoder.decode("")
            val ckModule = StringDecoder.decode("")
            val contentId = categoryName
            val csourceId = theme.id.toString()
            try {
                val `object` = JSONObject()
                `object`.put("ck_module", ckModule)
                `object`.put("contentid", contentId)
                `object`.put("page", token)
                `object`.put("csource_id", csourceId)
                SensorsDataAPI.sharedInstance().track("app_click", `object`)
            } catch (e: java.lang.Exception) {
                val message = e.message
            }
        }

        (binding as FragmentThemeListBinding).recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // An idle state may prefetch the next page. A drag marks user action, which cancels a
            // pending auto-jump.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        try {
                            // 如果请求正在进行中，则不加载下一页
                            if (viewModel.requesting) {
                                return
                            }
                            // Adapter positions include the ad item, but total counts only themes.
                            // With an ad present, the threshold is therefore reached one item
                            // earlier.
                            val last = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                            // 最后一个可见item超过总item数-4时加载下一页
                            val total = mDataList.size
                            // Example: with 20 themes, a last visible index of 16 does not load
                            // (16 > 16 is false), while 17 loads the next page.
                            if (last > total - 4) {
                                // 加载下一页
                                viewModel.getNextPageThemeList()
                            }
                        } catch (_: Exception) {
                        }
                    }
                    // Marks user action so a pending autoJump is skipped.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        ThemeListFragment.setUserHasAction(true)
                    }
                }
            }
        })
        (binding as FragmentThemeListBinding).recyclerView.adapter = themeListAdapter
    }

    /**
     * Both gestures mark user action and set their own flag before checking the network. When
     * offline, they show a toast, stop the spinner and return, which leaves the flag set until an
     * emission clears it.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initRefresh() {
        (binding as FragmentThemeListBinding).refreshLayout.run {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setRefreshHeader(CallShowRefreshHeader(requireActivity()))
            setRefreshFooter(CallShowRefreshFooter(requireActivity()))
            setOnRefreshLoadMoreListener(object : RefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshListener) {
                    ThemeListFragment.setUserHasAction(true)
                    // The flag is set before the connectivity check, so it stays set even after an
                    // offline attempt.
                    isLoadMore = true
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.showLong(StringDecoder.decode(""))
                        (binding as FragmentThemeListBinding).refreshLayout.finishLoadMore()
                        return
                    }
                    // No page argument is passed, so the page is left to the ViewModel's default.
                    viewModel.getThemeList(viewModel.categoryId)
                }

                override fun onRefresh(refreshLayout: RefreshListener) {
                    ThemeListFragment.setUserHasAction(true)
                    // Set before the connectivity check, like isLoadMore above.
                    isRefresh = true
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.showLong(StringDecoder.decode(""))
                        (binding as FragmentThemeListBinding).refreshLayout.finishRefresh()
                        return
                    }
                    // A refresh always requests page 1.
                    viewModel.getThemeList(viewModel.categoryId, 1)
                }
            })
        }
    }

    /**
     * The abstract base stores a plain ViewBinding, so every use in this class casts it back to
     * FragmentThemeListBinding.
     */
    override fun getBinding(layoutInflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return createBinding(layoutInflater, container)
    }

    /**
     * Inflates without attaching to the container; the fragment framework adds the root view
     * itself.
     */
    protected fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentThemeListBinding {
        // attachToRoot is false, as fragment views require.
        return FragmentThemeListBinding.inflate(inflater, container, false)
    }

    /**
     * 跳转到详情页
     *
     * @param position 位置
     * @param data     数据
     * @param isAutoJump 是否是自动跳转
     */
    private fun jumpToDetail(
        position: Int,
        data: ThemeData,
        isAutoJump: Boolean = false
    ) {
        // The guide flag defaults to true. On the first jump, this list hides its guide and tells
        // other lists to hide theirs.
        val isShowGuide = MmkvStore.getBoolean(KEY_IS_SHOW_GUIDE, true)
        if (isShowGuide) {
            hideFingerGuide()
            EventBus.post(KEY_IS_SHOW_GUIDE, 0)
        }

        // Every jump counts as user action, including the automatic one.
        ThemeListFragment.setUserHasAction(true)

        // keyBehavior is reported only for taps.
        if (!isAutoJump) {
            keyBehavior()
        }

        // Writes to a static field shared with CommonPageListViewModel.
        CommonPageListViewModel.selectedThemeId = pageCategoryId

        // Get the current data list
        val dataList = themeListAdapter.getDataList()

        // Find the position of the item with a non-null advertisement
        val advertisementIndex = dataList.indexOfFirst { it.advertisement != null }

        // Adjust the position if the clicked item is after the advertisement
        var adjustedPosition = position
        // The ad item shifts later positions by one. Example: with the ad at index 1, a tap at 3
        // becomes 2, its index in pathData. A tap at 0 is unchanged.
        if (advertisementIndex != -1 && adjustedPosition > advertisementIndex) {
            adjustedPosition--
        }

        // Non-ad themes in adapter order, which matches the adjusted index.
        val pathData: MutableList<ThemeData> = java.util.ArrayList()
        for (theme in dataList) {
            if (theme.advertisement == null) {
                pathData.add(theme)
            }
        }

        // The shared pageThemes list is replaced only when the adapter has data. Otherwise its
        // previous contents are passed on.
        if (dataList.isNotEmpty()) {
            ThemeListViewModel.pageThemes.clear()
            ThemeListViewModel.pageThemes.addAll(pathData)
        }

        // The theme list and the adjusted index are passed together, so the index always refers to
        // the ad-free list.
        ActivityLauncher.startActivity(
            requireActivity(), ThemeDetailAct::class.java,
            StringDecoder.decode("") to categoryId,
            StringDecoder.decode("") to adjustedPosition,
            StringDecoder.decode("") to ThemeListViewModel.pageThemes,
            StringDecoder.decode("") to CommonPageListViewModel.selectedThemeId,
            StringDecoder.decode("") to StringDecoder.decode(if (!fromWallpaper) "" else ""),
            StringDecoder.decode("") to data.id,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to fromWallpaper,
            StringDecoder.decode("") to fromTab,
            StringDecoder.decode("") to isWallpaperStatic,
            StringDecoder.decode("") to categoryName
        )
    }


    /**
     * 上报关键行为
     */
    private fun keyBehavior() {

        // Reports the key-behavior event under a fixed id.
        EventTracker.track(10738, StringDecoder.decode(""))
    }



    /**
     * 展示默认通话 Dialog
     */
    private fun showDefaultCallTipDialog() {
        // Returns early if the new-user flag was true when the fragment was constructed, if the
        // app is already the default dialer, on Oppo devices, or if a video ringtone is set.
        // Otherwise it records the current time and shows the dialog.
        if (isNewUserGuide) {
            return
        }

        if (SystemUtil.isDefaultDialer(requireActivity()) || RomUtils.isOppo()) {
            return
        }

        if (VideoRingtoneHelper.isRingtoneSet(requireContext())) {
            return
        }

        MmkvSettings.setDuration(System.currentTimeMillis())
        val defaultCallTipDialog = DefaultCallTipDialog(1, requireActivity())
        defaultCallTipDialog.showAndGetBinding().run {
            // If the app is not yet the default dialer, Huawei ROMs whose version contains 5.0.1
            // get the preferred-apps settings screen. All other devices, or a failed start on
            // Huawei, fall through to the CHANGE_DEFAULT_DIALER request naming this package. If
            // the app is already the default dialer, requestDefaultDialer is called instead.
            tipConfirm.setOnClickListener {

                defaultCallTipDialog.dismiss()
                if (!SystemUtil.isDefaultDialer(requireActivity())) {
                    val context = requireActivity()
                    val intent = Intent()
                    val romInfo = RomUtils.getRomInfo()
                    val romVersion = romInfo.version
                    if (RomUtils.isHuawei()) {
                        if (romVersion.isNotEmpty() && romVersion.contains("5.0.1")) {
                            intent.component = ComponentName(
                                "com.android.settings",
                                "com.android.settings.Settings\$PreferredListSettingsActivity"
                            )
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            try {
                                context.startActivity(intent)
                                // Returns only when the activity started. An exception falls
                                // through to the generic request below.
                                return@setOnClickListener
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    intent.action = "android.telecom.action.CHANGE_DEFAULT_DIALER"
                    intent.putExtra(
                        "android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME",
                        context.packageName
                    )
                    // Reuses the same Intent object, now with the action and package extra added.
                    ActivityLauncher.launch(context, intent)

                } else {
                    SystemUtil.requestDefaultDialer(requireActivity())
                }
            }

            // Dismisses the dialog and reports a set_dialer event describing the cancel. JSON
            // errors are swallowed.
            tipCancel.setOnClickListener {
                defaultCallTipDialog.dismiss()
                // 埋点
                val ckModule = StringDecoder.decode("")
                val category = StringDecoder.decode("")
                val e = StringDecoder.decode("")
                try {
                    val `object` = JSONObject()
                    `object`.put("popup_state", ckModule)
                    `object`.put("process_name", category)
                    `object`.put("set_state", e)
                    SensorsDataAPI.sharedInstance().track("set_dialer", `object`)
                } catch (e: java.lang.Exception) {
                    val message = e.message
                }
            }
        }
    }

    /**
     * Releases the ad worker when the view goes away, since loadAd creates it against this view's
     * data.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ad?.destroy()
    }


    /**
     * hasRequestSetCall starts true, so the default-dialer dialog is considered only on the first
     * resume of each instance.
     */
    override fun onResume() {
        super.onResume()
        if (hasRequestSetCall) {
            hasRequestSetCall = false
            showDefaultCallTipDialog()
        }

        // Checked on every resume while the flag is true, so returning from the system dialer
        // screen can record the success.
        if (hasRequestSetCallTwo) {
            val isDefaultDialer: Boolean = SystemUtil.isDefaultDialer(requireActivity())
            if (isDefaultDialer) {
                hasRequestSetCallTwo = false
                // 成功埋点
                val ckModule = StringDecoder.decode("")
                val category = StringDecoder.decode("")
                val e = StringDecoder.decode("")
                try {
                    val `object` = JSONObject()
                    `object`.put("popup_state", ckModule)
                    `object`.put("process_name", category)
                    `object`.put("set_state", e)
                    SensorsDataAPI.sharedInstance().track("set_dialer", `object`)
                } catch (ex: java.lang.Exception) {
                    val message = ex.message
                }
            }
        }
    }


    /**
     * 展示开屏广告
     */
    private fun showRequestSplashAd() {
        // Does nothing until three load-more pages have been counted. The counter is then reset
        // both before the ad is shown and again in its callback.
        if (AdHelper.getAdFlag() < 3) {
            return
        }
        AdHelper.setAdFlag(0)
        AdHelper.showAd(StringDecoder.decode(""), requireActivity()) { AdHelper.setAdFlag(0) }
    }


}
