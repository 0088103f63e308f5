/*
 * Shows a non-cancelable privacy authorization dialog and routes its two buttons to caller
 * callbacks. showDialog stores the callbacks on a new instance and then shows it, and the click
 * handlers wired in init read them. Agreeing opens a PrivacyAgreementAgainDialog of type 6:
 * confirming there closes this dialog and runs onConfirm, and cancelling there runs onCancel.
 * Disagreeing closes this dialog at once and also runs onConfirm. Show and click events go to
 * AdDisplayGate under dialog type 5.
 */
package com.xm.ark.privacyAgreement;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;

import unnamed.AdDisplayGate;

/**
 * 隐私协议授权弹窗
 */
public class BackPrivacyAgreementAuthorizeDialog extends AnimationDialog {

    /**
     * Runs when this dialog closes through either button path; may be null.
     */
    private Runnable onConfirm;
    /**
     * Only forwarded to the second dialog's cancel path; may be null.
     */
    private Runnable onCancel;

    public BackPrivacyAgreementAuthorizeDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * 创建并显示弹窗
     * @param activity 宿主页面
     * @param onConfirm 弹窗关闭后的回调
     * @param onCancel 二次确认弹窗中选择不同意时的回调
     */
    public static void showDialog(Activity activity, Runnable onConfirm, Runnable onCancel) {
        // The callback fields are read only when a button is clicked, so assigning them after
        // construction is enough.
        BackPrivacyAgreementAuthorizeDialog dialog = new BackPrivacyAgreementAuthorizeDialog(activity);
        dialog.onConfirm = onConfirm;
        dialog.onCancel = onCancel;
        dialog.show();
        // Type 5 identifies this dialog in tracking, and the click handlers below report under the
        // same number.
        AdDisplayGate.trackDialogShow(5);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected int getLayoutResource() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return R.layout.dialog_back_privacy_agreement_authorize_layout;
    }

    @Override
    protected void init() {
        // Back presses and outside touches cannot close the dialog, so the user has to pick a
        // button.
        setCancelable(false);
        findViewById(R.id.agree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Action code 1 marks agree and 2 marks disagree, the same codes the second dialog
                // uses.
                AdDisplayGate.trackDialogClick(5, 1);
                // This dialog stays open behind the second one and is dismissed only if the user
                // confirms there.
                PrivacyAgreementAgainDialog dialog = new PrivacyAgreementAgainDialog(v.getContext(),6);
                dialog.showWithCallbacks(new Runnable() {
                    @Override
                    public void run() {
                        // This dialog closes first, and then control passes to the caller.
                        dismissNoAnimation();
                        if (onConfirm != null) {
                            onConfirm.run();
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        // This dialog is not dismissed here. With type 6 the second dialog's
                        // disagree handler goes on to finish every activity after this callback
                        // returns.
                        if (onCancel != null) {
                            onCancel.run();
                        }
                        for (int i = 0; i < 10; i++) {
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });

        findViewById(R.id.disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AdDisplayGate.trackDialogClick(5, 2);
                // Disagreeing skips the second dialog and runs the same onConfirm as a confirmed
                // agree, so callers cannot tell the two outcomes apart from this callback.
                dismissNoAnimation();
                if (onConfirm != null) {
                    onConfirm.run();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
    }
}
