/*
 * Activity shown as a two-step prompt. First it fills a permission panel with the app's name and
 * version. Tapping either the open button or the switch hides that panel and shows a bottom guide.
 * Tapping the guide then finishes the activity. The companion startActivity adds
 * FLAG_ACTIVITY_NEW_TASK, so callers can launch it from a context that is not an Activity.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.AppUtils
import com.quavafen.callmodule.databinding.DialogFloatPermissionBinding
import com.quavafen.callshow.StringDecoder

class PermissionFloatDialog : AppCompatActivity() {

    companion object {
        /**
         * Without the new-task flag, starting an activity from a non-Activity context such as a
         * service fails.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, PermissionFloatDialog::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

    }

    /**
     * Assigned in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogFloatPermissionBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogFloatPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.layoutPermission.tvAppName.text = AppUtils.getAppName()
        // Version text is a decoded prefix followed by the app's versionName.
        binding.layoutPermission.tvAppVersion.text = StringDecoder.decode("") + AppUtils.getAppVersionName()

        binding.layoutPermission.btnOpen.setOnClickListener {
            showBottomGuideView()
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        binding.layoutPermission.ivSwitch.setOnClickListener {
            showBottomGuideView()
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * The guide's click listener is registered only here, so a tap finishes the activity only once
     * the guide is visible; calling this again simply replaces that listener.
     */
    fun showBottomGuideView() {
        binding.layoutPermission.clContent.visibility = View.GONE
        binding.layoutBottomGuide.clGuide.visibility = View.VISIBLE

        binding.layoutBottomGuide.clGuide.setOnClickListener {
            finish()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

}
