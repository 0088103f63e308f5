/*
 * Runs the screen for an ongoing call. initView fills the caller's name and location from
 * CallManager's current number, puts InCallMenuFragment into inCallContainer and wires up hang-up.
 * onCallEvent takes EventBus MessageEvents on the main thread to update the status, counter and
 * caller, and to switch child fragments in inCallContainer. Events are handled only between
 * registration in onCreate and unregistration in onDestroy.
 */
package com.eltaria.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltaria.callmodule.R
import com.eltaria.callmodule.call.CallManager
import com.eltaria.callmodule.databinding.FragmentDialBinding
import com.eltaria.callmodule.simple.base.SimpleFragment
import com.eltaria.callmodule.util.PermissionHelper
import com.eltaria.callmodule.util.SystemUtil
import com.eltaria.callshow.StringDecoder
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DialFragment : SimpleFragment<FragmentDialBinding>() {

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        setBinding(FragmentDialBinding.inflate(layoutInflater, container, false))
    }

    @SuppressLint("")
    override fun initView() {
        // replace removes any child already in inCallContainer, so the menu is the only child when
        // the view is built. commitAllowingStateLoss lets this run after the host has saved its
        // state, but the change can then be lost on restore.
        childFragmentManager.beginTransaction()
            .replace(R.id.inCallContainer, InCallMenuFragment(), StringDecoder.decode(""))
            .commitAllowingStateLoss()

        val phoneName = CallManager.instance().currentNumber()
        // A non-null getContactRingtone result is shown as the name; otherwise the raw number is
        // shown.
        val ringId = SystemUtil.getContactRingtone(phoneName, requireActivity())
        if (ringId != null) {
            binding.nameText.text = ringId
        } else {
            binding.nameText.text = phoneName
        }
        if (!TextUtils.isEmpty(phoneName)) {
            val permissions = PermissionHelper.requiredPermissions()
            // The location lookup runs only when hasPermissions accepts the required set. The
            // callback shows locationText only if province or city is non-empty, as "province
            // city", so a missing part leaves a space at one end.
            if (PermissionHelper.hasPermissions(permissions, requireContext())) {
                SystemUtil.lookupPhoneNumber(requireContext(), phoneName) { info ->
                    if (info != null && (!TextUtils.isEmpty(info.province) || !TextUtils.isEmpty(info.city))) {
                        binding.locationText.visibility = View.VISIBLE
                        binding.locationText.text = "${info.province} ${info.city}"
                    }
                }
            }

        }
        binding.hangupButton.setOnClickListener { CallManager.instance().endCall() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("")
    fun onCallEvent(event: MessageEvent) {
        when (event.what) {
            21 -> {
                // Case 21 shows the event's data string unchanged.
                binding.statusText.text = event.data
            }
            7 -> {
                binding.counterText.visibility = View.VISIBLE
                // data must parse as an Int, or toInt throws NumberFormatException. The shown
                // value is one more than the one sent, e.g. data "0" shows "1".
                binding.counterText.text = (event.data.toInt() + 1).toString()
            }
            8 -> {
                // Case 8 returns early when callActivity is null or the host activity is destroyed
                // or finishing. It then repeats initView's name and location logic for the number
                // in data, but without the permission check.
                if (callActivity == null || requireActivity().isDestroyed || requireActivity().isFinishing) {
                    return
                }
                val ringId = SystemUtil.getContactRingtone(event.data, requireActivity())
                if (ringId != null) {
                    binding.nameText.text = ringId
                } else {
                    binding.nameText.text = event.data
                }
                if (!TextUtils.isEmpty(event.data)) {
                    SystemUtil.lookupPhoneNumber(requireActivity(), event.data) { info ->
                        if (info != null && (!TextUtils.isEmpty(info.province) || !TextUtils.isEmpty(info.city))) {
                            binding.locationText.visibility = View.VISIBLE
                            binding.locationText.text = "${info.province} ${info.city}"
                        }
                    }
                }
            }
            5 -> {
                // Case 5 looks up a fragment by decoded tag. If nothing is found, it adds a new
                // KeyboardFragment and hides the fragment returned by a tag lookup. Otherwise it
                // hides one tagged fragment and shows another. Each !! throws NullPointerException
                // if its lookup finds nothing.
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
            4 -> {
                // Case 4 does nothing when the tagged fragment is absent. Otherwise it hides that
                // fragment and shows the one from the second lookup, which must exist or !!
                // throws.
                val fragment =
                    childFragmentManager.findFragmentByTag(StringDecoder.decode(""))
                if (fragment != null) {
                    childFragmentManager.beginTransaction()
                        .hide(fragment)
                        .show(childFragmentManager.findFragmentByTag(StringDecoder.decode(""))!!)
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here rather than in onStart keeps onCallEvent receiving events while the
        // fragment is stopped, up until onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
