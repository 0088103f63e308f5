/*
 * Drives the ROM permission library's list page end to end. openPermissionPage builds a RomInfo
 * with two permission types and initialises PermissionManager with it. It waits until
 * PermissionManager2 holds both, asks for permissions from a bare host activity, and opens the
 * page from the intent that request started for a result. The tests then check what the page hands
 * back: a back press gives RESULT_OK with tips off, and a repair tap gives auto-submit on.
 */
package com.test.rommatch.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.PermissionExtras;
import com.test.rommatch.entity.RomInfo;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.PermissionManager2;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionListActivityTest {

    /** Loads a config of the floating window and ringtone permissions and opens the permission page for them. */
    private static PermissionListActivity openPermissionPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as LaunchActivity sets the library up
        HashMap<Integer, AutoPermission> permissions = new HashMap<>();
        // Each entry is keyed by its own permission type, 1 and 31; these two distinct keys are
        // what make the later count of two.
        AutoPermission floatPermission = new AutoPermission();
        floatPermission.setPermissionType(1);
        permissions.put(1, floatPermission);
        AutoPermission ringPermission = new AutoPermission();
        ringPermission.setPermissionType(31);
        permissions.put(31, ringPermission);
        RomInfo romInfo = new RomInfo.Builder().setEnabled(true).setVersionCode(9)
                .setPermissions(permissions).build();
        PermissionManager.getInstance().init(app, romInfo);
        // The loop ends once both permissions are present or after ten seconds; the assertions
        // below fail if the deadline was hit first.
        long deadline = System.currentTimeMillis() + 10_000;
        // the config loads on a pool thread and is handled on the main thread
        while (PermissionManager2.getRequiredPermissions().size() != 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(PermissionManager2.isInitialized());
        // no downloaded config on this device: the host's permissions are the ones asked for
        assertEquals(2, PermissionManager2.getRequiredPermissions().size());

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionManager.getInstance().requestPermissionOrDialog(host, 7, false);
        // The test expects the request to start the list page for a result; if anything else was
        // started first, the class name check fails.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PermissionListActivity.class.getName(), started.intent.getComponent().getClassName());

        // Building the page from the library's own intent hands it whatever extras the library put
        // there, as a real launch would.
        ActivityController<PermissionListActivity> controller =
                Robolectric.buildActivity(PermissionListActivity.class, started.intent).setup();
        PermissionListActivity page = controller.get();
        // Lets anything the page posted during setup run before it is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void permissionPageListsThePermissionsOfTheLoadedConfig() throws Exception {
        PermissionListActivity page = openPermissionPage();
        RecyclerView list = page.findViewById(R.id.permission_list_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(page.isFinishing());

        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        // The default of true means this check passes only if the page wrote false explicitly.
        assertFalse(result.getBooleanExtra(com.test.rommatch.entity.PermissionExtras.SHOW_TIPS_KEY, true));
    }

    @Test
    public void tappingRepairStartsTheRepair() throws Exception {
        PermissionListActivity page = openPermissionPage();
        // the floating window is not allowed on this host: the repair hands the page back to go on fixing
        page.findViewById(R.id.fragment_permission_list_repair).performClick();
        assertTrue(page.isFinishing());
        // The extra is read with a default of false, so it must be present and true.
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra(PermissionExtras.KEY_AUTO_SUBMIT, false));
    }
}
