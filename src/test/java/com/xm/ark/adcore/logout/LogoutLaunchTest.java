/*
 * Runs LogoutLaunchRunnable directly after a basic SDK start. It then checks that the runnable set
 * the info-clear logout style and started LogoutHintActivity, and that building the activity from
 * the captured intent shows the logged-out view.
 */
package com.xm.ark.adcore.logout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.xm.ark.R;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.logout.LogoutUiStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The logout hint opens (info-clear style) and shows the cancelled-account panel.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutLaunchTest {

    @Test
    public void logoutHintOpens() {
        Application app = RuntimeEnvironment.getApplication();
        SdkEntry.initSdk(app, SceneAdParams.builder().setChannel("test").build());

        new LogoutLaunchRunnable(app).run();

        assertEquals(LogoutUiStyle.InfoClear, SdkEntry.getLogoutStyle());
        // getNextStartedActivity takes the intent Robolectric recorded from startActivity on the
        // application; it is null if nothing was launched.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LogoutHintActivity.class.getName(), started.getComponent().getClassName());
        // Building from the captured intent gives the activity the same extras the runnable
        // attached.
        LogoutHintActivity activity = Robolectric.buildActivity(LogoutHintActivity.class, started).setup().get();
        View loggedOut = activity.findViewById(R.id.view_logouted);
        assertNotNull(loggedOut);
        assertEquals(View.VISIBLE, loggedOut.getVisibility());
    }
}
