/*
 * Hosts one list fragment that each subclass supplies through createListFragment. The back button
 * is switched to a white icon and pinned to the start edge. initView wires the back click, adds
 * the fragment to R.id.container when that container is empty, and then restyles the button.
 */
package com.eltaria.callmodule.fakepage.activity

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.telravik.tool.base.activity.AbstractActivity
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivityBaseFakeVideoListBinding
import com.eltaria.callmodule.fakepage.fragment.BaseFakeVideoListFragment

/**
 * 列表页面基类
 */
abstract class BaseFakeVideoListActivity : AbstractActivity<ActivityBaseFakeVideoListBinding>() {

    override fun getBinding(inflater: LayoutInflater): ActivityBaseFakeVideoListBinding {
        return ActivityBaseFakeVideoListBinding.inflate(inflater)
    }

    override fun initView() {
        binding.backButton.setOnClickListener(BackClickListener(this))

        // 添加列表Fragment
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, createListFragment())
                .commit()
        }

        // 设置返回按钮颜色为白色
        binding.backButton.setImageResource(R.drawable.icon_common_back_white)

        // 调整布局，使返回按钮居左
        val layoutParams = binding.backButton.layoutParams
        if (layoutParams != null) {
            if (layoutParams is FrameLayout.LayoutParams) {
                layoutParams.gravity = Gravity.START
            }
            binding.backButton.layoutParams = layoutParams
        }

    }

    override fun initData() {
    }


    /**
     * 创建列表Fragment
     */
    abstract fun createListFragment(): BaseFakeVideoListFragment<*>
}
