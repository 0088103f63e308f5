/*
 * Toast-style guide panel. The constructor inflates guide_toast_view into this FrameLayout, looks
 * up the views of its two alternative layouts, and fills the app-name texts with the current
 * package's name from AppInfoUtils. Each setter returns this so calls can be chained. Logo and
 * content setters write to both layouts at once. The boolean switch method decides which of the
 * two layouts is visible.
 */
package com.eltaria.callmodule.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.telravik.tool.utils.AppInfoUtils;
import com.eltaria.callmodule.R;
import com.eltaria.callshow.StringDecoder;

public class GuideToastView extends FrameLayout {

    private View mNormalLayout;
    private View mVivoLayout;
    private TextView mContentTv;
    private ImageView mLogoIv;
    private ImageView mLogoTipsIv;
    private TextView mAppNameTipsTv;
    private TextView mAppNameTv;
    private TextView mPermissionNameTipsTv;
    private TextView mPermissionNameTv;

    public GuideToastView(@NonNull Context context) {
        // Both shorter constructors delegate here, so inflation and view lookup happen whichever
        // one is used.
        this(context, null);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.guide_toast_view, this, true);
        mNormalLayout = findViewById(R.id.normalLayout);
        mVivoLayout = findViewById(R.id.vivoLayout);
        mContentTv = findViewById(R.id.content);
        mLogoIv = findViewById(R.id.logo);
        mLogoTipsIv = findViewById(R.id.logo_tips);
        mAppNameTipsTv = findViewById(R.id.appNameTips);
        mAppNameTv = findViewById(R.id.appName);
        mPermissionNameTipsTv = findViewById(R.id.permissionNameTips);
        mPermissionNameTv = findViewById(R.id.permissionName);

        // The name is looked up for this app's own package and used twice: wrapped in decoded text
        // as a tip, and on its own.
        String appName = AppInfoUtils.getAppName(context, context.getPackageName());
        mAppNameTipsTv.setText(StringDecoder.decode("") + appName + StringDecoder.decode(""));
        mAppNameTv.setText(appName);
    }

    /**
     * Sets the same image on both logo views, so the panel looks right whichever layout is
     * visible.
     */
    public GuideToastView setLogo(@DrawableRes int resId) {
        mLogoIv.setImageResource(resId);
        mLogoTipsIv.setImageResource(resId);
        return this;
    }

    public GuideToastView setLogo(Drawable drawable) {
        mLogoIv.setImageDrawable(drawable);
        mLogoTipsIv.setImageDrawable(drawable);
        return this;
    }

    public GuideToastView setHtmlContent(String content) {
        // Legacy mode parses the content as HTML markup. Unlike setContent, this leaves the
        // permission-name texts untouched.
        mContentTv.setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY));
        return this;
    }


    /**
     * The plain text goes into the main content view and into both permission-name views of the
     * other layout, one of them wrapped in decoded text.
     */
    public GuideToastView setContent(CharSequence content) {
        mContentTv.setText(content);
        mPermissionNameTipsTv.setText(StringDecoder.decode("") + content + StringDecoder.decode(""));
        mPermissionNameTv.setText(content);
        return this;
    }

    // Shows the vivo layout instead of the normal one
    public GuideToastView switchToVivo(boolean isVivo) {
        // Exactly one layout is visible after the call, whatever the previous state.
        if (isVivo) {
            mNormalLayout.setVisibility(GONE);
            mVivoLayout.setVisibility(VISIBLE);
        } else {
            mNormalLayout.setVisibility(VISIBLE);
            mVivoLayout.setVisibility(GONE);
        }

        return this;
    }

}
