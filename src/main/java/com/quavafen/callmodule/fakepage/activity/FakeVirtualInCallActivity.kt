/*
 * Shows a routed in-call style screen. ARouter fills the three fields from the launching extras,
 * initView hosts a FakeVirtualInCallFragment in fl_container, and initData puts any routed
 * drawables on the avatar and close button. closeOnClick controls both a fragment argument and
 * whether the close button finishes the activity.
 */
package com.quavafen.callmodule.fakepage.activity

import android.os.Build
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import callshow.common.function.permission.notification.LoadingViewHelper
import callshow.common.util.ext.DimenUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityFakeVirtualInCallBinding
import com.quavafen.callmodule.fakepage.fragment.FakeVirtualInCallFragment
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.SystemInfoUtils

@Route(path = "/fakepage/BaseFakeVirtualInCallActivity")
class FakeVirtualInCallActivity : AbstractActivity<ViewBinding>() {

    /**
     * Routed flag. It goes into the fragment's arguments, and when true it also gives the close
     * button a listener that finishes the activity; with the default false no listener is set
     * here.
     */
    @Autowired
    @JvmField
    var closeOnClick: Boolean = false

    /**
     * Drawable resource id for the avatar; the -1 default means none was routed in, so the
     * layout's own image stays.
     */
    @JvmField
    @Autowired
    var avatarResId: Int = -1

    @JvmField
    @Autowired
    var backIconResId: Int = -1

    /**
     * Returns the typed binding as a plain ViewBinding, which is why the other members cast
     * binding back to ActivityFakeVirtualInCallBinding.
     */
    override fun getBinding(inflater: LayoutInflater): ViewBinding {
        val binding = ActivityFakeVirtualInCallBinding.inflate(inflater)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return binding
    }

    override fun initData() {
        if (avatarResId != -1) {
            (binding as ActivityFakeVirtualInCallBinding).avatarImage.setImageResource(avatarResId)
        }
        if (backIconResId != -1) {
            (binding as ActivityFakeVirtualInCallBinding).closeButton.setImageResource(backIconResId)
        }
    }

    override fun initView() {
        // Injection must come before closeOnClick is read below; otherwise both the fragment
        // argument and the close-button check see false.
        ARouter.getInstance().inject(this)
        SystemInfoUtils.setImmersiveStatusBar(this, true)
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = FakeVirtualInCallFragment()
        // Stores closeOnClick in the fragment's arguments under a key produced by StringDecoder.
        DimenUtils.withArguments(fragment, StringDecoder.decode("") to closeOnClick)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        // commitNow attaches the fragment synchronously, so it is in place before initView
        // returns.
        transaction.add(R.id.fl_container, fragment, StringDecoder.decode(""))
            .commitNow()
        // The close button gets a click handler only in this branch.
        if (closeOnClick) {
            LoadingViewHelper.bindView((binding as ActivityFakeVirtualInCallBinding).closeButton)

            (binding as ActivityFakeVirtualInCallBinding).closeButton.setOnClickListener {
                finish()
            }
        }
    }
}
