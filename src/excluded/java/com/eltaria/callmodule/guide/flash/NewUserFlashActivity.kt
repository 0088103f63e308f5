/*
 * Runs a full-screen onboarding screen that offers to turn on a call feature, with wording that
 * depends on whether the user is new. initView wires the clicks, the styled text and the optional
 * pulsing and channel-specific views, and registers the preview launcher. initData sets the title,
 * hands the flag to the view model and observes its permissionResult. A tap on the main button or
 * the countdown row starts playAnimation, which covers the screen with the Lottie overlay and asks
 * the view model for a reward ad. When permissionResult later emits, the overlay is removed, and
 * the preview screen either opens or an exit ad and a toast are shown.
 */
package com.eltaria.callmodule.guide.flash

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieDrawable
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.telravik.tool.base.activity.AbstractActivity
import com.telravik.tool.core.bus.EventBus
import com.eltaria.callmodule.R
import com.eltaria.callmodule.databinding.ActivityNewUserFlashBinding
import com.eltaria.callmodule.guide.GuideConfig
import com.eltaria.callshow.StringDecoder
import kotlin.jvm.JvmField
import unnamed.ChannelHelper
import unnamed.EventTracker
import unnamed.UiHelper

@Route(path = "/guide/NewUserFlashActivity")
class NewUserFlashActivity : AbstractActivity(), View.OnClickListener {

    private val viewModel by viewModels<NewUserFlashViewModel>()
    /**
     * Stays null until initView registers it, so the safe call in the permissionResult observer
     * skips the launch rather than crashing if a result arrives first.
     */
    private var previewLauncher: ActivityResultLauncher<Intent>? = null

    @JvmField
    @Autowired
    var isNewUser = true

    @JvmField
    @Autowired
    var fromGuide = false

    /**
     * Recomputed from isNewUser on every read, so tracking events always report the current flag.
     */
    private val statusText
        get() = StringDecoder.decode(if (isNewUser) "" else "")

    override fun getBinding(inflater: LayoutInflater): ViewBinding = ActivityNewUserFlashBinding.inflate(inflater)

    override fun initData() {
        if (isNewUser) {
            (binding as ActivityNewUserFlashBinding).titleText.text = StringDecoder.decode("")
        } else {
            (binding as ActivityNewUserFlashBinding).titleText.text = StringDecoder.decode("")
        }

        // Passes the same flag that chooses the title, so the view model's reward behaviour
        // matches the copy shown.
        viewModel.setRewarded(isNewUser)

        viewModel.loadBannerAd((binding as ActivityNewUserFlashBinding).bannerContainer)

        // If the overlay from playAnimation is still on screen, it is stopped and hidden before
        // the outcome is handled. This keeps the spinner from lingering behind the preview screen
        // or the toast.
        viewModel.permissionResult.observe(this) { available ->
            if ((binding as ActivityNewUserFlashBinding).lottieView.visibility === View.VISIBLE) {
                (binding as ActivityNewUserFlashBinding).lottieView.o0oo00o0()
                (binding as ActivityNewUserFlashBinding).countDownView.visibility = View.GONE
                (binding as ActivityNewUserFlashBinding).lottieView.visibility = View.GONE
            }
            if (available) {
                val intent = Intent(
                    this,
                    NewUserFlashPreviewActivity::class.java
                )
                // Forwards isNewUser so the preview screen can show the same variant.
                UiHelper.putParams(intent, StringDecoder.decode("") to isNewUser)
                previewLauncher?.launch(intent)
            } else {
                viewModel.loadExitAd(this)
                ToastUtils.showLong(StringDecoder.decode(""))
            }
        }
    }

