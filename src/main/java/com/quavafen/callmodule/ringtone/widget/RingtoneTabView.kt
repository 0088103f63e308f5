package com.quavafen.callmodule.ringtone.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavafen.callmodule.ringtone.bean.CategoryBean

/**
 * 铃声分类的 Tab 栏, 与 ViewPager2 联动, 选中的分类加粗
 */
class RingtoneTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    private val tabLayout = TabLayout(context).apply {
        tabMode = TabLayout.MODE_SCROLLABLE
    }
    private var mediator: TabLayoutMediator? = null
    private var selectedPosition = 0
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    init {
        addView(tabLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setOnTabSelectedListener(listener: TabLayout.OnTabSelectedListener?) {
        tabSelectedListener = listener
    }

    fun setupWithViewPager(viewPager: ViewPager2, categories: List<CategoryBean>, position: Int) {
        mediator?.detach()
        tabLayout.clearOnTabSelectedListeners()
        mediator = TabLayoutMediator(tabLayout, viewPager) { tab, index ->
            tab.customView = TextView(context).apply { text = categories[index].name }
        }.also { it.attach() }
        tabLayout.addOnTabSelectedListener(RingtoneTabListener(this))
        viewPager.setCurrentItem(position, false)
        selectedPosition = position
        for (i in 0 until tabLayout.tabCount) {
            setTabSelected(this, tabLayout.getTabAt(i), i == position)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        mediator?.detach()
        mediator = null
    }

    companion object {
        fun getTabSelectedListener(tabView: RingtoneTabView) = tabView.tabSelectedListener

        fun setSelectedPosition(tabView: RingtoneTabView, position: Int) {
            tabView.selectedPosition = position
        }

        fun setTabSelected(tabView: RingtoneTabView, tab: TabLayout.Tab?, selected: Boolean) {
            val textView = tab?.customView as? TextView ?: return
            textView.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            textView.isSelected = selected
        }
    }
}
