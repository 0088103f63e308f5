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
    public View.OnClickListener unauthorizedListener;
    public View.OnClickListener authorizedListener;
    public View.OnClickListener settingsListener;

    public PermissionDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        getWindow().setGravity(Gravity.BOTTOM);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(0, DensityUtils.dpToPx(context, 30.0f), 0, 0);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor(StringDecoder.decode("")));
        drawable.setCornerRadius(DensityUtils.dpToPx(context, 8.0f));
        linearLayout.setBackground(drawable);
        LinearLayout linearLayout2 = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
        params.setMargins(DensityUtils.dpToPx(context, 16.0f), 0, DensityUtils.dpToPx(context, 16.0f), 0);
        linearLayout2.setLayoutParams(params);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        TextView textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(Color.parseColor(StringDecoder.decode("")));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        textView.setText(StringDecoder.decode("") + DeviceInfo.getAppName(context) + StringDecoder.decode(""));
        TextView textView2 = new TextView(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-2, -2);
        params2.gravity = Gravity.RIGHT;
        textView2.setLayoutParams(params2);
        int i = DensityUtils.dpToPx(context, 12.0f);
        textView2.setPadding(i, i, i, i);
        textView2.setTextColor(Color.parseColor(StringDecoder.decode("")));
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        textView2.setText(StringDecoder.decode(""));
        linearLayout2.addView(textView);
        linearLayout2.addView(textView2);
        linearLayout.addView(linearLayout2);
        TextView textView3 = new TextView(context);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-2, -2);
        textView3.setLayoutParams(params3);
        params3.gravity = Gravity.CENTER_HORIZONTAL;
        textView3.setTextColor(Color.parseColor(StringDecoder.decode("")));
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        int i2 = DensityUtils.dpToPx(context, 10.0f);
        textView3.setPadding(i2, i2, i2, i2);
        textView3.setText(StringDecoder.decode(""));
        TextView textView4 = new TextView(context);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(-2, -2);
        textView4.setLayoutParams(params4);
        params4.gravity = Gravity.CENTER_HORIZONTAL;
        int i3 = DensityUtils.dpToPx(context, 12.0f);
        params4.setMargins(0, i3, 0, i3);
        textView4.setTextColor(Color.parseColor(StringDecoder.decode("")));
        textView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        int i4 = DensityUtils.dpToPx(context, 10.0f);
        textView4.setPadding(i4, i4, i4, i4);
        textView4.setText(StringDecoder.decode(""));
        linearLayout.addView(textView3);
        linearLayout.addView(textView4);
        setContentView(linearLayout);
        textView4.setOnClickListener(this.unauthorizedListener);
        textView3.setOnClickListener(this.authorizedListener);
        textView2.setOnClickListener(this.settingsListener);
        setCancelable(false);
    }
}
