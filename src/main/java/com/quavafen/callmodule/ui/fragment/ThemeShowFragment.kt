/*
 * Runs a vertically paging, snap-to-item video feed of themes and drives setting the selected
 * theme as call show, as live wallpaper, or as a download. handleArgs copies the arguments into
 * ThemeShowViewModel. The list is then seeded from ThemeListViewModel.pageThemes or fetched by
 * lazyLoad, and LiveData observers append later pages and react to set, wallpaper and download
 * results. Each user action first resolves the visible item through prepareToSet, then usually
 * starts the overlay animation and passes through a reward ad from ThemeShowAdViewModel and a
 * permission step before the ViewModel call, whose LiveData result closes the overlay and opens a
 * success dialog. One shared VideoPlayerView is moved into whichever item settles, and watch time,
 * stay time and view counters are sent to analytics.
 */
package com.quavafen.callmodule.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.ActivityLauncher
import callshow.common.util.FeatureFlags
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityPermissionChecker
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.gone
import com.quavafen.base.ext.visible
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.databinding.FragmentThemeShowBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.simple.permission.PermissionAsKDialog
import com.quavafen.callmodule.simple.permission.PermissionHelper
import com.quavafen.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.dialog.GoAutoPermissionDialog
import com.quavafen.callmodule.ui.dialog.IsSetThemeDialog
import com.quavafen.callmodule.ui.dialog.LoadingDialog
import com.quavafen.callmodule.ui.dialog.RuyiSettingSuccessDialog
import com.quavafen.callmodule.ui.dialog.SetWallpaperDialog
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callmodule.ui.permission.HuaweiPermissionImpl
import com.quavafen.callmodule.ui.permission.ISettingPermission
import com.quavafen.callmodule.ui.permission.OVPermissionImpl
import com.quavafen.callmodule.ui.permission.XiaomiPermissionImpl
import com.quavafen.callmodule.ui.view.ImageTextView
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.AdHelper
import com.quavafen.callmodule.util.CallShowConfig
import com.quavafen.callmodule.util.MmkvSettings
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.dialog.PermissionRetainDialog
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.PermissionManager2
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.EventBusUtil
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.MmkvStore
import com.obraren.wallpapersdk.activity.DynamicWallpaperPreviewActivity
import com.obraren.wallpapersdk.service.VideoWallpaperService
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AdDisplayGate
import unnamed.EventTracker
import unnamed.EventTracker2
import unnamed.FilePaths
import unnamed.LiveWallpaperCheck
import unnamed.SettingsStore
import unnamed.StringStore
import unnamed.WallpaperPrefs
import java.util.Timer
import java.util.TimerTask

@JvmField val ARGS_VIDEO_CLASS = StringDecoder.decode("")
@JvmField val ARGS_VIDEO_POSITION = StringDecoder.decode("")
@JvmField val NEW_PROCESS_TYPE = StringDecoder.decode("")
@JvmField val ARGS_VIDEO_PAGE_NUMBER = StringDecoder.decode("")    //当前第几页
@JvmField val ARGS_VIDEO_PAGE_TYPE = StringDecoder.decode("")
@JvmField val DATA_SOURCE = StringDecoder.decode("")
@JvmField val DATA_SOURCE_CATEGORY_NAME = StringDecoder.decode("")
@JvmField val DATA_SOURCE_CATEGORY = StringDecoder.decode("")
//微信来源
@JvmField val DATA_SOURCE_WECHAT = StringDecoder.decode("")
//动态壁纸来源
@JvmField val DATA_SOURCE_DYNAMIC = StringDecoder.decode("")
//闲屏动态铃声
@JvmField val DATA_SOURCE_RINGTONE = StringDecoder.decode("")
//首页
@JvmField val DATA_SOURCE_THEME = StringDecoder.decode("")
@JvmField val DATA_SOURCE_THEME_ID = StringDecoder.decode("")
//壁纸来源
@JvmField val DATA_SOURCE_FROM_WALLPAPER = StringDecoder.decode("")
//来源是静态壁纸
@JvmField val DATA_SOURCE_WALLPAPER_STATIC = StringDecoder.decode("")
@JvmField val DATA_SOURCE_FROM_TAB = StringDecoder.decode("")

/**
 * initView calls handleArgs, initPageContent and initObserver in that order. The adapter built in
 * initPageContent reads the position, the tab flag and the page source that handleArgs stored, and
 * the observers then insert into that adapter.
 */
