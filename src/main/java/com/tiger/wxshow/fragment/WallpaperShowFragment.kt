package com.tiger.wxshow.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import unnamed.WallPaperCategoryLoader

/**
 * 主页的壁纸 tab: 按类型加载壁纸分类, 每个分类一页壁纸列表
 */
class WallpaperShowFragment : Fragment() {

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
        val type = arguments?.getInt(ARG_TYPE) ?: 0
        WallPaperCategoryLoader().loadCategories(type, { categories ->
            if (!isAdded) return@loadCategories
            viewPager.adapter = CategoryPagerAdapter(this, categories.map { it.id })
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = categories[position].name
            }.attach()
        }, { message ->
            ToastUtils.showShort(message)
        })
    }

    companion object {
        private const val ARG_FROM = "from"
        private const val ARG_PAGE_CONTENT = "pageContent"
        private const val ARG_CATEGORY_ID = "categoryId"
        private const val ARG_CATEGORY_NAME = "categoryName"
        private const val ARG_TYPE = "type"
        private const val ARG_STATIC = "isWallpaperStatic"

        fun newInstance(
            from: String,
            pageContent: Int,
            categoryId: Int,
            categoryName: String,
            type: Int,
            isStatic: Boolean
        ) = WallpaperShowFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_FROM, from)
                putInt(ARG_PAGE_CONTENT, pageContent)
                putInt(ARG_CATEGORY_ID, categoryId)
                putString(ARG_CATEGORY_NAME, categoryName)
                putInt(ARG_TYPE, type)
                putBoolean(ARG_STATIC, isStatic)
            }
        }
    }
}
