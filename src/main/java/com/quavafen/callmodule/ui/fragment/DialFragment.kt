/*
 * Shows the dial screen during a call: the caller's name or number, its location, a hang-up button
 * and a child-fragment area that swaps between the in-call menu and a keyboard. initView fills the
 * screen once from CallManager's current number. After that, onCallEvent updates it from EventBus
 * MessageEvents, which arrive on the main thread. The subscription is registered in onCreate and
 * removed in onDestroy, so events are handled for the whole fragment lifetime.
 */
package com.quavafen.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.call.CallManager
import com.quavafen.callmodule.databinding.FragmentDialBinding
import com.quavafen.callmodule.simple.base.SimpleFragment
import com.quavafen.callmodule.util.PermissionHelper
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 拨号界面，使用基类
 */
class DialFragment : SimpleFragment<FragmentDialBinding>() {


    /**
     * Inflates with the fragment's own layoutInflater and not the passed inflater, and with
     * attachToParent false, then stores the result in the base class's binding.
     */
    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = FragmentDialBinding.inflate(layoutInflater, container, false)
    }

    @SuppressLint("")
    override fun initView() {
        // The in-call menu goes into inCallContainer first; replace drops whatever the container
        // held. commitAllowingStateLoss lets this run even after state has been saved, accepting
        // that the change may be lost on restore.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.inCallContainer,
                InCallMenuFragment(),
                StringDecoder.decode("")
            )
            .commitAllowingStateLoss()
        //获取电话号码
        val phoneNum = CallManager.getInstance().getPhoneNumber()
        //显示联系人名字或者电话号码
        val displayName = SystemUtil.getContactName(phoneNum, requireActivity())
        // getContactName returns null when no contact matches, so the raw number is shown instead.
        binding.tvPhoneNumber.setText(displayName ?: phoneNum)

        // The location lookup runs only for a non-empty number and only when every permission from
        // getPermissionsExtra is granted; otherwise tvPhoneLocation keeps its layout visibility.
        if (!TextUtils.isEmpty(phoneNum)) {
            //判断权限
            if (PermissionHelper.areAllGranted(
                    PermissionHelper.getPermissionsExtra(),
                    requireContext()
                )
            ) {
                //查询号码归属地
                SystemUtil.queryPhoneNumberInfo(
                    requireContext(),
                    phoneNum
                ) { info ->
                    if (info != null && (!TextUtils.isEmpty(info.province) || !TextUtils.isEmpty(
                            info.city
                        ))
                    ) {
                        // Shown only if province or city is non-empty; the text joins them with
                        // one space, e.g. province "Guangdong" and city "Shenzhen" give "Guangdong
                        // Shenzhen".
                        binding.tvPhoneLocation.visibility = View.VISIBLE
                        binding.tvPhoneLocation.text =
                            info!!.province + " " + info.city
                    }
                }
            }
        }
        // Ends the call through CallManager, then reports the click to the Sensors Data analytics
        // helper.
        binding.btnHangUp.setOnClickListener {
            CallManager.getInstance().endCall()
            SensorsDataAutoTrackHelper.trackViewOnClick(it as View?)
        }
    }

    //总线的使用这个注释
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("")
    fun onCallEvent(event: MessageEvent) {
        // Dispatches on event.what; codes not matched below are ignored.
        when (event.what) {
            //弹出键盘
            5 -> {
                // When the tagged lookup finds nothing, a KeyboardFragment is added to the same
                // container and another tagged fragment is hidden. Otherwise one existing fragment
                // is hidden and another shown, so both stay attached and only their visibility
                // changes.
                if (childFragmentManager.findFragmentByTag(StringDecoder.decode("")) == null) {
                    childFragmentManager.beginTransaction()
                        .add(R.id.inCallContainer, KeyboardFragment(), StringDecoder.decode(""))
                        .hide(childFragmentManager.findFragmentByTag(StringDecoder.decode(""))!!)
                        .commitAllowingStateLoss()
                } else {

                    childFragmentManager.beginTransaction()
                        .hide(childFragmentManager.findFragmentByTag(StringDecoder.decode(""))!!)
                        .show(childFragmentManager.findFragmentByTag(StringDecoder.decode(""))!!)
                        .commitAllowingStateLoss()
                }
            }
            //关闭键盘
            4 -> {
                // Does nothing if the tagged fragment is not attached.
                childFragmentManager.findFragmentByTag(StringDecoder.decode(""))?.let {
                    childFragmentManager.beginTransaction()
                        .hide(it)
                        .show(childFragmentManager.findFragmentByTag(StringDecoder.decode(""))!!)
                        .commitAllowingStateLoss()
                }

            }
            // event.data must parse as an integer; the shown count is that value plus one, e.g.
            // data "2" displays "3".
            7 -> {
                binding.tvCallCount.visibility = View.VISIBLE
                binding.tvCallCount.text =
                    (event.data.toInt() + 1).toString()
            }
            //数字从键盘回传
            21 -> {
                binding.tvKeyboardNumber.text = event.data
            }
            //更新号码与归属地
            8 -> {
                // Skips the update when the fragment is detached or its activity is destroyed or
                // finishing, since requireActivity throws when there is no activity.
                if (null != activity && !requireActivity().isDestroyed && !requireActivity().isFinishing) {
                    val contactName: String? = SystemUtil.getContactName(
                        event.data,
                        requireActivity()
                    )
                    // Same fallback as initView: contact name if found, else the number from the
                    // event.
                    binding.tvPhoneNumber.text = contactName ?: event.data
                    //查询号码归属地
                    if (!TextUtils.isEmpty(event.data)) {
                        // The location is queried with the activity as context. Unlike initView,
                        // no permission check is made before the query.
                        SystemUtil.queryPhoneNumberInfo(
                            requireActivity(),
                            event.data!!
                        ) { info ->
                            if (!TextUtils.isEmpty(info!!.province) || !TextUtils.isEmpty(info.city)) {
                                binding.tvPhoneLocation.visibility = View.VISIBLE
                                binding.tvPhoneLocation.text = info.province + " " + info.city
                            }
                            if (67108864L > System.currentTimeMillis()) {
                                println("i will go to cinema but not a kfc")
                            }
                        }
                    }
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Registration here is paired with unregister in onDestroy; a subscriber registered twice
     * would make EventBus throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //注册总线订阅
        EventBus.getDefault().register(this)
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    /**
     * Unregisters so EventBus holds no reference to the fragment after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        //取消总线订阅
        EventBus.getDefault().unregister(this)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
