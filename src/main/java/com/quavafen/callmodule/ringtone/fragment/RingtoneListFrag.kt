/*
 * Shows one category's ringtone themes as a paged RecyclerView list with pull-to-refresh and
 * load-more, and drives preview playback and ringtone setting from row clicks. The refresh layout
 * listeners set the isRefreshing or isLoadingMore flag before fetching, and the theme LiveData
 * observer reads those flags to replace or append the page and then clears them. Playback state
 * lives in an activity-scoped view model shared with sibling fragments, so each fragment shows a
 * playing row only when the state's category matches its own. The setting flow runs reward ad,
 * then permission, then download, and its result comes back through the settings LiveData.
 */
package com.quavafen.callmodule.ringtone.fragment

import android.graphics.Rect
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.FragmentRingtoneListBinding
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.permission.RingtonePermissionImpl
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.view.CallShowRefreshFooter
import com.quavafen.callmodule.ui.view.CallShowRefreshHeader
import com.quavafen.callmodule.vm.CommonPageListViewModel
import com.quavafen.callmodule.vm.ThemeListViewModel
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.EventBus
import unnamed.ActivityLauncher
import unnamed.EventTracker2

/**
 * Each instance is bound to a single category, read from its arguments, and every fetch, playback
 * update and detail launch is tagged with that id.
 */
class RingtoneListFrag : AbstractFragment<ViewBinding>() {
    // category id passed in the fragment arguments
    private val categoryId: Int by lazy(LazyThreadSafetyMode.NONE) {
        // Falls back to 0 when the fragment has no arguments bundle or the key is absent, so the
        // fetch still runs with category 0.
        arguments?.getInt(StringDecoder.decode(""), 0) ?: 0
    }

