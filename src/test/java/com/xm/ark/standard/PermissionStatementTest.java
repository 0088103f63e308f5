/*
 * Checks that PermissionHelper.showStatement starts PermissionStatementActivity only after a
 * delay, and that cancelPending drops a start still waiting. Time is moved forward with
 * idleMainLooper, and started activities are read from the application's shadow.
 */
package com.xm.ark.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The permission statement opens half a second after it is asked for, and a cancel before then stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionStatementTest {

    @Test
    public void statementOpensAfterDelayUnlessCancelled() {
        Application app = RuntimeEnvironment.getApplication();
        SdkEntry.initSdk(app, SceneAdParams.builder().setChannel("test").build());

        PermissionHelper.getInstance().showStatement("why");
        // Cancels before any looper time passes, so the start scheduled just above must never run.
        PermissionHelper.getInstance().cancelPending();
        // One second is past the delay, so a start still scheduled would have been recorded by
        // now.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());

        PermissionHelper.getInstance().showStatement("why");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Nothing was recorded after the cancel, so this is the start from the second request.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionStatementActivity.class.getName(), started.getComponent().getClassName());
        // The text given to showStatement must arrive in the EXTRA_MESSAGE extra.
        assertEquals("why", started.getStringExtra(PermissionStatementActivity.EXTRA_MESSAGE));
    }
}
