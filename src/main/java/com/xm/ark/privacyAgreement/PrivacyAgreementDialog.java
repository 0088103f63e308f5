/*
 * Shows a non-cancelable first-run privacy dialog whose detail text embeds agreement and policy
 * links, and routes the user's choice to the callbacks given to showWithCallbacks. Agree reports,
 * dismisses without animation and calls handleAgreed, which runs the agree callback at once or
 * posts a CallbackRunner for it one second later on the UI thread. Disagree opens a
 * PrivacyAgreementAgainDialog of type 2 on top. Agreeing there takes the same agree path.
 * Declining there runs the disagree callback and dismisses this dialog. Layout and text follow
 * DeviceActivateHelper's privacy style.
 */
package com.xm.ark.privacyAgreement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.DeviceActivateHelper;

import java.util.List;

import unnamed.AdDisplayGate;
import unnamed.CommerceNetController;

public class PrivacyAgreementDialog extends AnimationDialog {

    /**
     * Set by showWithCallbacks and may stay null. The immediate path in handleAgreed skips it when
     * null.
     */
    Runnable agreeCallback;

    /**
     * Runs only after the user declines in both dialogs. A null value is skipped.
     */
    private Runnable disagreeCallback;

    public PrivacyAgreementDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutResource() {
        // Style 0 picks the default layout and any other value picks the green one. init repeats
        // this test, so only style 0 looks up tv_desc.
        if (DeviceActivateHelper.getInstance().getPrivacyStyle() == 0) {
            return R.layout.dialog_privacy_agreement_layout;
        } else {
            return R.layout.dialog_privacy_agreement_green_layout;
        }
    }

