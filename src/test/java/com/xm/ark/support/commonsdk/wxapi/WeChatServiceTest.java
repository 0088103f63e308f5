/*
 * Calls SdkEntry.loginWithWeChat on a Robolectric application with no WeChat client installed and
 * expects the authorize callback to carry result code -1. Only onWxLoginAuthorizeResult records
 * anything; the other two callbacks do nothing.
 */
package com.xm.ark.support.commonsdk.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.beans.wx.IWxCallback;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * WeChat sign-in (as the coin withdrawal asks for it) on a device without the WeChat client reports a
 * failed sign-in to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatServiceTest {

    @Test
    public void loginWithoutClientFails() {
        Application app = RuntimeEnvironment.getApplication();
        SdkEntry.initSdk(app, SceneAdParams.builder().setChannel("test").build());
        // One-element array so the anonymous callback can hand its result back, since captured
        // locals must be effectively final.
        WxLoginResult[] results = new WxLoginResult[1];

        SdkEntry.loginWithWeChat(app, new IWxCallback() {
            @Override
            public void onResp(BaseResp resp) {
            }

            @Override
            public void loginCallback(WxUserLoginResult result) {
            }

            @Override
            public void onWxLoginAuthorizeResult(WxLoginResult result) {
                results[0] = result;
            }
        });

        // Checked as soon as the call returns, with no looper idling, so the callback has to run
        // before loginWithWeChat returns.
        assertNotNull(results[0]);
        // -1 is the code this test requires for a sign-in that failed.
        assertEquals(-1, results[0].getResultCode());
    }
}
