/*
 * A FrameLayout holding the default call-screen layout, which forwards user taps to one
 * UserActionListener. Every constructor runs initView, which inflates the layout and routes the
 * root, idle area, close, call and SMS views to onClick, and the ad view to onAdClick. onClick
 * maps the tapped view's id to actionClose, actionCall or actionSms. Taps made while no listener
 * is set are dropped. Every click that reaches onClick is then reported to the analytics helper.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.AdView;

/**
 * desc   : 来电&去电页面-默认视图
 */
public class IdleView extends FrameLayout implements View.OnClickListener {

    private View rootView;

    private View idleView;

    private ImageView closeButton;
    private TextView phoneNumberView;
    private TextView callTimeView;

    private ImageView callButton;
    private ImageView smsButton;

    private UserActionListener userActionListener;

    private AdView adView;

    public IdleView(@NonNull Context context) {
        super(context);
        initView();
    }

    public IdleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    public IdleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with a null parent drops the layout root's own layout params, so addView
        // applies FrameLayout's defaults, which match the parent on both axes.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.view_idle, null));

        rootView = findViewById(R.id.root_view);
        idleView = findViewById(R.id.idle_view);

        closeButton = findViewById(R.id.btn_close);
        phoneNumberView = findViewById(R.id.tv_phone_number);
        callTimeView = findViewById(R.id.tv_call_time);
        callButton = findViewById(R.id.btn_call);
        smsButton = findViewById(R.id.btn_sms);

        rootView.setOnClickListener(this);
        // A clickable idle area consumes taps inside it, so they never reach root_view and do not
        // close the screen. onClick has no branch for this id, so these taps are only tracked.
        idleView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        smsButton.setOnClickListener(this);

        adView = findViewById(R.id.fry_ad_AdView);
        // Ad clicks bypass onClick, so this lambda does not call the analytics helper. The
        // listener is read when the click happens, so a listener set later still receives it.
        adView.setOnClick(() -> {
            if (userActionListener != null) {
                userActionListener.onAdClick();
            }
        });

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the backdrop outside the content counts the same as the close button.
        if (id == R.id.root_view || id == R.id.btn_close) {
            if (userActionListener != null) {
                userActionListener.actionClose();
            }
        } else if (id == R.id.btn_call) {
            if (userActionListener != null) {
                userActionListener.actionCall();
            }
        } else if (id == R.id.btn_sms) {
            if (userActionListener != null) {
                userActionListener.actionSms();
            }
        }
        // Runs after the listener dispatch and for every id, including idle_view, which has no
        // action.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Replaces any earlier listener. Passing null turns off all three actions and ad clicks.
     */
    public void setOnUserActionListener(UserActionListener userActionListener) {
        this.userActionListener = userActionListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * onAdClick has an empty default, so implementers only need the three tap actions.
     */
    public interface UserActionListener {

        default void onAdClick() {

        }

        /**
         * 用户触发关闭
         */
        void actionClose();

        /**
         * actionCall and actionSms are invoked from onClick for btn_call and btn_sms respectively.
         */
        void actionCall();

        void actionSms();

    }


}
