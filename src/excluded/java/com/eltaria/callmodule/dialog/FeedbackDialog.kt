/*
 * Shows a feedback dialog with a two-column grid of selectable options and reports the chosen ones
 * through EventTracker. initView wires the close, cancel and submit buttons, then sets up the
 * grid's span sizes and spacing before attaching the adapter, whose view types drive both. Submit
 * reads the adapter's selection: an empty one only shows a toast and keeps the dialog open.
 * Otherwise each checked item is tracked, a toast is shown and the dialog is dismissed.
 */
package com.eltaria.callmodule.dialog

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
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.DialogFeedbackBinding
import com.eltaria.callmodule.dialog.adapter.FeedbackAdapter
import com.eltaria.callshow.StringDecoder
import unnamed.EventTracker

class FeedbackDialog : BaseFragmentDialog() {

    companion object {

        const val DEFAULT_TYPE = 0
    }

    private val feedbackAdapter by lazy(LazyThreadSafetyMode.NONE) { FeedbackAdapter() }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogFeedbackBinding.inflate(inflater)
    }

    /**
     * Horizontal insets from base_dp_32 on both sides and none at top or bottom.
     */
    override fun getPadding(): Rect {
        return Rect(
            resources.getDimensionPixelSize(R.dimen.base_dp_32),
            0,
            resources.getDimensionPixelSize(R.dimen.base_dp_32),
            0
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 事件上报
        EventTracker.trackShow(
            eventId = StringDecoder.decode("")
        )

        (binding as DialogFeedbackBinding).ivClose.setOnClickListener(DismissClickListener(this))
        (binding as DialogFeedbackBinding).tvCancel.setOnClickListener(CancelClickListener(this))

        (binding as DialogFeedbackBinding).tvSubmit.setOnClickListener {
            // 事件上报
            EventTracker.trackClick(
                eventId = StringDecoder.decode(""),
                elementName = StringDecoder.decode("")
            )

            val selectedItems = feedbackAdapter.getSelectedItems()

            if (selectedItems.isEmpty()) {
                ToastUtils.showLong(StringDecoder.decode(""))
            } else {
                // Only checked items are reported, one event per item with its text as param1.
                selectedItems.forEach {
                    if (it.isChecked) {
                        // 事件上报
                        EventTracker.trackEvent(
                            eventId = StringDecoder.decode(""),
                            param1 = it.getText()
                        )
                    }
                }

                // 事件上报
                EventTracker.trackClick(
                    eventId = StringDecoder.decode(""),
                    elementName = StringDecoder.decode("")
                )

                ToastUtils.showLong(StringDecoder.decode(""))
                // dismissAllowingStateLoss still works after the host has saved its state, where a
                // plain dismiss would throw.
                dismissAllowingStateLoss()
            }
        }

        // View type 2 takes one of the two spans, so two such items share a row; every other type
        // spans the full row.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (feedbackAdapter.getItemViewType(position) == 2) 1 else layoutManager.spanCount
            }
        }

        (binding as DialogFeedbackBinding).rvFeedback.layoutManager = layoutManager

        val itemOffset = resources.getDimensionPixelOffset(R.dimen.base_dp_6)
        (binding as DialogFeedbackBinding).rvFeedback.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // A type-2 item in column 0 gets itemOffset on its right and one in column 1 gets
                // it on its left, so the gap between them is 2 × itemOffset. That matches the 2 ×
                // itemOffset below types 2 and 3, while other types get no offsets. A view without
                // layout params throws.
                val itemViewType = layoutManager.getItemViewType(view)
                val layoutParams = view.layoutParams
                    ?: throw NullPointerException(StringDecoder.decode(""))
                val spanIndex = (layoutParams as GridLayoutManager.LayoutParams).spanIndex

                if (itemViewType == 2 || itemViewType == 3) {
                    if (itemViewType == 2) {
                        if (spanIndex == 0) {
                            outRect.right = itemOffset
                        } else {
                            outRect.left = itemOffset
                        }
                    }
                    outRect.bottom = 2 * itemOffset
                }
            }
        })

        (binding as DialogFeedbackBinding).rvFeedback.adapter = feedbackAdapter
    }

    override fun initData() {
    }
}
