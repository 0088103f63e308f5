/*
 * Feeds a ViewPager2 with one NewUserVideoFragment per ThemeData, in list order. addData appends
 * themes, and each page gets a new fragment that carries its theme as an argument.
 */
package com.eltaria.callmodule.guide.video

import android.annotation.SuppressLint

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import callshow.common.util.ext.withArgs

import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callshow.StringDecoder

class NewUserVideoAdapter(
        fragmentActivity: FragmentActivity,
) : FragmentStateAdapter(fragmentActivity) {

    private val themeList = ArrayList<ThemeData>()

    @SuppressLint("NotifyDataSetChanged")
    fun addData(list: List<ThemeData>) {
        // Appends without clearing or removing duplicates, so adding the same list twice shows
        // each theme twice.
        themeList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return themeList.size
    }

    override fun createFragment(position: Int): Fragment {
        val theme = themeList[position]
        val fragment = NewUserVideoFragment()
        fragment.withArgs(StringDecoder.decode("") to theme)
        return fragment
    }
}
