package com.quavafen.callmodule.features

import android.app.Activity
import android.app.AppOpsManager
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.permission.OVPermissionImpl
import com.quavafen.callmodule.ui.permission.OVSpecialPermissionDialog
import com.quavafen.callmodule.ui.permission.PermissionRequestAgainDialog
import com.quavafen.callmodule.ui.permission.fake.activity.ChenLuPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.XingGuangPermissionListActivity
import com.test.rommatch.activity.PermissionListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** The OPPO/vivo special-permission dialog reports a refusal when the user cancels, and the grant when the user returns from settings; choosing to go to settings afterwards opens the guided settings page; a brand special-permission page marks what is already on and closes once all is on. */
@RunWith(RobolectricTestRunner::class)
class OVSpecialPermissionTest {

    @Test
    fun cancellingReportsTheRefusal() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var denied = false
        val dialog = showDialog(activity, whenDenied = { denied = true })
        settle()
        dialog.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        settle()
        assertTrue(denied)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun aCancelledReturnFromSettingsStillReportsTheGrant() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var granted = false
        val dialog = showDialog(activity, whenAllGranted = { granted = true })
        settle()
        // the user turns the accessibility service on (writing settings is granted on this host); the page closes with no result
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, activity.packageName + "/.Service")
        dialog.onActivityResult(1, Activity.RESULT_CANCELED, null)
        settle()
        assertTrue(granted)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun goingToSettingsWithBothOffOpensTheGuidedSettingsPage() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // the permissions the flow asks first have hidden names (read "" here): the user has granted them
        shadowOf(activity.application).grantPermissions("")
        // the accessibility service is off, and the app may not write settings
        val appOps = activity.getSystemService(AppOpsManager::class.java)
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.packageName, AppOpsManager.MODE_ERRORED)
        OVPermissionImpl("test").checkAndRequestPermission(activity) {}
        settle()
        // the user closes the special permission dialog, then chooses to go to settings
        val special = activity.supportFragmentManager.fragments.filterIsInstance<OVSpecialPermissionDialog>().single()
        special.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        settle()
        val again = activity.supportFragmentManager.fragments.filterIsInstance<PermissionRequestAgainDialog>().single()
        again.requireView().findViewById<View>(R.id.open).performClick()
        settle()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PermissionListActivity::class.java.name, started?.intent?.component?.className)
    }

    @Test
    fun theChenLuPageShowsTheFloatingWindowAsStillOff() {
        // the user turned the accessibility service on; the app may neither write settings nor draw over other apps
        // (a granted button's colour has a hidden name, read "" here: only buttons still off can be drawn)
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, app.packageName + "/.Service")
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        val page = Robolectric.buildActivity(ChenLuPermissionListActivity::class.java).setup().get()
        assertTrue(page.findViewById<TextView>(R.id.priority).isEnabled)
    }

    @Test
    fun theXingGuangPageShowsTheFloatingWindowAsStillOff() {
        // the user turned the accessibility service on, but the app may not draw over other apps
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, app.packageName + "/.Service")
        val page = Robolectric.buildActivity(XingGuangPermissionListActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tv_flow_window).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.iv_flow_window_granted).visibility)
    }

    @Test
    fun theXingGuangPageOffersToOpenOnlyWhatIsStillOff() {
        // writing settings is granted on this host, drawing over other apps is not
        val page = Robolectric.buildActivity(XingGuangPermissionListActivity::class.java).setup().get()
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_system_setting).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.iv_system_setting_granted).visibility)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tv_flow_window).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.iv_flow_window_granted).visibility)
    }

    @Test
    fun aBrandPageClosesWhenTheUserComesBackWithEverythingOn() {
        val page = Robolectric.buildActivity(XingGuangPermissionListActivity::class.java).setup().get()
        page.findViewById<View>(R.id.tv_flow_window).performClick()
        val request = shadowOf(page).nextStartedActivityForResult
        // the user lets the app draw over other apps; the permission list closes by itself, with no result
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertTrue(page.isFinishing)
    }

    private fun showDialog(activity: AppCompatActivity, whenDenied: () -> Unit = {}, whenAllGranted: () -> Unit = {}) =
        OVSpecialPermissionDialog.show(activity.supportFragmentManager, "test",
            object : OVSpecialPermissionDialog.PermissionSettingCallback {
                override fun onDenied() = whenDenied()

                override fun onAllGrated() = whenAllGranted()
            })
}
