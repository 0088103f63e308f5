/*
 * Shows one theme's video preview with its cover image behind it. initView builds a
 * VideoPlayerView and loads the theme's detail cover into ivCover, but the player is attached and
 * started only on the first onResume. Later resumes post an EventBus event and resume the player,
 * onPause pauses it, and onDestroy releases it. Resume and pause also swap the root's background
 * and padding to mark the item as selected or unselected.
 */
package com.quavafen.callmodule.guide.video

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import callshow.common.function.permission.notification.LoadingViewHelper
import callshow.common.util.CommonImagePlaceholder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentNewUserVideoBinding
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBus

class NewUserVideoFragment : AbstractFragment<ViewBinding>() {

    private var playerView: VideoPlayerView? = null

    /**
     * Reads the ThemeData argument once and caches it, with no locking; the first read throws
     * NullPointerException when the argument is missing.
     */
    private val themeDataLazy = lazy(LazyThreadSafetyMode.NONE) {
        (arguments?.get(StringDecoder.decode("")) ?: throw NullPointerException(
            StringDecoder.decode("")
        )) as ThemeData
    }

    private val themeData: ThemeData?
        get() = themeDataLazy.value

    /**
     * Guards the one-time attach of playerView to flPlayContainer; adding the same view again
     * would throw IllegalStateException because it already has a parent.
     */
    private var firstResume = true

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentNewUserVideoBinding.inflate(inflater)
    }

    override fun initView() {

        playerView = VideoPlayerView(requireContext())
        // Once the player reports loading complete, an event is posted and the loading state on
        // ivCover and vipBtView is cleared.
        playerView?.setLoadCompleteListener {
            EventBus.post(
                StringDecoder.decode(""),
                ""
            )

            getFragmentBinding<FragmentNewUserVideoBinding> {
                LoadingViewHelper.hide(ivCover)
                vipBtView.dismiss()
            }
        }

        playerView?.addOnVideoStateListener(object : VideoPlayerView.OnVideoStateListener {
            override fun onRenderingStart(position: Int) {
            }

            // A user resume hides the loading view on the cover, and a user pause shows it again.
            override fun onUserResume() {
                getFragmentBinding<FragmentNewUserVideoBinding> {
                    LoadingViewHelper.hide(ivCover)
                }
            }

            override fun onUserPause() {
                getFragmentBinding<FragmentNewUserVideoBinding> {
                    LoadingViewHelper.show(ivCover)
                }
            }

            override fun onBufferingStart(position: Int) {
            }

            override fun onBufferingEnd(position: Int) {
            }
        })

        // The cover is decoded at ivCover's current size and disk-cached with both source and
        // transformed data, so it fills the item until playback has loaded.
        Glide.with(this)
            .asBitmap()
            .placeholder(CommonImagePlaceholder.defaultPlaceholder())
            .override(
                (binding as FragmentNewUserVideoBinding).ivCover.width,
                (binding as FragmentNewUserVideoBinding).ivCover.height
            )
            .transition(BitmapTransitionOptions.withCrossFade())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(RequestOptions().apply {
                encodeQuality(80)
            })
            .load(themeData?.detailCoverUrl)
            .into((binding as FragmentNewUserVideoBinding).ivCover)
    }

    override fun initData() {
    }

    override fun onDestroy() {
        // The player is released in onDestroy, not when the view is destroyed, so it lives as long
        // as the fragment.
        playerView?.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Playback setup runs only when themeData is non-null; the first resume attaches and
        // starts the player, and every later resume only resumes it.
        themeData?.let { themeData ->
            getFragmentBinding<FragmentNewUserVideoBinding> {
                if (firstResume) {
                    firstResume = false

                    vipBtView.show(StringDecoder.decode(""))
                    flPlayContainer.addView(playerView)
                    playerView?.start(themeData)
                } else {
                    EventBus.post(
                        StringDecoder.decode(""),
                        ""
                    )

                    playerView?.onResume()
                }
            }
        }

        // In the selected look, the base_dp_4 offset pads all four sides over the select
        // background; onPause puts back the base_dp_2 unselect look.
        val selectTextSize = resources.getDimensionPixelOffset(R.dimen.base_dp_4)

        getFragmentBinding<FragmentNewUserVideoBinding> {
            root.setBackgroundResource(R.drawable.bg_new_user_video_item_select)
            root.setPadding(selectTextSize, selectTextSize, selectTextSize, selectTextSize)
        }
    }

    override fun onPause() {
        super.onPause()

        // Playback stops whenever the item leaves the resumed state, before the unselected look is
        // applied.
        playerView?.pause()

        val unselectTextSize = resources.getDimensionPixelOffset(R.dimen.base_dp_2)

        getFragmentBinding<FragmentNewUserVideoBinding> {
            root.setBackgroundResource(R.drawable.bg_new_user_video_item_unselect)
            root.setPadding(unselectTextSize, unselectTextSize, unselectTextSize, unselectTextSize)
        }
    }

    /**
     * Runs block with binding cast to the requested type; the cast is unchecked, so T must match
     * the class inflated in getBinding.
     */
    private fun <T : ViewBinding> getFragmentBinding(block: T.() -> Unit) {
        @Suppress("UNCHECKED_CAST")
        (binding as T).block()
    }
}
