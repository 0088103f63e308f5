/*
 * Shows a non-cancelable notice dialog. Its description ends with one clickable policy link, which
 * reports dialog type 3 with code 2 and opens the policy page. The close icon dismisses it through
 * VChangeCloseListener, and show records type 3 after the superclass shows the dialog.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import unnamed.AdDisplayGate;

public class PrivacyAgreementVChangeDialog extends AnimationDialog {

    protected PrivacyAgreementVChangeDialog() {
        super(null);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_privacy_agreement_v_change_layout;
    }

    @Override
    protected void init() {
        // Back presses cannot close it, which leaves the close icon as the exit.
        setCancelable(false);
        // Both displays the text and is the view given to SpanUtils when the link part is built.
        TextView tvDesc = findViewById(R.id.tv_desc);

        TextView titleTv = findViewById(R.id.tv_title);
        titleTv.setText(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(null)) {
            TextView tvDetail = findViewById(R.id.tv_detail);
            tvDetail.setText(Html.fromHtml(null));
        }
        SpannableStringBuilder builder = SpanUtils.with(null)
                .append(StringDecoder.decode("")).create();
        builder.append(SpanUtils.with(tvDesc)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        // Type 3 marks this dialog. Code 2 is the policy link, as in the other
                        // dialogs.
                        AdDisplayGate.recordClick(3,
                                2);
                        ModuleService.getService(ISupportService.class)
                                .launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Color.parseColor throws IllegalArgumentException on draw if the decoded
                        // value cannot be parsed.
                        ds.setColor(Color.parseColor(StringDecoder.decode("")));
                    }
                })
                .create());
        tvDesc.setText(builder);

        View closeBtn = findViewById(R.id.iv_close);
        // The listener keeps a reference to this dialog so it can dismiss it later.
        closeBtn.setOnClickListener(new VChangeCloseListener(this));

    }

    @Override
    public void show() {
        super.show();
        // Recorded only after super.show() returns normally.
        AdDisplayGate.recordShow(3);
    }
}
