/*
 * Runs a headless fragment that gets a system role for the app through RoleManager or the settings
 * screen, and hands the outcome to a callback. showInstance creates the fragment, stores the
 * callback, puts the flag in its arguments and adds it with no view container. When initView sees
 * the flag on API 29 or later, it reports RESULT_OK at once if the role is already held and
 * otherwise launches the role request. Older devices, or devices without the role, open settings
 * instead. onActivityResult passes whatever comes back to the callback unchanged.
 */
package com.eltaria.callmodule.ui.permission

import android.app.Activity
import android.app.role.RoleManager
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import callshow.common.util.ActivityLauncher
import callshow.common.util.ext.putArguments
import com.telravik.tool.base.fragment.AbstractFragment
import com.eltaria.callmodule.databinding.FragmentSpecialPermissionBinding
import com.eltaria.callshow.StringDecoder
import kotlin.LazyThreadSafetyMode
import unnamed.LogHelper

class SpecialPermissionFragment : AbstractFragment<FragmentSpecialPermissionBinding>() {

    private val isChangeDialerKey = StringDecoder.decode("")
        /**
         * Read first in initView; a missing argument makes the cast of null to Boolean throw, so
         * the fragment must be created through showInstance.
         */
        private val isChangeDialer: Boolean by lazy(LazyThreadSafetyMode.NONE) {
            arguments?.get(isChangeDialerKey) as Boolean
        }

    /**
     * Kept only in memory, not in the arguments; while it is null, every result is silently
     * dropped.
     */
    var result: ((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)? = null


    companion object {

        /**
         * Every launch path uses this one code, so callers see 2345 whichever branch ran.
         */
        const val REQUEST_CHANGE_DIALER = 2345

        fun showInstance(
            manager: FragmentManager, isChangeDialer: Boolean,
            result: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit
        ): SpecialPermissionFragment {

            return SpecialPermissionFragment().apply {
                this.result = result
                putArguments(StringDecoder.decode("") to isChangeDialer)
                // The fragment is added by tag only, and commitAllowingStateLoss lets this run
                // even after the host has saved its state.
                manager.beginTransaction()
                    .add(this, StringDecoder.decode(""))
                    .commitAllowingStateLoss()
            }
        }
    }

    override fun initView() {
        if (isChangeDialer) {
            // RoleManager exists only from API 29 (Q), so earlier versions fall through to
            // settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val roleManager = requireContext().getSystemService(RoleManager::class.java)
                if (roleManager.isRoleAvailable(StringDecoder.decode(""))) {
                    // When the role is already held, the callback fires synchronously during
                    // initView with null data and no activity is started.
                    if (roleManager.isRoleHeld(StringDecoder.decode(""))) {
                        //拥有默认打电话配置
                        result?.invoke(REQUEST_CHANGE_DIALER, Activity.RESULT_OK, null)
                    } else {
                        val intent = roleManager.createRequestRoleIntent(StringDecoder.decode(""))
                        startActivityForResult(intent, REQUEST_CHANGE_DIALER)
                    }
                } else {
                    //无角色管理
                    ActivityLauncher.openSettingsForResult(this@SpecialPermissionFragment, REQUEST_CHANGE_DIALER)

                }
            } else {
                // Same fallback as the missing-role case, so the callback is still reached through
                // onActivityResult.
                ActivityLauncher.openSettingsForResult(this@SpecialPermissionFragment, REQUEST_CHANGE_DIALER)
            }
        }
    }

    override fun initData() {
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogHelper.logBuilder("").append(StringDecoder.decode("")).append(requestCode).append(StringDecoder.decode("")).append(resultCode).append(
            StringDecoder.decode("")
        ).append(data?.extras).toString()
        // Forwarded raw, so callers must check requestCode and resultCode themselves; a role
        // request reports RESULT_OK only when granted.
        result?.invoke(requestCode, resultCode, data)
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSpecialPermissionBinding {
        // Inflated without a container, because the fragment is added headless.
        return FragmentSpecialPermissionBinding.inflate(inflater)
    }


}
