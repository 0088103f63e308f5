/*
 * Runs a vertically paged feed of ThemeData videos and lets the user apply the page on screen as a
 * call show, a live wallpaper or a download. Arguments go into ThemeShowViewModel, which owns
 * themeList; the adapter is built over that list and initObserver appends incoming pages. A single
 * VideoPlayerView is moved into whichever page settles on screen (onPageShow), which also pages
 * ahead and tracks watching. A set action runs prepareToSet, an optional scene ad, a permission
 * flow and a view-model job, and a LiveData observer then ends the loading animation and shows a
 * success dialog.
 */
package com.eltaria.callmodule.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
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
import callshow.common.util.CommonRomMatcher
import callshow.common.util.DefaultDialerHelper
import callshow.common.util.RomChecker
import callshow.common.util.StatisticsHelper
import callshow.common.util.videoringtone.VideoRingtoneController
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.core.bus.LiveDataBus
import com.telravik.tool.utils.LogUtil
import com.telravik.tool.utils.SpUtil
import com.eltaria.base.ext.gone
import com.eltaria.base.ext.visible
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.repository.CallShowRepository
import com.eltaria.callmodule.databinding.DialogGoAutopermissionBinding
import com.eltaria.callmodule.databinding.DialogIsSetThemeBinding
import com.eltaria.callmodule.databinding.DialogSetWallpaperBinding
import com.eltaria.callmodule.databinding.FragmentThemeShowBinding
import com.eltaria.callmodule.simple.base.SimpleFragment
import com.eltaria.callmodule.simple.permission.PermissionAsKDialog
import com.eltaria.callmodule.simple.permission.PermissionRequester
import com.eltaria.callmodule.ui.activity.SettingSuccessPreviewActivity
import com.eltaria.callmodule.ui.adapter.ThemeDetailsAdapter
import com.eltaria.callmodule.ui.dialog.GoAutoPermissionDialog
import com.eltaria.callmodule.ui.dialog.IsSetThemeDialog
import com.eltaria.callmodule.ui.dialog.LoadingDialog
import com.eltaria.callmodule.ui.dialog.RuyiSettingSuccessDialog
import com.eltaria.callmodule.ui.dialog.SetWallpaperDialog
import com.eltaria.callmodule.ui.dialog.SettingSuccessDialog
import com.eltaria.callmodule.ui.media.VideoPlayerView
import com.eltaria.callmodule.ui.permission.HuaweiPermissionImpl
import com.eltaria.callmodule.ui.permission.ISettingPermission
import com.eltaria.callmodule.ui.permission.OVPermissionImpl
import com.eltaria.callmodule.ui.permission.XiaomiPermissionImpl
import com.eltaria.callmodule.ui.view.ImageTextView
import com.eltaria.callmodule.ui.view.LoadFailView
import com.eltaria.callmodule.ui.view.VideoItemView
import com.eltaria.callmodule.util.CallRecordHelper
import com.eltaria.callmodule.util.LaunchCounter
import com.eltaria.callmodule.util.PermissionHelper
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callmodule.vm.ThemeListViewModel
import com.eltaria.callmodule.vm.ThemeShowAdViewModel
import com.eltaria.callmodule.vm.ThemeShowViewModel
import com.eltaria.callshow.StringDecoder
import com.eltaria.wallpapersdk.activity.DynamicWallpaperPreviewActivity
import com.eltaria.wallpapersdk.service.VideoWallpaperService
import com.imusic.ringshow.accessibilitysuper.permissionfix.AccessibilityChecker
import com.test.rommatch.dialog.PermissionRetainDialog
import com.test.rommatch.util.AdGate
import com.test.rommatch.util.PermissionJumpHelper
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.EventBusUtil
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdDisplayPolicy
import unnamed.AppConfig
import callshow.common.util.BrandUtil
import callshow.common.util.CommonUtils
import unnamed.DeviceStatsReporter
import unnamed.LikedThemeCache
import unnamed.VideoDownloader
import unnamed.getActivitySafe
import unnamed.reportSign
import unnamed.reportSignDiyInfo
import unnamed.reportSignResult
import unnamed.reportStay
import unnamed.saveBoolean
import unnamed.showPermissionRetain
import unnamed.toSeconds
import java.util.Timer
import java.util.TimerTask

class ThemeShowFragment : SimpleFragment<FragmentThemeShowBinding>() {
    /**
     * Position and view from the last onPageShow call. doFragmentVisible reattaches the player to
     * them, and startVideoTrack reports against currentPosition.
     */
    private var currentPosition = 0
    private var currentVideoItemView: VideoItemView? = null
    private var guideType = 0
    private var hasRequestDefaultCall = false
    private var isAuto = false
    private var isClickSetWallpaper = false
    /**
     * Debounce flag for countAndShowFloatAd. It stays true for 500 ms after each counted view, so
     * several onPageShow calls inside that window count once.
     */
    private var isLoadFloatAd = false
    lateinit var layoutManager: LinearLayoutManager
    private lateinit var loadingDialog: LoadingDialog
    private var mPlaqueAdWorker: AdWorker? = null
    private lateinit var mSetShowAdWorker: AdWorker
    private var mSettingSuccessActLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Set when the swipe guide is dismissed. onPageShow then shows the preview guide (type 2) if
     * the preview has not been marked as shown.
     */
    private var needShowPreViewGuide = false
    /**
     * Wall-clock start of the current watch interval in milliseconds, read when startVideoTrack
     * closes the interval.
     */
    private var preVideoTime = 0L
    /**
     * Seconds spent resumed, counted by timeTask and reported with watchVideoNum in onDestroy.
     */
    private var stayTime = 0L
    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter
    lateinit var videoPlayerView: VideoPlayerView
    /**
     * Incremented for every onPageShow call that has a non-null page.
     */
    private var watchVideoNum = 0
    /**
     * Resolved lazily, so it is first created in handleArgs. It holds themeList, the selected
     * theme, paging state and the LiveData that initObserver watches.
     */
    private val viewModel by lazy { getFragmentScopeViewModel(ThemeShowViewModel::class.java) as ThemeShowViewModel }
    private val adViewModel by viewModels<ThemeShowAdViewModel>()

    private var firstEnter = true
    /**
     * Last video-ringtone path seen in onResume. It stays empty until the first query returns a
     * path, and is then used to spot a ringtone changed outside this screen.
     */
    private var currentSetVideoRingtone = ""
    /**
     * Lets doFragmentVisible skip the player rebuild on the first visible event, because
     * onPageShow sets up the first page.
     */
    private var firstFragmentShow = true
    /**
     * Runs timeTask once per second from onCreate until onDestroy cancels it.
     */
    private val timer = Timer()

