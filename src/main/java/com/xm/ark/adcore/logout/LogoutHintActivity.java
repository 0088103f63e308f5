/*
 * Shows the logout hint screen. It holds three panels: logout in progress, logout done, and a
 * confirm step for cancelling the logout. onCreate reads a stored canceling flag and timestamp to
 * choose which panel to show and builds its description text. The InfoClear style swaps in
 * different wording. The exit buttons end the operation and close every activity. The cancel path
 * goes through the confirm panel to LogoutConfirmClickListener, whose callbacks finish this
 * screen. LogoutLaunchRunnable calls markLogoutStarted before this activity is started.
 */
package com.xm.ark.adcore.logout;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.TextViewUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.operation.OperationStateManager;

import unnamed.TimeFormatter;

/**
 * 类描述：注销提示界面
 */
public class LogoutHintActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The three panels the buttons switch between. Only one is meant to be visible at a time.
     */
    private View loggingOutView;
    private View loggedOutView;
    private View cancelConfirmView;

    /**
     * Leaves the app without cancelling the logout. It marks the operation as not running,
     * finishes it with false, the same flag order the success listener uses with true, then closes
     * every activity in the app.
     */
    private void logoutAndExit() {
        OperationStateManager.getInstance().setOperationRunning(false);
        OperationStateManager.getInstance().finishOperation(false);
        ActivityUtils.finishAllActivities();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Static so it can be called before this activity exists. LogoutLaunchRunnable calls it first,
     * ahead of the hook and the activity start.
     */
    public static void markLogoutStarted() {
        SdkEntry.setLoggingOut(true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_hint_sceneadsdk);

        loggingOutView = findViewById(R.id.view_logouting);
        loggedOutView = findViewById(R.id.view_logouted);
        cancelConfirmView = findViewById(R.id.view_cancel_confirm);
        TextView loggingOutTitle = findViewById(R.id.tv_logouting_title);
        TextView loggedOutTitle = findViewById(R.id.tv_logouted_title);

        // The style is read once here for the titles and description. The button text and the
        // description text below read it again.
        LogoutUiStyle logoutUiStyle = SdkEntry.getLogoutStyle();
        if (logoutUiStyle == LogoutUiStyle.InfoClear) {
            loggingOutTitle.setText(StringDecoder.decode(""));
            loggedOutTitle.setText(StringDecoder.decode(""));
            TextView cancelDescView = findViewById(R.id.tv_cancel_desc);
            cancelDescView.setText(StringDecoder.decode(""));
            TextViewUtils.setTextMedium(cancelDescView);
        }
        // Done for both styles, after any InfoClear text change, so the titles always get the
        // medium weight.
        TextViewUtils.setTextMedium(loggingOutTitle);
        TextViewUtils.setTextMedium(loggedOutTitle);
        TextViewUtils.setTextMedium((TextView) findViewById(R.id.tv_cancel_confirm_title));

        findViewById(R.id.btn_logouting_exit).setOnClickListener(v -> {
            logoutAndExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        TextView btnLogoutingotLogout = findViewById(R.id.btn_logouting_cancel);
        if (SdkEntry.getLogoutStyle() == LogoutUiStyle.InfoClear) {
            btnLogoutingotLogout.setText(StringDecoder.decode(""));
        }

        // Swaps to the confirm panel. INVISIBLE hides a panel but keeps its layout space, unlike
        // GONE.
        btnLogoutingotLogout.setOnClickListener(v -> {
            loggingOutView.setVisibility(View.INVISIBLE);
            cancelConfirmView.setVisibility(View.VISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        findViewById(R.id.btn_cancel_cancel).setOnClickListener(v -> {
            loggingOutView.setVisibility(View.VISIBLE);
            cancelConfirmView.setVisibility(View.INVISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Confirming the cancel starts the network request. This screen stays open until the
        // success callback finishes it.
        findViewById(R.id.btn_cancel_ok).setOnClickListener(new LogoutConfirmClickListener(this));

        findViewById(R.id.btn_logouted_exit).setOnClickListener(v -> {
            logoutAndExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The canceling flag defaults to false when absent, so with no stored state the logged-out
        // panel is shown. The timestamp is read in both cases and formatted into whichever
        // description is built.
        SharePrefenceUtils sp = new SharePrefenceUtils(SdkEntry.getApplication(), StringDecoder.decode(""));
        boolean isCanceling = sp.getBoolean(StringDecoder.decode(""), false);
        long cancelTimestamp = sp.getLong(StringDecoder.decode(""));

        // True means the logout can still be cancelled. The in-progress panel shows the formatted
        // time and a two-line hint whose wording depends on the style.
        if (isCanceling) {
            loggingOutView.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            sb.append(StringDecoder.decode(""));
            sb.append(TimeFormatter.format(cancelTimestamp, StringDecoder.decode("")));
            if (SdkEntry.getLogoutStyle() == LogoutUiStyle.InfoClear) {
                sb.append(StringDecoder.decode(""));
                sb.append("\n");
                sb.append(StringDecoder.decode(""));
            } else {
                sb.append(StringDecoder.decode(""));
                sb.append("\n");
                sb.append(StringDecoder.decode(""));
            }
            ((TextView) findViewById(R.id.tv_logouting_desc)).setText(sb);
        } else {
            // Otherwise the logout counts as done, and the logged-out panel shows the formatted
            // time with a one-line suffix chosen by style.
            loggedOutView.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            sb.append(StringDecoder.decode(""));
            sb.append(TimeFormatter.format(cancelTimestamp, StringDecoder.decode("")));
            if (SdkEntry.getLogoutStyle() == LogoutUiStyle.InfoClear) {
                sb.append(StringDecoder.decode(""));
            } else {
                sb.append(StringDecoder.decode(""));
            }

            ((TextView) findViewById(R.id.tv_logouted_desc)).setText(sb);

        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }
}
