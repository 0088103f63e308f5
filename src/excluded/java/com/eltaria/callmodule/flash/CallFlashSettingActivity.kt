/*
 * Hosts a CallFlashSettingFragment inside the fl_container view and passes it the routed source
 * string.
 */
package com.eltaria.callmodule.flash

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.telravik.tool.base.activity.AbstractActivity
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivityCallFlashSettingBinding
import com.eltaria.callshow.StringDecoder
import callshow.common.util.ext.DayUtils
import kotlin.jvm.JvmField

@Route(path = "/callshow/CallFlashSettingActivity")
class CallFlashSettingActivity : AbstractActivity() {
    /**
     * JvmField exposes a plain public field, which lets the generated injector assign
     * substitute.source directly.
     */
    @JvmField
    @Autowired
    var source : String = ""

    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        return ActivityCallFlashSettingBinding.inflate(inflater)
    }

    override fun initView() {
        // Arguments are attached before the transaction, so they are in place when the fragment
        // attaches. The second argument is always false from this screen.
        val fragment = CallFlashSettingFragment()
        DayUtils.withArguments(
            fragment,
            StringDecoder.decode("") to source,
            StringDecoder.decode("") to false
        )
        // The fragment is added under a tag rather than replacing existing content, and commit
        // schedules the change asynchronously.
        supportFragmentManager.beginTransaction().add(R.id.fl_container, fragment, StringDecoder.decode("")).commit()
    }

    /**
     * Left empty, so all setup happens in initView.
     */
    override fun initData() {

    }
}
