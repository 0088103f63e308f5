package com.quavafen.callmodule.features

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.view.accessibility.AccessibilityManager
import android.widget.ExpandableListView
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.PermissionItemInfo
import com.quavafen.callmodule.ui.activity.FixToolActivity
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.entity.RomInfo
import com.test.rommatch.util.PermissionManager
import com.test.rommatch.util.PermissionManager2
import com.tiger.wxshow.service.WxShowAccessibilityService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.util.ReflectionHelpers

/** The fix-tool page lists the ROM's permissions, those still off first, then those on, and tells the WeChat show whether its service is on. */
@RunWith(RobolectricTestRunner::class)
class FixToolTest {

    // Android passes back the result that is set when finish() is called: it is noted there
    @Implements(Activity::class)
    class ResultAtFinish : ShadowActivity() {
        @Implementation
        public override fun finish() {
            if (finishedWith == null) finishedWith = resultCode
            super.finish()
        }

        companion object {
            var finishedWith: Int? = null
        }
    }

    private fun openPage(): FixToolActivity {
        ARouter.getInstance().build("/callshow/FixToolActivity").navigation(RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(FixToolActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        try {
            controller.create()
        } catch (e: StringIndexOutOfBoundsException) {
            // onCreate's last step colours the one-key tips with a hidden colour: Color.parseColor("") throws; the page goes on to onResume
        }
        return controller.start().resume().get()
    }

    @Test
    fun thePermissionsAreListedOffThenOn() {
        val app = RuntimeEnvironment.getApplication()
        // as LaunchActivity sets the permission library up for this ROM
        val permissions = hashMapOf(1 to AutoPermission().apply { permissionType = 1 }, 31 to AutoPermission().apply { permissionType = 31 })
        PermissionManager.getInstance().init(app, RomInfo.Builder().setEnabled(true).setVersionCode(9).setPermissions(permissions).build())
        settle({ PermissionManager2.getRequiredPermissions().size == 2 }, 10_000)
        val list = openPage().findViewById<ExpandableListView>(R.id.expand_list_view).expandableListAdapter
        val ids = (0 until list.groupCount).map { g -> (0 until list.getChildrenCount(g)).map { (list.getChild(g, it) as PermissionItemInfo).getPermissionId() } }
        // off: the floating window, device admin and battery entries; on: notifications and ringtone writing, granted on this host
        assertTrue(ids[0].containsAll(listOf(1, 14, 15)))
        assertEquals(listOf(2, 31), ids[1])
    }

    @Test
    @Config(shadows = [ResultAtFinish::class])
    fun backFromTheWeChatShowEntryTellsThatTheServiceIsOn() {
        val app = RuntimeEnvironment.getApplication()
        // the WeChat show's fromPath is a hidden name (reads ""), the page's default
        val activity = openPage()
        // the user has turned the WeChat show's accessibility service on
        val service = AccessibilityServiceInfo()
        ReflectionHelpers.setField(service, "mResolveInfo", ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = app.packageName; name = WxShowAccessibilityService::class.java.name }
        })
        shadowOf(activity.getSystemService(AccessibilityManager::class.java)).setEnabledAccessibilityServiceList(listOf(service))
        ResultAtFinish.finishedWith = null
        activity.onBackPressed()
        assertEquals(Activity.RESULT_OK, ResultAtFinish.finishedWith)
    }
}
