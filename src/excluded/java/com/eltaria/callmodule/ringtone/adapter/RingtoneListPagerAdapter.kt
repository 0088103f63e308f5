/*
 * Supplies one RingtoneListFrag page per category to a ViewPager2, reading from an internal list
 * that setData replaces wholesale and getData copies out.
 */
package com.eltaria.callmodule.ringtone.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.eltaria.callmodule.ringtone.bean.CategoryBean
import com.eltaria.callmodule.ringtone.fragment.RingtoneListFrag
import com.eltaria.callshow.StringDecoder
import callshow.common.util.ext.withArguments

class RingtoneListPagerAdapter(
    fm: FragmentManager, lifecycle: Lifecycle
) :
    FragmentStateAdapter(fm, lifecycle) {

    private val categories = ArrayList<CategoryBean>()

    /**
     * Each page gets a new fragment whose only argument is this category's id; position must be
     * below getItemCount.
     */
    override fun createFragment(position: Int): Fragment {
        val bean = categories[position]
        val frag = RingtoneListFrag()
        frag.withArguments(StringDecoder.decode("") to bean.id)
        return frag
    }

    /**
     * Returns a fresh copy, so edits by the caller leave the pager's list unchanged.
     */
    fun getData(): List<CategoryBean> {
        val list = ArrayList<CategoryBean>()
        list.addAll(this.categories)
        return list
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(fragmentList: List<CategoryBean>) {
        // Copying into the owned list keeps the caller's list unshared; notifyDataSetChanged then
        // rebinds every page.
        categories.clear()
        categories.addAll(fragmentList)
        notifyDataSetChanged()
    }
}
