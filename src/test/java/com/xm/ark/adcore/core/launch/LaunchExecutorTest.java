package com.xm.ark.adcore.core.launch;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A launch-protocol JSON is dispatched through LaunchExecutor and its handler chain;
 * the extra node's id is kept for the next requests.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExecutorTest {

    @Test
    public void dispatchKeepsExtraId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkEntry.initSdk(app, SceneAdParams.builder().setChannel("test").build());
        JSONObject extra = new JSONObject().put("", "oaid-1");
        String json = new JSONObject().put("", extra).toString();

        LaunchExecutor.dispatch(app, json);

        assertEquals("oaid-1", SdkEntry.getCachedOaid());
    }
}
