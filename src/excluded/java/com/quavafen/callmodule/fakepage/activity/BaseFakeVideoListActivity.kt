/*
 * Hosts one list fragment under a back button: getBinding inflates the layout, and initView wires
 * the back button to finish the activity and fills the container with whatever fragment a subclass
 * returns from createFragment.
 */
package com.quavafen.callmodule.fakepage.activity

import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityBaseFakeVideoListBinding
import com.quavafen.callmodule.fakepage.fragment.BaseFakeVideoListFragment
import com.obraren.tool.base.activity.AbstractActivity

abstract class BaseFakeVideoListActivity : AbstractActivity() {

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityBaseFakeVideoListBinding.inflate(inflater)
    }

    override fun initData() {
    }

    override fun initView() {
        (binding as ActivityBaseFakeVideoListBinding).backButton.setOnClickListener {
            finish()
        }

        // The fragment is added only when the container is empty, so a fragment restored after
        // recreation is kept rather than stacked under a new one.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.container, createFragment())
                .commit()
        }

        (binding as ActivityBaseFakeVideoListBinding).backButton.setImageResource(R.drawable.icon_common_back_white)
    }

    abstract fun createFragment(): BaseFakeVideoListFragment<*>


}