    override fun initView() {
        EventTracker.track(
            StringDecoder.decode(""),
            StringDecoder.decode("") to StringDecoder.decode(""),
            StringDecoder.decode("") to statusText,
        )
        // Clears the decor padding and sets match-parent sizes on the window attributes so the
        // layout can fill the screen.
        window.decorView.setPadding(0, 0, 0, 0)
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        GuideConfig.setShowFlashGuide(false)
        (binding as ActivityNewUserFlashBinding).viewPage.setOnClickListener(this)
        (binding as ActivityNewUserFlashBinding).llCountDown.setOnClickListener(this)
        (binding as ActivityNewUserFlashBinding).tvCancel.setOnClickListener(this)
        // AndroidX allows this registration only before the activity reaches STARTED. Only
        // RESULT_OK closes the screen through the view model; any other result leaves it open.
        previewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                viewModel.finishActivity(this)
            }
        }
        val spanSpan = SpannableString(StringDecoder.decode(""))
        val fistSpan = ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")))
        // Colours characters 0 to 4. The decoded text must be at least five characters long, or
        // setSpan throws.
        spanSpan.setSpan(fistSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        (binding as ActivityNewUserFlashBinding).descText.text = spanSpan
        if (isNewUser) {
            GuideConfig.setShowNewUserStyle(false)
        }
        // True only when fromGuide is true and isNewUser is false. Only a returning user who
        // arrived from the guide sees the pulsing button.
        if ((fromGuide || isNewUser) && !isNewUser) {
            val anim: Animation =
                AnimationUtils.loadAnimation(this, R.anim.new_user_setting_btn_scale)
            // INFINITE with REVERSE makes the scale grow and shrink back and forth until the view
            // is cleared.
            anim.repeatCount = Animation.INFINITE
            anim.interpolator = AccelerateDecelerateInterpolator()
            anim.repeatMode = Animation.REVERSE
            (binding as ActivityNewUserFlashBinding).viewPage.startAnimation(anim)
        }
        // The cancel text appears for new users or anyone arriving from the guide.
        if (fromGuide || isNewUser) {
            UiHelper.show((binding as ActivityNewUserFlashBinding).tvCancel)
        }
        // These three views appear only when the install channel matches the decoded name.
        if (StringDecoder.decode("") == ChannelHelper.getChannel(this)) {
            UiHelper.show((binding as ActivityNewUserFlashBinding).skipText)
            UiHelper.show((binding as ActivityNewUserFlashBinding).logoView)
            UiHelper.show((binding as ActivityNewUserFlashBinding).ivClose)
            (binding as ActivityNewUserFlashBinding).logoView.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.view_page -> {
                EventTracker.track(
                    StringDecoder.decode(""), StringDecoder.decode("") to StringDecoder.decode(""),
                    StringDecoder.decode("") to statusText,
                    StringDecoder.decode("") to StringDecoder.decode("")
                )
                playAnimation()
            }
            // The countdown row behaves exactly like the main button, apart from the value it
            // sends to tracking.
            R.id.ll_count_down -> {
                EventTracker.track(
                    StringDecoder.decode(""), StringDecoder.decode("") to StringDecoder.decode(""),
                    StringDecoder.decode("") to statusText,
                    StringDecoder.decode("") to StringDecoder.decode("")
                )
                playAnimation()
            }
            R.id.iv_close -> {
                EventTracker.track(
                    StringDecoder.decode(""), StringDecoder.decode("") to StringDecoder.decode(""),
                    StringDecoder.decode("") to statusText,
                    StringDecoder.decode("") to StringDecoder.decode("")
                )
                // New users leave through the view model's exit flow. Other users get a bus event
                // and the activity finishes directly.
                if (isNewUser) {
                    viewModel.exitGuide(this)
                } else {
                    EventBus.post(StringDecoder.decode(""), "")
                    finish()
                }
            }
            R.id.tv_cancel -> {
                EventTracker.track(
                    StringDecoder.decode(""), StringDecoder.decode("") to StringDecoder.decode(""),
                    StringDecoder.decode("") to statusText,
                    StringDecoder.decode("") to StringDecoder.decode("")
                )
                // For a new user, cancel still starts the flow, like the main button. Only
                // returning users can dismiss the screen from here.
                if (isNewUser) {
                    playAnimation()
                } else {
                    EventBus.post(StringDecoder.decode(""), "")
                    finish()
                }
            }
        }
    }

    /**
     * Hides the content and logo and shows the looping Lottie view with the countdown overlay. The
     * empty click listener makes the overlay consume taps so nothing underneath reacts. This state
     * lasts until the permissionResult observer hides the overlay again.
     */
    private fun playAnimation() {
        UiHelper.hide((binding as ActivityNewUserFlashBinding).contentLayout)
        UiHelper.hide((binding as ActivityNewUserFlashBinding).logoView)
        (binding as ActivityNewUserFlashBinding).lottieView.imageAssetsFolder = StringDecoder.decode("")
        (binding as ActivityNewUserFlashBinding).lottieView.setAnimation(StringDecoder.decode(""))
        (binding as ActivityNewUserFlashBinding).lottieView.repeatCount = LottieDrawable.INFINITE
        (binding as ActivityNewUserFlashBinding).lottieView.visibility = View.VISIBLE
        (binding as ActivityNewUserFlashBinding).countDownView.visibility = View.VISIBLE
        // Swallow clicks on the count-down overlay while the animation runs
        (binding as ActivityNewUserFlashBinding).countDownView.setOnClickListener { }
        (binding as ActivityNewUserFlashBinding).lottieView.oo0o0OOO()
        // Started after the overlay is visible, so the user sees progress while the ad loads.
        viewModel.loadRewardAd(this)
    }

    companion object {

        @JvmField
        val INITIAL_STATE = 0

    }

}
