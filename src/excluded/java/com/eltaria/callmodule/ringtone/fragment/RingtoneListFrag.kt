/*
 * Shows one category's ringtones in a pull-to-refresh, load-more list and turns row taps into a
 * theme detail screen, a preview or a ringtone setting. A refresh or load-more sets a pending flag
 * and then asks RingtoneViewModel to load. The ringtoneList observer reads that flag to choose
 * between replacing and appending, and to pick which finish call to make. Playback state lives in
 * an activity-scoped RingtonePlayingViewModel, so all lists in the same activity see one playing
 * state. Setting results come back through the settingResult observer, which shows a dialog or a
 * toast.
 */
package com.eltaria.callmodule.ringtone.fragment

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.fragment.AbstractFragment
import com.telravik.tool.core.bus.EventBus
import com.eltaria.callmodule.R
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.FragmentRingtoneListBinding
import com.eltaria.callmodule.ringtone.adapter.RingtoneItemAdapter
import com.eltaria.callmodule.ringtone.bean.PlayingState
import com.eltaria.callmodule.ringtone.permission.RingtonePermissionImpl
import com.eltaria.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.eltaria.callmodule.ringtone.vm.RingtoneViewModel
import com.eltaria.callmodule.ui.activity.ThemeDetailAct
import com.eltaria.callmodule.ui.dialog.SettingSuccessDialog
import com.eltaria.callmodule.ui.view.CallShowRefreshFooter
import com.eltaria.callmodule.ui.view.CallShowRefreshHeader
import com.eltaria.callmodule.vm.ThemeListViewModel
import com.eltaria.callmodule.vm.ThemeShowAdViewModel
import com.eltaria.callshow.StringDecoder
import unnamed.ActivityNavigator
import unnamed.EventTracker

internal class RingtoneListFrag: AbstractFragment<FragmentRingtoneListBinding>() {

