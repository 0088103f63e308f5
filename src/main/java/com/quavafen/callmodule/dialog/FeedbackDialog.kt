/*
 * Shows a dialog with a two-column grid of feedback options and three actions: close, open the
 * full feedback screen, and submit. The close and feedback-entry buttons are handled by separate
 * listener classes that hold a reference to this dialog. Submit reads the selected items from the
 * adapter and reports each one. It then confirms with a toast and dismisses the dialog; with
 * nothing selected it only shows a toast and stays open. The grid's span lookup and item
 * decoration both branch on the adapter's view types, so changes to those types must be made in
 * both places.
 */
package com.quavafen.callmodule.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import callshow.common.base.BaseFragmentDialog

import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogFeedbackBinding
import com.quavafen.callmodule.dialog.adapter.FeedbackAdapter
import com.quavafen.callshow.StringDecoder

import kotlin.LazyThreadSafetyMode

import unnamed.EventTracker2

class FeedbackDialog : BaseFragmentDialog<DialogFeedbackBinding>() {

    /**
     * The adapter is created on first use, without locking. It is only touched from initView, the
     * span lookup and the click callbacks.
     */
    private val feedbackAdapter by lazy(LazyThreadSafetyMode.NONE) { FeedbackAdapter() }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): DialogFeedbackBinding {
        return DialogFeedbackBinding.inflate(inflater)
    }

    /**
     * The base class uses this inset: 32dp on the left and right, and none on the top or bottom.
     */
    override fun getPadding(): Rect {
        return Rect(
            resources.getDimensionPixelSize(R.dimen.base_dp_32), 0,
            resources.getDimensionPixelSize(R.dimen.base_dp_32),
            0
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventTracker2.trackShow(
            StringDecoder.decode(""), null, null, 6
        )

        // Tips:
        // 1、设置关闭点击事件
        binding.closeView.setOnClickListener(FeedbackDismissClickListener(this))
        // 2、设置反馈问题点击事件
        binding.feedbackEntry.setOnClickListener(FeedbackLaunchClickListener(this))

        binding.run {
            // Tips:
            // 1、设置RecyclerView的ItemLayoutManager：两列列表
            val layoutManager = GridLayoutManager(requireContext(), 2)
            // Items of view type 2 take one of the two spans, so two of them share a row. Every
            // other type takes spanCount, which is 2, and fills a whole row, like a header.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (feedbackAdapter.getItemViewType(position) == 2) {
                        1
                    } else {
                        layoutManager.spanCount
                    }
                }
            }

            // Tips:
            // 2、设置RecyclerView的ItemDecoration：描绘
            feedbackList.layoutManager = layoutManager
            // With a 6dp unit, a type 2 cell in column 0 gets 6dp on its right and one in column 1
            // gets 6dp on its left, giving a 12dp gap between columns. Types 2 and 3 both get 12dp
            // below them, and other types get no offset.
            val spanSpaceSize = resources.getDimensionPixelOffset(R.dimen.base_dp_6)
            feedbackList.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val viewType = layoutManager.getItemViewType(view)
                    val layoutParams = view.layoutParams
                    // The cast holds only because the GridLayoutManager set above creates these
                    // layout params. spanIndex is 0 for the left column and 1 for the right.
                    val position = (layoutParams as GridLayoutManager.LayoutParams).spanIndex
                    when (viewType) {
                        2, 3 -> {
                            if (viewType == 2) {
                                // 最左侧模块留右间距
                                if (position == 0) {
                                    outRect.right = spanSpaceSize
                                } else {
                                    outRect.left = spanSpaceSize
                                }
                            }
                            // 底部留间距
                            outRect.bottom = 2 * spanSpaceSize
                        }
                    }
                }
            })
            feedbackList.adapter = feedbackAdapter

            // Tips:
            // 3、设置提交点击
            submitView.setOnClickListener {
                EventTracker2.trackClick(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""), null, null, 12
                )
                // The selection lives in the adapter, so this reads whatever state the list holds
                // at the moment of the click.
                val checkedItems = feedbackAdapter.getCheckedItems()
                // With no selection the dialog stays open and nothing is reported except the
                // submit click.
                if (checkedItems.isEmpty()) {
                    ToastUtils.showLong(StringDecoder.decode(""))
                } else {
                    // One event is sent per selected item, carrying that item's text.
                    for (feedbackItem in checkedItems) {
                        if (feedbackItem.checked) {
                            EventTracker2.trackEvent(
                                StringDecoder.decode(""), null, feedbackItem.text, null, 10
                            )
                        }
                    }
                    EventTracker2.trackClick(
                        StringDecoder.decode(""),
                        StringDecoder.decode(""), null, null, 12
                    )
                    ToastUtils.showLong(StringDecoder.decode(""))
                    // This dismisses without throwing even if the host's state has already been
                    // saved.
                    dismissAllowingStateLoss()
                }
                // This runs on both branches, after the dialog's own handling.
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    /**
     * There is nothing to load; all content comes from the adapter's own data.
     */
    override fun initData() {}
}