    @SuppressLint("")
    @Override
    protected void init() {
        // Back presses cannot close it, so one of the two buttons must be used.
        setCancelable(false);

        if (DeviceActivateHelper.getInstance().getPrivacyStyle() == 0) {
            TextView tvDesc = findViewById(R.id.tv_desc);
            AppUtils.getAppName(getContext(), getContext().getPackageName());
            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setText(StringDecoder.decode(""));
            TextView tvDetail = findViewById(R.id.tv_detail);
            // The decoded argument is the color string that both link spans in buildAgreementText
            // pass to Color.parseColor.
            tvDetail.setText(buildAgreementText(tvDetail, StringDecoder.decode("")));
            tvDesc.setText(StringDecoder.decode(""));
        } else {
            AppUtils.getAppName(getContext(), getContext().getPackageName());
            TextView tvTitle = findViewById(R.id.tv_title);
            tvTitle.setText(StringDecoder.decode(""));
            TextView tvDetail = findViewById(R.id.tv_detail);
            tvDetail.setText(buildAgreementText(tvDetail, StringDecoder.decode("")));
        }

        View btnAgree = findViewById(R.id.agree);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // The agree button sends (1, 1) and the disagree button sends (1, 2).
                AdDisplayGate.recordButtonClick(1, 1);
                CommerceNetController.getInstance().postReport(StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        DeviceActivateHelper.getInstance().getDeviceId());

                // Dismisses before handleAgreed, so the dialog is already gone whether the
                // callback runs now or one second later.
                dismissNoAnimation();

                handleAgreed(PrivacyAgreementDialog.this);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        View btnDisagree = findViewById(R.id.disagree);
        btnDisagree.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                AdDisplayGate.recordButtonClick(1, 2);
                CommerceNetController.getInstance().postReport(StringDecoder.decode(""),
                        StringDecoder.decode(""),
                        DeviceActivateHelper.getInstance().getDeviceId());

                // Declining does not close this dialog. It stays under the second dialog until one
                // of that dialog's callbacks closes it.
                new PrivacyAgreementAgainDialog(view.getContext(),
                        2).showWithCallbacks(
                        () -> {
                            CommerceNetController.getInstance().postReport(StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    DeviceActivateHelper.getInstance().getDeviceId());

                            // Agreeing in the second dialog also closes this one, then follows the
                            // same path as the agree button.
                            dismissNoAnimation();


                            handleAgreed(PrivacyAgreementDialog.this);
                        },
                        () -> {
                            CommerceNetController.getInstance().postReport(StringDecoder.decode(""),
                                    StringDecoder.decode(""),
                                    DeviceActivateHelper.getInstance().getDeviceId());
                            // Only this path runs disagreeCallback, and it closes with the
                            // animated dismiss() rather than dismissNoAnimation.
                            if (disagreeCallback != null) {
                                disagreeCallback.run();
                            }
                            dismiss();

                        }
                );

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    /**
     * Builds the detail text in this order: an intro around the app name, an optional company
     * sentence, optional stored agreement text, a decoded prefix, then the agreement link, a
     * separator and the policy link, with decoded tails after them. With no company name and no
     * stored text, only the intro, links and fixed pieces remain.
     */
    private CharSequence buildAgreementText(TextView textView, final String color) {
        final String appName = AppUtils.getAppName(getContext(), getContext().getPackageName());
        // Reads an optional string from the store that AdDisplayGate.openStore returns, with a
        // null default. Null or empty skips it below.
        String agreement =
                AdDisplayGate.openStore(StringDecoder.decode("")).decodeString(StringDecoder.decode(""), null);
        // Plain text goes through SpanUtils.with(null). The linked parts are built with textView,
        // the view that will show them.
        SpannableStringBuilder builder = SpanUtils.with(null)
                .append(StringDecoder.decode("") + appName + StringDecoder.decode("")).create();
        if (!TextUtils.isEmpty(SdkEntry.getSceneParams().getCompanyName())) {
            // The format string receives the app name first and the company name second.
            builder.append(String.format(StringDecoder.decode(""),
                    appName,
                    SdkEntry.getSceneParams().getCompanyName()));
        }
        if (!TextUtils.isEmpty(agreement)) {
            // Adds a newline after the stored text so the decoded text that follows starts on a
            // new line.
            builder.append(agreement).append("\n");
        }
        builder.append(StringDecoder.decode(""));
        builder.append(SpanUtils.with(textView)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        // Dialog type 1 with link code 1. The policy span sends 2, and the
                        // again-dialog spans reuse these link codes with their own dialog type.
                        AdDisplayGate.recordClick(1, 1);
                        ModuleService.getService(ISupportService.class).
                                launchAgreementPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // color is parsed on every draw. An unparsable value throws
                        // IllegalArgumentException here.
                        ds.setColor(Color.parseColor(color));
                    }
                })
                .create())
                .append(StringDecoder.decode(""))
                .append(SpanUtils.with(textView)
                .append(StringDecoder.decode(""))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(@NonNull View widget) {
                        AdDisplayGate.recordClick(1, 2);
                        ModuleService.getService(ISupportService.class)
                                .launchPolicyPage(getContext());
                        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor(color));
                    }
                })
                .create())
                .append(StringDecoder.decode(""));
        builder.append(StringDecoder.decode(""));
        return builder;
    }

    /**
     * 同意之后
     */
    static void handleAgreed(PrivacyAgreementDialog dialog) {
        // A match on this one decoded channel name always delays by 1000 ms. Otherwise the
        // configured channel list decides.
        if (SdkEntry.getAppChannel().equals(StringDecoder.decode(""))) {
            ThreadUtils.runInUIThreadDelayed(new CallbackRunner(dialog), 1000L);
        } else {
            // Example: a list [a, b] and app channel b set delayChannel, and a CallbackRunner is
            // posted after 1000 ms. Channel c, or a null list, runs agreeCallback directly on the
            // calling thread.
            List<String> channels = SdkEntry.getSceneParams().getPrivacyDelayCallbackChannels();
            String appChannel = SdkEntry.getAppChannel();
            boolean delayChannel = false;
            // A null list counts as no delayed channels.
            if (channels != null) {
                for (String c : channels) {
                    if (c.equals(appChannel)) {
                        delayChannel = true;
                        break;
                    }
                }
            }
            // channels listed for a delayed callback get it after one second
            if (delayChannel) {
                ThreadUtils.runInUIThreadDelayed(new CallbackRunner(dialog), 1000L);
            } else {
                if (dialog.agreeCallback != null) {
                    dialog.agreeCallback.run();
                }
            }
        }
    }

    /**
     * Stores both callbacks first, because the click handlers read the fields only when tapped. It
     * then records show type 1 and posts a report whose second argument is null.
     */
    public void showWithCallbacks(Runnable agreeCallback, Runnable disagreeCallback) {
        this.agreeCallback = agreeCallback;
        this.disagreeCallback = disagreeCallback;
        show();
        AdDisplayGate.recordShow(1);

        CommerceNetController.getInstance().postReport(StringDecoder.decode(""),
                null,
                DeviceActivateHelper.getInstance().getDeviceId());
    }
}
