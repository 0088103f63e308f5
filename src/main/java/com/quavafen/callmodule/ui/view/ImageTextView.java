/*
 * A button made of an icon and a label whose background, text colour, label and icon are switched
 * to match where it is used. The two-argument constructor inflates the layout into this view and
 * binds the container, icon and label; the one-argument constructor does not, so the setters rely
 * on the two-argument one. setThemeResource picks a look from two checks: trial mode and a new
 * style, where the new style adds ad availability to the trial conditions. The remaining setters
 * each apply one fixed look.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callshow.common.util.FeatureFlags;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;

import unnamed.AdDisplayGate;
import unnamed.ChannelResolver;

/**
 * @Description: 带图标的TextView
 */
public class ImageTextView extends LinearLayout {
    private LinearLayout llContainer;
    /**
     * Public, so code outside this class can change the label as well.
     */
    public TextView textView;
    private ImageView imageView;

    public ImageTextView(Context context) {
        super(context);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The cast expects the service looked up by the decoded name to be a LayoutInflater;
        // inflating with this as root adds the layout as children of this view.
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(""));
        mLayoutInflater.inflate(R.layout.view_image_text, this);

        llContainer = findViewById(R.id.ll_btn_container);
        imageView = findViewById(R.id.iv_left_icon);
        textView = findViewById(R.id.tv_content);
    }

    public void setSettingSuccessResource() {
        // The new style needs the flag on, an ad available and ads not blocked; otherwise the
        // plain gradient is used and the text colour is left alone.
        if (isNewStyle()) {
            llContainer.setBackgroundResource(R.drawable.bg_ruyi_new_btn_gradient_trial_horizontal);

            textView.setTextColor(Color.parseColor(StringDecoder.decode("")));
        } else {
            llContainer.setBackgroundResource(R.drawable.bg_btn_gradient_trial_horizontal);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 是否试用
     *
     * @return true 试用，false 未试用
     */
    private boolean isTrialMode() {
        // Needs only the flag on and ads not blocked, so every new-style case is also a trial
        // case.
        return FeatureFlags.isEnabled() && !AdDisplayGate.isAdBlocked();
    }

    /**
     * 是否是新样式
     *
     * @return true 是，false 不是
     */
    private boolean isNewStyle() {
        return FeatureFlags.isEnabled() && AdDisplayGate.isAdAvailable() && !AdDisplayGate.isAdBlocked();
    }

    /**
     * Chooses background and label from isVideo and trial mode, then chooses the icon from trial
     * mode and new style alone, so the icon step also runs for video buttons. For example, a
     * non-video button in trial mode without the new style gets the older trial gradient, wider
     * margins and padding, and a hidden icon.
     */
    public void setThemeResource(boolean isVideo) {
        boolean isTrial = isTrialMode();
        boolean isNewStyle = isNewStyle();

        if (isVideo) {
            llContainer.setBackgroundResource(R.drawable.bg_btn_setted);
            textView.setText(StringDecoder.decode(""));
        } else {
            // In trial mode the label is recoloured before the background is chosen; non-trial
            // buttons keep the layout's colour.
            if (isTrial) {
                textView.setTextColor(Color.parseColor(StringDecoder.decode("")));
            }
            if (isTrial) {
                if (isNewStyle) {
                    llContainer.setBackgroundResource(R.drawable.bg_ruyi_new_btn_gradient_trial_horizontal);
                } else {
                    llContainer.setBackgroundResource(R.drawable.bg_ruyi_btn_gradient_trial_horizontal);


                    // This 16 dp offset serves both as the side margins and, below, as the text
                    // size in pixels.
                    int padding = getResources().getDimensionPixelOffset(R.dimen.base_dp_16);//左右边距

                    // Margins are set only when this view already holds margin-capable layout
                    // params; otherwise this step is skipped.
                    if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        int padding2 = getResources().getDimensionPixelOffset(R.dimen.base_dp_41); // 底部距离
                        ((MarginLayoutParams) getLayoutParams()).setMargins(padding, 0, padding, padding2);
                    }

                    int padding1 = getResources().getDimensionPixelOffset(R.dimen.base_dp_13);
                    textView.setPadding(0, padding1, 0, padding1);

                    // The unit is raw pixels, so the size equals the 16 dp offset read above, for
                    // example 48 px at a density of 3.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, padding);
                }

            } else {
                llContainer.setBackgroundResource(R.drawable.bg_btn_gradient_trial_horizontal);
            }
            textView.setText(StringDecoder.decode(""));
        }
        if (isTrial) {
            if (isNewStyle) {
                imageView.setImageResource(R.drawable.icon_phone_black_24_white);
            } else {
                imageView.setVisibility(GONE);
            }
        } else {
            // Outside trial mode the icon depends on the channel: a matching channel shows the
            // reward-ad label, and any other shows the black phone icon.
            if (StringDecoder.decode("").equals(ChannelResolver.getChannel(getContext()))) {
                imageView.setImageResource(R.mipmap.icon_reward_ad_label);
            } else {
                imageView.setImageResource(R.drawable.icon_phone_black_24);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setRingtoneTipDialog() {
        imageView.setImageResource(R.drawable.icon_phone_black_24);
        textView.setText(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setWallpaperOk() {
        // Hides the icon rather than replacing it; none of the setters here makes it visible
        // again.
        imageView.setVisibility(View.GONE);
        textView.setText(StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Always shows the wechat icon; isVideo selects only the background and label.
     */
    public void setWechatResource(boolean isVideo) {
        if (isVideo) {
            llContainer.setBackgroundResource(R.drawable.bg_btn_setted);
            textView.setText(StringDecoder.decode(""));
        } else {
            llContainer.setBackgroundResource(R.drawable.bg_btn_wx_call_gradient_trial_horizontal);
            textView.setText(StringDecoder.decode(""));
        }
        imageView.setImageResource(R.drawable.icon_wechat_black_24);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setGotoVideo() {
        imageView.setImageResource(R.drawable.icon_sys_ad_black_24);
        textView.setText(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setWallpaperTextView() {
        imageView.setVisibility(View.GONE);
        textView.setText(StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
