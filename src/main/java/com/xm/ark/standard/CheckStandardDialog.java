/*
 * Shows a dimmed result dialog, 305 dp wide, with text supplied through showWithText. The text is
 * kept in a field and copied into the result view only during onCreate, so it has to be set before
 * the dialog is shown. The back key and cancellation are both disabled, which leaves the two
 * buttons as the only way to dismiss it.
 */
package com.xm.ark.standard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.utils.PxUtils;
import com.xm.ark.common.CustomDialog;

public class CheckStandardDialog extends CustomDialog implements View.OnClickListener {

    private String message;

    public CheckStandardDialog(Context context) {
        super(context, R.layout.scenesdk_standard_auto_check_dialog);

    }


    /**
     * onCreate runs only on the first show of a dialog instance, so calling this again with new
     * text changes the field but not the view that was already filled.
     */
    public void showWithText(String message) {
        this.message = message;
        super.show();
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键，只能通过按钮关闭
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.ok_btn) {
            dismiss();
        } else if (v.getId() == R.id.close_btn) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = PxUtils.dip2px(305);
        lp.dimAmount = 0.8f;
        dialogWindow.setAttributes(lp);
        findViewById(R.id.ok_btn).setOnClickListener(this);
        findViewById(R.id.close_btn).setOnClickListener(this);
        if (message != null) {
            TextView textView = findViewById(R.id.result);
            textView.setText(message);
        }
        setCancelable(false);
    }

}
