package com.xm.ark.debug;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.R;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash ad test page opens for the position it is handed and starts loading that position's ad.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTestActivityTest {

    @Test
    public void pageShowsItsPosition() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        SdkEntry.initSdk(app, SceneAdParams.builder().setPrdid("30001").build());
        // the extra's hidden name reads empty
        Intent intent = new Intent(app, SplashTestActivity.class).putExtra("", "pos-7");

        SplashTestActivity page = Robolectric.buildActivity(SplashTestActivity.class, intent).setup().get();

        assertEquals("pos-7", ((TextView) page.findViewById(R.id.test_ad_num)).getText().toString());
    }
}
