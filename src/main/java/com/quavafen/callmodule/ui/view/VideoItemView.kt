/*
 * Shows one full-screen video theme item inside a ThemeDetailsAdapter list. The host calls setData
 * to bind a ThemeData, setPlayerView to attach a shared VideoPlayerView, and setVideoAdapter
 * before the preview button is used. setData also starts loadAd and loadPlaqueAd, which build and
 * load an AdWorker only once a stored view counter reaches a threshold, then reset that counter.
 * Mute, preview and duration live in the companion object, so every instance shares them. Player
 * callbacks are filtered by currentIndex, so only the matching item reacts to rendering and
 * buffering events.
 */
package com.quavafen.callmodule.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import callshow.common.function.permission.notification.LoadingViewHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.databinding.ItemThemeDetailBinding
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.adstyle.VideoFlowAdStyle
import com.quavafen.callmodule.ui.fragment.ThemeShowFragment
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.MmkvStore
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdDisplayGate
import unnamed.ChannelResolver
import unnamed.EventTracker2
import unnamed.FilePaths
import unnamed.SettingsStore

class VideoItemView : BaseConstraintLayout<ItemThemeDetailBinding> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * True while the user has paused through the pause button; each tap flips it, and
     * setClickPauseStatus can overwrite it.
     */
    private var isClickPause = false
    /**
     * Adapter position set by setData; player callbacks for other positions are ignored, and
     * refreshListView splits the list around it.
     */
    private var currentIndex = 0
    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter
    private lateinit var playerView: VideoPlayerView
    private var isFromTab = false
    private var classifyTitle = ""
    private var isRecommendStyle = false
    /**
     * Set only by setData, so clickLike, resetSetShowBtnText and resetWxShowBtnText must not run
     * before it; getData guards against this case.
     */
    private lateinit var data: ThemeData
    /**
     * Built on first use: it moves the swipe hint up 100 pixels over 200 ms with acceleration,
     * then reverses, and repeats until cancelled.
     */
    private val animation: TranslateAnimation by lazy {
        val animation = TranslateAnimation(0f, 0f, 0f, -100f)
        animation.interpolator = AccelerateInterpolator()
        animation.duration = 200
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.REVERSE
        animation
    }

    private var homeName = StringDecoder.decode("")
    /**
     * Displayed like count, seeded randomly in init rather than read from data.
     */
    private var currentLike = 0
    /**
     * Tracks whether this view has added a like, so a second tap undoes the increment.
     */
    private var isClickLike = false
    /**
     * Background scope used by clickLike for the database write before it switches to Main for the
     * UI update.
     */
    private val viewScope = CoroutineScope(Dispatchers.IO)
    /**
     * Created by the first loadAd call that passes the gates, then reused; later qualifying calls
     * only call load again.
     */
    private var mAdWorker: AdWorker? = null
    private var mPlaqueAdWorker: AdWorker? = null

    /**
     * Both calls are needed: cancel stops the shared animation object and clearAnimation detaches
     * it from swipeHint.
     */
    private fun cancelAnimation() {
        animation.cancel()
        binding.swipeHint.clearAnimation()
    }

    /**
     * Persists the like through ThemeDao off the main thread, then picks the like icon from
     * data.isLike as read after that call returns.
     */
    private fun clickLike() {
        viewScope.launch {
            ThemeDao.addLike(data)
            withContext(Dispatchers.Main) {
                findViewById<TextView>(R.id.view_video_item_like).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    if (data.isLike) R.mipmap.ic_video_like_sel else R.mipmap.ic_video_like_nor,
                    0,
                    0
                )
                // The burst animation plays only when the item ends up liked, not when it is
                // unliked.
                if (data.isLike) {
                    playLikeAnim()
                }
            }
        }
    }

    /**
     * Returns null instead of throwing while setData has not run yet.
     */
    fun getData(): ThemeData? {
        return if (this::data.isInitialized) data else null
    }

    override fun getLayoutId(): Int {
        return R.layout.item_theme_detail
    }

    /**
     * Hides the cover 200 ms later and only if it is currently visible; INVISIBLE keeps its layout
     * space.
     */
    fun hideCoverImg() {
        if (binding.coverImage.visibility == View.VISIBLE) {
            binding.coverImage.postDelayed({
                binding.coverImage.visibility = View.INVISIBLE
            }, 200)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun init(context: Context, attrs: AttributeSet?) {
        val videoParent = findViewById<View>(R.id.view_video_item_video_parent)
        videoParent.isClickable = true
        videoParent.isFocusable = true

        binding.previewButton.setOnClickListener {
            setShowPreview()
        }

        binding.backButton.setOnClickListener {
        }

        binding.muteButton.setOnClickListener {
            EventTracker2.track(StringDecoder.decode(""), StringDecoder.decode(""))
            // Mute is a shared companion flag; it is toggled only when a player is attached, and
            // the icon and player are updated together.
            if (this::playerView.isInitialized) {
                isMute = !isMute
                setMuteIcon()
                playerView.setIsMute(isMute)
            }
        }

        binding.pauseButton.setOnClickListener {
            //标记是否点击暂停按钮
            isClickPause = !isClickPause
            if (!this::playerView.isInitialized) return@setOnClickListener
            if (isClickPause) {
                playerView.pause(true)
            } else {
                playerView.onResume(true)
            }
        }
        // The bottomBar assignment further down overrides the GONE set here, leaving the bar
        // visible unless the route flag is set.
        if (AdDisplayGate.isAdAllowed()) {
            binding.bottomBar.visibility = View.GONE
            binding.guideView.visibility = View.VISIBLE
            binding.guideText.visibility = View.VISIBLE
            binding.guideIcon.visibility = View.VISIBLE
        }

        // The subtitle is shown for the one channel that matches the decoded value; every other
        // channel hides it.
        if (StringDecoder.decode("") == ChannelResolver.getChannel(context)) {
            LoadingViewHelper.show(binding.subtitleText)
        } else {
            LoadingViewHelper.hide(binding.subtitleText)
        }
        binding.muteButton.visibility = View.VISIBLE
        //预览按钮
        binding.previewButton.visibility = View.VISIBLE
        binding.bottomBar.visibility = if (SettingsStore.isRouteFlag()) View.GONE else View.VISIBLE

        //如果是从主页的tab进来的
        binding.indicatorView.visibility =
            if (isFromTab) View.GONE else View.VISIBLE

        // Random inclusive range, so each run of init shows a different count between 938 and
        // 98755.
        currentLike = (938..98755).random()
        binding.likeCountText.text = "$currentLike"
        // Taps alternate between +1 and -1, e.g. 1000 becomes 1001 and then 1000 again; each tap
        // also calls clickLike to persist the toggle.
        binding.likeCountText.setOnClickListener {
            if (!isClickLike) {
                isClickLike = true
                currentLike++
            } else {
                isClickLike = false
                currentLike--
            }
            clickLike()
            binding.likeCountText.text = "$currentLike"
        }
    }

    override fun initBinding() {
        super.initBinding()
        // Inflated with a null parent and attachToParent false, so the root is not attached to any
        // parent here.
        binding = ItemThemeDetailBinding.inflate(LayoutInflater.from(context), null, false)
    }

    /**
     * Clears and hides the banner first, so it stays hidden unless this call loads an ad. It then
     * returns early when either settings flag is set, the context is not an Activity, or the
     * stored counter is below the threshold (default 6). With a counter of 6, the counter is reset
     * to 0 and the worker loads.
     */
    fun loadAd() {
        binding.bannerContainer.removeAllViews()
        binding.bannerContainer.visibility = View.GONE
        if (SettingsStore.isRouteFlag() || SettingsStore.isCachedFlag()) {
            return
        }
        val activity = context as? Activity ?: return
        val adCnt = MmkvStore.getInt(StringDecoder.decode(""), 6)
        if (MmkvStore.getInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT, 0) < adCnt) {
            return
        }
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")

        // Reset before loading, so the next banner needs the counter to reach the threshold again,
        // whether or not this load succeeds.
        MmkvStore.putInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT, 0)
        if (mAdWorker == null) {
            mAdWorker = AdWorker(
                activity,
                SceneAdRequest(StringDecoder.decode("")),
                AdWorkerParams().apply {
                    bannerContainer = binding.bannerContainer
                    // Banner ads are drawn with VideoFlowAdStyle instead of the default rendering.
                    setCusStyleRenderFactory { _, adContext, adContainer, _ ->
                        VideoFlowAdStyle(adContext, adContainer)
                    }
                },
                object : AdEventListener() {
                    override fun onAdLoaded() {
                        // Nothing is shown into an Activity that was destroyed while the ad
                        // loaded; the banner becomes visible only here.
                        if (activity.isDestroyed) return
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                        binding.bannerContainer.visibility = View.VISIBLE
                        mAdWorker?.show(activity)
                    }

                    override fun onAdShowFailed() {

                    }

                    override fun onAdFailed(msg: String) {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                    }

                    override fun onAdShowed() {

                    }

                    override fun onAdClosed() {
                    }

                    override fun onAdClicked() {
                    }
                })
        }
        // Non-null here because the block above creates the worker when it is absent.
        mAdWorker!!.load()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each re-attach shows the cover again until hideCoverImg or the rendering-start callback
        // hides it.
        binding.coverImage.visibility = View.VISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the swipe hint so it does not keep running while the view is off screen.
        cancelAnimation()
    }

    fun removeStateListener() {
        // playerView is accessed without a check, so this must follow setPlayerView.
        playerView.removeVideoStateListener(mOnVideoStateListener)
    }

    fun resetSetShowBtnText() {
        // Counts themes flagged current whose videoUrl matches this item's, compared
        // case-insensitively through ObjectBox; needs setData to have run.
        ThemeDao.getThemeDataBox().query()
            .equal(ThemeData_.isCurrentTheme, true)
            .and()
            .equal(ThemeData_.videoUrl, data.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
            .count()
    }

    fun resetWxShowBtnText() {
        // Skipped entirely when the route flag is set; otherwise it runs the same count on
        // isCurrentWechatTheme.
        if (SettingsStore.isRouteFlag()) {
            return
        }
        ThemeDao.getThemeDataBox().query()
            .equal(ThemeData_.isCurrentWechatTheme, true)
            .and()
            .equal(ThemeData_.videoUrl, data.videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build()
            .count()
    }

    fun setClassifyTitle(text: String) {
        classifyTitle = text
    }

    fun setClickPauseStatus(mClickPause: Boolean) {
        // The next pause-button tap acts from the state given here.
        isClickPause = mClickPause
    }

    fun setData(data: ThemeData, currentIndex: Int) {
        this.currentIndex = currentIndex
        this.data = data
        // isLike is recomputed from membership in the FilePaths theme list, which relies on
        // ThemeData equality.
        data.isLike = FilePaths.instance.getThemeList().contains(data)
        loadAd()
        loadPlaqueAd()
        binding.titleText.text = data.title
    }

    fun setFromTabPage(it: Boolean) {
        isFromTab = it
        // Applied immediately because init may already have used the old flag.
        binding.indicatorView.visibility = if (isFromTab) View.GONE else View.VISIBLE
    }

    fun setMuteIcon() {
        binding.muteButton.setImageResource(if (isMute) R.mipmap.ic_view_video_item_voice_close else R.mipmap.ic_view_video_item_voice_open)
    }

    fun setPlayerView(videoPlayerView: VideoPlayerView) {
        // Hides the placeholder and registers the shared listener; removeStateListener undoes the
        // registration.
        binding.hideView.visibility = View.GONE
        playerView = videoPlayerView
        playerView.addOnVideoStateListener(mOnVideoStateListener)
    }

    fun setRecommendStyle(isRecommend: Boolean) {
        homeName = StringDecoder.decode("")
        isRecommendStyle = isRecommend
        // The recommend style has no mute button; other styles show it.
        binding.muteButton.visibility = if (isRecommend) View.GONE else View.VISIBLE
    }

    fun setVideoAdapter(mThemeDetailsAdapter: ThemeDetailsAdapter) {
        themeDetailsAdapter = mThemeDetailsAdapter
    }

    private fun playLikeAnim() {
        binding.likeAnimView.cancelAnimation()
        binding.likeAnimView.removeAllAnimatorListeners()
        binding.likeAnimView.setAnimation(StringDecoder.decode(""))
        binding.likeAnimView.setImageAssetsFolder(StringDecoder.decode(""))
        binding.likeAnimView.visibility = View.VISIBLE
        binding.likeAnimView.playAnimation()
        binding.likeAnimView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.likeAnimView.visibility = View.GONE
            }
        })
    }

    private fun refreshListView() {
        // Notifies the rows before and after currentIndex, leaving the current row out of both
        // ranges. With currentIndex 3 and 10 items, rows 0 to 2 are notified, then a range
        // starting at 4 with count 10 - 4 + 1 = 7.
        val itemCount = themeDetailsAdapter.itemCount
        val previousCount = currentIndex - 0
        if (previousCount > 0) {
            themeDetailsAdapter.notifyItemRangeChanged(0, previousCount)
        }
        val nextFirstIndex = currentIndex + 1
        val nextItemCount = itemCount - nextFirstIndex + 1
        if (nextItemCount > 0) {
            themeDetailsAdapter.notifyItemRangeChanged(nextFirstIndex, nextItemCount)
        }
    }

    private fun setPreviewState() {
        // Compares topBar with GONE in preview and VISIBLE otherwise. Preview sets topBar to
        // INVISIBLE, so the block is skipped only when leaving preview with topBar already
        // VISIBLE.
        if (binding.topBar.visibility != if (isPreview) View.GONE else View.VISIBLE) {
            binding.bannerContainer.visibility = if (isPreview) View.GONE else View.VISIBLE
            binding.titleText.visibility = if (isPreview) View.GONE else View.VISIBLE
            if (!isFromTab) {
                binding.indicatorView.visibility =
                    if (isPreview) View.GONE else View.VISIBLE
            }
            binding.muteButton.visibility = if (isPreview) View.GONE else View.VISIBLE
            binding.likeCountText.visibility = if (isPreview) View.GONE else View.VISIBLE
            binding.topBar.visibility = if (isPreview) View.INVISIBLE else View.VISIBLE
            // Guide views stay hidden whenever ads are not allowed, whatever the preview state.
            binding.guideView.visibility = if (isPreview || !AdDisplayGate.isAdAllowed()) View.GONE else View.VISIBLE
            binding.guideText.visibility = if (isPreview || !AdDisplayGate.isAdAllowed()) View.INVISIBLE else View.VISIBLE
            binding.guideIcon.visibility = if (isPreview || !AdDisplayGate.isAdAllowed()) View.INVISIBLE else View.VISIBLE
            binding.shareButton.visibility = if (isPreview) View.VISIBLE else View.GONE
            binding.exitButton.visibility = if (isPreview) View.VISIBLE else View.GONE
            binding.cancelButton.visibility = if (isPreview) View.VISIBLE else View.GONE
            binding.confirmButton.visibility = if (isPreview) View.VISIBLE else View.GONE
            binding.swipeHint.visibility = if (isPreview) View.VISIBLE else View.GONE
            if (isPreview) {
                startAnim()
            } else {
                cancelAnimation()
            }
        }
    }

    /**
     * 设置预览
     */
    private fun setShowPreview() {
        //如果是预览效果
        if (isPreview) {
            // isPreview changes before the adapter refresh, so any row that reads the shared flag
            // during the refresh sees the new value.
            isPreview = false
            themeDetailsAdapter.refreshData()
            refreshListView()
            setPreviewState()
            setShowRecommendTab(true)
        } else {
            // Entering preview hides the placeholder and resumes playback so the theme is seen
            // running.
            binding.hideView.visibility = View.GONE
            //显示视频继续播放
            if (this::playerView.isInitialized) {
                playerView.onResume(true)
            }
            isPreview = true
            themeDetailsAdapter.refreshData()
            refreshListView()
            setPreviewState()
            //首页联动隐藏
            setShowRecommendTab(false)
        }
        // The route flag keeps the bottom bar hidden in both modes; otherwise it is visible only
        // outside preview.
        if (SettingsStore.isRouteFlag()) {
            binding.bottomBar.visibility = View.GONE
        } else {
            binding.bottomBar.visibility = if (isPreview) View.GONE else View.VISIBLE
        }
    }

    /**
     * 设置预览时，首页联动
     */
    private fun setShowRecommendTab(isShow: Boolean) {
        if (!isRecommendStyle) return
    }

    /**
     * 启动预览动画
     */
    private fun startAnim() {
        binding.swipeHint.startAnimation(animation)
    }

    private fun loadPlaqueAd() {
        // Uses the same gating as loadAd, but with its own counter and a default threshold of 3,
        // and without a banner container or custom style.
        if (SettingsStore.isRouteFlag() || SettingsStore.isCachedFlag()) {
            return
        }
        val activity = context as? Activity ?: return
        val adCnt = MmkvStore.getInt(StringDecoder.decode(""), 3)
        if (MmkvStore.getInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0) < adCnt) {
            return
        }
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")

        // Reset before loading, so the next plaque ad needs its counter to reach the threshold
        // again.
        MmkvStore.putInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0)
        if (mPlaqueAdWorker == null) {
            mPlaqueAdWorker = AdWorker(
                activity,
                SceneAdRequest(StringDecoder.decode("")),
                AdWorkerParams(),
                object : AdEventListener() {
                    override fun onAdLoaded() {
                        // The plaque ad is shown only if its Activity survived the load.
                        if (activity.isDestroyed) return
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                        mPlaqueAdWorker?.show(activity)
                    }

                    override fun onAdShowFailed() {

                    }

                    override fun onAdFailed(msg: String) {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                    }

                    override fun onAdShowed() {

                    }

                    override fun onAdClosed() {
                    }

                    override fun onAdClicked() {
                    }
                })
        }
        mPlaqueAdWorker!!.load()
    }

    /**
     * Shared by every VideoItemView instance, so changing mute or preview in one item affects all
     * the others.
     */
    companion object {

        var isMute = false

        var isPreview = false

        /**
         * Set from the player when the current item starts rendering.
         */
        var duration: Long = 0

        var isPlayerNoVisible: Boolean = false
    }

    /**
     * Every callback first checks that the position equals currentIndex, so one player can feed
     * many items.
     */
    private val mOnVideoStateListener: VideoPlayerView.OnVideoStateListener =
        object : VideoPlayerView.OnVideoStateListener {

            override fun onRenderingStart(position: Int) {
                if (position == currentIndex) {
                    // Records the player's duration in the shared field and hides the cover once
                    // frames render for this position.
                    Companion.duration = playerView.duration
                    LoadingViewHelper.hide(binding.coverImage)
                }
            }

            override fun onBufferingStart(position: Int) {
                if (position == currentIndex) {
                    // The loading indicator is shown while this item buffers and hidden when
                    // buffering ends.
                    binding.loadingView.show(StringDecoder.decode(""))
                }
            }

            override fun onBufferingEnd(position: Int) {
                if (position == currentIndex) {
                    binding.loadingView.hide()
                }
            }

            override fun onUserResume() {
            }

            override fun onUserPause() {
            }
        }
}