class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {
    // Resolved on first access through getFragmentScopeViewModel, so nothing may touch it before
    // the fragment is attached; handleArgs is the first caller.
    private val viewModel: ThemeShowViewModel by lazy {
        getFragmentScopeViewModel(ThemeShowViewModel::class.java)
    }
    // Holds the reward-ad, insert-ad and reward-tip logic. viewModels() uses this fragment as the
    // owner, so it lives as long as the fragment does.
    private val adViewModel: ThemeShowAdViewModel by viewModels()
    // Runs timeTask on its own thread from onCreate until onDestroy cancels it.
    private val timer = Timer()
    private var stayTime = 0L
    // Counts each onPageShow call that has a non-null item view, including repeats of the same
    // page; onDestroy sends it with stayTime.
    private var watchVideoNum = 0
    // Ticks once per second. stayTime grows only on ticks taken while the lifecycle is at least
    // RESUMED, so it counts foreground seconds. For example, 90 ticks with 30 of them spent paused
    // leave stayTime at 60.
    private val timeTask = object : TimerTask() {
        override fun run() {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                stayTime++
            }
        }
    }

    // Inflates with attachToParent false, so the container adds the root view itself.
    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentThemeShowBinding.inflate(layoutInflater, container, false)
    }

    companion object {
        /**
         * These codes are the branch keys in onActivityResult, next to the literal 100 and 2048
         * used there. Each must differ from all the others, or one result would run another flow's
         * branch.
         */
        const val REQUEST_CODE_SET_WALLPAPER = 1000
        const val REQUEST_CODE_VIDEO_RING_PERMISSION = 1003
        const val REQUEST_CODE_RING_PERMISSION = 1001
        const val REQUEST_CODE_NEW_USER_AUTO_PERMISSION = 1555
        /**
         * MmkvStore keys for two counters that countAndShowFloatAd raises by one per page shown;
         * the counts persist across fragment instances and app restarts.
         */
        val KEY_VIEW_ITEM_COUNT = StringDecoder.decode("")
        val KEY_VIEW_ITEM_COUNT_4_PLAQUE = StringDecoder.decode("")

        /**
         * Packs the given values into a Bundle that handleArgs reads back. Keys and value types
         * must match on both sides: a mismatched key silently yields the getter's default (empty
         * string, 0, false or 1 for the page number).
         */
        @JvmStatic
        fun newInstance(
            themeClass: String,
            position: Int,
            newPrecessType: String,
            pageNumber: Int = 1,
            pageType: Int = 1,
            dataSource: String = StringDecoder.decode(""),
            dataSourceThemeId: String = "",
            dataSourceCategoryName: String = "",
            fromWallpaper: Boolean = false,
            isStaticWallpaper: Boolean = false,
            fromTab: Boolean = false,
            dataSourceCategory: String = ""
        ): ThemeShowFragment {
            val fragment = ThemeShowFragment()
            val args = Bundle()
            args.putString(StringDecoder.decode(""), themeClass)
            args.putInt(StringDecoder.decode(""), position)
            args.putString(StringDecoder.decode(""), newPrecessType)
            args.putInt(StringDecoder.decode(""), pageNumber)
            args.putInt(StringDecoder.decode(""), pageType)
            args.putString(StringDecoder.decode(""), dataSource)
            args.putString(StringDecoder.decode(""), dataSourceThemeId)
            args.putString(StringDecoder.decode(""), dataSourceCategoryName)
            args.putBoolean(StringDecoder.decode(""), fromTab)
            args.putString(StringDecoder.decode(""), dataSourceCategory)
            // Set before the fragment is added, so the FragmentManager restores the same arguments
            // if it recreates the fragment.
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        // Because an empty first delivery has already cleared firstEnter, any list that arrives
        // after this retry goes through the observer's append branch, and no scroll to the start
        // position happens.
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                viewModel.applySortType()
                binding.loadFailView.hide()
            }
        })
        handleArgs()
        initPageContent()
        initObserver()
    }

    // Selects which decoded state label goes into the newuser_process analytics event, both in the
    // set-result observer and in the permission dialog handler.
    private var isAuto: Boolean = false

    // Must run before initPageContent, which builds the adapter from the stored position, the tab
    // flag and the page source. getInt without a default returns 0 for a missing key, so a missing
    // position starts the feed at the first item.
    private fun handleArgs() {
        arguments?.let {
            viewModel.setThemeClass(it.getString(StringDecoder.decode(""), ""))
            viewModel.setPosition(it.getInt(StringDecoder.decode("")))
            viewModel.setNewProcessType(it.getString(StringDecoder.decode(""), ""))
            viewModel.setDataSource(it.getString(StringDecoder.decode(""), StringDecoder.decode("")))
            viewModel.setPageType(it.getInt(StringDecoder.decode("")))
            // Only these two theme classes restore the page number, converted to Long with 1 as
            // the default; for any other class the ViewModel keeps its own page number.
            if (viewModel.getThemeClass() in arrayOf(StringDecoder.decode(""), StringDecoder.decode(""))) {
                viewModel.setPageNumber(it.getInt(StringDecoder.decode(""), 1).toLong())
            }
            viewModel.setFromTab(it.getBoolean(StringDecoder.decode(""), false))
            viewModel.setDataSourceThemeId(it.getString(StringDecoder.decode(""), StringDecoder.decode("")))
            viewModel.setDataSourceCategoryName(it.getString(StringDecoder.decode(""), ""))
        }

    }
    // Set by seeGuideJob once the swipe guide ends. From then on, onPageShow shows the preview
    // guide (type 2) on the next page, until the Kfc flag is stored.
    private var needShowPreViewGuide = false

    // Observers use the fragment itself as LifecycleOwner, so they stay registered until onDestroy
    // rather than following the view lifecycle. The method ends by showing the voice tip and the
    // first guide.
    private fun initObserver() {
        viewModel.getThemeLiveData().observe(this) { list ->
            // 请求成功，隐藏loading
            viewModel.setLoading(false)
            // An empty first delivery switches to the failure view. firstEnter is cleared, so
            // every later delivery appends.
            if (firstEnter && list.isNullOrEmpty()) {
                binding.loadFailView.show()
                firstEnter = false
                return@observe
            }


            // Initial fill runs only if nothing was seeded from pageThemes. Items go in at index 0
            // and the feed jumps to the requested start position; a pre-seeded list skips this
            // branch and appends the delivery instead.
            if (firstEnter && viewModel.getThemeList().isNullOrEmpty()) {
                firstEnter = false
                viewModel.getThemeList().addAll(list)
                themeDetailsAdapter.notifyItemRangeInserted(0, list.size)
                binding.recyclerView.scrollToPosition(viewModel.getPosition())
                // Waits 300 ms so the RecyclerView can lay out after scrollToPosition. Before
                // layout, findViewByPosition returns null and the first page would get neither
                // timing nor player.
                launch {
                    delay(300L)
                    val position = viewModel.getPosition()
                    val itemView = layoutManager.findViewByPosition(position)
                    if (itemView is VideoItemView) {
                        startVideoTrack(true)
                        onPageShow(itemView, position)
                    }
                }
            } else {
                // The insert range starts at the old size. For example, 20 items plus 12 new ones
                // give a list of 32 and notify 12 inserts starting at 32 - 12 = 20.
                viewModel.getThemeList().addAll(list)
                themeDetailsAdapter.notifyItemRangeInserted(viewModel.getThemeList().size - list.size, list.size)
            }
        }
        viewModel.getStopLoadingLiveData().observe(this) {
            stopSetShowAnim()
        }
        // Handles the outcome of setCallShow. true records success, optionally sets the ringtone,
        // fires EventBusUtil event 602 and shows the success UI; false tracks the failure and
        // shows a toast. The last two lines clear the selected options and mark the result as
        // handled.
        viewModel.getSetThemeLiveData().observe(this) { result ->
            stopSetShowAnim()
            if (result) {
                EventTracker2.trackSetShow(
                    StringDecoder.decode(""),
                    viewModel.currentTheme.title,
                    StringDecoder.decode(""),
                    viewModel.getPageSource()
                )
                // The newuser_process event goes out at most once while the Java flag stays
                // stored, because the flag is written before sending. It is sent only while the
                // NEW_PEOPLE marker is still true.
                if (!MmkvSettings.getJavaFlag()) {
                    MmkvSettings.setJavaFlag(true)
                    val autoTypeStr = StringDecoder.decode("")
                    val autoStateStr =
                        StringDecoder.decode(if (isAuto) "" else "")
                    if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
                        // A JSONException or any SDK error is swallowed, so tracking cannot
                        // interrupt the set flow.
                        try {
                            val eventObj = JSONObject()
                            eventObj.put("process_name", autoTypeStr)
                            eventObj.put("process_state", autoStateStr)
                            SensorsDataAPI.sharedInstance().track("newuser_process", eventObj)
                        } catch (e: Exception) {
                            // 埋点失败不影响流程
                        }
                    }
                }
                // Ringtone step: the title is stored only when no extra options were selected, and
                // the video URL is saved through StringStore only if SystemUtil.setRingtone
                // reports success.
                if (viewModel.isRingtoneEnabled()) {
                    if (viewModel.getSelectedOptions().isEmpty()) {
                        MmkvSettings.putString(
                            StringDecoder.decode(""),
                            viewModel.currentTheme.title
                        )
                    }
                    if (SystemUtil.setRingtone(
                            requireContext(),
                            viewModel.currentTheme.ringtone
                        )
                    ) {
                        StringStore.saveString(viewModel.currentTheme.videoUrl)
                    }
                }
                // With no selected options and a wallpaper origin, the theme becomes FilePaths'
                // current theme. The hangup/answer click compares against exactly this value and
                // skips re-setting a theme that is already current.
                if (viewModel.getSelectedOptions().isEmpty()) {
                    if (viewModel.isFromWallpaper()) {
                        val currentTheme = viewModel.currentTheme
                        FilePaths.instance.setCurrentTheme(currentTheme)
                    }
                }

                EventBusUtil.setEvent(602)
                EventTracker.trackEvent(10739, StringDecoder.decode(""))
                // Without a usable activity the observer returns here. That skips
                // setSuccessDialog, and also skips the clearing of the options and the handled
                // flag below.
                AdDisplayGate.getSafeActivity(this@ThemeShowFragment) ?: return@observe
                setSuccessDialog(3)
            } else {
                EventTracker2.trackSetShow(
                    StringDecoder.decode(""),
                    viewModel.currentTheme.title,
                    StringDecoder.decode(""),
                    viewModel.getPageSource()
                )
                ToastUtils.showLong(StringDecoder.decode(""))
            }
            viewModel.getSelectedOptions().clear()
            viewModel.setResultHandled(true)
        }
        // Result of viewModel.setWallpaper. On success, the file path and the static flag are
        // stored through WallpaperPrefs. If a live wallpaper is already running, the SDK preview
        // opens with request 2048; otherwise the system live-wallpaper chooser opens for
        // VideoWallpaperService under REQUEST_CODE_SET_WALLPAPER. onActivityResult finishes both
        // paths.
        viewModel.getSetWallpaperLiveData().observe(this) {
            stopSetShowAnim()
            if (it) {
                val wallpaperPath =
                    FilePaths.buildFilePath(viewModel.currentTheme.title)
                val isStaticWallpaper = viewModel.isStaticWallpaper()
                WallpaperPrefs.saveWallpaper(wallpaperPath, activity)
                WallpaperPrefs.setStaticWallpaper(isStaticWallpaper, activity)
                if (LiveWallpaperCheck.isLiveWallpaperRunning(activity)) {
                    DynamicWallpaperPreviewActivity.start(this, 2048) {
                        stopSetShowAnim()
                    }
                } else {
                    val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    intent.putExtra(
                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        ComponentName(activity!!, VideoWallpaperService::class.java)
                    )
                    // If no activity handles ACTION_CHANGE_LIVE_WALLPAPER, startActivityForResult
                    // throws; the exception is logged and the host activity's result is set to
                    // RESULT_OK instead.
                    try {
                        startActivityForResult(intent, REQUEST_CODE_SET_WALLPAPER)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        activity!!.setResult(Activity.RESULT_OK)
                    }
                }
            } else {
                ToastUtils.showLong(StringDecoder.decode(""))
            }
            // The Cinema flag is stored after both success and failure.
            MmkvSettings.setCinemaFlag(true)
        }
        // Result of downloadTheme, which the download button starts through the reward-ad
        // callbacks. Success opens SettingSuccessDialog, whose callback shows an insert ad;
        // failure only closes the overlay and tracks the click.
        viewModel.getDownloadLiveData().observe(this) { isSuccess ->
            stopSetShowAnim()
            EventTracker2.trackClick("")
            if (isSuccess) {
                SettingSuccessDialog(
                    requireActivity(),
                    StringDecoder.decode(""),
                    { adViewModel.showInsertAd(requireActivity()) },
                    7
                ).show()
            }
        }
        // A message on this EventBus key opens the default call-show permission dialog. Confirming
        // asks PermissionManager for permissions under REQUEST_CODE_NEW_USER_AUTO_PERMISSION, and
        // onActivityResult continues that request in setDefaultDialer.
        EventBus.observe<String>(StringDecoder.decode(""), this) {
            //默认来电秀权限弹窗
            val dialog = GoAutoPermissionDialog(requireActivity())
            val dialogBinding = dialog.showAndGetBinding()
            dialogBinding.confirmButton.setOnClickListener {
                dialog.dismiss()
                PermissionManager.getInstance()
                    .requestPermissionFromFragment(this, REQUEST_CODE_NEW_USER_AUTO_PERMISSION, false)
                val autoTypeStr = StringDecoder.decode("")
                val autoStateStr =
                    StringDecoder.decode(if (isAuto) "" else "")

                // Same event as in the set-result observer, but without the Java flag guard, so it
                // is sent on every confirmation while NEW_PEOPLE is true.
                if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
                    try {
                        val eventObj = JSONObject()
                        eventObj.put("process_name", autoTypeStr)
                        eventObj.put("process_state", autoStateStr)
                        SensorsDataAPI.sharedInstance().track("newuser_process", eventObj)
                    } catch (e: Exception) {
                        // 埋点失败不影响流程
                    }
                }
            }
        }
        // If the Roast flag is already stored, the swipe guide is done and type 2 is requested;
        // otherwise type 1. gotoShowSeeVideoGuide and showGuide apply further checks.
        showVoiceTip()
        gotoShowSeeVideoGuide(if (MmkvSettings.getRoastFlag()) 2 else 1)
    }

    // Set when the wallpaper button passes the network check.
    private var isClickSetWallpaper = false
    // Builds the player, the layout manager, the adapter, the click dispatch and the snap paging.
    // It returns before any of this when there is no usable activity, and returns before creating
    // the adapter when ThemeListViewModel.pageThemes is null.
    private fun initPageContent() {
        AdDisplayGate.getSafeActivity(this@ThemeShowFragment) ?: return
        loadingDialog = LoadingDialog(requireActivity(), "", true)
        videoPlayerView = VideoPlayerView(requireContext())
        layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        // Keeps three off-screen items bound instead of the default two, so the neighbours of the
        // current page keep their views.
        binding.recyclerView.setItemViewCacheSize(3)//默认为2
        //去除item刷新闪动效果
        binding.recyclerView.itemAnimator = null
        // Tells RecyclerView that its own size does not change with the adapter contents, so the
        // inserts from loadMore do not force a full layout request.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = layoutManager

        val pageThemes = ThemeListViewModel.pageThemes ?: return
        // With no cached page items, one of the two listed sources, or the recommend source, the
        // feed starts empty. Only the source matched by the inner check fetches at once through
        // lazyLoad. In every other case the cached page items are copied in, and the feed scrolls
        // straight to the start position.
        if (pageThemes.isEmpty() || viewModel.getDataSource() == StringDecoder.decode("") || viewModel.getDataSource() == StringDecoder.decode("") || viewModel.getDataSource() == FilePaths.getRecommendSource()) {
            if (viewModel.getDataSource() == StringDecoder.decode("")) {
                themeDetailsAdapter = ThemeDetailsAdapter(
                    viewModel.getThemeList(),
                    requireActivity(),
                    viewModel.getPosition(),
                    false,
                    viewModel.isFromTab(),
                    viewModel.getPageSource()
                )
                lazyLoad()
            } else {
                themeDetailsAdapter = ThemeDetailsAdapter(
                    viewModel.getThemeList(),
                    requireActivity(),
                    viewModel.getPosition(),
                    false,
                    viewModel.isFromTab(),
                    viewModel.getPageSource()
                )
            }
        } else {
            viewModel.getThemeList().addAll(pageThemes)
            themeDetailsAdapter = ThemeDetailsAdapter(
                viewModel.getThemeList(),
                requireActivity(),
                viewModel.getPosition(),
                false,
                viewModel.isFromTab(),
                viewModel.getPageSource()
            )

            // The list is filled here rather than by the observer's initial fill, so the scroll is
            // done directly; the first observer delivery will then append.
            binding.recyclerView.scrollToPosition(viewModel.getPosition())
        }
        // Recommend styling applies only when the data source is the recommend source.
        themeDetailsAdapter.setRecommendStyle(viewModel.getDataSource() == FilePaths.getRecommendSource())

        // The adapter reports an item that reached the cover position. Timing and player
        // attachment start the same way as in the initial-fill coroutine.
        themeDetailsAdapter.setOnPositionCoverListener(object : ThemeDetailsAdapter.OnPositionCoverListener {
            override fun onCover(videoItemView: VideoItemView, position: Int) {
                startVideoTrack(true)
                onPageShow(videoItemView, position)
            }

        })

        themeDetailsAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Set call show: first captures the visible theme. If it equals the theme
                // FilePaths already holds as current, nothing else happens; otherwise
                // IsSetThemeDialog confirms before the ad and permission path runs with type 3.
                R.id.view_video_item_hangup, R.id.view_video_item_answer -> {
                    AdDisplayGate.getSafeActivity(this@ThemeShowFragment) ?: return@setOnItemChildClickListener
                    viewModel.setCurrentType(3)
                    prepareToSet()
                    if (FilePaths.instance.getCurrentTheme() != null && FilePaths.instance.getCurrentTheme() == viewModel.currentTheme) {
                        return@setOnItemChildClickListener
                    }
                    val isSetThemeDialog = IsSetThemeDialog(requireContext())
                    val isSetThemeDialogBinding = isSetThemeDialog.showAndGetBinding()
                    isSetThemeDialogBinding.confirmButton.setOnClickListener {
                        EventTracker2.trackDialog(StringDecoder.decode(""), StringDecoder.decode(""))
                        isSetThemeDialog.dismiss()
                        // 无网络时提示
                        if (context == null || NetworkUtils.isConnected()) {
                            showSetShowAd(3)
                        } else {
                            ToastUtils.showLong(StringDecoder.decode(""))
                        }
                    }
                }

                R.id.view_video_item_wallpaper -> {
                    // 无网络时提示
                    if (context != null && !NetworkUtils.isConnected()) {
                        ToastUtils.showLong(StringDecoder.decode(""))
                        return@setOnItemChildClickListener
                    }
                    isClickSetWallpaper = true
                    viewModel.setCurrentType(4)
                    val showDialog = !SettingsStore.isPureMode() && !SettingsStore.isReviewMode()
                    if (showDialog) {
                        val setWallpaperDialog = SetWallpaperDialog(requireActivity())
                        val setWallpaperDialogBinding = setWallpaperDialog.showAndGetBinding()
                        setWallpaperDialogBinding.confirmButton.setOnClickListener {
                            setWallpaperDialog.dismiss()
                            showSetShowAd(4)
                        }
                    } else {
                        setCallShowFromType(4)
                    }
                }
                // Back finishes the host activity, but only when AdDisplayGate returns a usable
                // one.
                R.id.view_video_item_back, R.id.item_advertisement_back -> {
                    AdDisplayGate.getSafeActivity(this@ThemeShowFragment) ?: return@setOnItemChildClickListener
                    requireActivity().finish()
                }
                // The overlay starts before the reward ad. loadRewardAd gets two callbacks: one
                // mutes the shared player, the other calls downloadTheme, whose result reaches the
                // download observer.
                R.id.view_video_item_download -> {
                    startSetShowAnim(7)
                    prepareToSet()
                    EventTracker2.trackClick(
                        StringDecoder.decode(""),
                        viewModel.currentTheme.title,
                        StringDecoder.decode("")
                    )
                    adViewModel.loadRewardAd(
                        requireActivity(),
                        7,
                        { videoPlayerView.setIsMute(true) },
                        { viewModel.downloadTheme() }
                    )
                }
            }
        }

        themeDetailsAdapter.setManager(layoutManager)
        // PagerSnapHelper makes every fling settle on exactly one item, which gives the
        // full-screen paging the IDLE handler below depends on.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.recyclerView)

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                //在滑动时，一直回调的是SCROLL_STATE_DRAGGING,停止的时候回调的才是SCROLL_STATE_IDLE
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Only the settled page matters. currentState remembers the last handled
                    // position, so repeated IDLE events on the same item do nothing.
                    val position = layoutManager.findFirstVisibleItemPosition()
                    // 相同位置不重复处理
                    if (currentState == position) {
                        return
                    }

                    // Closes the previous page's watch record before anything moves. It reads
                    // currentPosition, which onPageShow has not yet updated to the new page.
                    startVideoTrack(false)

                    currentState = position

                    // Rejects -1 (NO_POSITION, nothing visible) and positions past the list end.
                    // currentState has already been updated at this point.
                    if (position < 0 || position >= viewModel.getThemeList().size) {
                        return
                    }
                    // Ad items carry no video, so the shared player is reset and the previous
                    // sound stops behind the ad.
                    if (viewModel.getThemeList().isNotEmpty() && viewModel.getThemeList()[position].isDetailsAd()) {
                        videoPlayerView.reset()
                        return
                    }
                    // The reward tip gets a 1-based index; for example, position 4 is passed as 5.
                    adViewModel.showRewardTip(position + 1, requireActivity())
                    if (layoutManager.findViewByPosition(position) is VideoItemView) {
                        val itemView = layoutManager.findViewByPosition(position) as VideoItemView
                        onPageShow(itemView, position)
                    }
                    // The ad slot counter grows by one for each settled change to a non-ad page.
                    AdHelper.setLastAdSlot(AdHelper.getLastAdSlot() + 1)
                }
            }
        })
        // Attached after every listener and the snap helper are in place, so the first bind
        // already sees them.
        binding.recyclerView.adapter = themeDetailsAdapter
        arguments?.let {
            // Writes the new process type again from the same argument handleArgs already read.
            viewModel.setNewProcessType(it.getString(StringDecoder.decode(""), ""))
        }
    }

    private lateinit var layoutManager: LinearLayoutManager
    // Last position the scroll listener handled. It starts at -1, so the first settled page always
    // passes the same-position check.
    private var currentState = -1
    // Makes the item the current page. It records the item, sets button visibility, wires the
    // set-call-show button, updates counters and tracking, preloads on IO, loads more near the end
    // of the list, and moves the shared player into the item unless it is already playing this
    // theme.
    private fun onPageShow(rvItemCurrentView: VideoItemView?, position: Int) {
        currentVideoItemView = rvItemCurrentView
        currentPosition = position
        rvItemCurrentView?.let { itemView ->
            itemView.findViewById<View>(R.id.view_video_item_back).gone()
            itemView.findViewById<View>(R.id.view_video_item_voice_switch).gone()
            itemView.findViewById<View>(R.id.view_video_item_like).visible()
            // New users lose back and the voice switch here, while others get them according to
            // fromTab. The assignments after tracking below run for every user and decide the
            // final visibility.
            if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
                itemView.findViewById<View>(R.id.view_video_item_back).gone()
                itemView.findViewById<View>(R.id.view_video_item_voice_switch).gone()
            } else {
                itemView.findViewById<View>(R.id.view_video_item_back).visibility =
                    if (viewModel.isFromTab()) View.GONE else View.VISIBLE
                itemView.findViewById<View>(R.id.view_video_item_voice_switch).visible()
                itemView.findViewById<View>(R.id.view_video_item_wallpaper).visible()
            }
            val itemImageTextView = itemView.findViewById<ImageTextView>(R.id.view_wallpaper_item)
            itemImageTextView.setThemeResource(false)
            itemImageTextView.setOnClickListener {
                // The flash switch state is stored through AdDisplayGate on every click, before
                // any permission or text check.
                AdDisplayGate.putBoolean(
                    StringDecoder.decode(""),
                    itemView.findViewById<SwitchCompat>(R.id.switch_flash).isChecked
                )
                // Tracks the click only when the decoded permission is granted and the flash
                // switch is on.
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        StringDecoder.decode("")
                    ) == PackageManager.PERMISSION_GRANTED && itemView.findViewById<SwitchCompat>(R.id.switch_flash).isChecked
                ) {
                    EventTracker2.trackClick(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                }
                viewModel.setCurrentType(3)
                // clickSetCallShow runs only while the button shows this decoded label. With any
                // other text, the click stops after storing the flag and setting the current type.
                if (itemImageTextView.textView.text == StringDecoder.decode("")) {
                    clickSetCallShow()
                }
            }
            // Debounced inside, so the cover callback and the scroll listener firing for one page
            // count only once.
            countAndShowFloatAd()
            watchVideoNum++
            val source = viewModel.getTrackSource()
            val title = itemView.getData()?.title
            EventTracker2.trackClick(StringDecoder.decode(""), title, source = source)
            itemView.findViewById<View>(R.id.view_video_item_back).visibility =
                if (!viewModel.isFromTab()) View.VISIBLE else View.GONE
            itemView.findViewById<View>(R.id.view_video_item_voice_switch).visible()

            if (SettingsStore.isPureMode()) {
                itemView.findViewById<View>(R.id.view_video_item_wallpaper).gone()
            }
            val themeData = viewModel.getThemeList()[position]
            if (viewModel.getThemeList().isNullOrEmpty()) {
                return
            }
            itemView.resetSetShowBtnText()
            itemView.resetWxShowBtnText()
            // 预加载文件，显示按钮状态
            launch(Dispatchers.IO) {
                viewModel.preloadTheme(position)
            }
            // Loads the next page once the position is among the last six items. With 30 items,
            // position 24 triggers it (24 > 23) and position 23 does not. isLoadingMore prevents
            // overlapping requests.
            if (position > viewModel.getThemeList().size - 7 && !viewModel.isLoadingMore()) {
                viewModel.loadMore()
            }

            // If the player is already playing this theme, for example the same item shown again,
            // the player is left as it is.
            if (videoPlayerView.isPlaying(themeData)) {
                return
            }

            // The single player view must leave its old parent before addView; ViewGroup.addView
            // throws for a child that already has a parent.
            videoPlayerView.reset()
            itemView.setPlayerView(videoPlayerView)
            (videoPlayerView.parent as? ViewGroup)?.removeView(videoPlayerView) //移除上次添加的video控件
            itemView.setMuteIcon()
            itemView.findViewById<ViewGroup>(R.id.view_video_item_video_parent).addView(videoPlayerView)//重新添加videoplayer
            videoPlayerView.setLoadCompleteListener {
                loadingDialog.dismiss()
            }
            // When the fragment is not visible to the user, the player is paused before start is
            // called.
            if (!isVisibleToUser()) {
                videoPlayerView.pause(false)
            }
            videoPlayerView.start(themeData, position)
            // The second guide needs the first guide to be finished (needShowPreViewGuide) and
            // stops once the Kfc flag is stored.
            if (needShowPreViewGuide && !MmkvSettings.getKfcFlag()) {
                gotoShowSeeVideoGuide(2)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun gotoShowSeeVideoGuide(which: Int) {
        if (MmkvStore.getBoolean("NEW_PEOPLE", true)) return

        if (which == 1) {
            if (MmkvSettings.getRoastFlag()) return
        }
        showGuide(which)
    }
    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter
    private lateinit var videoPlayerView: VideoPlayerView
    private lateinit var loadingDialog: LoadingDialog
    // A lazy job runs its body only on the first start(); later start() calls return false and run
    // nothing. End, cancel and touch may therefore all call it, and the body runs at most once per
    // fragment. This one ends the swipe guide, stores the Roast flag and enables the preview
    // guide.
    private val seeGuideJob: Job = launch(start = CoroutineStart.LAZY) {
        binding.guideAnimView.cancelAnimation()
        binding.guideAnimView.gone()
        MmkvSettings.setRoastFlag(true)
        needShowPreViewGuide = true
    }
    // Ends the preview guide and stores the Kfc flag; once stored, every later showGuide call
    // returns at once.
    private val seePreviewJob: Job = launch(start = CoroutineStart.LAZY) {
        binding.guideAnimView.cancelAnimation()
        binding.guideAnimView.gone()
        MmkvSettings.setKfcFlag(true)
    }
    private var guideType = 0

    @SuppressLint("ClickableViewAccessibility")
    private fun showGuide(which: Int) {
        if (MmkvSettings.getKfcFlag()) {
            return
        }
        guideType = which
        binding.guideAnimView.cancelAnimation()
        binding.guideAnimView.visible()
        binding.guideAnimView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // isActive is false both before start and after completion, so this check alone
                // does not block a second call; the lazy job ignores the repeat.
                if (!seeGuideJob.isActive && which == 1) {
                    seeGuideJob.start()
                }
                if (!seePreviewJob.isActive && which == 2) {
                    seePreviewJob.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                if (!seeGuideJob.isActive && which == 1) {
                    seeGuideJob.start()
                }
                if (!seePreviewJob.isActive && which == 2) {
                    seePreviewJob.start()
                }
            }

            override fun onAnimationStart(animation: Animator) {

            }

        })

        if (which == 1) {
            binding.guideAnimView.setAnimation(R.raw.call_swipe)
            // Returns false so the touch is not consumed and reaches the feed underneath, for
            // example the swipe the guide asks for.
            binding.guideAnimView.setOnTouchListener { _, motionEvent ->
                if (!seeGuideJob.isActive && which == 1) {
                    seeGuideJob.start()
                }

                false
            }
        } else {
            binding.guideAnimView.setOnTouchListener { _, motionEvent ->
                if (!seePreviewJob.isActive && which == 2) {
                    seePreviewJob.start()
                }
                false
            }
            binding.guideAnimView.setAnimation(R.raw.call_preview)
        }
        binding.guideAnimView.playAnimation()
    }


    // Continues the vendor permission flow. Granted leads to setCallShow (overlay plus ViewModel
    // call); denied shows an insert ad and closes the overlay.
    private fun handleAfterRequestPermission(result: Boolean) {
        if (result) {
            setCallShow()
        } else {
            adViewModel.showInsertAd(requireActivity())
            stopSetShowAnim()
        }
    }
    private var firstFragmentShow = true
    // The first visibility is skipped because onPageShow attaches the player. On later returns the
    // current item gets the player back and restarts it at currentPosition, then pause(false),
    // unmute and onResume run in that order.
    override fun doFragmentVisible() {
        super.doFragmentVisible()
        if (firstFragmentShow) {
            firstFragmentShow = false
        } else {
            if (viewModel.getThemeList().size > 0) {
                val themeData = viewModel.getThemeList()[currentPosition]
                videoPlayerView.reset()
                currentVideoItemView?.setPlayerView(videoPlayerView)
                (videoPlayerView.parent as? ViewGroup)?.removeView(videoPlayerView) //移除上次添加的video控件
                currentVideoItemView?.setMuteIcon()
                currentVideoItemView?.findViewById<ViewGroup>(R.id.view_video_item_video_parent)
                    ?.addView(videoPlayerView)//重新添加videoplayer
                videoPlayerView.setLoadCompleteListener {
                    loadingDialog.dismiss()
                }
                videoPlayerView.start(themeData, currentPosition)
                currentVideoItemView?.setClickPauseStatus(false)
            }
            videoPlayerView.pause(false)
        }
        VideoItemView.isPlayerNoVisible = false
        videoPlayerView.setIsMute(false)
        videoPlayerView.onResume()
        if (hasRequestDefaultCall) {
            hasRequestDefaultCall =  false
        }
    }

    // Fetches only when the list is empty, so a list seeded from pageThemes is not loaded again.
    // One theme class first sets the page size to 12.
    override fun lazyLoad() {
        super.lazyLoad()
        if (viewModel.getThemeClass() == StringDecoder.decode("")) {
            viewModel.setPageSize(12)
        }
        if (viewModel.getThemeList().isNullOrEmpty()) {
            viewModel.applySortType()
            viewModel.fetchThemeDetail()
        }
    }


    // isPlayerNoVisible is a static flag on VideoItemView, shared by every item. It is set here
    // and cleared in doFragmentVisible.
    override fun doFragmentHide() {
        super.doFragmentHide()
        if (videoPlayerView.isPlaying()) {
            videoPlayerView.pause()
        }
        VideoItemView.isPlayerNoVisible = true
    }

    // Types 3 and 4 have their own titles; any other type gets the default. When the feature flag
    // is on and the user is neither an audit user nor fully permitted, RuyiSettingSuccessDialog is
    // shown. Otherwise type 3 with all permissions opens the preview activity, and everything else
    // opens SettingSuccessDialog with an insert ad. NEW_PEOPLE is cleared at the end, except when
    // the activity is null.
    private fun setSuccessDialog(type: Int) {
        val title = when (type) {
            3 -> StringDecoder.decode("")
            4 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        val activity = activity ?: return
        if (FeatureFlags.isRuyiEnabled() && !AdDisplayGate.isAuditUser() && !AdDisplayGate.isAllPermissionGranted()) {
            // 如意配置下走如意弹窗
            RuyiSettingSuccessDialog.newInstance(childFragmentManager)
        } else {
            if (AdDisplayGate.isAllPermissionGranted() && type == 3) {
                jumpToSettingSuccessAct()
            } else {
                val successDialog = SettingSuccessDialog(
                    activity,
                    title,
                    { adViewModel.showInsertAd(requireActivity()) })
                successDialog.show()
            }
        }
        // 如果是新用户，保存设置状态
        if (MmkvStore.getBoolean("NEW_PEOPLE", true)) {
            MmkvStore.putBoolean("NEW_PEOPLE", false)
        }
    }

    // Same start as the hangup/answer click (prepareToSet, then type 3), but with no
    // IsSetThemeDialog confirmation and no same-theme check.
    private fun clickSetCallShow() {
        prepareToSet()
        EventTracker2.trackSetShow(
            StringDecoder.decode(""),
            viewModel.currentTheme.title,
            StringDecoder.decode(""),
            viewModel.getPageSource()
        )
        showSetShowAd(3)
    }

    // Destroys the earlier set-show AdWorker if one was ever assigned. Without all permissions,
    // the ad is skipped and the permission flow runs directly, whatever the type. Otherwise the
    // overlay starts and the reward ad's finish callback continues through
    // viewSettingShowAdFinish.
    private fun showSetShowAd(type: Int) {
        if (this::mSetShowAdWorker.isInitialized) {
            mSetShowAdWorker.destroy()
        }
        if (AdDisplayGate.getSafeActivity(this@ThemeShowFragment) == null) {
            return
        }

        if (!AdDisplayGate.isAllPermissionGranted()) {
            isFirstSetCallShow()
            return
        }
        startSetShowAnim(type)
        adViewModel.loadRewardAd(
            requireActivity(),
            type,
            { videoPlayerView.setIsMute(true) },
            { viewSettingShowAdFinish(type) }
        )
    }

    // Type 3 continues to the vendor permission flow and type 4 to the wallpaper permission flow;
    // other types do nothing.
    private fun viewSettingShowAdFinish(type: Int) {
        when (type) {
            3 -> isFirstSetCallShow()
            4 -> {
                setCallShowFromType(4)
            }
        }
    }

    // RomUtils brand checks and a case-insensitive Build.BRAND comparison choose the
    // ISettingPermission implementation, with OVPermissionImpl as the fallback. Its result goes to
    // handleAfterRequestPermission.
    private fun isFirstSetCallShow() {
        val permission: ISettingPermission =
            if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, true)) {
                HuaweiPermissionImpl(viewModel.getPageSource())
            } else if (RomUtils.isXiaomi()) {
                XiaomiPermissionImpl(viewModel.getPageSource())
            } else {
                OVPermissionImpl(viewModel.getPageSource())
            }
        permission.checkAndRequestPermission(requireActivity()) { result ->
            handleAfterRequestPermission(result)
        }
    }

    // After prepareToSet, only type 4 does anything. It tracks and reports the theme, sets the
    // PermissionHelper fields, and then either calls grated directly or shows PermissionAsKDialog
    // with only the missing permissions.
    private fun setCallShowFromType(type: Int) {
        prepareToSet()
        if (type == 4) {
            EventTracker2.trackClick(
                StringDecoder.decode(""),
                viewModel.currentTheme.title,
                StringDecoder.decode("")
            )
            ThemeShowViewModel.reportThemeEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                viewModel.currentTheme.id
            )
            AdDisplayGate.getSafeActivity(this@ThemeShowFragment) ?: return
            val permissions = CallShowConfig.getWallpaperPermissions()
            // PermissionHelper holds permissions and listener as object-level fields, so they are
            // set before the dialog is added, and the next caller overwrites them.
            PermissionHelper.permissions = permissions
            PermissionHelper.listener = object : PermissionHelper.PermissionListener {
                override fun grated() {
                    setWallpaper()
                }

                override fun denied() {
                    stopSetShowAnim()
                    ToastUtils.showLong(StringDecoder.decode(""))
                }

                override fun forceDenied() {
                    denied()
                }
            }
            val activity = requireActivity()
            // 过滤出未授权的权限，全部已授权则直接回调
            val ungranted = PermissionHelper.permissions.filter { !PermissionUtils.isGranted(it) }
            if (ungranted.isEmpty()) {
                PermissionHelper.listener?.grated()
            } else {
                PermissionHelper.permissions = ungranted.toMutableList()
                val dialog = PermissionAsKDialog()
                try {
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    transaction.add(dialog, dialog.javaClass.simpleName)
                    // commitNowAllowingStateLoss adds the dialog at once, even after
                    // onSaveInstanceState; the dialog can then be lost if state is restored.
                    // Failures are only logged.
                    transaction.commitNowAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun setWallpaper() {
        viewModel.setWallpaper()
    }

    // If the app is already the default dialer, or the SDK 31 and brand condition does not hold,
    // it goes straight to setCallShow. Otherwise it sends the change-default-dialer intent for
    // this package through ActivityLauncher and does not call setCallShow itself.
    private fun setDefaultDialer() {
        if (!SystemUtil.isDefaultDialer(requireActivity())) {
            if (Build.VERSION.SDK_INT >= 31 && (RomUtils.isOppo() || RomUtils.isVivo())) {
                val context: Context = requireActivity()
                // 跳转系统默认电话应用设置
                val intent = Intent()
                val romVersion = RomUtils.getRomInfo().version
                if (RomUtils.isHuawei() && romVersion.isNotEmpty() && romVersion.contains("5.0.1")) {
                    intent.component = ComponentName(
                        "com.android.settings",
                        "com.android.settings.Settings\$PreferredListSettingsActivity"
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    try {
                        context.startActivity(intent)
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                intent.action = "android.telecom.action.CHANGE_DEFAULT_DIALER"
                intent.putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", context.packageName)
                ActivityLauncher.start(context, intent)
            } else {
                setCallShow()
            }
        } else {
            setCallShow()
        }
    }

    // Shows the overlay animation over a mask whose empty click listener absorbs taps, so the feed
    // cannot be used while setting. Tip text is chosen for types 3, 4, 5 and 7 and stays unchanged
    // for other types. Every call adds an end listener that hides both views.
    private fun startSetShowAnim(type: Int) {
        AdDisplayGate.getSafeActivity(this@ThemeShowFragment) ?: return

        binding.setShowAnimView.setImageAssetsFolder(StringDecoder.decode(""))
        binding.setShowAnimView.setAnimation(StringDecoder.decode(""))
        binding.setShowAnimView.visibility = View.VISIBLE
        binding.setShowMask.visibility = View.VISIBLE
        binding.setShowMask.setOnClickListener {

        }
        when (type) {
            3 -> binding.setShowTip.text = StringDecoder.decode("")
            4 -> binding.setShowTip.text = StringDecoder.decode("")
            5 -> binding.setShowTip.text = StringDecoder.decode("")
            7 -> binding.setShowTip.text = StringDecoder.decode("")
        }
        binding.setShowAnimView.playAnimation()
        binding.setShowAnimView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (binding.setShowAnimView.visibility == View.VISIBLE) {
                    binding.setShowAnimView.visibility = View.GONE
                    binding.setShowMask.visibility = View.GONE
                }
            }
        })
    }

    // Acts only while the animation view is visible, so several observers can call it for one
    // result and only the first call changes anything.
    private fun stopSetShowAnim() {
        if (binding.setShowAnimView.visibility == View.VISIBLE) {
            binding.setShowAnimView.cancelAnimation()
            binding.setShowMask.visibility = View.GONE
            binding.setShowAnimView.visibility = View.GONE
        }
    }

    // Item view and position last passed to onPageShow. doFragmentVisible re-attaches the player
    // here, and startVideoTrack closes its record for this position.
    private var currentVideoItemView: VideoItemView? = null
    private var currentPosition = 0


    // Starts the type-3 overlay, then hands off to the ViewModel; the outcome comes back through
    // getSetThemeLiveData.
    private fun setCallShow() {
        startSetShowAnim(3)
        viewModel.setCallShow(requireContext())
    }

    // Copies the visible item into viewModel.currentTheme. On an invalid position it only shows a
    // toast and leaves currentTheme unchanged, and callers carry on without checking.
    private fun prepareToSet() {
        val position = layoutManager.findFirstVisibleItemPosition()
        if (position < 0 || position >= viewModel.getThemeList().size) {
            ToastUtils.showLong(StringDecoder.decode(""))
            return
        }
        val item = viewModel.getThemeList()[position]
        viewModel.currentTheme = item
    }

    // The timer starts at once with a one-second period. registerForActivityResult must be called
    // before the fragment is started, which is why the launcher is registered here.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timer.schedule(timeTask, 0L, 1000L)
        registerLauncher()
    }

    private var mPlaqueAdWorker: AdWorker? = null
    private lateinit var mSetShowAdWorker: AdWorker
    private var mSettingSuccessActLauncher: ActivityResultLauncher<Intent>? = null

    // A RESULT_OK from SettingSuccessPreviewActivity shows an insert ad.
    private fun registerLauncher() {
        mSettingSuccessActLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    adViewModel.showInsertAd(requireActivity())
                }
            }
    }

    // Handles results of every request this fragment starts, including PermissionManager's and the
    // preview activity's 2048. PermissionManager is told the return came from settings before any
    // branch runs.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PermissionManager.setFromSetting(true)
        when (requestCode) {
            100 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Waits 200 ms on the main thread, then checks allCheckedGranted. If all are
                    // granted it goes to setDefaultDialer; otherwise PermissionRetainDialog lets
                    // the user continue into setCallShow.
                    launch(Dispatchers.Main) {
                        delay(200L)
                        if (PermissionManager2.allCheckedGranted()) {
                            setDefaultDialer()
                        } else {
                            AdDisplayGate.getSafeActivity(this@ThemeShowFragment) ?: return@launch
                            PermissionRetainDialog.show(requireActivity()) {
                                setCallShow()
                            }
                        }
                    }
                }
            }
            REQUEST_CODE_SET_WALLPAPER -> {
                // Success is judged by whether a live wallpaper is running afterwards, not by
                // resultCode.
                if (LiveWallpaperCheck.isLiveWallpaperRunning(requireContext())) {
                    AdDisplayGate.getSafeActivity(this@ThemeShowFragment) ?: return
                    setSuccessDialog(4)
                    if (viewModel.isFromWallpaper()) {
                        EventTracker2.trackClick(
                            StringDecoder.decode(""),
                            viewModel.currentTheme.title,
                            StringDecoder.decode("")
                        )
                    }
                } else {
                    if (viewModel.isFromWallpaper()) {
                        EventTracker2.trackClick(
                            StringDecoder.decode(""),
                            viewModel.currentTheme.title,
                            StringDecoder.decode("")
                        )
                    }
                    ToastUtils.showLong(StringDecoder.decode(""))
                }
            }
            // Continues only if the accessibility permission is now granted; setCallShow also
            // starts the overlay itself.
            REQUEST_CODE_VIDEO_RING_PERMISSION -> {
                if (AccessibilityPermissionChecker.isGranted(requireContext())) {
                    startSetShowAnim(3)
                    setCallShow()
                }
            }
            REQUEST_CODE_NEW_USER_AUTO_PERMISSION -> setDefaultDialer()
            // Result of DynamicWallpaperPreviewActivity started with 2048. On RESULT_OK the
            // success dialog appears only for a wallpaper origin; otherwise the branch returns
            // silently.
            2048 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (!viewModel.isFromWallpaper()) {
                        return
                    }
                    AdDisplayGate.getSafeActivity(this@ThemeShowFragment) ?: return
                    setSuccessDialog(4)
                } else {
                    ToastUtils.showLong(StringDecoder.decode(""))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stores the system's current video ringtone as the original each time the view is
        // created, but only on devices VideoRingtoneHelper supports.
        if (VideoRingtoneHelper.isSupported(requireContext())) {
            CallShowConfig.saveOriginalVideoRingtone(CallShowConfig.getSystemVideoRingtone())
        }
    }

    // Closes the last watch record, cancels the running download job from CallShowRepository, and
    // releases the player and the ad workers. The isInitialized guards cover an initPageContent
    // that returned before creating the player.
    override fun onDestroy() {
        startVideoTrack(false)
        val downRunVideoJob = CallShowRepository.getDownRun()
        downRunVideoJob?.let {
            it.cancel()
        }

        if (this::videoPlayerView.isInitialized) {
            videoPlayerView.apply {
                release()
                removeAllVideoStateListener()
            }
        }
        if (this::mSetShowAdWorker.isInitialized) {
            mSetShowAdWorker.destroy()
        }
        mPlaqueAdWorker?.destroy()
        // Cancelling first stops timeTask, so stayTime cannot change while it is being sent.
        timer.cancel()
        EventTracker2.trackStay(StringDecoder.decode(""), stayTime, watchVideoNum)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if (this::videoPlayerView.isInitialized) {
            videoPlayerView.pause(false)
        }
    }
    // Raises both persistent counters by one per call. A second call within 500 ms is ignored,
    // because isLoadFloatAd stays true until the delayed reset.
    private fun countAndShowFloatAd() {
        if (isLoadFloatAd) {
            return
        }
        isLoadFloatAd = true
        // 更新浮层广告显示满足的当前数
        var countVideoView = MmkvStore.getInt(KEY_VIEW_ITEM_COUNT, 0)
        countVideoView += 1
        MmkvStore.putInt(KEY_VIEW_ITEM_COUNT, countVideoView)


        var countForPlaque = MmkvStore.getInt(KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0)
        countForPlaque += 1
        MmkvStore.putInt(KEY_VIEW_ITEM_COUNT_4_PLAQUE, countForPlaque)

        launch {
            delay(500L)
            isLoadFloatAd = false
        }
    }

    // currentTheme goes in as an extra, so ThemeData must fit a putExtra overload such as
    // Parcelable or Serializable. The page source gets a decoded suffix.
    private fun jumpToSettingSuccessAct() {
        val intent = Intent(requireContext(), SettingSuccessPreviewActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), viewModel.currentTheme)
        intent.putExtra(StringDecoder.decode(""), viewModel.getPageSource() + StringDecoder.decode(""))
        mSettingSuccessActLauncher?.launch(intent)
    }

    // On devices that pass the RomUtils brand check and VideoRingtoneHelper's support check, it
    // reads the system's current video ringtone path from a content provider. Comparing that path
    // with the last one seen tells whether a ringtone set outside the app took effect.
    override fun onResume() {
        super.onResume()
        if (this::videoPlayerView.isInitialized) {
            videoPlayerView.onResume()
        }

        if(RomUtils.isXiaomi()) {
            if(VideoRingtoneHelper.isSupported(requireActivity())) {
                val context: Context = requireActivity()
                // The first non-null path is only remembered. A different path later (stored A,
                // now B) resets the set state and posts success; the same path while a result is
                // awaited posts failure. The waiting flag is cleared for every non-null path.
                val callback: (Boolean, String?) -> Unit = callback@{ _, path ->
                    if (path == null) {
                        return@callback
                    }

                    if (currentSetVideoRingtone.isEmpty()) {
                        currentSetVideoRingtone = path
                    } else {
                        // 已设置
                        if (currentSetVideoRingtone != path) {
                            // 设置新的视频来电铃声，则重置状态
                            viewModel.resetSetState()
                            viewModel.setResultHandled(false)
                            viewModel.getSetThemeLiveData().postValue(true)
                            currentSetVideoRingtone = path
                        } else {
                            if (viewModel.isWaitingRingtoneResult()) {
                                viewModel.getSetThemeLiveData().postValue(false)
                            }
                        }
                    }

                    viewModel.setWaitingRingtoneResult(false)
                }
                // 查询系统当前的视频来电铃声路径
                try {
                    val cursor = context.contentResolver.query(
                        Uri.parse("content://com.android.thememanager.incall"),
                        null, null, null, null
                    )
                    // A null cursor or any exception counts as no path, so the callback returns
                    // without touching any state.
                    if (cursor == null) {
                        callback(false, null)
                    } else {
                        cursor.use {
                            var path = ""
                            if (it.moveToFirst()) {
                                // Walks every row and keeps the last path. An empty result leaves
                                // the empty string, which the callback then stores or compares
                                // like any other path.
                                do {
                                    path = it.getString(it.getColumnIndex("path"))
                                } while (it.moveToNext())
                            }
                            callback(true, path)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback(false, null)
                }
            }
        }
    }

    // Debounce flag for countAndShowFloatAd, cleared 500 ms after being set.
    private var isLoadFloatAd = false

    // Start time of the current watch record, in milliseconds.
    private var preVideoTime: Long = 0
    private var preVideoPosition = -1
    // Themes already reported. Each theme is reported at most once per fragment instance, using
    // ThemeData equality.
    private var seeThemeList = arrayListOf<ThemeData>()

    // true starts timing the current page. false ends it: it takes the difference of two
    // AdDisplayGate.toSeconds values and, for a theme not reported before, sends csource_browse
    // and reportWatch. Pure and review mode skip all of this. Any error, such as an index past the
    // list, is only logged.
    private fun startVideoTrack(isStart: Boolean) {

        if (SettingsStore.isPureMode() || SettingsStore.isReviewMode()) {
            return
        }
        try {
            preVideoPosition = currentPosition
            if (isStart) {
                preVideoTime = System.currentTimeMillis() // 记录开始观看当前视频的时间
            } else {
                val themeData = viewModel.getThemeList()[preVideoPosition]
                val watchTime = AdDisplayGate.toSeconds(System.currentTimeMillis()
                ) - AdDisplayGate.toSeconds(preVideoTime)// 每个视频展示时间
                if (seeThemeList.contains(themeData)) {
                    // 已经看过
                } else {
                    seeThemeList.add(themeData)
                    val title = themeData.title
                    val id = themeData.id
                    val totalTime = AdDisplayGate.toSeconds(VideoItemView.duration)
                    // Watch share of the video; for example, 12 and 30 give 0.4. A zero duration
                    // makes this a Double division, giving Infinity or NaN rather than an
                    // exception.
                    val favour = watchTime.toDouble() / AdDisplayGate.toSeconds(VideoItemView.duration)
                    val isMute = VideoItemView.isMute
                    try {
                        val eventObj = JSONObject()
                        eventObj.put("csource_label", title)
                        eventObj.put("csource_id", id)
                        eventObj.put("csource_wtime", watchTime)
                        eventObj.put("csource_ttime", totalTime)
                        eventObj.put("csource_favour", favour)
                        eventObj.put("csource_volume", isMute)
                        SensorsDataAPI.sharedInstance().track("csource_browse", eventObj)
                    } catch (e: Exception) {
                        // 埋点失败不影响流程
                    }
                    viewModel.reportWatch(
                        watchTime, AdDisplayGate.toSeconds(VideoItemView.duration), themeData.id, themeData.title
                    )
                }
                // Reset after every close, so the next page's time starts here even when this
                // theme had already been reported.
                preVideoTime = System.currentTimeMillis()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Last video ringtone path seen in onResume; it stays empty until a query returns a non-null
    // path.
    private var currentSetVideoRingtone = ""
    // Shows one of two tips that fade out over 5 seconds: one for a muted player, one for media
    // volume at zero. With sound on and volume above zero, nothing is shown.
    private fun showVoiceTip() {
        if (VideoItemView.isMute) {
            binding.voiceTip.visible()
            binding.voiceTip.setText(StringDecoder.decode(""))
            binding.voiceTip.animate().alpha(0f).setDuration(5000).withEndAction {
                binding.voiceTip.gone()
            }
        } else {
            val audiomanage = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val currentVolume = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC)

            // 仅在媒体音量为0时提示
            if (currentVolume > 0) return
            binding.voiceTip.visible()
            binding.voiceTip.setText(StringDecoder.decode(""))
            binding.voiceTip.animate().alpha(0f).setDuration(5000).withEndAction {
                binding.voiceTip.gone()
            }
        }
    }
    // Cleared by the first list delivery, whether or not that delivery is empty.
    private var firstEnter = true
    private var hasRequestDefaultCall = false
}
