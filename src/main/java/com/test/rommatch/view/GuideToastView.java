/*
 * Builds a permission-guide panel from one inflated layout that holds three alternative
 * sub-layouts, shown one at a time. The constructor binds the child views and fills in this app's
 * name. setContent, setLogo and selectLayout return this so they can be chained, and selectLayout
 * shows the normal or vivo layout and resets the step counter. nextStep switches to the hw layout,
 * fills it on the first call after a reset, and on later calls alternates its two groups, tracked
 * by currentStep.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.PermissionManager;

import unnamed.AdDisplayGate;
import unnamed.AppInfoUtils;

public class GuideToastView extends FrameLayout {
    /**
     * Each call to selectLayout or nextStep sets the visibility of all three layouts, so only one
     * is showing afterwards.
     */
    private View normalLayout;
    private View vivoLayout;
    private View hwLayout;
    private TextView contentView;
    private ImageView logoView;
    private ImageView logoTipsView;
    private TextView appNameTipsView;
    private TextView appNameView;
    private TextView permissionNameTipsView;
    private TextView permissionNameView;

    /**
     * State of the hw guide: 0 means it has not been filled since the last reset, 2 means group1
     * is showing, and 1 means group2 is showing.
     */
    private int currentStep = 0;

    public GuideToastView(@NonNull Context context) {
        this(context, null);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true adds the layout directly to this FrameLayout, so the
        // findViewById calls below resolve against its children.
        LayoutInflater.from(context).inflate(R.layout.permissionsdk_guide_toast_view, this, true);
        normalLayout = findViewById(R.id.normalLayout);
        vivoLayout = findViewById(R.id.vivoLayout);
        hwLayout = findViewById(R.id.hwLayout);
        contentView = findViewById(R.id.content);
        logoView = findViewById(R.id.logo);
        logoTipsView = findViewById(R.id.logo_tips);
        appNameTipsView = findViewById(R.id.appNameTips);
        appNameView = findViewById(R.id.appName);

        permissionNameTipsView = findViewById(R.id.permissionNameTips);
        permissionNameView = findViewById(R.id.permissionName);
        // The name is looked up for this app's own package and is shown both inside tip text and
        // on its own.
        String appName = AppInfoUtils.getAppName(context, context.getPackageName());
        appNameTipsView.setText(StringDecoder.decode("")
                + appName + StringDecoder.decode(""));
        appNameView.setText(appName);
    }

    /**
     * One permission name feeds three views: the plain content line, a tip sentence built around
     * it, and a standalone label.
     */
    public GuideToastView setContent(CharSequence permissionName) {
        contentView.setText(permissionName);
        permissionNameTipsView.setText(StringDecoder.decode("")
                + permissionName + StringDecoder.decode(""));
        permissionNameView.setText(permissionName);
        return this;
    }

    public GuideToastView selectLayout(boolean useVivoLayout) {
        // Resetting to 0 makes the next nextStep fill the hw guide again instead of only toggling
        // its groups.
        currentStep = 0;
        hwLayout.setVisibility(View.GONE);
        if (useVivoLayout) {
            normalLayout.setVisibility(View.GONE);
            vivoLayout.setVisibility(View.VISIBLE);
        } else {
            normalLayout.setVisibility(View.VISIBLE);
            vivoLayout.setVisibility(View.GONE);
        }
        return this;
    }

    public GuideToastView setLogo(Drawable drawable) {
        logoView.setImageDrawable(drawable);
        logoTipsView.setImageDrawable(drawable);
        return this;
    }

    // Step 0 fills the hw guide once; later calls toggle between its two groups.
    public GuideToastView nextStep() {
        // Every call hides the other two layouts first, so nextStep can follow selectLayout
        // without any extra cleanup.
        normalLayout.setVisibility(View.GONE);
        vivoLayout.setVisibility(View.GONE);
        hwLayout.setVisibility(View.VISIBLE);

        if (currentStep == 0) {
            String appName = AppInfoUtils.getAppName(getContext(), getContext().getPackageName());
            Drawable appIcon = AppInfoUtils.getAppIcon(getContext(), getContext().getPackageName());
            TextView tipsTv1 = findViewById(R.id.tips_tv1);
            String text = StringDecoder.decode("") + appName + StringDecoder.decode("");
            // The colored span starts one character after the first marker and ends just before
            // the second. With markers at 3 and 10 it covers indices 4 to 9. If either marker is
            // missing, the plain text is set.
            int fisrt = text.indexOf(StringDecoder.decode(""));
            int end = text.indexOf(StringDecoder.decode(""));
            if (fisrt >= 0 && end >= 0) {
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(
                        new ForegroundColorSpan(AdDisplayGate.toColor(
                                PermissionManager.getInstance().getStatusCode())),
                        fisrt + 1, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tipsTv1.setText(spannableString);
            } else {
                tipsTv1.setText(text);
            }

            text = StringDecoder.decode("");
            TextView tipsTv2 = findViewById(R.id.tips_tv2);
            SpannableString spannableString = new SpannableString(text);
            // This fixed range colors only the character at index 8, so the decoded text must be
            // at least 9 characters long, or setSpan throws IndexOutOfBoundsException.
            spannableString.setSpan(
                    new ForegroundColorSpan(AdDisplayGate.toColor(
                            PermissionManager.getInstance().getStatusCode())),
                    8, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsTv2.setText(spannableString);

            // The app row of the hw guide takes the name and icon fetched at the start of this
            // branch.
            TextView appNameTv = findViewById(R.id.tv_app_name);
            ImageView appIconIv = findViewById(R.id.iv_app_icon);
            appNameTv.setText(appName);
            appIconIv.setImageDrawable(appIcon);

            ((Switch) findViewById(R.id.switch_btn_1)).setChecked(false);
            ((Switch) findViewById(R.id.switch_btn_2)).setChecked(true);
            ((Switch) findViewById(R.id.switch_btn_3)).setChecked(true);
            ((Switch) findViewById(R.id.switch_btn_4)).setChecked(true);

            ((Switch) findViewById(R.id.switch_btn_1)).setColors(
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode(""))
            );
            ((Switch) findViewById(R.id.switch_btn_2)).setColors(
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode(""))
            );
            ((Switch) findViewById(R.id.switch_btn_3)).setColors(
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode(""))
            );
            ((Switch) findViewById(R.id.switch_btn_4)).setColors(
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode(""))
            );

            // The first fill ends the same way as step 1: group1 is shown and the state becomes 2,
            // so the following call moves to group2.
            hwLayout.findViewById(R.id.group1).setVisibility(View.VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(View.GONE);
            currentStep = 2;
        } else if (currentStep == 1) {
            hwLayout.findViewById(R.id.group1).setVisibility(View.VISIBLE);
            hwLayout.findViewById(R.id.group2).setVisibility(View.GONE);
            currentStep = 2;
        } else if (currentStep == 2) {
            // From 2 the view shows group2 and moves to 1, and from 1 it returns to group1 and 2,
            // so repeated calls alternate between the groups.
            hwLayout.findViewById(R.id.group1).setVisibility(View.GONE);
            hwLayout.findViewById(R.id.group2).setVisibility(View.VISIBLE);
            currentStep = 1;
        }
        return this;
    }
}
