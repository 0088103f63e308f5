/*
 * Full-screen notice that shows a title as text and a detail body in a WebView, with an exit
 * button as the only way out. Both strings are read from shared preferences when the screen is
 * created, so it shows whatever was last saved there rather than data passed in the launching
 * intent. Exiting goes through ExitClickListener, which closes every activity of the app. When the
 * screen is destroyed it clears OperationStateManager's running flag, which launchStopActivity set
 * before posting the launch.
 */
package com.xm.ark.deviceActivate.operation;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.view.FakeBoldTextView;

public class AppStopOperationActivity extends BaseActivity {

    public static final int NO_FLAG;
    private String title;
    private String detail;

    static {
        NO_FLAG = 0;
    }

    // Back navigation is swallowed so the stop notice cannot be dismissed
    @Override
    public void onBackPressed() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_app_stop_operation_layout);
        View exitView = findViewById(R.id.operation_exit_app);
        exitView.setOnClickListener(ExitClickListener.instance);
        // Title and detail come from the same preference file and are shown as read, with no
        // fallback text.
        SharePrefenceUtils sp = new SharePrefenceUtils(SdkEntry.getApplication(), StringDecoder.decode(""));
        title = sp.getString(StringDecoder.decode(""));
        detail = sp.getString(StringDecoder.decode(""));
        FakeBoldTextView titleView = findViewById(R.id.operation_title);
        titleView.setText(title);
        WebView detailView = findViewById(R.id.operation_detail);
        String mimeType = StringDecoder.decode("");
        String encoding = StringDecoder.decode("");
        // A null base URL renders the stored detail as inline content with the given MIME type and
        // encoding; the next call reports the same load to the analytics helper.
        detailView.loadDataWithBaseURL(null, detail, mimeType, encoding, null);
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(detailView, null, detail, mimeType, encoding, null);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so isOperationRunning stops reporting a running notice
        // once this screen is gone.
        OperationStateManager.getInstance().setOperationRunning(false);
        super.onDestroy();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
