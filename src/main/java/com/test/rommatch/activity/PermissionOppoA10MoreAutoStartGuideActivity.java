/*
 * Shows three HTML-formatted tip lines, the third filled in with this app's name, and after 500 ms
 * runs a MoveTaskToFrontRunnable with the current task id through MainThreadExecutor. Any click
 * routed to onClick closes the screen and records the click with the Sensors Data helper.
 */
package com.test.rommatch.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.R;
import com.test.rommatch.util.MainThreadExecutor;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppInfoUtils;

/**
 * oppo A10 专属界面1
 */
public class PermissionOppoA10MoreAutoStartGuideActivity extends AppCompatActivity {

    private List<ObjectAnimator> animators = new ArrayList<ObjectAnimator>(10);

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id = R.layout.activity_permission_open_oppo_a10_autostart_guide1;
        // Read before setContentView; it is used only as the format argument of the third tip
        // string.
        String appName = AppInfoUtils.getAppName(getApplicationContext(), getPackageName());
        setContentView(id);
        TextView textView1 = (TextView) findViewById(R.id.tips_tv1);
        // Each tip string is parsed as HTML so markup in the resource renders as styled text.
        textView1.setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_1), HtmlCompat.FROM_HTML_MODE_LEGACY));
        textView1 = (TextView) findViewById(R.id.tips_tv2);
        textView1.setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_2), HtmlCompat.FROM_HTML_MODE_LEGACY));
        textView1 = (TextView) findViewById(R.id.tips_tv3);
        textView1.setText(HtmlCompat.fromHtml(getString(R.string.oppoa10_start_3, appName), HtmlCompat.FROM_HTML_MODE_LEGACY));
        final int taskId = getTaskId();
        // Posted through MainThreadExecutor instead of a handler held here, so nothing in this
        // activity removes it when the screen is destroyed.
        MainThreadExecutor.postDelayed(new MoveTaskToFrontRunnable(this, taskId), 500);
    }


    /**
     * Finishes first, then reports the clicked view to the analytics helper.
     */
    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


}