    /**
     * Read on first use, so it must not be touched before arguments are set; requireArguments
     * throws if the fragment has none. LazyThreadSafetyMode.NONE does no locking, so it is only
     * read from one thread.
     */
    private val categoryId by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments().getInt(StringDecoder.decode(""))
    }

    private val ringtoneViewModel by viewModels<RingtoneViewModel>()
    private val themeShowAdViewModel by viewModels<ThemeShowAdViewModel>()
    /**
     * Obtained from the activity's ViewModelProvider, not the fragment's, so sibling fragments
     * share it. It is null if the fragment is not attached on first access, and every use goes
     * through ?. so playback calls are then skipped.
     */
    private val playingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        if (activity == null) {
            null
        } else {
            ViewModelProvider(requireActivity()).get(RingtonePlayingViewModel::class.java)
        }
    }
    private val layoutManager: LinearLayoutManager by lazy(LazyThreadSafetyMode.NONE) { LinearLayoutManager(requireContext())
    }

    /**
     * Built on first access and needs an attached activity. Item, play and setting taps are
     * tracked before they are handled; pause is not tracked.
     */
    private val adapter: RingtoneItemAdapter by lazy(LazyThreadSafetyMode.NONE) {
        RingtoneItemAdapter(requireActivity()).apply {
            setOnItemClickListener { position, action, bean ->
                when (action) {
                    RingtoneItemAdapter.RingtoneItemClickType.ITEM_CLICK -> {
                        EventTracker.trackRingtone(bean.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        openThemeDetail(position, bean)
                    }
                    RingtoneItemAdapter.RingtoneItemClickType.PLAY -> {
                        EventTracker.trackRingtone(bean.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        playRingtone(position, bean)
                    }
                    RingtoneItemAdapter.RingtoneItemClickType.PAUSE -> stopPlaying()
                    RingtoneItemAdapter.RingtoneItemClickType.SETTING -> {
                        EventTracker.trackRingtone(bean.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        settingRingtone(position, bean)
                    }
                }
            }
        }
    }

    /**
     * These flags record what the next ringtoneList emission answers. onRefresh and onLoadMore set
     * them, and the observer clears them; if both are set, the refresh branch is checked first.
     */
    private var refreshPending: Boolean = false
    private var loadMorePending: Boolean = false

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRingtoneListBinding {
        return FragmentRingtoneListBinding.inflate(inflater)
    }

    override fun initView() {
        binding.contentList.apply {
            layoutManager = this@RingtoneListFrag.layoutManager
            adapter = this@RingtoneListFrag.adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Only the last row gets base_dp_62 of bottom space; with 20 items that is
                    // position 19, and every other row gets 0.
                    if (parent.getChildAdapterPosition(view) == this@RingtoneListFrag.adapter.data.size - 1) {
                        outRect.bottom =
                            this@RingtoneListFrag.resources.getDimensionPixelOffset(R.dimen.base_dp_62)
                    } else {
                        outRect.bottom = 0
                    }
                }
            })
        }

        binding.refreshLayout.apply {
            setRefreshHeader(CallShowRefreshHeader(requireContext()))
            setRefreshFooter(CallShowRefreshFooter(requireContext()))
            setOnRefreshListener { onRefresh() }
            setOnLoadMoreListener { onLoadMore() }
        }
    }

    override fun initData() {
        // A refresh replaces the rows and reloads the playlist with -1 and false. A load-more
        // updates the playlist with the current rows and then appends the new page. Any other
        // emission, such as the first load, replaces the rows and loads the playlist with 0 and
        // true.
        ringtoneViewModel.ringtoneList.observe(viewLifecycleOwner) { data ->
            when {
                refreshPending -> {
                    adapter.data = data.toMutableList()
                    playingViewModel?.loadPlaylist(categoryId, adapter.data, -1, false)
                    binding.refreshLayout.finishRefresh()
                    refreshPending = false
                }
                loadMorePending -> {
                    playingViewModel?.updatePlaylist(categoryId, adapter.data)
                    adapter.addData(data.toMutableList())
                    binding.refreshLayout.finishLoadMore()
                    loadMorePending = false
                }
                else -> {
                    adapter.data = data.toMutableList()
                    playingViewModel?.loadPlaylist(categoryId, adapter.data, 0, true)
                }
            }
        }
        // States for this category with a negative position change nothing. A state from another
        // category clears this list's highlight, so only the list that owns the playing category
        // shows a playing row.
        playingViewModel?.playingState?.observe(viewLifecycleOwner) { state ->
            if (categoryId == state.categoryId) {
                if (state.position >= 0) {
                    adapter.updatePlayingState(state)
                }
            } else {
                adapter.clearPlayingState()
            }
        }
        ringtoneViewModel.settingResult.observe(viewLifecycleOwner) { result ->
            EventBus.post(StringDecoder.decode(""), 2)
            if (result.isSuccess) {
                // The whole list is redrawn so that every row reflects the new setting.
                adapter.notifyDataSetChanged()
                SettingSuccessDialog(
                    requireActivity(),
                    StringDecoder.decode(""),
                    {
                        themeShowAdViewModel.showRewardAd(requireActivity())
                    }
                ).show()
            } else {
                ToastUtils.showLong(result.message)
            }
        }
        // The first load passes the same arguments as load-more, but no flag is set, so the
        // observer takes its replace branch.
        ringtoneViewModel.loadRingtones(categoryId, -1)
    }

    private fun onRefresh() {
        // The flag is set before the request so that it is already set when the result is
        // observed.
        refreshPending = true
        ringtoneViewModel.loadRingtones(categoryId, 1)
    }

    private fun onLoadMore() {
        loadMorePending = true
        ringtoneViewModel.loadRingtones(categoryId, -1)
    }

    private fun openThemeDetail(index: Int, bean: ThemeData) {
        // themeCache is shared through ThemeListViewModel and is rebuilt on every open. Example:
        // with ads at 1 and 3, a click on 5 sees advertiseNum 2 and gives targetIndex 3, which is
        // item 5's place in the ad-free list.
        ThemeListViewModel.themeCache.clear()
        var targetIndex = index
        val data = mutableListOf<ThemeData>()
        var advertiseNum = 0
        // Ad items are left out, so the clicked index is shifted by the ads before it
        adapter.data.forEachIndexed { i, t ->
            if (i == index) {
                targetIndex -= advertiseNum
            }
            if (t.advertisement == null) {
                data.add(t)
            } else {
                advertiseNum += 1
            }
        }
        ThemeListViewModel.themeCache.addAll(data)
        // ringtoneViewModel.categoryId is read separately from this fragment's categoryId
        // argument, and both are passed to the detail screen.
        ThemeListViewModel.pageCounter = ringtoneViewModel.categoryId
        ActivityNavigator.navigate(
            requireActivity(),
            ThemeDetailAct::class.java,
            StringDecoder.decode("") to categoryId,
            StringDecoder.decode("") to targetIndex,
            StringDecoder.decode("") to ringtoneViewModel.categoryId,
            StringDecoder.decode("") to 2,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to bean.id,
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to false,
            StringDecoder.decode("") to false,
            StringDecoder.decode("") to false
        )
    }

    private fun playRingtone(index: Int, bean: ThemeData) {
        // The row is marked as playing before the view model reports any state. The playlist is
        // then reloaded with the clicked index before play starts.
        adapter.updatePlayingState(PlayingState(categoryId, true, index))
        playingViewModel?.loadPlaylist(categoryId, adapter.data, index, false)
        playingViewModel?.play(categoryId, bean)
    }

    private fun stopPlaying() {
        playingViewModel?.stopPlaying()
    }

    /**
     * A success from setRingtone leads to a permission check. If permission is granted,
     * saveRingtone runs and its result reaches the settingResult observer. If it is denied, a
     * reward ad is shown and 2 is posted. If setRingtone fails, 2 is posted straight away.
     */
    private fun settingRingtone(index: Int, bean: ThemeData) {
        EventTracker.track(StringDecoder.decode(""), bean.songName, StringDecoder.decode(""))
        EventBus.post(StringDecoder.decode(""), 1)
        ringtoneViewModel.setRingtone(requireActivity()) { isSuccess ->
            if (isSuccess) {
                RingtonePermissionImpl().checkAndRequestPermission(requireActivity()) { granted ->
                    if (granted) {
                        ringtoneViewModel.saveRingtone(index, bean)
                    } else {
                        EventTracker.track(StringDecoder.decode(""), bean.songName, StringDecoder.decode(""))
                        themeShowAdViewModel.showRewardAd(requireActivity())
                        EventBus.post(StringDecoder.decode(""), 2)
                    }
                }
            } else {
                EventBus.post(StringDecoder.decode(""), 2)
            }
        }
    }

    companion object
}
