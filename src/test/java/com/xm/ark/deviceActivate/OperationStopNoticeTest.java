/*
 * Hands OperationStateManager's instance a successful activation answer with its notice flag set,
 * then asks it to check the operation state. The callback must report true, and the next activity
 * started must be AppStopOperationActivity. The answer stored by handleActivateResponse is what
 * checkOperation reads, so the two calls must run in this order.
 */
package com.xm.ark.deviceActivate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.deviceActivate.operation.AppStopOperationActivity;
import com.xm.ark.deviceActivate.operation.OperationCallback;
import com.xm.ark.deviceActivate.operation.OperationStateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * An activation answer that carries a stop-service notice blocks the app and opens the stop page.
 */
@RunWith(RobolectricTestRunner.class)
public class OperationStopNoticeTest {

    @Test
    public void stopNoticeOpensStopPage() {
        Application app = RuntimeEnvironment.getApplication();
        SdkEntry.initSdk(app, SceneAdParams.builder().setChannel("test").build());

        DeviceActivateBean bean = new DeviceActivateBean();
        // A 200 code together with isShowNotice makes this answer a stop notice. The title is set
        // but never compared.
        bean.code = 200;
        bean.isShowNotice = true;
        bean.noticeTitle = "Service stopped";
        OperationStateManager.getInstance().handleActivateResponse(bean);

        // An array lets the anonymous callback store its result. onNoActivity is left empty, so if
        // it were called instead of onResult, blocked stays false and the test fails.
        boolean[] blocked = new boolean[1];
        OperationStateManager.getInstance().checkOperation(new OperationCallback() {
            @Override
            public void onResult(boolean shouldShowOrBlock) {
                blocked[0] = shouldShowOrBlock;
            }

            @Override
            public void onNoActivity() {
            }
        });
        // Runs work posted to the main looper, such as the callback or the activity start, before
        // the assertions read the results.
        ShadowLooper.idleMainLooper();

        assertTrue(blocked[0]);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AppStopOperationActivity.class.getName(), started.getComponent().getClassName());
    }
}
