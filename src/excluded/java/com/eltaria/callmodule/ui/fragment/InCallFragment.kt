/*
 * Builds the incoming-call screen. initView picks a theme for the caller, trying the contact's
 * theme first and then the currently set theme. It either passes a downloaded media file to
 * CallView or falls back to plain name and location text. Accept and reject go to CallManager,
 * through CallView's listener when it is used and through two buttons whose listeners are set in
 * either branch. onCallEvent refreshes the name and location when a MessageEvent with what 8
 * arrives between onCreate and onDestroy.
 */
package com.eltaria.callmodule.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltaria.callmodule.call.CallManager
import com.eltaria.callmodule.call.CallView
import com.eltaria.callmodule.data.local.dao.ThemeDao
import com.eltaria.callmodule.data.model.ThemeData
import com.eltaria.callmodule.databinding.FragmentInCallBinding
import com.eltaria.callmodule.simple.base.SimpleFragment
import com.eltaria.callmodule.util.CallRecordHelper
import com.eltaria.callmodule.util.PermissionHelper
import com.eltaria.callmodule.util.SystemUtil
import com.xm.ark.base.common.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.LikedThemeCache

class InCallFragment : SimpleFragment<FragmentInCallBinding>() {

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        setBinding(FragmentInCallBinding.inflate(layoutInflater, container, false))
    }

    @SuppressLint("")
    override fun initView() {
        val phoneName = CallManager.instance().currentNumber()
        // The contact's theme is looked up only for a non-empty number. A null result falls
        // through to the current setting theme below.
        var info: ThemeData? = null
        if (!TextUtils.isEmpty(phoneName)) {
            info = ThemeDao.getSingleContactTheme(phoneName)
        }
        var filePath: String? = null
        // 0 when a video is used or nothing is available, 1 when an image is used
        var type = 1
        if (info != null) {
            // A video theme is used only once its video has downloaded. Otherwise a downloaded
            // image is used with type 1, so a video theme whose video failed but whose image is
            // ready still shows the image. The contact branch gets LikedThemeCache paths by theme
            // id, while the fallback theme uses the current-theme paths.
            if (info.isVideo && info.isVideoDownloadSuccess()) {
                filePath = LikedThemeCache.videoPath(info.id)
                type = 0
            } else if (info.isImageDownloadSuccess()) {
                filePath = LikedThemeCache.imagePath(info.id)
            } else {
                // Neither file is ready, so filePath stays null and the CallView branch below is
                // skipped.
                type = 0
            }
        } else {
            info = ThemeDao.getCurrentSettingTheme()
            if (info != null) {
                if (info.isVideo && info.isVideoDownloadSuccess()) {
                    filePath = LikedThemeCache.currentVideoPath()
                    type = 0
                } else if (info.isImageDownloadSuccess()) {
                    filePath = LikedThemeCache.currentImagePath()
                } else {
                    type = 0
                }
            } else {
                type = 0
            }
        }
        // CallView is used only when a path was found and CallRecordHelper.isRecordingEnabled() is
        // true; if either fails, the text fallback runs instead. Example: a downloaded image theme
        // with recording disabled shows nameText and locationText, not CallView.
        if (!TextUtils.isEmpty(filePath) && CallRecordHelper.isRecordingEnabled()) {
            // A failure in setPhoneNumber is printed and ignored, so the type, source and listener
            // below are still set.
            try {
                binding.callView.setPhoneNumber(phoneName)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.callView.setType(type)
            binding.callView.setVideoSource(filePath)
            binding.callView.visibility = View.VISIBLE
            binding.callView.setOnUserActionListener(object : CallView.CallActionListener {
                override fun actionAccept() {
                    CallManager.instance().answerCall(callActivity)
                }

                override fun actionReject() {
                    CallManager.instance().endCall()
                }
            })
        } else {
            // The name is chosen as in DialFragment: a non-null getContactRingtone result, else
            // the raw number.
            val ringId = SystemUtil.getContactRingtone(phoneName, requireActivity())
            if (ringId != null) {
                binding.nameText.text = ringId
            } else {
                binding.nameText.text = phoneName
            }
            if (!TextUtils.isEmpty(phoneName)) {
                val permissions = PermissionHelper.requiredPermissions()
                // Location is looked up only when hasPermissions accepts the required set, and
                // shown only if province or city is non-empty.
                if (PermissionHelper.hasPermissions(permissions, requireContext())) {
                    SystemUtil.lookupPhoneNumber(requireContext(), phoneName) { phoneInfo ->
                        if (phoneInfo != null && (!TextUtils.isEmpty(phoneInfo.province) || !TextUtils.isEmpty(
                                phoneInfo.city
                            ))
                        ) {
                            binding.locationText.visibility = View.VISIBLE
                            binding.locationText.text = "${phoneInfo.province} ${phoneInfo.city}"
                        }
                    }
                }
            }
        }
        // These listeners are set after both branches, so the buttons are wired whether or not
        // CallView is shown.
        binding.rejectButton.setOnClickListener { CallManager.instance().endCall() }
        binding.acceptButton.setOnClickListener {
            CallManager.instance().answerCall(
                callActivity
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("")
    fun onCallEvent(event: MessageEvent) {
        when (event.what) {
            8 -> {
                // Unlike initView, this uses requireContext, skips the permission check and leaves
                // CallView unchanged.
                val ringId = SystemUtil.getContactRingtone(event.data, requireContext())
                if (ringId != null) {
                    binding.nameText.text = ringId
                } else {
                    binding.nameText.text = event.data
                }
                if (!TextUtils.isEmpty(event.data)) {
                    SystemUtil.lookupPhoneNumber(requireContext(), event.data) { info ->
                        if (info != null && (!TextUtils.isEmpty(info.province) || !TextUtils.isEmpty(
                                info.city
                            ))
                        ) {
                            binding.locationText.visibility = View.VISIBLE
                            binding.locationText.text = "${info.province} ${info.city}"
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with unregister in onDestroy. Dropping either call would miss events or leave a
        // destroyed fragment subscribed.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
