/*
 * Feeds the guide pager from a list of ThemeData that only grows. Each position builds a new
 * NewUserVideoFragment, which receives that item as an argument. addData appends a batch and
 * refreshes the whole pager.
 */
package com.quavafen.callmodule.guide.video

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import callshow.common.util.ext.putArgs
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callshow.StringDecoder

class NewUserVideoAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    /**
     * Only grows; positions are list indices, so earlier items keep their positions.
     */
    private val items = ArrayList<ThemeData>()

    @SuppressLint("NotifyDataSetChanged")
    fun addData(data: List<ThemeData>) {
        this.items.addAll(data)
        // A full refresh here also lets the pager pick up the new item count.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        // The item at this position is passed as a fragment argument instead of a constructor
        // parameter.
        return NewUserVideoFragment().apply { putArgs(StringDecoder.decode("") to items[position]) }
    }
}
