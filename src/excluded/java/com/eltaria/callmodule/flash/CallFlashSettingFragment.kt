/*
 * Shows the call flash settings screen. It has an on/off radio pair gated by a runtime permission
 * list, and three seekbars whose values are loaded from and saved to SettingsStore. The radio
 * listener requests the permissions when the radio is switched on and writes a flag through
 * UiHelper. onResume and checkFlashState then match the radios to that flag and the current
 * grants. The start button previews the flash through FlashHelper using the current seekbar
 * values, while onValueChanged turns each seekbar value into its label and an EventBus event
 * reloads the seekbars.
 */
package com.eltaria.callmodule.flash

import android.content.pm.PackageManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import callshow.common.util.BrandUtil
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.RomUtils
import com.telravik.tool.base.fragment.AbstractFragment
import com.telravik.tool.core.bus.EventBus
import com.telravik.tool.utils.AppInfoUtils
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.FragmentCallFlashSettingBinding
import com.eltaria.callshow.StringDecoder
import com.permissionx.guolindev.oOoo0O
import com.xm.ark.base.utils.toast.ToastUtils
import unnamed.AppContextHolder
import unnamed.EventTracker
import unnamed.FlashHelper
import unnamed.SettingsStore
import unnamed.UiHelper

/**
 * 闪光灯设置
 */

