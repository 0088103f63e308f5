/*
 * Shows one full-screen theme video page: it binds a ThemeData, overlays mute, pause, like and
 * preview controls, and reacts to a VideoPlayerView that is passed in from outside. Call
 * setVideoAdapter, setPlayerView and setData before the preview, like and listener paths run,
 * because those paths read lateinit fields. setData stores the page position, and the player
 * callbacks compare their index with it, so only the current page reacts to player events. Mute,
 * preview and duration sit in the companion object, so every item view shares them. setData also
 * starts two ad loads, each gated by VIP status, a block flag and a view counter kept in
 * PrefsUtils.
 */
package com.eltaria.callmodule.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.telravik.tool.utils.PrefsUtils
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.data.model.ThemeData_
import com.eltaria.callmodule.databinding.ItemThemeDetailBinding
import com.eltaria.callmodule.ui.adapter.ThemeDetailsAdapter
import com.eltaria.callmodule.ui.adstyle.VideoFlowAdStyle
import com.eltaria.callmodule.ui.fragment.ThemeShowFragment
import com.eltaria.callmodule.ui.media.VideoPlayerView
import com.eltaria.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdDisplayPolicy
import unnamed.AdGate
import unnamed.ChannelHelper
import unnamed.EventTracker
import unnamed.LikedThemeCache
import unnamed.hide
import unnamed.show
import com.xm.ark.adcore.ad.listener.oOooooOo

/**
 * Uses ItemThemeDetailBinding as the base class's binding type. initBinding below inflates that
 * binding without a parent.
 */
class VideoItemView : BaseConstraintLayout<ItemThemeDetailBinding> {
    /**
     * Set by setVideoAdapter. setShowPreview and refreshListView read it, so they throw if
     * setVideoAdapter was never called.
     */
    private lateinit var mThemeDetailsAdapter: ThemeDetailsAdapter
    /**
     * Built on first use and then reused by startAnim and cancelAnimation on likeHint.
     */
    private val animation: TranslateAnimation by lazy {
        TranslateAnimation(
            0f, 0f,
            0f, 0f
        )
    }
    /**
     * Adapter position of this page, set in setData. Player callbacks act only when their index
     * equals this value, and refreshListView notifies the positions around it.
     */
    private var mCurrentIndex = 0
    private var mHomeName = StringDecoder.decode("")
    /**
     * Scope on Dispatchers.Default. clickLike uses it for the like write before it switches to
     * Main for the UI.
     */
    private val mViewScope = AdDisplayPolicy.createScope(Dispatchers.Default)
    /**
     * Created on the first load that passes the gates, then reused, so later passes only call load
     * again.
     */
    private var mAdWorker: AdWorker? = null
    private var mPlaqueAdWorker: AdWorker? = null
    /**
     * True while the user's own like is on. It flips on each tap of likeCountText.
     */
    private var isMClickLike = false
    /**
     * Pause toggle state. pauseButton flips it, and setClickPauseStatus overwrites it from
     * outside.
     */
    private var mClickPause = false
    private var isFromTab = false
    private var isRecommendStyle = false//是否是推荐整体的样式
    private var mClassifyTitle = ""
    /**
     * Displayed like count. It is seeded randomly in init and moves by one on each tap.
     */
    private var mCurrentLike = 0

    /**
     * Shared player assigned in setPlayerView. Mute, pause and preview check isInitialized first,
     * but removeStateListener does not.
     */
    private lateinit var mPlayerView: VideoPlayerView

    /**
     * These fields are static-like and shared by all item views, so toggling mute or preview on
     * one page changes what every other page reads on its next bind.
     */
    companion object {
        var isPlayerNoVisible = false
        var isPreview = false
        /**
         * Copied from the player when the current page renders its first frame.
         */
        var duration : Long = 0
        var isMute = false
    }


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    private lateinit var data: ThemeData

