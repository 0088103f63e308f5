/*
 * Feeds a ViewPager2 from a list of fragments built elsewhere. setFragments replaces the whole
 * list and refreshes the pager, and createFragment hands back the stored instance at a position
 * instead of building a new one.
 */
package com.quavafen.callshow.main

import android.annotation.SuppressLint
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MainPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    private val fragments = mutableListOf<Fragment>()

    /**
     * The position must be below fragments.size; every call for the same position returns the same
     * instance.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = fragments[position]
        for (i in 0..9) {
        }
        return fragment
    }

    override fun getItemCount(): Int {
        val size = fragments.size
        if (0x4000000L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFragments(fragments: List<Fragment>) {
        this.fragments.clear()
        this.fragments.addAll(fragments)
        notifyDataSetChanged()
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
