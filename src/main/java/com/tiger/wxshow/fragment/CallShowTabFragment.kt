package com.tiger.wxshow.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavafen.callmodule.repository.ThemeDataRepository
import kotlinx.coroutines.launch

/**
 * 主页的来电秀 tab (isFromWallpaper 时为视频壁纸): 分类 tab + 每个分类的列表
 */
class CallShowTabFragment : Fragment() {

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        tabLayout = TabLayout(inflater.context).apply { tabMode = TabLayout.MODE_SCROLLABLE }
        viewPager = ViewPager2(inflater.context)
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(viewPager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isFromWallpaper = arguments?.getBoolean("isFromWallpaper", false) ?: false
        viewLifecycleOwner.lifecycleScope.launch {
            val categories = ThemeDataRepository().requestCategories(if (isFromWallpaper) 2 else 1)
            viewPager.adapter = CategoryPagerAdapter(this@CallShowTabFragment, categories.map { it.id })
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = categories[position].name
            }.attach()
        }
    }
}