@Route(path = "/callshow/CallFlashSettingFragment")
class CallFlashSettingFragment : AbstractFragment<FragmentCallFlashSettingBinding>(),
    FlashSettingSeekbar.OnValueChangeListener {

    /**
     * Read lazily without synchronization, so it must only be first touched on the main thread;
     * missing arguments yield an empty string, which is then passed to every tracking call.
     */
    private val sourceKey: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(StringDecoder.decode("")).orEmpty()
    }

    /**
     * False when arguments or the key are absent, which hides the flash icon in initView.
     */
    private val flashAvailable: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getBoolean(StringDecoder.decode("")) ?: false
    }

    /**
     * Built once per fragment instance and always holds the first entry, so checkFlashState never
     * loops over an empty list. On API 26 or later, on a device outside the Huawei,
     * supported-brand and Xiaomi checks, it holds four entries. On those brands the last two are
     * added only when VideoRingtoneHelper reports no support.
     */
    private val permissions = mutableListOf<String>(
        StringDecoder.decode(""),
    ).apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            add(StringDecoder.decode(""))
        }
        if (RomUtils.isHuawei() || BrandUtil.isSupportedBrand() || RomUtils.isXiaomi()) {
            if (!VideoRingtoneHelper.isSupported(AppContextHolder.getApplication())) {
                addAll(
                    arrayListOf(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                )
            }
        } else {
            addAll(
                arrayListOf(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            )
        }
    }

    private val callFlashSettingViewModel: CallFlashSettingViewModel by viewModels()
    /**
     * Lets onResume request the permissions only on its first run; later resumes just re-read the
     * state.
     */
    private var isFirstPermission: Boolean = true

    override fun getBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FragmentCallFlashSettingBinding.inflate(inflater)

    override fun initData() {
        // Tied to viewLifecycleOwner so the observer goes away with the view; each event reloads
        // all three seekbars from SettingsStore.
        EventBus.observe<String>(StringDecoder.decode(""), viewLifecycleOwner) {
            applySeekbarValues()
        }
    }

    override fun initView() {
        EventTracker.track(StringDecoder.decode(""), sourceKey, StringDecoder.decode(""))
        binding.imageFlash.setOnClickListener(FlashIconClickListener(this))
        if (flashAvailable) {
            UiHelper.show(binding.imageFlash)
        } else {
            UiHelper.hide(binding.imageFlash)
        }
        AppInfoUtils.setLightStatusBar(requireActivity(), true)
        // Turning on requests the permission list; a refusal checks radioClose, which re-enters
        // this listener on the else branch and writes the flag false.
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            if (checkedId == R.id.rb_open) {
                EventTracker.track(StringDecoder.decode(""), sourceKey, StringDecoder.decode(""))
                oOoo0O(this)
                    .oOoo0O(permissions)
                    .oOooooOo { allGranted: Boolean ->
                        if (allGranted) {
                            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                            UiHelper.setFlag(StringDecoder.decode(""), true)
                        } else {
                            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
                            binding.radioClose.isChecked = true
                        }
                    }
            } else {
                EventTracker.track(StringDecoder.decode(""), sourceKey, StringDecoder.decode(""))
                UiHelper.setFlag(StringDecoder.decode(""), false)
            }
        }
        // Loaded values are applied by applySeekbarValues at the end, only after every seekbar has
        // its listener and maximum set.
        SettingsStore.loadAll()
        binding.seekbarFirst.setListener(this)
        binding.seekbarFirst.setMax(20)
        binding.seekbarSecond.setListener(this)
        binding.seekbarSecond.setMax(14)
        binding.seekbarThird.setListener(this)
        binding.seekbarThird.setMax(15)
        binding.startButton.setOnClickListener { onStartButtonClick(it) }
        binding.btnSave.setOnClickListener { onSaveClick(it) }
        applySeekbarValues()
    }

    /**
     * Persists the three current progress values under their keys and confirms with a toast; it
     * does not start or stop the flash.
     */
    private fun onSaveClick(view: View) {
        EventTracker.track(StringDecoder.decode(""), sourceKey, StringDecoder.decode(""))
        SettingsStore.saveFirst(StringDecoder.decode(""), binding.seekbarFirst.progress)
        SettingsStore.saveSecond(StringDecoder.decode(""), binding.seekbarSecond.progress)
        SettingsStore.saveThird(StringDecoder.decode(""), binding.seekbarThird.progress)
        ToastUtils.showSingleToast(requireContext(), StringDecoder.decode(""))
    }

    private fun onStartButtonClick(view: View) {
        EventTracker.track(StringDecoder.decode(""), sourceKey, StringDecoder.decode(""))
        // The button's own text holds the start/stop state: text matching the decoded start label
        // starts a preview, and anything else stops it.
        if (binding.startButton.text == StringDecoder.decode("")) {
            FlashHelper.startFlash(
                binding.seekbarFirst.progress,
                binding.seekbarSecond.progress,
                binding.seekbarThird.progress,
                DEFAULT_CODE
            ) {
                // Runs from FlashHelper's completion callback, restoring the button label once the
                // flash ends on its own.
                resetStatusText()
            }
            binding.startButton.text = StringDecoder.decode("")
        } else {
            binding.startButton.text = StringDecoder.decode("")
            FlashHelper.stopFlash()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running preview so the flash does not outlive the fragment.
        FlashHelper.stopFlash()
    }

    private fun resetStatusText() {
        // post moves the text change onto the button's UI thread, whichever thread invokes the
        // completion callback.
        binding.startButton.post {
            binding.startButton.text = StringDecoder.decode("")
        }
    }

    private fun applySeekbarValues() {
        binding.seekbarFirst.setValue(SettingsStore.loadFirst(StringDecoder.decode("")))
        binding.seekbarSecond.setValue(SettingsStore.loadSecond(StringDecoder.decode("")))
        binding.seekbarThird.setValue(SettingsStore.loadThird(StringDecoder.decode("")))
    }

    /**
     * The first label shows the raw value. The second shows (value + 1) * 100, so 0 gives 100 and
     * the maximum 14 gives 1500. The third shows value * 100, so 15 gives 1500. A null or
     * unmatched view changes nothing.
     */
    override fun onValueChanged(view: FlashSettingSeekbar?, value: Int) {
        when (view) {
            binding.seekbarFirst -> {
                binding.textSeekbarFirst.text = value.toString()
            }

            binding.seekbarSecond -> {
                binding.textSeekbarSecond.text = ((value + 1) * 100).toString() + StringDecoder.decode("")
            }

            binding.seekbarThird -> {
                binding.textSeekbarThird.text = (value * 100).toString() + StringDecoder.decode("")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume requests the permissions and defers checkFlashState to the callback,
        // ignoring its result; the flag is cleared at once, before the callback runs.
        if (isFirstPermission) {
            oOoo0O(this)
                .oOoo0O(permissions)
                .oOooooOo { _: Boolean ->
                    checkFlashState()
                }
            isFirstPermission = false
        } else {
            checkFlashState()
        }
    }

    /**
     * The radios show on only if the saved switch is on and no permission in the list is denied;
     * for example, the switch on with one permission denied gives radioClose. Checking a radio
     * here can fire the radioGroup listener set in initView.
     */
    private fun checkFlashState() {
        var hasPermission = true
        if (UiHelper.isSwitchOn(StringDecoder.decode(""))) {
            permissions.forEach {
                hasPermission = hasPermission && ContextCompat.checkSelfPermission(
                    requireContext(),
                    it
                ) != PackageManager.PERMISSION_DENIED
            }
        } else {
            hasPermission = false
        }
        if (hasPermission) {
            binding.radioOpen.isChecked = true
        } else {
            binding.radioClose.isChecked = true
        }
    }

    companion object {
        /**
         * Passed as the fourth argument to the FlashHelper.startFlash call on this screen.
         */
        const val DEFAULT_CODE = 0
    }
}