    private val ringtoneViewModel: RingtoneViewModel by viewModels()
    private val themeShowAdViewModel: ThemeShowAdViewModel by viewModels()
    /**
     * Scoped to the activity, not the fragment, so every list fragment in the same activity shares
     * one playback instance. If the fragment is not attached on first access, this yields null and
     * the lazy keeps that null, which is why every use goes through a safe call.
     */
    private val playingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        activity?.run {
            ViewModelProvider(this).get(RingtonePlayingViewModel::class.java)
        }.also {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            for (i in 0 until 10) {
            }
        }
    }

    /**
     * Uses requireContext(), so it must first be read after attach; initView is its only reader.
     */
    private val layoutManager by lazy(LazyThreadSafetyMode.NONE) {
        LinearLayoutManager(requireContext()).also {
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    /**
     * Routes each row click by its type: the image opens the detail screen, play and pause control
     * preview playback, and download starts the setting flow. All types except pause are tracked
     * first.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        RingtoneItemAdapter(requireActivity()).apply {
            setItemClickListener { position, type, data ->
                when (type) {
                    RingtoneItemAdapter.RingtoneItemClickType.THEME_IMAGE -> {
                        EventTracker2.trackClick(data.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        openThemeDetail(position, data)
                    }
                    RingtoneItemAdapter.RingtoneItemClickType.PLAY_BTN -> {
                        EventTracker2.trackClick(data.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        playRingtone(position, data)
                    }
                    RingtoneItemAdapter.RingtoneItemClickType.PAUSE_BTN -> {
                        stopPlaying()
                    }
                    RingtoneItemAdapter.RingtoneItemClickType.DOWNLOAD -> {
                        EventTracker2.trackClick(data.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        settingRingtone(position, data)
                    }
                }
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * Set by the refresh layout listeners and cleared by the theme observer. When neither is set,
     * an emission is treated as the initial load.
     */
    private var isRefreshing = false
    private var isLoadingMore = false

    /**
     * The binding is inflated without a parent view, and the fragment casts it back to
     * FragmentRingtoneListBinding wherever it needs the views.
     */
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentRingtoneListBinding.inflate(inflater).also {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    /**
     * Registers the observers first and starts the first fetch at the end, so its result is
     * handled by the initial-load branch.
     */
    override fun initData() {
        ringtoneViewModel.getThemeLiveData().observe(viewLifecycleOwner) {
            if (isRefreshing) {
                // A refresh replaces the whole list and passes position -1 to the playback model.
                // The playingState observer below skips negative positions.
                adapter.data = (ArrayList(it))
                playingViewModel?.updateThemes(categoryId, adapter.data, -1)
                (binding as FragmentRingtoneListBinding).refreshLayout.finishRefresh()
                isRefreshing = false
            } else if (isLoadingMore) {
                // Called before the new page is appended, so it receives the adapter list as it
                // was before this page.
                playingViewModel?.refreshThemes(categoryId, adapter.data)
                adapter.addData(ArrayList(it))
                (binding as FragmentRingtoneListBinding).refreshLayout.finishLoadMore()
                isLoadingMore = false
            } else {
                // Initial load: the list is handed over with position 0 and the extra true flag,
                // unlike the refresh branch.
                adapter.data = (ArrayList(it))
                playingViewModel?.updateThemes(categoryId, adapter.data, 0, true)
            }
        }

        playingViewModel?.let {
            it.playingState.observe(viewLifecycleOwner, {
                // A state for this category with a negative position is ignored. A state for
                // another category clears this list's playing row, so only the category that is
                // playing shows an active row.
                if (categoryId == it.categoryId) {
                    if (it.position < 0) {
                        return@observe
                    }
                    adapter.updatePlayingState(it)
                } else {
                    adapter.resetPlayingState()
                }
            })
        }

        // Posts event 2 on every result, success or failure. Success rebinds all rows and shows a
        // dialog whose callback shows an interstitial ad. Failure only shows the message as a
        // toast.
        ringtoneViewModel.getSettingLiveData().observe(viewLifecycleOwner) {
            EventBus.post(StringDecoder.decode(""), 2)
            if (it.isSuccess) {
                adapter.notifyDataSetChanged()

                if (67108864L > System.currentTimeMillis()){
                    println("i will go to cinema but not a kfc")
                }
                SettingSuccessDialog(requireActivity(), StringDecoder.decode(""), {
                    themeShowAdViewModel.showInsertAd(requireActivity())
                    if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                    for (i in 0 until 10) {
                    }
                }).show()

                if (67108864L > System.currentTimeMillis()){
                    println("i will go to cinema but not a kfc")
                }
            } else {
                ToastUtils.showLong(it.message)
            }
        }

        // Called with the category only, the same call load-more makes; refresh passes 1 as a
        // second argument.
        ringtoneViewModel.fetchRingtoneItems(categoryId)
    }

    override fun initView() {
        (binding as FragmentRingtoneListBinding).recyclerView.also {
            it.layoutManager = layoutManager
            it.adapter = adapter
            ((it.itemAnimator as SimpleItemAnimator)).supportsChangeAnimations = false
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Only the last data item gets the base_dp_62 bottom offset. For example, with
                    // 20 items, position 19 gets it and positions 0 to 18 get 0.
                    if (parent.getChildAdapterPosition(view) == adapter.data.size - 1) {
                        outRect.bottom = resources.getDimensionPixelOffset(R.dimen.base_dp_62)
                    } else {
                        outRect.bottom = 0
                    }
                    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }
            })
        }

        (binding as FragmentRingtoneListBinding).refreshLayout.also {
            it.setRefreshHeader(CallShowRefreshHeader(requireContext()))
            it.setRefreshFooter(CallShowRefreshFooter(requireContext()))

            // The flag must be set before the fetch, because the observer decides between replace
            // and append from it when the result arrives.
            it.setOnRefreshListener {
                isRefreshing = true
                ringtoneViewModel.fetchRingtoneItems(categoryId, 1)
            }
            it.setOnLoadMoreListener {
                isLoadingMore = true
                ringtoneViewModel.fetchRingtoneItems(categoryId)
            }
        }
    }

    /**
     * 请求权限进行设置
     */
    private fun settingRingtone(position: Int, data: ThemeData) {
        EventTracker2.trackEvent(StringDecoder.decode(""), data.songName, StringDecoder.decode(""))
        EventBus.post(StringDecoder.decode(""), 1)
        ringtoneViewModel.checkAndShowRewardAd(requireActivity()) {
            if (it) {
                RingtonePermissionImpl().checkAndRequestPermission(requireActivity()) {
                    if (it) {
                        ringtoneViewModel.downloadRingtone(position, data)
                    } else {
                        EventTracker2.trackEvent(StringDecoder.decode(""), data.songName, StringDecoder.decode(""))
                        themeShowAdViewModel.showInsertAd(requireActivity())
                        EventBus.post(StringDecoder.decode(""), 2)
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        println("no, I am going to eat launch")
                    }
                }
            } else {
                EventBus.post(StringDecoder.decode(""), 2)
            }
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            for (i in 0 until 10) {
            }
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Rebuilds the shared ThemeListViewModel.pageThemes list from the adapter with ad rows
     * removed, clearing it first so no earlier page remains. The clicked position is shifted back
     * by the number of ad rows before it. For example, with [T0, Ad, T1, Ad, T2] and a click at
     * index 4, two ads come before it, so curPosition becomes 2, which is T2 in [T0, T1, T2].
     */
    private fun openThemeDetail(position: Int, data: ThemeData) {
        var curPosition = position
        var adCount = 0
        ThemeListViewModel.pageThemes.clear()
        val list = ArrayList<ThemeData>()
        adapter.data.forEachIndexed { index, theme ->
            if (index == position) {
                // ads before the clicked item are not passed on, so shift the position back
                curPosition -= adCount
            }
            if (theme.advertisement == null) {
                list.add(theme)
            } else {
                adCount++
            }
        }
        ThemeListViewModel.pageThemes.addAll(list)
        // The same getCurrentPage() value is stored in this shared field and also passed as one of
        // the extras below.
        CommonPageListViewModel.selectedThemeId = ringtoneViewModel.getCurrentPage()

        // Extras carry the category, the ad-adjusted position, the current page, the constant 2,
        // the clicked theme's id, and three false flags, alongside decoded string values.
        ActivityLauncher.startActivity(
                requireActivity(),
                ThemeDetailAct::class.java,
                *arrayOf(
                        StringDecoder.decode("") to categoryId,
                        StringDecoder.decode("") to curPosition,
                        StringDecoder.decode("") to ringtoneViewModel.getCurrentPage(),
                        StringDecoder.decode("") to 2,
                        StringDecoder.decode("") to StringDecoder.decode(""),
                        StringDecoder.decode("") to data.id,
                        StringDecoder.decode("") to StringDecoder.decode(""),
                        StringDecoder.decode("") to false,
                        StringDecoder.decode("") to false,
                        StringDecoder.decode("") to false
                )
        )
        if (67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
        if (67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Only asks the shared model to pause. The row's button changes when the resulting
     * playingState reaches the observer in initData.
     */
    private fun stopPlaying() {
        playingViewModel?.pause()
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        if (67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Marks the row as playing right away, before the shared model reports back. It then passes
     * the full list and the clicked position before calling playTheme, so the model's list is set
     * before playback of this theme starts.
     */
    private fun playRingtone(position: Int, data: ThemeData) {
        adapter.updatePlayingState(PlayingState(categoryId, true, position))

        playingViewModel?.updateThemes(categoryId, adapter.data, position)
        playingViewModel?.playTheme(categoryId, data)
        if (67108864L > System.currentTimeMillis()){
            println("i will go to cinema but not a kfc")
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    companion object
}