    // Counts the seconds the page stays resumed
    private val timeTask = object : TimerTask() {
        override fun run() {
            // Ticks run on the Timer thread but only count while the lifecycle is at least
            // RESUMED. Time behind other screens or in the background is therefore left out.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                stayTime++
            }
        }
    }

    /**
     * Last settled first-visible position from the scroll listener. It starts at -1, so the first
     * idle state always counts as a page change.
     */
    private var currentState = -1
    /**
     * Lazy job started by the guide listeners only while it is not active, and a completed lazy
     * job does not run again. It hides the swipe guide, marks it as shown and arms the preview
     * guide.
     */
    private val seeGuideJob: Job = launch(start = CoroutineStart.LAZY) {
        binding.guideLottieView.cancelAnimation()
        binding.guideLottieView.gone()
        CallRecordHelper.setGuideShown(true)
        needShowPreViewGuide = true
    }
    /**
     * Same pattern for the preview guide: it hides the animation and records that the preview has
     * been shown.
     */
    private val seePreviewJob: Job = launch(start = CoroutineStart.LAZY) {
        binding.guideLottieView.cancelAnimation()
        binding.guideLottieView.gone()
        CallRecordHelper.setPreviewShown(true)
    }
    private var preVideoPosition = -1
    /**
     * Themes already reported by startVideoTrack. Each theme is reported only for its first closed
     * watch interval.
     */
    private var seeThemeList = mutableListOf<ThemeData>()

    /**
     * Copies the launch arguments into the view model. This must run before initPageContent, which
     * reads the category id, page number, load-more flag and video url set here. The page cursor
     * is read only for two theme types and defaults to 1.
     */
    private fun handleArgs() {
        val arguments = arguments
        if (arguments != null) {
            viewModel.setCategoryId(arguments.getString(StringDecoder.decode(""), ""))
            viewModel.setPageNumber(arguments.getInt(StringDecoder.decode("")))
            viewModel.onSetTheme(arguments.getString(StringDecoder.decode(""), ""))
            viewModel.setThemeType(arguments.getString(StringDecoder.decode(""), StringDecoder.decode("")))
            viewModel.setDataSourceThemeId(arguments.getString(StringDecoder.decode(""), ""))
            viewModel.setPageSize(arguments.getInt(StringDecoder.decode("")))
            if (arrayOf(StringDecoder.decode(""), StringDecoder.decode("")).contains(viewModel.getThemeType())) {
                viewModel.setPageCursor(arguments.getInt(StringDecoder.decode(""), 1))
            }
            viewModel.setCanLoadMore(arguments.getBoolean(StringDecoder.decode(""), false))
            viewModel.setVideoUrl(arguments.getString(StringDecoder.decode(""), StringDecoder.decode("")))
            viewModel.setFeedbackText(arguments.getString(StringDecoder.decode(""), ""))
        }
    }

    /**
     * Pauses playback and sets the not-visible flag on VideoItemView while the fragment is hidden.
     * doFragmentVisible clears the flag again.
     */
    override fun doFragmentHide() {
        super.doFragmentHide()
        if (videoPlayerView.isPlaying) videoPlayerView.pause()
        VideoItemView.setPlayerNoVisible(true)
    }

    /**
     * Starts the first load only when themeList is empty. The later calls from onPageShow and the
     * observer, made once data exists, reach the load step with a non-empty list and skip it. For
     * one theme type the page start is forced to 12 first.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        if (viewModel.getThemeType() == StringDecoder.decode("")) {
            viewModel.setPageStart(12)
        }
        StringDecoder.decode("")
        StringDecoder.decode("")
        if (viewModel.themeList.isEmpty()) {
            viewModel.refreshThemeList()
            viewModel.downloadThemeList()
        }
    }

    /**
     * Order matters here. The arguments must reach the view model before the adapter is built, and
     * the adapter must exist before the observers start appending data to it.
     */
    override fun initView() {
        // Retry refreshes the list and hides the failure view. The result arrives through
        // themeLiveData like any other page.
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                viewModel.refreshThemeList()
                binding.loadFailView.hide()
            }
        })
        handleArgs()
        initPageContent()
        initObserver()
    }

    private fun initPageContent() {
        // Returns before any lateinit field is assigned when no activity is attached.
        if (getActivitySafe() == null) return
        loadingDialog = LoadingDialog(requireActivity(), "", true)
        videoPlayerView = VideoPlayerView(requireContext())
        layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.VERTICAL
        // A cache of three item views, a fixed size and no item animator keep page swaps simple
        // while the player moves between pages.
        binding.contentList.setItemViewCacheSize(3)
        binding.contentList.itemAnimator = null
        binding.contentList.setHasFixedSize(true)
        binding.contentList.layoutManager = layoutManager
        val cachedThemes = ThemeListViewModel.themeListCache
        // The adapter is built in one of three ways. If ThemeListViewModel has cached themes and
        // the category is neither of two special ids nor the recommend id, the cache is reused.
        // For one special category the adapter starts empty and loads at once. Otherwise it starts
        // empty and the first load comes from lazyLoad.
        if (!cachedThemes.isNullOrEmpty() && StringDecoder.decode("") != viewModel
                .getCategoryId() && StringDecoder.decode("") != viewModel.getCategoryId()
            && viewModel.getCategoryId() != LikedThemeCache.getRecommendId()
        ) {
            // Cached themes are added to the view model's own list, and the adapter is given that
            // same list object.
            viewModel.themeList.addAll(cachedThemes)
            themeDetailsAdapter =
                ThemeDetailsAdapter(
                    viewModel.themeList,
                    requireActivity(),
                    viewModel.getPageNumber(),
                    false,
                    viewModel.isCanLoadMore(),
                    viewModel.getVideoUrl2()
                )
            // Opens on the page given by the page number argument. For example, a page number of 5
            // scrolls to index 5, the sixth cached theme.
            binding.contentList.scrollToPosition(viewModel.getPageNumber())
        } else if (viewModel.getCategoryId() == StringDecoder.decode("")) {
            themeDetailsAdapter =
                ThemeDetailsAdapter(
                    viewModel.themeList,
                    requireActivity(),
                    viewModel.getPageNumber(),
                    false,
                    viewModel.isCanLoadMore(),
                    viewModel.getVideoUrl2()
                )
            lazyLoad()
        } else {
            themeDetailsAdapter =
                ThemeDetailsAdapter(
                    viewModel.themeList,
                    requireActivity(),
                    viewModel.getPageNumber(),
                    false,
                    viewModel.isCanLoadMore(),
                    viewModel.getVideoUrl2()
                )
        }
        // Recommend styling applies only when the category id equals the recommend id.
        themeDetailsAdapter.setRecommendStyle(viewModel.getCategoryId() == LikedThemeCache.getRecommendId())
        // Called by the adapter when a page covers the screen. It opens a new watch interval and
        // makes that page the active one.
        themeDetailsAdapter.setOnPositionCoverListener(object : ThemeDetailsAdapter.OnPositionCoverListener {
            override fun onCover(videoItemView: VideoItemView, pagePosition: Int) {
                startVideoTrack(true)
                onPageShow(videoItemView, pagePosition)
            }
        })
        // Hangup and answer both select the visible theme and, unless it is already the current
        // theme, ask for confirmation. Confirming reports the choice and then shows the type-3
        // scene ad, or a toast when offline.
        themeDetailsAdapter.setOnItemChildClickListener { _, view, _ ->
            if (view.id == R.id.view_video_item_hangup || view.id == R.id.view_video_item_answer) {
                if (getActivitySafe() == null) return@setOnItemChildClickListener
                prepareToSet()
                if (LikedThemeCache.getCurrentTheme() != null && LikedThemeCache.getCurrentTheme() == viewModel.theme) return@setOnItemChildClickListener
                val dialog = IsSetThemeDialog(requireContext())
                (dialog.showAndGetBinding() as DialogIsSetThemeBinding).btnConfirm.setOnClickListener {
                    reportSignDiyInfo(StringDecoder.decode(""), StringDecoder.decode(""))
                    dialog.dismiss()
                    // A null context is treated like being online here, so the ad path is taken
                    // and no toast is shown.
                    if (context == null || NetworkUtils.isConnected()) {
                        showSetShowAd(3)
                        return@setOnClickListener
                    }
                    ToastUtils.showLong(StringDecoder.decode(""))
                }
            } else if (view.id == R.id.view_video_item_wallpaper) {
                if (context != null && !NetworkUtils.isConnected()) {
                    ToastUtils.showLong(StringDecoder.decode(""))
                    return@setOnItemChildClickListener
                }
                isClickSetWallpaper = true
                // Audit and lite modes skip the confirmation dialog and the ad and go straight
                // into the wallpaper permission flow.
                if (AppConfig.isAuditMode() || AppConfig.isLiteMode()) {
                    setCallShowFromType(4)
                } else {
                    val dialog = SetWallpaperDialog(requireActivity())
                    (dialog.showAndGetBinding() as DialogSetWallpaperBinding).btnConfirm.setOnClickListener {
                        dialog.dismiss()
                        showSetShowAd(4)
                    }
                }
            } else if (view.id == R.id.view_video_item_back || view.id == R.id.item_advertisement_back) {
                if (getActivitySafe() == null) return@setOnItemChildClickListener
                requireActivity().finish()
            } else if (view.id == R.id.view_video_item_download) {
                // Download shows the type-7 loading animation, selects the theme, reports it and
                // loads the scene ad. Only the second callback continues, through
                // viewSettingShowAdFinish(7).
                startSetShowAnim(7)
                prepareToSet()
                reportSign(StringDecoder.decode(""), viewModel.theme.title, StringDecoder.decode(""))
                adViewModel.loadSceneAd(requireActivity(), 7, {}, { viewSettingShowAdFinish(7) })
            }
        }
        themeDetailsAdapter.setManager(layoutManager)
        // PagerSnapHelper makes every fling settle on exactly one page. That is why the idle
        // handler below can treat the first visible position as the page on screen.
        PagerSnapHelper().attachToRecyclerView(binding.contentList)
        binding.contentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val position = layoutManager.findFirstVisibleItemPosition()
                    // Repeated idle events for the same page are ignored. A real change first
                    // closes the previous page's watch interval and then records the new position.
                    if (currentState == position) return
                    startVideoTrack(false)
                    currentState = position
                    if (position >= 0 && position < viewModel.themeList.size) {
                        // Ad pages reset the player and return early, so they get no periodic ad,
                        // no page show and no LaunchCounter increment.
                        if (viewModel.themeList.isNotEmpty() && viewModel.themeList[position].isDetailsAd) {
                            videoPlayerView.reset()
                            return
                        }
                        // Periodic ads use a 1-based index, so settling on position 0 passes 1.
                        adViewModel.showPeriodicAd(position + 1, requireActivity())
                        if (layoutManager.findViewByPosition(position) is VideoItemView) {
                            onPageShow(
                                layoutManager.findViewByPosition(position) as VideoItemView,
                                position
                            )
                        }
                        LaunchCounter.count++
                    }
                }
            }
        })
        // The adapter is attached only after its listeners, the snap helper and the scroll
        // listener are in place.
        binding.contentList.adapter = themeDetailsAdapter
        val arguments = arguments
        if (arguments != null) {
            // The theme argument is applied again now that the adapter is attached; handleArgs
            // already applied it once.
            viewModel.onSetTheme(arguments.getString(StringDecoder.decode(""), ""))
        }
    }

    /**
     * Routes returns from the permission, wallpaper and default-dialer screens by request code.
     * Every result first sets PermissionJumpHelper's flag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        PermissionJumpHelper.setFlag(true)
        when (requestCode) {
            100 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Waits 200 ms on the main thread before checking AdGate.isPermissionOk. If it
                    // passes, the flow continues to the default-dialer step; otherwise the retain
                    // dialog is shown and its action retries setCallShow.
                    launch(Dispatchers.Main) {
                        delay(200)
                        if (AdGate.isPermissionOk()) {
                            setDefaultDialer()
                        } else {
                            if (getActivitySafe() == null) return@launch
                            PermissionRetainDialog.show(requireActivity()) {
                                setCallShow()
                            }
                        }
                    }
                }
            }
            REQUEST_CODE_SET_WALLPAPER -> {
                // With wallpaper support, the type-4 success dialog is shown and a sign event is
                // reported for the theme. Without it, a sign event is reported and a toast is
                // shown.
                if (BrandUtil.isWallpaperSupported(requireContext())) {
                    if (getActivitySafe() == null) return
                    setSuccessDialog(4)
                    if (viewModel.hasTheme()) reportSign(
                        StringDecoder.decode(""),
                        viewModel.theme.title,
                        StringDecoder.decode("")
                    )
                } else {
                    if (viewModel.hasTheme()) reportSign(
                        StringDecoder.decode(""),
                        viewModel.theme.title,
                        StringDecoder.decode("")
                    )
                    ToastUtils.showLong(StringDecoder.decode(""))
                    if (!viewModel.hasTheme()) return
                }
            }
            // Returning from the ringtone permission screen continues only if AccessibilityChecker
            // now reports the permission as granted.
            REQUEST_CODE_VIDEO_RING_PERMISSION -> {
                if (AccessibilityChecker.isPermissionGranted(requireContext())) {
                    startSetShowAnim(3)
                    setCallShow()
                }
            }
            REQUEST_CODE_NEW_USER_AUTO_PERMISSION -> {
                setDefaultDialer()
            }
            // 2048 is the request code passed to DynamicWallpaperPreviewActivity.start in the
            // wallpaper observer. RESULT_OK with a selected theme shows the type-4 success dialog;
            // any other result shows a toast.
            2048 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (!viewModel.hasTheme()) return
                    if (getActivitySafe() == null) return
                    setSuccessDialog(4)
                } else {
                    ToastUtils.showLong(StringDecoder.decode(""))
                }
            }
        }
    }

    /**
     * The stay timer starts before any view exists. The result launcher is registered here because
     * registerForActivityResult must be called before the fragment reaches STARTED.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timer.schedule(timeTask, 0L, 1000L)
        registerLauncher()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Refreshes the stored ringtone state only on devices where VideoRingtoneHelper reports
        // video ringtones as supported.
        if (VideoRingtoneHelper.isSupported(requireContext())) {
            PermissionHelper.updateRingtoneState(PermissionHelper.getRingtoneState())
        }
    }

    /**
     * Only type 4, the wallpaper flow, has a branch. It selects the visible theme, reports it and
     * then runs permissions through the shared PermissionRequester. Granted downloads the
     * wallpaper, denied stops the animation and shows a toast, and a forced denial shows the
     * retain prompt.
     */
    private fun setCallShowFromType(type: Int) {
        prepareToSet()
        when (type) {
            4 -> {
                reportSign(StringDecoder.decode(""), viewModel.theme.title, StringDecoder.decode(""))
                ThemeShowViewModel.reportTheme(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    viewModel.theme.id
                )
                if (getActivitySafe() == null) return
                val permissions = PermissionHelper.getPermissionList()
                // PermissionRequester holds its list statically, so the list is cleared before
                // refilling to drop entries left from an earlier request.
                PermissionRequester.permissions.clear()
                PermissionRequester.permissions.addAll(permissions)
                PermissionRequester.callback = object : PermissionRequester.Callback {
                    override fun grated() {
                        setWallpaper()
                    }

                    override fun denied() {
                        stopSetShowAnim()
                        ToastUtils.showLong(StringDecoder.decode(""))
                    }

                    override fun forceDenied() {
                        showPermissionRetain(this)
                    }
                }
                val activity = requireActivity()
                // Only ask for the permissions that are not granted yet
                val deniedPermissions = PermissionRequester.permissions.filter { !PermissionUtils.isGranted(it) }
                // When nothing is left to ask, the granted callback runs at once. For example,
                // three permissions that are all granted skip the dialog and go straight to
                // setWallpaper.
                if (deniedPermissions.isEmpty()) {
                    PermissionRequester.callback?.grated()
                } else {
                    // Only the missing permissions are handed to PermissionAsKDialog. The dialog
                    // is committed with commitNowAllowingStateLoss, so it attaches immediately
                    // even after state is saved; a failure is only printed.
                    PermissionRequester.deniedPermissions = deniedPermissions.toMutableList()
                    val dialog = PermissionAsKDialog()
                    try {
                        val transaction = activity.supportFragmentManager.beginTransaction()
                        transaction.add(dialog, dialog.javaClass.simpleName)
                        transaction.commitNowAllowingStateLoss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Continues to the video download only when every permission was granted. Otherwise it offers
     * a reward ad and clears the loading animation.
     */
    private fun handleAfterRequestPermission(isAllPermissionGranted: Boolean) {
        if (isAllPermissionGranted) {
            setCallShow()
        } else {
            adViewModel.showRewardAd(requireActivity())
            stopSetShowAnim()
        }
    }


    /**
     * Only when the app is not already the default dialer, on Android 12 (S) or later and on one
     * of the two ROM families checked, is the request handed to DefaultDialerHelper, and
     * setCallShow is skipped. Every other case goes straight to setCallShow.
     */
    private fun setDefaultDialer() {
        if (!SystemUtil.isDefaultDialer(requireActivity())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (RomUtils.isOppo() || RomUtils.isVivo()) {
                    DefaultDialerHelper.requestDefaultDialer(requireActivity())
                    return
                }
            }
        }
        setCallShow()
    }


    /**
     * The outcome comes back through setWallpaperLiveData.
     */
    private fun setWallpaper() {
        viewModel.downloadWallpaper()
    }

    /**
     * Picks a ROM-specific ISettingPermission built with the video url; the last branch covers
     * every ROM not matched earlier. Its all-granted result is passed to
     * handleAfterRequestPermission.
     */
    private fun isFirstSetCallShow() {
        val iSetting: ISettingPermission =
            if (RomUtils.isHuawei() || RomChecker.isHuaweiLike()) {
                HuaweiPermissionImpl(viewModel.getVideoUrl2())
            } else if (RomUtils.isXiaomi()) {
                XiaomiPermissionImpl(viewModel.getVideoUrl2())
            } else {
                OVPermissionImpl(viewModel.getVideoUrl2())
            }
        iSetting.checkAndRequestPermission(requireActivity()) { isAllPermissionGranted ->
            LogUtil.d(StringDecoder.decode("") + isAllPermissionGranted)
            handleAfterRequestPermission(isAllPermissionGranted)
        }
    }

    /**
     * Launches through mSettingSuccessActLauncher, so a RESULT_OK return triggers the reward ad
     * set up in registerLauncher.
     */
    private fun jumpToSettingSuccessAct() {
        val intent = Intent(requireContext(), SettingSuccessPreviewActivity::class.java).apply {
            putExtra(StringDecoder.decode(""), viewModel.theme)
            putExtra(StringDecoder.decode(""), viewModel.getVideoUrl2() + StringDecoder.decode(""))
        }
        mSettingSuccessActLauncher?.launch(intent)
    }

    /**
     * Shows the type-3 loading animation and starts the video download. The outcome comes back
     * through setThemeLiveData.
     */
    private fun setCallShow() {
        startSetShowAnim(3)
        viewModel.downVideo(requireContext())
    }

    /**
     * Picks the dialog text by type: callers pass 3 for call show and 4 for wallpaper.
     * RuyiSettingSuccessDialog shows when CommonRomMatcher matches, it has not been shown yet and
     * the new-user flow is off. Otherwise new users setting a call show go to the preview
     * activity, and everyone else gets SettingSuccessDialog with a reward-ad action.
     */
    private fun setSuccessDialog(type: Int) {
        val contact = when (type) {
            3 -> StringDecoder.decode("")
            4 -> StringDecoder.decode("")
            else -> StringDecoder.decode("")
        }
        val hostActivity = activity ?: return
        if (CommonRomMatcher.isRuyiRom() && !AdDisplayPolicy.isRuyiShown() && !AdDisplayPolicy.isNewUserFlow()) {
            RuyiSettingSuccessDialog.newInstance(childFragmentManager)
        } else if (AdDisplayPolicy.isNewUserFlow() && type == 3) {
            jumpToSettingSuccessAct()
        } else {
            SettingSuccessDialog(hostActivity, contact,
                { adViewModel.showRewardAd(requireActivity()) }).show()
        }
        // A stored boolean that defaults to true is set to false after any success dialog, if it
        // is still true.
        if (SpUtil.getBoolean(StringDecoder.decode(""), true)) {
            SpUtil.putBoolean(StringDecoder.decode(""), false)
        }
    }

    /**
     * Makes pagePosition the active page. It records the page, sets the control visibility, wires
     * the wallpaper item, counts the view, pages ahead and moves the shared player into this page,
     * unless the player is already playing this theme.
     */
    private fun onPageShow(page: VideoItemView?, pagePosition: Int) {
        currentVideoItemView = page
        currentPosition = pagePosition
        if (page == null) return
        page.findViewById<View>(R.id.view_video_item_back).gone()
        page.findViewById<View>(R.id.view_video_item_voice_switch).gone()
        page.findViewById<View>(R.id.view_video_item_like).visible()
        if (SpUtil.getBoolean(StringDecoder.decode(""), true)) {
            page.findViewById<View>(R.id.view_video_item_back).gone()
            page.findViewById<View>(R.id.view_video_item_voice_switch).gone()
        } else {
            page.findViewById<View>(R.id.view_video_item_back).visibility =
                if (viewModel.isCanLoadMore()) View.GONE else View.VISIBLE
            page.findViewById<View>(R.id.view_video_item_voice_switch).visible()
            page.findViewById<View>(R.id.view_video_item_wallpaper).visible()
        }
        val wallpaperItem = page.findViewById<ImageTextView>(R.id.view_wallpaper_item)
        wallpaperItem.setThemeResource(false)
        // The wallpaper item saves the flash switch state. It reports when a checked permission is
        // granted and the switch is on, and starts clickSetCallShow only when its label matches
        // one specific text.
        wallpaperItem.setOnClickListener {
            saveBoolean(
                StringDecoder.decode(""),
                page.findViewById<SwitchCompat>(R.id.switch_flash).isChecked
            )
            if (
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    StringDecoder.decode("")
                ) == PackageManager.PERMISSION_GRANTED &&
                page.findViewById<SwitchCompat>(R.id.switch_flash).isChecked
            ) {
                reportSign(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            }
            if (wallpaperItem.textView.text == StringDecoder.decode("")) clickSetCallShow()
        }
        countAndShowFloatAd()
        watchVideoNum++
        reportSign(
            StringDecoder.decode(""),
            page.data?.title,
            source = viewModel.getFeedbackText()
        )
        page.findViewById<View>(R.id.view_video_item_back)
            .visibility = if (viewModel.isCanLoadMore()) View.GONE else View.VISIBLE
        page.findViewById<View>(R.id.view_video_item_voice_switch).visible()
        if (AppConfig.isAuditMode())
            page.findViewById<View>(R.id.view_video_item_wallpaper).gone()
        val data = viewModel.themeList[pagePosition]
        if (viewModel.themeList.isEmpty()) return
        page.resetSetShowBtnText()
        page.resetWxShowBtnText()
        launch(Dispatchers.IO) {
            lazyLoad()
        }
        // Pages ahead once the page is within six of the end, unless a load is already running.
        // For example, with 20 themes, positions 14 to 19 pass the check because each is greater
        // than 13.
        if (pagePosition > viewModel.themeList.size - 7 && !viewModel.isLoading) {
            viewModel.loadMoreThemes()
        }
        // Returning here keeps playback running when the snapped page already shows the theme
        // being played.
        if (videoPlayerView.isPlaying(data)) return
        videoPlayerView.reset()
        page.setPlayerView(videoPlayerView)
        // A view can have only one parent, so the player is detached from its previous page before
        // it is added to this page's video container.
        val parent = videoPlayerView.parent
        if (parent is ViewGroup) {
            parent.removeView(videoPlayerView)
        }
        page.setMuteIcon()
        (page.findViewById<View>(R.id.view_video_item_video_parent) as ViewGroup).addView(
            videoPlayerView
        )
        videoPlayerView.setLoadCompleteListener { loadingDialog.dismiss() }
        if (!isVisibleToUser()) videoPlayerView.pause(false)
        videoPlayerView.start(data, pagePosition)
        // The preview guide appears only after the swipe guide has been dismissed and only while
        // the preview has not been marked as shown.
        if (needShowPreViewGuide && !CallRecordHelper.isPreviewShown()) {
            gotoShowSeeVideoGuide(2)
        }
    }

    /**
     * Shows a tip that fades out over 5 seconds. It appears when videos are muted, or when they
     * are not muted but the music stream volume is 0.
     */
    private fun showVoiceTip() {
        if (VideoItemView.isMute()) {
            binding.voiceTipText.visible()
            binding.voiceTipText.text = StringDecoder.decode("")
            binding.voiceTipText.animate()
                .alpha(0f)
                .setDuration(5000)
                .withEndAction {
                    binding.voiceTipText.gone()
                }
        } else {
            val audioManager = requireContext().getSystemService(StringDecoder.decode("")) as AudioManager
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) <= 0) {
                binding.voiceTipText.visible()
                binding.voiceTipText.text = StringDecoder.decode("")
                binding.voiceTipText.animate()
                    .alpha(0f)
                    .setDuration(5000)
                    .withEndAction {
                        binding.voiceTipText.gone()
                    }
            }
        }
    }


    /**
     * Shows no guide at all while a stored flag is still true, and skips the swipe guide (type 1)
     * once it has been shown. Any other call goes on to showGuide, which itself stops once the
     * preview has been shown.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun gotoShowSeeVideoGuide(type: Int) {
        if (SpUtil.getBoolean(StringDecoder.decode(""), true)) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            return
        }
        if (type == 1 && CallRecordHelper.isGuideShown()) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            return
        }
        showGuide(type)
    }

    /**
     * The end, cancel or touch of the animation starts the matching lazy job, which hides the view
     * and records the guide as shown. The touch listeners return false, so the touch is not
     * consumed.
     */
    private fun showGuide(type: Int) {
        if (CallRecordHelper.isPreviewShown()) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            return
        }
        guideType = type
        binding.guideLottieView.cancelAnimation()
        binding.guideLottieView.visible()
        binding.guideLottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!seeGuideJob.isActive && type == 1) {
                    seeGuideJob.start()
                }
                if (!seePreviewJob.isActive && type == 2) {
                    seePreviewJob.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                if (!seeGuideJob.isActive && type == 1) {
                    seeGuideJob.start()
                }
                if (!seePreviewJob.isActive && type == 2) {
                    seePreviewJob.start()
                }
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        if (type == 1) {
            binding.guideLottieView.setAnimation(R.raw.call_swipe)
            binding.guideLottieView.setOnTouchListener { _, _ ->
                if (!seeGuideJob.isActive && type == 1) {
                    seeGuideJob.start()
                }
                false
            }
        } else {
            binding.guideLottieView.setOnTouchListener { _, _ ->
                if (!seePreviewJob.isActive && type == 2) {
                    seePreviewJob.start()
                }
                false
            }
            binding.guideLottieView.setAnimation(R.raw.call_preview)
        }
        binding.guideLottieView.playAnimation()

    }

    /**
     * Resumes the player if it has been created. On the ROM family matched by RomUtils, and where
     * video ringtones are supported, it also queries the current ringtone path. A path different
     * from the remembered one means it changed elsewhere: the view model is told, downloads are
     * disabled and setThemeLiveData posts true. The same path with isHasMore set posts false.
     */
    override fun onResume() {
        super.onResume()
        if (this::videoPlayerView.isInitialized) videoPlayerView.onResume()
        if (RomUtils.isXiaomi() && VideoRingtoneHelper.isSupported(requireActivity())) {
            VideoRingtoneController.queryCurrentRingtone(requireActivity()) { _, path ->
                path ?: return@queryCurrentRingtone
                if (currentSetVideoRingtone.isEmpty()) {
                    currentSetVideoRingtone = path
                } else if (currentSetVideoRingtone != path) {
                    viewModel.onVideoRingtoneChanged()
                    viewModel.isDownloadEnabled = false
                    viewModel.setThemeLiveData.postValue(true)
                    currentSetVideoRingtone = path
                } else if (viewModel.isHasMore) {
                    viewModel.setThemeLiveData.postValue(false)
                }
                // isHasMore is cleared after every query that returns a path.
                viewModel.isHasMore = false
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (this::videoPlayerView.isInitialized) videoPlayerView.pause(false)
    }

    /**
     * Request codes matched in onActivityResult. 100 and 2048 are also matched there as literal
     * numbers.
     */
    companion object {
        const val REQUEST_CODE_NEW_USER_AUTO_PERMISSION = 1555
        const val REQUEST_CODE_RING_PERMISSION = 1001
        const val REQUEST_CODE_SET_WALLPAPER = 1000
        const val REQUEST_CODE_VIDEO_RING_PERMISSION = 1003
        val KEY_VIEW_ITEM_COUNT = StringDecoder.decode("")
        val KEY_VIEW_ITEM_COUNT_4_PLAQUE = StringDecoder.decode("")

        /**
         * Packs the values into the arguments bundle, which the framework keeps across fragment
         * recreation and handleArgs reads back.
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
            return ThemeShowFragment().apply {
                arguments = Bundle().apply {
                    putString(StringDecoder.decode(""), themeClass)
                    putInt(StringDecoder.decode(""), position)
                    putString(StringDecoder.decode(""), newPrecessType)
                    putInt(StringDecoder.decode(""), pageNumber)
                    putInt(StringDecoder.decode(""), pageType)
                    putString(StringDecoder.decode(""), dataSource)
                    putString(StringDecoder.decode(""), dataSourceThemeId)
                    putString(StringDecoder.decode(""), dataSourceCategoryName)
                    putBoolean(StringDecoder.decode(""), fromTab)
                    putString(StringDecoder.decode(""), dataSourceCategory)
                }
            }
        }
    }

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        val binding = FragmentThemeShowBinding.inflate(layoutInflater, container, false)
        setBinding(binding)
    }

    /**
     * A RESULT_OK return from the preview activity shows a reward ad; any other result does
     * nothing.
     */
    private fun registerLauncher() {
        mSettingSuccessActLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    adViewModel.showRewardAd(requireActivity())
                }
            }
    }

    private fun initObserver() {
        viewModel.themeLiveData.observe(this) { themeList: List<ThemeData>? ->
            viewModel.isLoading = false
            // A null or empty first delivery shows the failure view. firstEnter is cleared, so
            // later deliveries are appended.
            if (firstEnter && (themeList.isNullOrEmpty())) {
                binding.loadFailView.show()
                firstEnter = false
                return@observe
            }
            // The first non-empty delivery into an empty list is inserted at index 0, the list
            // jumps to the requested page, and lazyLoad runs; its load step is skipped because the
            // list now has data.
            if (firstEnter && viewModel.themeList.isEmpty()) {
                firstEnter = false
                viewModel.themeList.addAll(themeList!!)
                themeDetailsAdapter.notifyItemRangeInserted(0, themeList.size)
                binding.contentList.scrollToPosition(viewModel.getPageNumber())
                launch {
                    lazyLoad()
                }
                return@observe
            }
            // Later pages are appended. For example, with 20 themes held and 10 arriving, the list
            // grows to 30 and the inserted range starts at 30 - 10 = 20.
            viewModel.themeList.addAll(themeList!!)
            themeDetailsAdapter.notifyItemRangeInserted(
                viewModel.themeList.size - themeList.size,
                themeList.size
            )
        }
        viewModel.firstSetThemeLiveData.observe(this) {
            stopSetShowAnim()
        }
        // True means the call show was set. It reports the result, records the first set ever,
        // sets the ringtone and downloads if enabled, adds the theme to the liked cache when no
        // contacts were chosen, posts event 602 and shows the type-3 success dialog. False reports
        // and shows a toast. In both cases the contacts are cleared and downloads re-enabled for
        // the next set.
        viewModel.setThemeLiveData.observe(this) {
            stopSetShowAnim()
            if (it) {
                reportSignResult(
                    StringDecoder.decode(""),
                    viewModel.theme.title,
                    StringDecoder.decode(""),
                    viewModel.getVideoUrl2()
                )
                if (!CallRecordHelper.isRingtoneSet()) {
                    CallRecordHelper.setRingtoneSet(true)
                    StatisticsHelper.trackEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode(if (isAuto) "" else "")
                    )
                }
                // onResume clears isDownloadEnabled before posting true for a ringtone changed
                // outside the app, so that case does not set the ringtone or download.
                if (viewModel.isDownloadEnabled) {
                    if (viewModel.getContactList().isEmpty()) {
                        CallRecordHelper.recordRingtoneTitle(
                            StringDecoder.decode(""),
                            viewModel.theme.title
                        )
                    }
                    // The video download starts only if setting the ringtone returned true.
                    if (SystemUtil.setRingtone(requireContext(), viewModel.theme.ringtone)) {
                        VideoDownloader.download(viewModel.theme.videoUrl)
                    }
                }
                if (viewModel.getContactList().isEmpty() && viewModel.hasTheme()) {
                    LikedThemeCache.add(viewModel.theme)
                }
                EventBusUtil.setEvent(602)

                DeviceStatsReporter.reportTheme(10739, StringDecoder.decode(""))

                if (getActivitySafe() == null) return@observe
                setSuccessDialog(3)
            } else {
                reportSignResult(
                    StringDecoder.decode(""),
                    viewModel.theme.title,
                    StringDecoder.decode(""),
                    viewModel.getVideoUrl2()
                )
                ToastUtils.showLong(StringDecoder.decode(""))
            }
            viewModel.getContactList().clear()
            viewModel.isDownloadEnabled = true
        }
        // On success, the wallpaper key and page-list flag are passed through CommonUtils. Then
        // either the in-app preview opens with request code 2048, or the platform's live-wallpaper
        // chooser opens with VideoWallpaperService as the component and
        // REQUEST_CODE_SET_WALLPAPER.
        viewModel.setWallpaperLiveData.observe(this) {
            stopSetShowAnim()
            if (it) {
                val wallpaperKey = LikedThemeCache.getWallpaperKey(viewModel.theme.title)
                val isPageListEnabled = viewModel.isPageListEnabled
                val onPreviewFinish = { stopSetShowAnim() }
                CommonUtils.setWallpaperTitle(wallpaperKey, activity)
                CommonUtils.setWallpaperFlag(isPageListEnabled, activity)
                if (BrandUtil.isWallpaperSupported(activity)) {
                    DynamicWallpaperPreviewActivity.start(this, 2048, onPreviewFinish)
                } else {
                    val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER").apply {
                        putExtra(
                            "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                            ComponentName(requireActivity(), VideoWallpaperService::class.java)
                        )
                    }
                    // If the chooser cannot be started, the exception is printed and the host
                    // activity's result is set to RESULT_OK.
                    try {
                        startActivityForResult(intent, REQUEST_CODE_SET_WALLPAPER)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        requireActivity().setResult(Activity.RESULT_OK)
                    }
                }
            } else {
                ToastUtils.showLong(StringDecoder.decode(""))
            }
            // The auto-set flag is recorded whatever the outcome.
            CallRecordHelper.setAutoSetShown(true)
        }
        // A successful download shows a type-7 SettingSuccessDialog whose action goes on to
        // setCallShow.
        viewModel.downloadLiveData.observe(this) {
            stopSetShowAnim()
            reportSign("")
            if (it) {
                SettingSuccessDialog(
                    requireActivity(),
                    StringDecoder.decode(""),
                    { setCallShow() },
                    7
                ).show()
            }
        }
        // A bus event opens GoAutoPermissionDialog. Confirming requests the automatic permissions
        // with REQUEST_CODE_NEW_USER_AUTO_PERMISSION, and that result continues in
        // setDefaultDialer.
        LiveDataBus.observe(StringDecoder.decode(""), this) { _: String? ->
            val dialog = GoAutoPermissionDialog(requireActivity())
            (dialog.showAndGetBinding() as DialogGoAutopermissionBinding).btnConfirm.setOnClickListener {
                dialog.dismiss()
                PermissionJumpHelper.getInstance().requestAutoPermission(this, REQUEST_CODE_NEW_USER_AUTO_PERMISSION, false)
                StatisticsHelper.trackEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(if (isAuto) "" else "")
                )
            }
        }
        showVoiceTip()
        // Shows the swipe guide (1) until it has been shown, and the preview guide (2) after that.
        gotoShowSeeVideoGuide(if (CallRecordHelper.isGuideShown()) 2 else 1)
    }

    /**
     * Shows the full-screen loading overlay with a label for types 3, 4, 5 or 7; any other type
     * keeps the previous text. The empty click listener swallows taps on the content underneath.
     * The overlay hides when the animation ends or when stopSetShowAnim is called.
     */
    private fun startSetShowAnim(type: Int) {
        if (getActivitySafe() == null) {
            return
        }
        binding.lottieView.setImageAssetsFolder(StringDecoder.decode(""))
        binding.lottieView.setAnimation(StringDecoder.decode(""))
        binding.lottieView.visibility = View.VISIBLE
        binding.loadingSetLayout.visibility = View.VISIBLE
        binding.loadingSetLayout.setOnClickListener { }

        when (type) {
            3 -> {
                binding.lottieText.text = StringDecoder.decode("")
            }
            4 -> {
                binding.lottieText.text = StringDecoder.decode("")
            }
            5 -> {
                binding.lottieText.text = StringDecoder.decode("")
            }
            7 -> {
                binding.lottieText.text = StringDecoder.decode("")
            }
        }
        binding.lottieView.playAnimation()
        binding.lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (binding.lottieView.visibility == View.VISIBLE) {
                    binding.lottieView.visibility = View.GONE
                    binding.loadingSetLayout.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Acts only while the animation view is visible, so repeated calls from several observers do
     * nothing after the first.
     */
    private fun stopSetShowAnim() {
        if (binding.lottieView.visibility == View.VISIBLE) {
            binding.lottieView.cancelAnimation()
            binding.loadingSetLayout.visibility = View.GONE
            binding.lottieView.visibility = View.GONE
        }
    }

    /**
     * Sets viewModel.theme to the theme of the first visible page. If no valid page is visible,
     * the previous theme stays and a toast is shown.
     */
    private fun prepareToSet() {
        val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
        if (firstItemPosition >= 0 && firstItemPosition < viewModel.themeList.size) {
            viewModel.theme = viewModel.themeList[firstItemPosition]
            return
        }
        ToastUtils.showLong(StringDecoder.decode(""))
    }

    /**
     * The same path as the hangup and answer buttons, but without the confirmation dialog.
     */
    private fun clickSetCallShow() {
        prepareToSet()
        reportSignResult(
            StringDecoder.decode(""), viewModel.theme.title,
            StringDecoder.decode(""), viewModel.getVideoUrl2()
        )
        showSetShowAd(3)
    }


    /**
     * Called when a scene ad finishes. Type 4 continues the wallpaper flow and type 3 the
     * call-show permission flow; any other type stops here.
     */
    private fun viewSettingShowAdFinish(type: Int) {
        when (type) {
            4 -> {
                setCallShowFromType(4)
            }
            3 -> {
                isFirstSetCallShow()
            }
        }
    }

    /**
     * Destroys any earlier set-show ad worker first. Outside the new-user flow the ad is skipped
     * and the permission flow starts at once. Inside it, the loading animation shows, the first ad
     * callback mutes the player and the second continues through viewSettingShowAdFinish.
     */
    private fun showSetShowAd(type: Int) {
        if (this::mSetShowAdWorker.isInitialized)
            mSetShowAdWorker.destroy()
        if (getActivitySafe() == null) return
        if (!AdDisplayPolicy.isNewUserFlow()) {
            isFirstSetCallShow()
        } else {
            startSetShowAnim(type)
            adViewModel.loadSceneAd(requireActivity(), type, {
                videoPlayerView.setIsMute(true)
            }, { viewSettingShowAdFinish(type) })
        }
    }

    /**
     * Closes the open watch interval before the player is released. Then it cancels the download
     * runnable, destroys the ad workers, stops the timer and finally reports stay time with the
     * view count.
     */
    override fun onDestroy() {
        startVideoTrack(false)
        CallShowRepository.getDownRun()?.cancel()
        if (this::videoPlayerView.isInitialized) {
            videoPlayerView.release()
            videoPlayerView.removeAllVideoStateListener()
        }
        if (this::mSetShowAdWorker.isInitialized)
            mSetShowAdWorker.destroy()
        if (mPlaqueAdWorker != null) {
            mPlaqueAdWorker?.destroy()
        }
        timer.cancel()

        reportStay(StringDecoder.decode(""), stayTime, watchVideoNum)
        super.onDestroy()
    }

    /**
     * After the first visible event, playback is rebuilt on the remembered page: the player is
     * reset, moved into that page and started on its theme, then paused. Every visible event then
     * clears the not-visible flag, unmutes and calls onResume on the player.
     */
    override fun doFragmentVisible() {
        super.doFragmentVisible()
        StringDecoder.decode("")
        StringDecoder.decode("")
        if (firstFragmentShow) {
            firstFragmentShow = false
        } else {
            if (viewModel.themeList.size > 0) {
                val data = viewModel.themeList[currentPosition]
                videoPlayerView.reset()
                currentVideoItemView?.setPlayerView(videoPlayerView)
                val parent = videoPlayerView.parent
                if (parent is ViewGroup) {
                    parent.removeView(videoPlayerView)
                }
                currentVideoItemView?.setMuteIcon()
                (currentVideoItemView?.findViewById<View>(R.id.view_video_item_video_parent) as ViewGroup?)?.addView(
                    videoPlayerView
                )
                videoPlayerView.setLoadCompleteListener {
                    loadingDialog.dismiss()
                }
                videoPlayerView.start(data, currentPosition)
                currentVideoItemView?.setClickPauseStatus(false)
            }
            videoPlayerView.pause(false)
        }
        VideoItemView.setPlayerNoVisible(false)
        videoPlayerView.setIsMute(false)
        videoPlayerView.onResume()

        if (hasRequestDefaultCall) {
            hasRequestDefaultCall = false
        }
    }

    /**
     * Opens (true) or closes (false) a watch interval for currentPosition. Closing reports seconds
     * watched, duration and their ratio for themes not yet reported, then restarts the interval.
     * For example, 6 watched against a duration of 15 gives 0.4. Audit and lite modes skip it, and
     * any exception is printed.
     */
    private fun startVideoTrack(isStart: Boolean) {
        if (AppConfig.isAuditMode() ||
            AppConfig.isLiteMode()
        ) {
            return
        }
        try {
            preVideoPosition = currentPosition
            if (isStart) {
                preVideoTime = System.currentTimeMillis()
            } else {
                val data = viewModel.themeList[preVideoPosition]
                val currentVideoTime =
                    toSeconds(System.currentTimeMillis()) - toSeconds(preVideoTime)
                if (!seeThemeList.contains(data)) {
                    seeThemeList.add(data)

                    StatisticsHelper.trackVideoPlay(
                        data.title,
                        data.id,
                        currentVideoTime,
                        toSeconds(VideoItemView.getDuration()),
                        currentVideoTime.toDouble() / toSeconds(VideoItemView.getDuration()),
                        VideoItemView.isMute()
                    )
                    viewModel.reportVideoWatch(
                        currentVideoTime,
                        toSeconds(VideoItemView.getDuration()), data.id, data.title
                    )
                }
                preVideoTime = System.currentTimeMillis()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Increments two stored view counters at most once per 500 ms. The flag blocks repeat counts
     * until the delayed coroutine clears it.
     */
    private fun countAndShowFloatAd() {
        if (isLoadFloatAd) {
            return
        }
        isLoadFloatAd = true
        SpUtil.putInt(KEY_VIEW_ITEM_COUNT, SpUtil.getInt(KEY_VIEW_ITEM_COUNT, 0) + 1)
        SpUtil.putInt(KEY_VIEW_ITEM_COUNT_4_PLAQUE, SpUtil.getInt(KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0) + 1)
        launch {
            delay(500)
            isLoadFloatAd = false
        }
    }
}
