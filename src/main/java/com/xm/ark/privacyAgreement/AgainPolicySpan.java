/*
 * Colored clickable span for the policy link in PrivacyAgreementAgainDialog. A tap passes the
 * owning dialog's type and code 2 to AdDisplayGate.recordClick, then asks the ISupportService from
 * ModuleService to open the policy page in that dialog's context.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import unnamed.AdDisplayGate;

class AgainPolicySpan extends ClickableSpan {
    /**
     * Read only when the span is tapped, for the type code and the context used to start the page.
     */
    final PrivacyAgreementAgainDialog dialog;

    AgainPolicySpan(PrivacyAgreementAgainDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(@NonNull View widget) {
        // Code 2 is the policy link and AgainAgreementSpan uses 1, matching the first dialog's
        // spans.
        AdDisplayGate.recordClick(dialog.dialogType, 2);
        ModuleService.getService(ISupportService.class)
                .launchPolicyPage(dialog.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Color.parseColor throws IllegalArgumentException during drawing unless the decoded value
        // is a parsable color.
        ds.setColor(Color.parseColor(StringDecoder.decode("")));
    }
}
