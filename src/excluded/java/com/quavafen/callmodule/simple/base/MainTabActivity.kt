/*
 * Bottom-tab base screen. initView inflates and shows a fresh ActivityMainTabBinding and gives the
 * tab bar a white background 53 dp tall. It then fills bottomTabLayout with the subclass's
 * getTabItems() list, with this activity as the select listener, and zeroes the content
 * container's margins. shouldSelectTab answers false for every tab.
 */
package com.quavafen.callmodule.simple.base

import android.graphics.Color
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityMainTabBinding
import com.quavafen.callmodule.simple.view.BottomTabLayout
import com.quavafen.callmodule.simple.view.TabInfo
import unnamed.AdDisplayGate

abstract class MainTabActivity : SimpleActivity<ActivityMainTabBinding>(R.layout.activity_main_tab),
    BottomTabLayout.OnTabSelectListener {

    override fun initView(savedInstanceState: Bundle?) {
        binding = ActivityMainTabBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val list = getTabItems()
        binding.tabBarBackground.setBackgroundColor(Color.WHITE)
        val layoutParams = binding.tabBarBackground.layoutParams
        // dp2px returns a float and toInt truncates it, so 53 dp at density 2.75 is 145.75 and
        // becomes 145 px.
        layoutParams.height = AdDisplayGate.dp2px(53.0f).toInt()
        binding.tabBarBackground.layoutParams = layoutParams

        binding.bottomTabLayout.initTabs(this, 0, list, Color.WHITE, null, this)
        val layoutParams1 = binding.contentContainer.layoutParams as ConstraintLayout.LayoutParams
        // All four margins become zero, whatever the layout declares for contentContainer.
        layoutParams1.setMargins(0, 0, 0, 0)
        binding.contentContainer.layoutParams = layoutParams1
    }

    /**
     * Called from initView; the returned list is handed to initTabs unchanged.
     */
    protected abstract fun getTabItems(): List<TabInfo>

    override fun shouldSelectTab(position: Int, tabList: List<TabInfo>): Boolean {
        return false
    }
}
