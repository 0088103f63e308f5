package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.quavafen.callmodule.guide.NewUserSettingTest;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

import unnamed.UserIdChangeEvent;

/**
 * The SDK's web page, when the page asked for it, loads its URL again once the user changes.
 */
@RunWith(RobolectricTestRunner.class)
// the bar and title colours fall back to hidden colours (read ""): the shadow gives black for those
@Config(shadows = NewUserSettingTest.HiddenColor.class)
public class WebPageTest {

    @Test
    public void pageAskingForItReloadsWhenTheUserChanges() {
        Application app = RuntimeEnvironment.getApplication();
        SdkEntry.initSdk(app, SceneAdParams.builder().setChannel("test").build());
        // the intent's keys are hidden (read ""): every string extra, the URL and the extra JSON among them, would be
        // one value, which no page URL can be; the page opens without extras, on no URL
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class).setup().get();
        WebView webView = page.webView;
        page.enableReloadWhenLogin(true);
        webView.loadUrl("http://127.0.0.1/task/detail");
        assertEquals("http://127.0.0.1/task/detail", shadowOf(webView).getLastLoadedUrl());

        EventBus.getDefault().post(new UserIdChangeEvent("user-2"));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void taskViewShowsWhenTheLastSignInWasThisDayLastYear() {
        Application app = RuntimeEnvironment.getApplication();
        SdkEntry.initSdk(app, SceneAdParams.builder().setChannel("test").build());
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        // the sign-in store's file and key are hidden (read "")
        app.getSharedPreferences("", 0).edit().putLong("", lastYear.getTimeInMillis()).commit();
        // the intent's keys are hidden (read ""): the one boolean asks for the task view (and sets every flag)
        Intent intent = new Intent(app, CommonWebViewActivity.class).putExtra("", true);

        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();

        assertNotNull(page.webTaskView);
    }
}
