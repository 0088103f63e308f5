package com.quavafen.callshow.view

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.quavafen.callshow.bean.MainTabBean
import com.quavafen.callshow.main.MainViewModel

/**
 * 首页底部导航栏：每个标签对应 ViewPager2 的一页
 */
class MainTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {

    var mCurrentTabName: String = ""

    private var viewPager: ViewPager2? = null

    init {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabSelected(tab: Tab) {
                mCurrentTabName = tab.text?.toString() ?: ""
                viewPager?.setCurrentItem(tab.position, false)
            }

            override fun onTabUnselected(tab: Tab) {
            }

            override fun onTabReselected(tab: Tab) {
            }
        })
    }

    fun bindViewPager(viewPager: ViewPager2, tabs: List<MainTabBean>, selected: Int) {
        this.viewPager = viewPager
        removeAllTabs()
        tabs.sortedWith(MainViewModel.IndexComparator()).forEachIndexed { index, bean ->
            addTab(newTab().setText(bean.name).setTag(bean), index == selected)
        }
    }

    fun selectTab(name: String) {
        for (i in 0 until tabCount) {
            val tab = getTabAt(i)
            if (tab != null && tab.text?.toString() == name) {
                tab.select()
                return
            }
        }
    }

    fun setOnTabSelectListener(listener: OnTabSelectedListener) {
        addOnTabSelectedListener(listener)
    }
}
