/*
 * Drives the privacy-agreement flow of DeviceActivateHelper under Robolectric and checks what the
 * listener hears and what the helper reports afterwards. Before each test, setUp initialises the
 * SDK and builds a fresh activity. Each test then asks for agreement and clicks buttons on
 * whichever dialog ShadowDialog reports as the latest. Listener calls land in the results list and
 * the completed flag, and the assertions read these only after the main looper has been idled.
 */
package com.xm.ark.privacyAgreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.robolectric.RuntimeEnvironment;

import com.xm.ark.R;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.deviceActivate.DeviceActivateHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The agreement the app asks for through DeviceActivateHelper — agree, and disagree twice.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementFlowTest {
    /**
     * Holds each allowState passed to onResult, in call order; the tests read only the first
     * entry.
     */
    private final List<Integer> results = new ArrayList<>();
    /**
     * Set by onComplete only, so it stays false in a flow that never completes.
     */
    private final boolean[] completed = new boolean[1];
    private Activity activity;

    @Before
    public void setUp() {
        // Runs before the activity is built, so every test starts with the SDK initialised.
        SdkEntry.initSdk(RuntimeEnvironment.getApplication(), SceneAdParams.builder().setChannel("test").build());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private PrivacyListener listener() {
        return new PrivacyListener() {
            @Override
            public void onResult(int allowState) {
                results.add(allowState);
            }

            @Override
            public void onComplete() {
                completed[0] = true;
            }
        };
    }

    @Test
    public void agreeIsRemembered() {
        DeviceActivateHelper.getInstance().requestPrivacyAgreement(activity, listener());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The request must have put up the first agreement dialog, which is the latest one shown.
        assertTrue(dialog instanceof PrivacyAgreementDialog);

        dialog.findViewById(R.id.agree).performClick();
        // Lets callbacks posted to the main looper run before the listener's values are read.
        ShadowLooper.idleMainLooper();

        // Agreeing reports allowState 1 and also completes the flow.
        assertEquals(1, (int) results.get(0));
        assertTrue(completed[0]);
        assertTrue(DeviceActivateHelper.getInstance().isAgreed());
        assertFalse(DeviceActivateHelper.getInstance().isDisableAndroidId());
    }

    @Test
    public void disagreeTwiceReportsDisagreed() {
        // Sets the singleton to not agreed first, so this flow starts from that state whatever an
        // earlier test left behind.
        DeviceActivateHelper.getInstance().updateState(false, false);
        DeviceActivateHelper.getInstance().requestPrivacyAgreement(activity, listener());
        ShadowDialog.getLatestDialog().findViewById(R.id.disagree).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // A first disagree does not end the flow; it opens the second dialog, which the next click
        // answers.
        assertTrue(again instanceof PrivacyAgreementAgainDialog);

        again.findViewById(R.id.disagree).performClick();
        ShadowLooper.idleMainLooper();

        // A second disagree reports allowState 2, and onComplete is never called.
        assertEquals(2, (int) results.get(0));
        assertFalse(completed[0]);
        assertFalse(DeviceActivateHelper.getInstance().isAgreed());
    }
}