    /**
     * Registered in setPlayerView and removed in removeStateListener. Each callback's index
     * decides whether this page reacts.
     */
    private val mOnVideoStateListener: VideoPlayerView.OnVideoStateListener = object :
        VideoPlayerView.OnVideoStateListener {
        override fun onBufferingStart(i: Int) {
            // Example: with mCurrentIndex 3, buffering reported for index 4 leaves this page's
            // loading view untouched.
            if (i == mCurrentIndex) {
                binding.loadingView.show(StringDecoder.decode(""))
            }
        }

        override fun onBufferingEnd(i: Int) {
            if (i == mCurrentIndex) {
                binding.loadingView.hide()
            }
        }

        override fun onUserPause() {

        }

        override fun onUserResume() {

        }

        // The first rendered frame on the current page hides the cover and records the duration in
        // the shared field.
        override fun onRenderingStart(i: Int) {
            if (i == mCurrentIndex) {
                duration = mPlayerView.duration
                binding.coverImage.hide()
            }
        }

    }

    /**
     * Stops the preview hint animation and detaches it from likeHint. Runs when leaving preview
     * and on detach.
     */
    private fun cancelAnimation() {
        animation.cancel()
        binding.likeHint.clearAnimation()
    }

    /**
     * Notifies the positions before and after mCurrentIndex so neighbouring pages rebind with the
     * new preview state, while this page updates itself directly.
     */
    private fun refreshListView() {
        val itemCount = mThemeDetailsAdapter.itemCount

        var beforeCount = 0//之前的
        beforeCount = mCurrentIndex - 0
        if (beforeCount > 0) {
            mThemeDetailsAdapter.notifyItemRangeChanged(0, beforeCount)
        }

        var afterCount = 0//之后的
        // Example: with 10 items and mCurrentIndex 3, beforeCount is 3 (positions 0..2), and
        // afterCount is 10 - 4 + 1 = 7, starting at position 4.
        afterCount = itemCount - mCurrentIndex.plus(1) + 1
        if (afterCount > 0) {
            mThemeDetailsAdapter.notifyItemRangeChanged(mCurrentIndex.plus(1), afterCount)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_theme_detail
    }

    /**
     * Wires the control listeners and sets the starting visibility. isFromTab still holds its
     * current value here, so setFromTabPage reapplies followButton visibility later.
     */
    override fun init(context: Context, attrs: AttributeSet?) {
        // A clickable, focusable parent consumes touches, so taps on the page do not fall through
        // to views underneath.
        findViewById<View>(R.id.view_video_item_video_parent).run {
            isClickable = true
            isFocusable = true
        }

        binding.previewButton.setOnClickListener {
            setShowPreview()
        }

        // 仅消费点击事件
        binding.closeButton.setOnClickListener {
        }

        binding.muteButton.setOnClickListener {
            // The event is tracked before the player check, so a tap is recorded even when no
            // player is attached.
            EventTracker.track(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            if (!::mPlayerView.isInitialized) {
                return@setOnClickListener
            }
            // Flips the shared flag, then updates the icon and this player to match it.
            isMute = !isMute
            setMuteIcon()
            mPlayerView.let {
                it.setIsMute(isMute)
            }
        }

        binding.pauseButton.setOnClickListener {
            // The flag flips before the player check. Without a player the state still changes, so
            // the first tap after attaching does the opposite action: true calls pause(true),
            // false calls onResume(true).
            mClickPause = !mClickPause
            if (!::mPlayerView.isInitialized) {
                return@setOnClickListener
            }
            if (mClickPause) {
                mPlayerView.pause(true)
            } else {
                mPlayerView.onResume(true)
            }
        }

        if (AdDisplayPolicy.isNewStyle()) {
            // The bottomBar visibility set here is overwritten a few lines below by the VIP check.
            binding.bottomBar.visibility = View.GONE
            binding.lockIcon.visibility = View.VISIBLE
            binding.styleBadge.visibility = View.VISIBLE
            binding.sideBadge.visibility = View.VISIBLE
        }

        // channelText is shown only when the decoded string equals the app channel.
        if (StringDecoder.decode("") == ChannelHelper.getChannel(context)) {
            binding.channelText.show()
        } else {
            binding.channelText.hide()
        }

        binding.muteButton.visibility = View.VISIBLE
        binding.previewButton.visibility = View.VISIBLE
        binding.bottomBar.visibility = if (AdGate.isVip()) View.GONE else View.VISIBLE
        binding.followButton.visibility =
            if (isFromTab) View.GONE else View.VISIBLE
        // The starting count is a random value in the inclusive range 938..98755 and does not come
        // from the theme data.
        mCurrentLike = (938..98755).random()

        binding.likeCountText.text = mCurrentLike.toString()

        // Example: starting at 1000, the first tap shows 1001 and sets isMClickLike, and the
        // second tap shows 1000 and clears it.
        binding.likeCountText.setOnClickListener {
            if (!isMClickLike) {
                isMClickLike = true
                mCurrentLike++
            } else {
                isMClickLike = false
                mCurrentLike--
            }

            clickLike()

            binding.likeCountText.text = mCurrentLike.toString()
        }
    }


    /**
     * Runs ThemeDao.addLike off the main thread, then sets the like icon from data.isLike as it
     * stands after that call. The animation plays only for the liked state. This needs setData to
     * have run first.
     */
    private fun clickLike() {
        mViewScope.launch {
            ThemeDao.addLike(data)
            withContext(Dispatchers.Main) {
                (findViewById<View>(R.id.view_video_item_like) as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    if (data.isLike)
                        R.mipmap.ic_video_like_sel else
                        R.mipmap.ic_video_like_nor,
                    0,
                    0
                )

                if (data.isLike) {
                    //播放点赞动画
                    playLikeAnim()
                }
            }
        }
    }

    fun getData(): ThemeData? {
        // Returns null before setData instead of throwing on the lateinit field.
        return if (::data.isInitialized) data else null
    }

    /**
     * 隐藏封面图
     */
    fun hideCoverImg() {
        // Hides the cover only if it is showing, 200 ms later. INVISIBLE keeps its layout space.
        if (binding.coverImage.isVisible) {
            binding.coverImage.postDelayed({
                binding.coverImage.visibility = View.INVISIBLE
            }, 200)
        }
    }

    override fun initBinding() {
        super.initBinding()
        // Inflates with a null parent and attachToParent false, replacing whatever binding the
        // base set up.
        binding = ItemThemeDetailBinding.inflate(LayoutInflater.from(context), null, false)
    }

    /**
     * Clears and hides the container first so an old ad does not stay on a recycled page. It then
     * returns early for VIP users, blocked ads, or a context that is not an Activity.
     */
    fun loadAd() {
        binding.adContainer.removeAllViews()
        binding.adContainer.visibility = View.GONE

        if (AdGate.isVip()) {
            return
        }
        if (AdGate.isAdBlocked()) {
            return
        }
        val activity = context as? Activity ?: return
        val adFrequency = PrefsUtils.getInt(StringDecoder.decode(""), 6)
        // 单个主题观看数量
        val surfaceItemCount = PrefsUtils.getInt(
            ThemeShowFragment.KEY_VIEW_ITEM_COUNT,
            0
        )
        // Example: with the default frequency 6, a counter of 5 returns, and a counter of 6 resets
        // the counter and loads an ad.
        if (surfaceItemCount < adFrequency) {
            return
        }
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        // The counter resets before loading, so a failed load still starts a new count.
        PrefsUtils.putInt(
            ThemeShowFragment.KEY_VIEW_ITEM_COUNT,
            0,
        )
        // The worker renders into adContainer through VideoFlowAdStyle. The container is shown
        // only once a load succeeds.
        if (mAdWorker == null) {
            val request = SceneAdRequest(StringDecoder.decode(""))
            val homeParams = AdWorkerParams().apply {
                //设置广告主动渲染容器
                setBannerContainer(binding.adContainer)
                setCusStyleRenderFactory { _, context, group, _ ->
                    VideoFlowAdStyle(context, group)
                }
            }

            mAdWorker = AdWorker(activity, request, homeParams, object : oOooooOo() {
                override fun onAdFailed(msg: String) {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                }

                override fun onAdLoaded() {
                    // Skips showing if the activity was destroyed while the ad was loading.
                    if (activity.isDestroyed) {
                        return
                    }
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    binding.adContainer.visibility = View.VISIBLE
                    mAdWorker?.show(activity)
                }

                override fun onAdClicked() {

                }

                override fun onAdClosed() {

                }

                override fun onAdShowFailed() {

                }

                override fun onAdShowed() {

                }
            })
        }
        mAdWorker?.load()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach shows the cover again, so a reattached page shows it until the next
        // first-frame callback hides it.
        binding.coverImage.visibility = View.VISIBLE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the hint animation so it does not keep running on a detached view.
        cancelAnimation()
    }

    /**
     * Cancels any animation in progress, loads the asset, shows the view and plays it. The
     * listener hides the view again when playback ends.
     */
    private fun playLikeAnim() {
        binding.likeAnimation.cancelAnimation();
        binding.likeAnimation.o0oo00o0();
        binding.likeAnimation.setAnimation(StringDecoder.decode(""));
        binding.likeAnimation.setImageAssetsFolder(StringDecoder.decode(""));
        binding.likeAnimation.visibility = View.VISIBLE
        binding.likeAnimation.playAnimation();
        binding.likeAnimation.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.likeAnimation.visibility = View.GONE
            }
        })
    }

    private fun setPreviewState() {
        // The block runs only when previewIndicator's visibility differs from the value computed
        // for the current isPreview.
        if (binding.previewIndicator.visibility != (if (isPreview) View.GONE else View.VISIBLE)) {
            binding.adContainer.isVisible = !isPreview
            binding.titleText.isVisible = !isPreview
            // Tab pages keep followButton hidden no matter what the preview state is.
            if (!isFromTab) binding.followButton.isVisible = !isPreview

            binding.muteButton.isVisible = !isPreview
            binding.likeCountText.isVisible = !isPreview

            binding.previewIndicator.isInvisible = isPreview
            // The lock and badges need both non-preview mode and the new style.
            binding.lockIcon.isVisible = !isPreview && AdDisplayPolicy.isNewStyle()
            binding.styleBadge.isInvisible = isPreview || !AdDisplayPolicy.isNewStyle()
            binding.sideBadge.isInvisible = isPreview || !AdDisplayPolicy.isNewStyle()
            binding.previewTag.isVisible = isPreview
            binding.previewHint.isVisible = isPreview
            binding.previewOverlay.isVisible = isPreview
            binding.previewPanel.isVisible = isPreview
            binding.likeHint.isVisible = isPreview
            if (isPreview) {
                startAnim()
            } else {
                cancelAnimation()
            }
        }
    }

    /**
     * Toggles the shared preview flag before refreshData and refreshListView, so the other pages
     * rebind with the new value. This page then applies the state itself. Entering preview also
     * hides the placeholder and resumes the player.
     */
    private fun setShowPreview() {
        if (isPreview) {
            isPreview = false
                mThemeDetailsAdapter.refreshData()
                refreshListView()

                setPreviewState()
                setShowRecommendTab(true)
        } else {
            binding.placeholder.isGone = true
            if (::mPlayerView.isInitialized) {
                mPlayerView.onResume(true)
            }
            isPreview = true
                mThemeDetailsAdapter.refreshData()
                refreshListView()

                setPreviewState()
                setShowRecommendTab(false)
        }


        // After the toggle, VIP users never see the bottom bar, and other users lose it only while
        // in preview.
        if (AdGate.isVip()) {
            binding.bottomBar.visibility = View.GONE
        } else {
            binding.bottomBar.isVisible = !isPreview
        }
    }

    private fun setShowRecommendTab(isShow: Boolean) {
        if (isRecommendStyle) {
            if (isShow) {
            } else {

            }
        }
    }


    private fun startAnim() {
        binding.likeHint.startAnimation(animation)
    }

    fun removeStateListener() {
        // Throws if setPlayerView was never called, because mPlayerView is lateinit and is not
        // checked here.
        mPlayerView.removeVideoStateListener(mOnVideoStateListener)
    }


    fun resetSetShowBtnText() {
        // Counts ThemeDao rows whose isCurrentTheme is true and whose videoUrl matches this
        // theme's, ignoring case. This needs setData first.
        if (ThemeDao.themeDataBox.query().equal(
                ThemeData_.isCurrentTheme,
                true
            ).and().equal(
                ThemeData_.videoUrl,
                data.videoUrl,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            ).build().count().toInt() > 0
        ) {
        } else {
        }
    }

    /**
     * 重置WX按钮文案
     */
    fun resetWxShowBtnText() {
        // VIP users skip the query. Otherwise it counts rows where isCurrentWechatTheme is true
        // with the same case-insensitive videoUrl match.
        if (AdGate.isVip()) {
        } else {
            if (ThemeDao.themeDataBox.query().equal(
                    ThemeData_.isCurrentWechatTheme,
                    true
                ).and().equal(
                    ThemeData_.videoUrl,
                    data.videoUrl,
                    QueryBuilder.StringOrder.CASE_INSENSITIVE
                ).build().count().toInt() > 0
            ) {
            } else {
            }
        }
    }

    fun setClassifyTitle(classifyTitle: String) {
        mClassifyTitle = classifyTitle
    }

    fun setClickPauseStatus(clickPause: Boolean) {
        mClickPause = clickPause
    }

    fun setData(data: ThemeData, position: Int) {
        // Store the position and data before the ad loads, because their callbacks and the like
        // path read this state.
        mCurrentIndex = position
        this.data = data
        // The liked flag comes from whether the cached liked list contains this ThemeData, using
        // its equality.
        this.data.isLike = LikedThemeCache.store.likedList().contains(data)
        // Both ad loads run on every bind, and each one is gated by its own counter.
        loadAd()
        loadPlaqueAd()
        binding.titleText.text = data.title

    }

    fun setFromTabPage(it: Boolean) {
        isFromTab = it
            // Applies the new visibility right away, since init ran before this flag was known.
            binding.followButton.visibility =
                if (isFromTab) View.GONE else View.VISIBLE

    }

    /**
     * 静音图标设置
     */
    fun setMuteIcon() {
        binding.muteButton.setImageResource(if (isMute) R.mipmap.ic_view_video_item_voice_close else R.mipmap.ic_view_video_item_voice_open)
    }

    fun setPlayerView(playerView: VideoPlayerView) {
        // Hides the placeholder and registers the state listener on the new player.
        binding.placeholder.isGone = true
        this.mPlayerView = playerView
        this.mPlayerView.addOnVideoStateListener(mOnVideoStateListener)
    }

    /**
     * 设置是推荐布局
     */
    fun setRecommendStyle(recommendStyle : Boolean) {
        mHomeName = StringDecoder.decode("")
        this.isRecommendStyle = recommendStyle
        // Recommend layouts hide the mute button.
        binding.muteButton.isVisible = !recommendStyle
    }

    fun setVideoAdapter(videoAdapter: ThemeDetailsAdapter) {
        this.mThemeDetailsAdapter = videoAdapter
    }

    /**
     * Uses the same gates as loadAd, but with a default frequency of 3 and a separate counter. Its
     * worker gets no render container.
     */
    private fun loadPlaqueAd() {
        if (AdGate.isVip()) {
            return
        }
        if (AdGate.isAdBlocked()) {
            return
        }
        val activity = context as? Activity ?: return
        val adFrequency = PrefsUtils.getInt(StringDecoder.decode(""), 3)
        // 单个主题观看数量
        val surfaceItemCount = PrefsUtils.getInt(
            ThemeShowFragment.KEY_VIEW_ITEM_COUNT_4_PLAQUE,
            0
        )
        // Example: a counter of 2 with frequency 3 returns, and a counter of 3 resets the counter
        // to 0 and loads.
        if (surfaceItemCount < adFrequency) {
            return
        }
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        StringDecoder.decode("")
        PrefsUtils.putInt(
            ThemeShowFragment.KEY_VIEW_ITEM_COUNT_4_PLAQUE,
            0,
        )
        if (mPlaqueAdWorker == null) {
            mPlaqueAdWorker = AdWorker(activity, SceneAdRequest(StringDecoder.decode("")), AdWorkerParams(), object : oOooooOo() {
                override fun onAdLoaded() {
                    // Skips showing if the activity was destroyed before the load finished.
                    if (activity.isDestroyed) {
                        return
                    }
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    mPlaqueAdWorker?.show(activity)
                }

                override fun onAdClicked() {

                }

                override fun onAdClosed() {

                }

                override fun onAdShowFailed() {

                }

                override fun onAdShowed() {

                }

                override fun onAdFailed(msg: String) {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                }
            })
        }
        mPlaqueAdWorker?.load()
    }
}
