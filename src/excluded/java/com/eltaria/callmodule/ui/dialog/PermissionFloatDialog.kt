/*
 * Activity that shows a floating permission guide. The upper guide shows the app's name and a
 * version label, and both its open and switch buttons swap it for the bottom guide. Tapping the
 * bottom guide finishes the activity. Callers that may not be an activity start it through the
 * companion helper.
 */
package com.eltaria.callmodule.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.eltaria.callmodule.databinding.DialogFloatPermissionBinding
import com.eltaria.callshow.StringDecoder

class PermissionFloatDialog : AppCompatActivity() {

    /**
     * Set in onCreate before any listener is attached, so the click handlers and
     * showBottomGuideView can use it.
     */
    lateinit var binding: DialogFloatPermissionBinding

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, PermissionFloatDialog::class.java)
            // NEW_TASK allows starting from a non-activity Context, such as the view context
            // PermissionStrongDialog passes.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogFloatPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.permissionGuide.appName.text = AppUtils.getAppName()
        binding.permissionGuide.appVersion.text = StringDecoder.decode("") + AppUtils.getAppVersionName()
        binding.permissionGuide.openButton.setOnClickListener {
            showBottomGuideView()
        }

        binding.permissionGuide.switchButton.setOnClickListener {
            showBottomGuideView()
        }


    }

    /**
     * The finish listener is attached here, so the bottom guide only closes the activity after it
     * has been shown.
     */
    fun showBottomGuideView() {
        binding.permissionGuide.guideContent.visibility = View.GONE
        binding.bottomGuide.guideContent.visibility = View.VISIBLE
        binding.bottomGuide.guideContent.setOnClickListener {
            finish()
        }
    }
}
