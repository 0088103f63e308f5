/*
 * Clickable span that mirrors AgreementLinkSpan for the policy page. A click reports the dialog's
 * type with code 2, opens the policy page through the ISupportService that ModuleService returns,
 * and records the click with SensorsData. Drawing keeps the default underline with a decoded
 * color.
 */
package com.xm.ark.privacyAgreement;

import android.graphics.Color;
import android.os.Build;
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

/**
 * Description: 隐私协议跳转
 */
class PolicyLinkSpan extends ClickableSpan {

    PolicyLinkSpan(PrivacyAgreementAgainDialog dialog) {
        this.dialog = dialog;
    }

    final PrivacyAgreementAgainDialog dialog;

    @SensorsDataInstrumented
    @Override
    public void onClick(@NonNull View widget) {
        // Code 2 here against 1 in AgreementLinkSpan is all that tells the two links apart in this
        // report.
        AdDisplayGate.reportClick(dialog.dialogType, 2);
        ModuleService.getService(ISupportService.class).launchPolicyPage(dialog.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // This is set after super, so it overrides ds.linkColor. Text that Color.parseColor
        // rejects makes it throw IllegalArgumentException during drawing.
        ds.setColor(Color.parseColor(StringDecoder.decrypt("")));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
