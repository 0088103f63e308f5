/*
 * Shows a non-cancelable follow-up privacy dialog. Its layout and description text depend on the
 * agreement style from DeviceActivateHelper, and the description carries clickable spans for the
 * agreement and the policy. The dialogType given to the constructor is the tracking type for
 * AdDisplayGate. When it is 2 and the scene params hold a privacy category, it also changes the
 * disagree label and makes disagree only dismiss instead of finishing every activity.
 * showWithCallbacks stores the callbacks, shows the dialog and records the show. Agree runs
 * onConfirm, disagree runs onCancel, and the close icon runs neither.
 */
package com.xm.ark.privacyAgreement;

import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.deviceActivate.DeviceActivateHelper;

import unnamed.AdDisplayGate;

/**
 * 重新弹出隐私弹窗
 */
public class PrivacyAgreementAgainDialog extends AnimationDialog {

    /**
     * Runs after agree dismisses the dialog; set by showWithCallbacks and may be null.
     */
    private Runnable onConfirm;
    /**
     * Runs on disagree before the dialog or the activities close; may be null.
     */
    private Runnable onCancel;

    /**
     * Serves as the tracking type and as a mode switch: 2 enables the category-dependent disagree
     * behavior, and the back dialog passes 6.
     */
    int dialogType = 0;

    public PrivacyAgreementAgainDialog(@NonNull Context context, int dialogType) {
        super(context);
        this.dialogType = dialogType;
    }

    @Override
    protected int getLayoutResource() {
        // Style 0 picks the original layout and any other value picks the alternate one; init
        // branches on the same value so it looks up views from the matching layout.
        if (DeviceActivateHelper.getInstance().getAgreementStyle() == 0) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return R.layout.dialog_privacy_agreement_again_layout;
        } else {
            for (int i = 0; i < 10; i++) {
            }
            return R.layout.dialog_privacy_agreement_v_change_green_layout;
        }
    }

    @Override
    protected void init() {
        setCancelable(false);
        // This check must agree with getLayoutResource, because each branch looks up a view that
        // is expected in the layout chosen for that style.
        if (DeviceActivateHelper.getInstance().getAgreementStyle() == 0) {
            TextView tvDesc = findViewById(R.id.tv_desc);

            // The text is lead text, then the agreement link, a joining segment, the policy link
            // and a trailing segment. Passing the TextView to SpanUtils lets the click spans
            // respond on it.
            SpannableStringBuilder style = SpanUtils.with(null)
                    .append(StringDecoder.decode(""))
                    .create();
            style.append(SpanUtils.with(tvDesc).append(StringDecoder.decode("")).setClickSpan(new AgreementLinkSpan(this)).create())
                    .append(StringDecoder.decode(""))
                    .append(SpanUtils.with(tvDesc).append(StringDecoder.decode("")).setClickSpan(new PolicyLinkSpan(this)).create())
                    .append(StringDecoder.decode(""));
            tvDesc.setText(style);
        } else {
            TextView tvDetail = findViewById(R.id.tv_detail);

            SpannableStringBuilder style = SpanUtils.with(null)
                    .append(StringDecoder.decode(""))
                    .create();
            // This builds the same five-part structure for the alternate style, with the Again
            // span classes as the click targets.
            style.append(SpanUtils.with(tvDetail).append(StringDecoder.decode(""))
                    .setClickSpan(new AgainAgreementSpan(this)).create())
                    .append(StringDecoder.decode(""))
                    .append(SpanUtils.with(tvDetail).append(StringDecoder.decode(""))
                            .setClickSpan(new AgainPolicySpan(this)).create())
                    .append(StringDecoder.decode(""));
            tvDetail.setText(style);
        }


        TextView disagree = findViewById(R.id.disagree);
        // This condition picks the disagree label, and the same condition later picks what
        // disagree does.
        if (dialogType == 2 && !TextUtils.isEmpty(SdkEntry.getSceneParams().getPrivacyCategory())) {
            disagree.setText(StringDecoder.decode(""));
        } else {
            disagree.setText(StringDecoder.decode(""));
        }

        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Action codes are 1 for agree, 2 for disagree and 3 for the close icon, all
                // reported under dialogType.
                AdDisplayGate.trackDialogClick(dialogType, 1);
                // The dialog is dismissed before onConfirm runs, so the callback sees it already
                // closed.
                dismissNoAnimation();
                if (onConfirm != null) {
                    onConfirm.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });

        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AdDisplayGate.trackDialogClick(dialogType, 2);
                // onCancel runs before either closing path, so it still runs when every activity
                // is then finished.
                if (onCancel != null) {
                    onCancel.run();
                }

                // For example, dialogType 6 from the back dialog fails this check and finishes
                // every activity. Only type 2 with a non-empty privacy category just dismisses.
                if (dialogType == 2 && !TextUtils.isEmpty(SdkEntry.getSceneParams().getPrivacyCategory())) {
                    dismiss();
                } else {
                    ActivityUtils.finishAllActivities();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AdDisplayGate.trackDialogClick(dialogType, 3);
                // This closes without calling onConfirm or onCancel. For the back dialog, that
                // leaves the back dialog still open underneath.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                for (int i = 0; i < 10; i++) {
                }
            }
        });
    }

    /**
     * The callbacks are kept in fields read at click time, and after show the method records a
     * show event under dialogType.
     */
    public void showWithCallbacks(Runnable onConfirm, Runnable onCancel) {
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        show();
        AdDisplayGate.trackDialogShow(dialogType);
        for (int i = 0; i < 10; i++) {
        }
    }
}
