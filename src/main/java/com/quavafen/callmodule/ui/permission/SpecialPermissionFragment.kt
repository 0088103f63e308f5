/*
 * Asks the user to make this app the default dialer from a fragment added with a tag, and hands
 * the outcome to a callback. showInstance stores the callback, puts the flag in the arguments and
 * adds the fragment. initView reads the flag and starts the request, and onActivityResult passes
 * the answer on.
 */
package com.quavafen.callmodule.ui.permission

import android.content.ComponentName
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import callshow.common.util.ext.params
import callshow.common.util.ext.withArguments
import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.databinding.FragmentSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import unnamed.ErrorFormatter

class SpecialPermissionFragment: AbstractFragment<FragmentSpecialPermissionBinding>() {
    companion object {
        /**
         * The callback is set before the add is committed, so it is ready when onActivityResult
         * fires; commitAllowingStateLoss lets the add go through even after the host's state was
         * saved.
         */
        fun showInstance(
            fragmentManager: FragmentManager,
            isChangeDialer: Boolean,
            result: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit
        ): SpecialPermissionFragment {
            val instance = SpecialPermissionFragment().apply {
                this.result = result
                withArguments(StringDecoder.decode("") to isChangeDialer)
            }
            fragmentManager.beginTransaction().apply {
                add(instance, StringDecoder.decode(""))
            }.commitAllowingStateLoss()
            return instance
        }

        const val REQUEST_CHANGE_DIALER = 2345
    }

    /**
     * Read from the arguments set in showInstance under the same key; when false, the fragment
     * starts no request.
     */
    private val isChangeDialer: Boolean by params<Boolean>(StringDecoder.decode(""))

    /**
     * Kept only as a field, not in the arguments, so an instance recreated by the system has it
     * null and results are dropped.
     */
    var result:((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)? = null

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSpecialPermissionBinding {
        return FragmentSpecialPermissionBinding.inflate(inflater)
    }

    override fun initView() {
        if (isChangeDialer) {
            doChangeDialPermission()
        }
    }

    override fun initData() {

    }

    /**
     * Both attempts use REQUEST_CHANGE_DIALER, so the callback sees one request code whichever
     * screen opens. A failed launch is only printed, so if both throw, the callback is never
     * invoked.
     */
    private fun doChangeDialPermission() {
        val localIntent = Intent()
        val romInfo = RomUtils.getRomInfo()
        val version = romInfo.version
        // Huawei ROM 5.0.1: try the preferred apps settings screen first, fall back to the system dialer request
        if (RomUtils.isHuawei() && version.isNotEmpty() && version.contains("5.0.1")) {
            localIntent.component = ComponentName(
                "com.android.settings",
                "com.android.settings.Settings\$PreferredListSettingsActivity"
            )
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivityForResult(localIntent, REQUEST_CHANGE_DIALER)
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The extra names this app's own package as the one to become the default dialer.
        localIntent.action = "android.telecom.action.CHANGE_DEFAULT_DIALER"
        localIntent.putExtra(
            "android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME",
            requireContext().packageName
        )
        try {
            startActivityForResult(localIntent, REQUEST_CHANGE_DIALER)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super@SpecialPermissionFragment.onActivityResult(requestCode, resultCode, data)
        ErrorFormatter.newStringBuilder("").append(StringDecoder.decode("")).append(requestCode)
            .append(StringDecoder.decode("")).append(resultCode).append(StringDecoder.decode(""))
            .append(data?.extras).toString()
        // Every result this fragment receives is forwarded, with no filter on requestCode.
        result?.invoke(requestCode, resultCode, data)
    }
}
