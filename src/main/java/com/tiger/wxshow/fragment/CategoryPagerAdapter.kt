package com.tiger.wxshow.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import callshow.common.util.ext.FragmentArgs
import com.quavafen.callmodule.ui.fragment.ThemeListFragment
import com.quavafen.callshow.StringDecoder

/**
 * 每个分类一页来电秀/壁纸列表
 */
internal class CategoryPagerAdapter(
    fragment: Fragment,
    private val categoryIds: List<Int>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = categoryIds.size

    override fun createFragment(position: Int): Fragment {
        return ThemeListFragment().also {
            FragmentArgs.putArguments(it, StringDecoder.decode("") to categoryIds[position])
        }
    }
}
