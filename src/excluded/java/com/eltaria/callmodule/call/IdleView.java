/*
 * Idle-state overlay that inflates its own layout, holds an ad view, and forwards clicks on close,
 * call and SMS buttons, on the background, and on the ad to one IdleActionListener. The host sets
 * that listener through setOnUserActionListener; until then clicks are only tracked for analytics.
 */
package com.eltaria.callmodule.call;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eltaria.callmodule.R;
import com.eltaria.callmodule.ui.view.AdView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 默认的空闲布局 View
 */
public class IdleView extends FrameLayout
        implements View.OnClickListener {

    private View rootView;
    private View idleView;
    private ImageView closeButton;
    private TextView phoneNumberText;
    private TextView callTimeText;
    private ImageView callButton;
    private ImageView smsButton;
    private AdView adView;
    private IdleActionListener actionListener;

    /**
     * Each constructor calls initViews itself rather than chaining, so the layout is inflated once
     * per instance whichever constructor runs.
     */
    public IdleView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public IdleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public IdleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflated without a parent and added with FrameLayout's default match-parent params;
        // every id looked up below has to exist in that layout.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.view_idle, null));
        rootView = findViewById(R.id.root_view);
        idleView = findViewById(R.id.idle_view);
        closeButton = findViewById(R.id.btn_close);
        phoneNumberText = findViewById(R.id.tv_phone_number);
        callTimeText = findViewById(R.id.tv_call_time);
        callButton = findViewById(R.id.btn_call);
        smsButton = findViewById(R.id.btn_sms);

        rootView.setOnClickListener(this);
        // idle_view has a listener that onClick maps to no action, so taps on it are consumed
        // there and never reach root_view's close action.
        idleView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);

        adView = findViewById(R.id.fry_ad_AdView);
        // Ad clicks arrive through the ad view's own callback rather than onClick, and are dropped
        // while no listener is set.
        adView.setOnClick(() -> {
            if (actionListener != null) {
                actionListener.onAdClick();
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The background and the close button both lead to actionClose; any other id is only
        // tracked.
        if (v.getId() == R.id.root_view || v.getId() == R.id.btn_close) {
            if (actionListener != null) {
                actionListener.actionClose();
            }
        } else if (v.getId() == R.id.btn_call) {
            if (actionListener != null) {
                actionListener.actionCall();
            }
        } else if (v.getId() == R.id.btn_sms) {
            if (actionListener != null) {
                actionListener.actionSms();
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnUserActionListener(IdleActionListener listener) {
        actionListener = listener;
    }

    public interface IdleActionListener {
        void actionClose();

        void actionCall();

        void actionSms();

        void onAdClick();
    }
}
