/*
 * Shows a permission guide card that names this app and a permission and shows a logo, in one of
 * two alternative layouts. The constructor inflates the card into itself, binds the views of both
 * layouts and fills in the app name. Callers then chain setContent or setHtmlContent, setLogo and
 * switchToVivo, each of which returns this. Both layouts carry their own copies of the logo and
 * names, so the setters write to both and keep whichever layout is shown in step.
 */
package com.quavafen.callmodule.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.utils.SystemInfoUtils;

/**
 * 通用权限引导界面
 */
public class GuideToastView extends FrameLayout {

    /**
     * After switchToVivo exactly one of these two roots is visible; before it is called, their
     * visibility comes from the inflated layout.
     */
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
        this(context, null);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideToastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view makes the layout's root a direct child, so the findViewById calls
        // below can reach its views.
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

        // The app name is looked up once here for this package; no later setter changes it.
        String appName = SystemInfoUtils.getAppName(context, context.getPackageName());

        // The tips line wraps the app name in decoded prefix and suffix text, while the next line
        // shows the bare name.
        mAppNameTipsTv.setText(StringDecoder.decode("") + appName + StringDecoder.decode(""));
        mAppNameTv.setText(appName);
    }

    public GuideToastView setContent(CharSequence contentText) {
        mContentTv.setText(contentText);
        // Plain content fills the content line and both permission-name lines of the other layout.
        mPermissionNameTipsTv.setText(StringDecoder.decode("") + contentText + StringDecoder.decode(""));
        mPermissionNameTv.setText(contentText);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }

    public GuideToastView setHtmlContent(String html) {
        // Only the content line gets the HTML text; the permission-name lines keep whatever
        // setContent last wrote.
        mContentTv.setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this;
    }

    public GuideToastView setLogo(int logoId) {
        // Both logo views get the same image, whichever layout is showing.
        mLogoIv.setImageResource(logoId);
        mLogoTipsIv.setImageResource(logoId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this;
    }

    public GuideToastView setLogo(Drawable logo) {
        mLogoIv.setImageDrawable(logo);
        mLogoTipsIv.setImageDrawable(logo);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this;
    }

    public GuideToastView switchToVivo(boolean isVivoRom) {
        if (isVivoRom) {
            mNormalLayout.setVisibility(GONE);
            mVivoLayout.setVisibility(VISIBLE);
        } else {
            mNormalLayout.setVisibility(VISIBLE);
            mVivoLayout.setVisibility(GONE);
        }
        for (int i = 0; i < 10; i++) {}
        return this;
    }
}
