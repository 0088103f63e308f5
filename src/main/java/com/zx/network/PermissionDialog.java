/*
 * Bottom-anchored, non-cancelable dialog built entirely in code with no layout resource. onCreate
 * stacks a header (a title containing the app name, and a settings link aligned right) above two
 * centered buttons, and wires them to the three click listeners assigned before the dialog is
 * shown. Sizes go through DensityUtils.dpToPx and text sizes are in sp, so spacing and text scale
 * with the device.
 */
package com.zx.network;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;

public class PermissionDialog extends Dialog {
    /**
     * Read only in onCreate, so they must be assigned before the dialog is first shown; a null one
     * leaves that view without a click handler.
     */
    public View.OnClickListener unauthorizedListener;
    public View.OnClickListener authorizedListener;
    public View.OnClickListener settingsListener;

    public PermissionDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which is called at the end of
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout rootLayout = new LinearLayout(context);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the root spans the window width and wraps
        // its height.
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        // Only top padding is set, 30dp above the header, with the rounded background drawn behind
        // it.
        rootLayout.setPadding(0, DensityUtils.dpToPx(context, 30.0f), 0, 0);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(StringDecoder.decode("")));
        drawable.setCornerRadius(DensityUtils.dpToPx(context, 8.0f));
        rootLayout.setBackground(drawable);
        LinearLayout headerLayout = new LinearLayout(context);
        // The header wraps its width and matches its parent's height, with 16dp side margins.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(-2, -1);
        headerParams.setMargins(DensityUtils.dpToPx(context, 16.0f), 0, DensityUtils.dpToPx(context, 16.0f), 0);
        headerLayout.setLayoutParams(headerParams);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setTextColor(Color.parseColor(StringDecoder.decode("")));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        // The title is the app name set between two decoded strings.
        titleView.setText(StringDecoder.decode("") + DeviceInfo.getAppName(context) + StringDecoder.decode(""));
        TextView settingsButton = new TextView(context);
        LinearLayout.LayoutParams settingsParams = new LinearLayout.LayoutParams(-2, -2);
        settingsParams.gravity = Gravity.RIGHT;
        settingsButton.setLayoutParams(settingsParams);
        int settingsPadding = DensityUtils.dpToPx(context, 12.0f);
        settingsButton.setPadding(settingsPadding, settingsPadding, settingsPadding, settingsPadding);
        settingsButton.setTextColor(Color.parseColor(StringDecoder.decode("")));
        settingsButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        settingsButton.setText(StringDecoder.decode(""));
        headerLayout.addView(titleView);
        headerLayout.addView(settingsButton);
        rootLayout.addView(headerLayout);
        TextView authorizedButton = new TextView(context);
        LinearLayout.LayoutParams authorizedParams = new LinearLayout.LayoutParams(-2, -2);
        authorizedButton.setLayoutParams(authorizedParams);
        // Gravity is set after setLayoutParams but still applies, because the view keeps this same
        // params object and reads it at layout time.
        authorizedParams.gravity = Gravity.CENTER_HORIZONTAL;
        authorizedButton.setTextColor(Color.parseColor(StringDecoder.decode("")));
        authorizedButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        int authorizedPadding = DensityUtils.dpToPx(context, 10.0f);
        authorizedButton.setPadding(authorizedPadding, authorizedPadding, authorizedPadding, authorizedPadding);
        authorizedButton.setText(StringDecoder.decode(""));
        TextView unauthorizedButton = new TextView(context);
        LinearLayout.LayoutParams unauthorizedParams = new LinearLayout.LayoutParams(-2, -2);
        unauthorizedButton.setLayoutParams(unauthorizedParams);
        unauthorizedParams.gravity = Gravity.CENTER_HORIZONTAL;
        int unauthorizedMargin = DensityUtils.dpToPx(context, 12.0f);
        // 12dp top and bottom margins separate the second button from the first and from the
        // dialog's bottom edge.
        unauthorizedParams.setMargins(0, unauthorizedMargin, 0, unauthorizedMargin);
        unauthorizedButton.setTextColor(Color.parseColor(StringDecoder.decode("")));
        unauthorizedButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        int unauthorizedPadding = DensityUtils.dpToPx(context, 10.0f);
        unauthorizedButton.setPadding(unauthorizedPadding, unauthorizedPadding, unauthorizedPadding, unauthorizedPadding);
        unauthorizedButton.setText(StringDecoder.decode(""));
        rootLayout.addView(authorizedButton);
        rootLayout.addView(unauthorizedButton);
        setContentView(rootLayout);
        // Listeners are read here at creation; assigning a field after onCreate has run does not
        // change the buttons.
        unauthorizedButton.setOnClickListener(this.unauthorizedListener);
        authorizedButton.setOnClickListener(this.authorizedListener);
        settingsButton.setOnClickListener(this.settingsListener);
        // Not cancelable, so back press and outside touches do not dismiss it; it closes only
        // through dismiss, as each listener in PermissionDialogTask does.
        setCancelable(false);
    }
}
