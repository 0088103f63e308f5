/*
 * Backs a ViewPager2 with one RingtoneListFrag page for each ringtone category. setData replaces
 * the whole list and redraws every page, getData hands out a snapshot of that list, and
 * createFragment reads the category at the page's position to build its page.
 */
package com.quavafen.callmodule.ringtone.adapter

import android.annotation.SuppressLint
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import callshow.common.util.ext.FragmentArgs
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ringtone.fragment.RingtoneListFrag
import com.quavafen.callshow.StringDecoder

class RingtoneListPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Page order follows this list, and its size is the page count; only setData changes it.
     */
    private val categories = ArrayList<CategoryBean>()

    override fun getItemCount() = categories.size

    /**
     * position must lie within the current categories, and the pager asks only for positions below
     * getItemCount.
     */
    override fun createFragment(position: Int): Fragment {
        val bean = categories[position]
        return RingtoneListFrag().also {
            // Passes the category id to the fragment as an argument, under a key supplied by
            // StringDecoder.
            FragmentArgs.putArguments(it, StringDecoder.decode("") to bean.id)
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    }

    /**
     * Returns a copy, so callers that change the result leave the adapter's pages untouched.
     */
    fun getData(): List<CategoryBean> {
        val list = ArrayList<CategoryBean>()
        list.addAll(categories)

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return list
    }

    /**
     * Clears the list before adding, so duplicates from earlier calls never pile up; an empty list
     * leaves the pager with no pages.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(fragmentList: List<CategoryBean>) {
        categories.clear()
        categories.addAll(fragmentList)
        notifyDataSetChanged()
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
