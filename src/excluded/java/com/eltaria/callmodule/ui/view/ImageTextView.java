/*
 * Button-like row of an icon and a label, whose setters restyle it for different screens. Only the
 * AttributeSet constructor inflates view_image_text and looks up the container, icon and text.
 * With the one-argument constructor those fields stay null, so every setter needs the view built
 * from XML. setThemeResource derives two flags from CommonRomMatcher and AdDisplayPolicy and uses
 * them, with the isSet argument, to pick the background, text, colour, spacing and icon.
 */
package com.eltaria.callmodule.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import callshow.common.util.CommonRomMatcher;

import com.eltaria.callmodule.R;
import com.eltaria.callshow.StringDecoder;

import unnamed.AdDisplayPolicy;
import unnamed.ChannelHelper;

public class ImageTextView extends LinearLayout {

    private LinearLayout llContainer;
    private ImageView imageView;
    public TextView textView;

    public ImageTextView(Context context) {
        super(context);


    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The inflater is obtained via getSystemService with a decoded service name, and the
        // layout is attached to this view.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(StringDecoder.decode(""));
        layoutInflater.inflate(R.layout.view_image_text, this);

        llContainer = findViewById(R.id.ll_btn_container);
        imageView = findViewById(R.id.iv_left_icon);
        textView = findViewById(R.id.tv_content);
    }

    public void setThemeResource(boolean isSet) {
        // isNewUser adds shouldShowAd to the same two conditions as isAltStyle, so isNewUser is
        // only ever true when isAltStyle is.
        boolean isAltStyle = CommonRomMatcher.matches() && !AdDisplayPolicy.isBlocked();
        boolean isNewUser = CommonRomMatcher.matches() && AdDisplayPolicy.shouldShowAd() && !AdDisplayPolicy.isBlocked();
        // The set state always uses the same background and text, whatever the flags.
        if (isSet) {
            llContainer.setBackgroundResource(R.drawable.bg_btn_setted);
            textView.setText(StringDecoder.decode(""));
        } else {
            if (isAltStyle) {
                textView.setTextColor(Color.parseColor(StringDecoder.decode("")));
                if (isNewUser) {
                    llContainer.setBackgroundResource(R.drawable.bg_ruyi_new_btn_gradient_trial_horizontal);
                } else {
                    llContainer.setBackgroundResource(R.drawable.bg_ruyi_btn_gradient_trial_horizontal);
                    // The same base_dp_16 value serves as both horizontal margins and the text
                    // size in pixels.
                    int margin = getResources().getDimensionPixelOffset(R.dimen.base_dp_16);
                    // The margins are applied only when the row already has margin-capable layout
                    // params, for example after it has been attached to its parent.
                    if (getLayoutParams() instanceof MarginLayoutParams) {
                        ((MarginLayoutParams) getLayoutParams()).setMargins(margin, 0, margin, getResources().getDimensionPixelOffset(R.dimen.base_dp_41));
                    }
                    int paddingVertical = getResources().getDimensionPixelOffset(R.dimen.base_dp_13);
                    textView.setPadding(0, paddingVertical, 0, paddingVertical);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, margin);
                }
            } else {
                llContainer.setBackgroundResource(R.drawable.bg_btn_gradient_trial_horizontal);
            }
            textView.setText(StringDecoder.decode(""));
        }

        // The icon follows the flags regardless of isSet: a white phone icon for isNewUser, a
        // hidden icon for the other alternate style, and otherwise a channel-dependent image.
        if (isAltStyle) {
            if (isNewUser) {
                imageView.setImageResource(R.drawable.icon_phone_black_24_white);
            } else {
                imageView.setVisibility(GONE);
            }
        } else {
            // The channel from ChannelHelper is compared with a decoded value to choose the reward
            // label image.
            if (StringDecoder.decode("").equals(ChannelHelper.getChannel(getContext()))) {
                imageView.setImageResource(R.mipmap.icon_reward_ad_label);
            } else {
                imageView.setImageResource(R.drawable.icon_phone_black_24);
            }
        }
    }

    public void setRingtoneTipDialog() {
        imageView.setImageResource(R.drawable.icon_phone_black_24);
        textView.setText(StringDecoder.decode(""));
    }

    public void setGotoVideo() {
        imageView.setImageResource(R.drawable.icon_sys_ad_black_24);
        textView.setText(StringDecoder.decode(""));
    }

    public void setSettingSuccessResource() {
        // Recomputes the same condition as isNewUser in setThemeResource, so both methods switch
        // styles together.
        boolean isNewUser = CommonRomMatcher.matches() && AdDisplayPolicy.shouldShowAd() && !AdDisplayPolicy.isBlocked();
        if (isNewUser) {
            llContainer.setBackgroundResource(R.drawable.bg_ruyi_new_btn_gradient_trial_horizontal);
            textView.setTextColor(Color.parseColor(StringDecoder.decode("")));
        } else {
            llContainer.setBackgroundResource(R.drawable.bg_btn_gradient_trial_horizontal);
        }
    }

    /**
     * Hides the icon; this method and setWallpaperTextView differ only in the decoded text they
     * set.
     */
    public void setWallpaperOk() {
        imageView.setVisibility(GONE);
        textView.setText(StringDecoder.decode(""));
    }

    public void setWallpaperTextView() {
        imageView.setVisibility(GONE);
        textView.setText(StringDecoder.decode(""));
    }

    /**
     * The background and text follow the isSetted flag, while the icon is set the same way in both
     * cases.
     */
    public void setWechatResource(boolean isSetted) {
        if (isSetted) {
            llContainer.setBackgroundResource(R.drawable.bg_btn_setted);
            textView.setText(StringDecoder.decode(""));
        } else {
            llContainer.setBackgroundResource(R.drawable.bg_btn_wx_call_gradient_trial_horizontal);
            textView.setText(StringDecoder.decode(""));
        }
        imageView.setImageResource(R.drawable.icon_wechat_black_24);
    }
}
