/*
 * Builds a settings row by inflating a layout with an icon, title, description, content text,
 * switch and arrow. init configures these once from the XML attributes, and setters later show and
 * fill each part. Colors read from XML are kept in fields so setEnabled can switch the title and
 * content between their normal colors and the disabled color. Clicking the row toggles the switch
 * before the listener given to setOnClickListener runs, so that listener sees the new checked
 * state.
 */
package com.eltaria.callmodule.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.eltaria.callmodule.R;
import com.eltaria.callshow.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 设置页面的布局，具有左边以及右边的结构
 */
@SuppressLint("UseCompatLoadingForDrawables")
public class SettingItemSwitchView extends RelativeLayout {

    private ImageView mIvIcon, mIvArrow;
    private TextView mTvTitle;
    private TextView mTvDes;
    private TextView mTvContent;
    private Switch mSwitch;

    /**
     * Default title color, used when XML gives none. setEnabled(true) restores whatever value this
     * field holds.
     */
    private int mTitleColor = Color.parseColor(StringDecoder.decode(""));
    /**
     * Text sizes are kept as dp numbers, and setTextSize(float) reads that number as sp.
     */
    private int mTitleSize = 14;

    private int mDesColor = Color.parseColor(StringDecoder.decode(""));
    private int mDesSize = 13;

    private int mContentColor = Color.parseColor(StringDecoder.decode(""));
    /**
     * setEnabled(false) applies this color to both title and content. The description color is
     * never changed by it.
     */
    private int mDisabledColor = Color.parseColor(StringDecoder.decode(""));
    private int mContentSize = 14;

    public SettingItemSwitchView(Context context) {
        this(context, null);
    }

    public SettingItemSwitchView(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor with defStyleAttr 0, so no default style
        // attribute applies.
        this(context, attrs, 0);
    }

    public SettingItemSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressLint("NonConstantResourceId")
    private void init(Context context, AttributeSet attrs) {
        final TypedArray a;
        // getIndexCount below counts only the attributes actually set in XML, so the loop visits
        // just those.
        a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemSwitchView);
        if (a != null) {
            // Inflating with a null root discards the layout params of the XML root. The view is
            // then added with MATCH_PARENT on both axes.
            View mRoot = LayoutInflater.from(context).inflate(R.layout.setting_item_switch_view, null);
            addView(mRoot, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            mTvTitle = mRoot.findViewById(R.id.tv_coin_tip);
            mTvDes = mRoot.findViewById(R.id.tv_des);
            mTvContent = mRoot.findViewById(R.id.tv_content);
            mIvIcon = mRoot.findViewById(R.id.iv_icon);
            mIvArrow = mRoot.findViewById(R.id.iv_right_arrow);
            mSwitch = mRoot.findViewById(R.id.switch_btn);
            // The switch colors are fixed here and cannot be set from XML attributes.
            mSwitch.setColor(Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")),
                    Color.parseColor(StringDecoder.decode("")));
            int count = a.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = a.getIndex(i);
                if (attr == R.styleable.SettingItemSwitchView_item_title) {
                    String itemTitle = a.getString(attr);
                    if (!TextUtils.isEmpty(itemTitle)) {
                        mTvTitle.setText(itemTitle);
                        mTvTitle.setVisibility(View.VISIBLE);
                    }

                } else if (attr == R.styleable.SettingItemSwitchView_title_color) {
                    // -1 marks a color that is not set. Opaque white (0xFFFFFFFF) equals -1, so a
                    // white title color in XML also leaves the default in place.
                    int titleColor = a.getColor(attr, -1);
                    if (titleColor != -1) {
                        mTitleColor = titleColor;
                        mTvTitle.setTextColor(mTitleColor);
                    }

                } else if (attr == R.styleable.SettingItemSwitchView_disabled_color) {
                    int disabledColor = a.getColor(attr, -1);
                    if (disabledColor != -1) {
                        // Stored only. It takes effect when setEnabled(false) is called.
                        mDisabledColor = disabledColor;
                    }

                } else if (attr == R.styleable.SettingItemSwitchView_title_size) {
                    int titleSize = a.getDimensionPixelSize(attr, -1);
                    if (titleSize != -1) {
                        // Converted to dp. For example, 42 px on a density-3 screen becomes 14.
                        mTitleSize = SizeUtils.px2dp(titleSize);
                        mTvTitle.setTextSize(mTitleSize);
                    }

                } else if (attr == R.styleable.SettingItemSwitchView_item_des) {
                    String itemDes = a.getString(attr);
                    if (!TextUtils.isEmpty(itemDes)) {
                        mTvDes.setText(itemDes);
                        mTvDes.setVisibility(View.VISIBLE);
                    }

                } else if (attr == R.styleable.SettingItemSwitchView_des_color) {
                    int desColor = a.getColor(attr, -1);
                    if (desColor != -1) {
                        mDesColor = desColor;
                        mTvDes.setTextColor(mDesColor);
                    }

                } else if (attr == R.styleable.SettingItemSwitchView_des_size) {
                    int desSize = a.getDimensionPixelSize(attr, -1);
                    if (desSize != -1) {
                        mDesSize = SizeUtils.px2dp(desSize);
                        mTvDes.setTextSize(mDesSize);
                    }

                } else if (attr == R.styleable.SettingItemSwitchView_item_content) {
                    String itemContent = a.getString(attr);
                    if (!TextUtils.isEmpty(itemContent)) {
                        mTvContent.setText(itemContent);
                        mTvContent.setVisibility(View.VISIBLE);
                    }

                } else if (attr == R.styleable.SettingItemSwitchView_content_color) {
                    int contentColor = a.getColor(attr, -1);
                    if (contentColor != -1) {
                        mContentColor = contentColor;
                        mTvContent.setTextColor(mContentColor);
                    }

                } else if (attr == R.styleable.SettingItemSwitchView_content_size) {
                    int contentSize = a.getDimensionPixelSize(attr, -1);
                    if (contentSize != -1) {
                        mContentSize = SizeUtils.px2dp(contentSize);
                        mTvContent.setTextSize(mContentSize);
                    }
                } else if (attr == R.styleable.SettingItemSwitchView_item_icon) {
                    // -1 marks a missing resource, in which case the icon keeps its layout
                    // visibility.
                    int itemIcon = a.getResourceId(attr, -1);
                    if (itemIcon != -1) {
                        mIvIcon.setVisibility(View.VISIBLE);
                        mIvIcon.setImageResource(itemIcon);
                    }
                } else if (attr == R.styleable.SettingItemSwitchView_show_switch) {
                    // When the attribute is present, visibility is set in both directions. When it
                    // is absent, the layout's own visibility remains.
                    boolean show = a.getBoolean(attr, false);
                    mSwitch.setVisibility(show ? View.VISIBLE : View.GONE);
                } else if (attr == R.styleable.SettingItemSwitchView_show_arrow) {
                    boolean showArrow = a.getBoolean(attr, false);
                    mIvArrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);
                } else if (attr == R.styleable.SettingItemSwitchView_checked) {
                    boolean checked = a.getBoolean(attr, false);
                    // Sets the checked state without making the switch visible, unlike the public
                    // setChecked.
                    mSwitch.setChecked(checked);
                }
            }
            // Recycled after the loop. The TypedArray must not be read after this point.
            a.recycle();
        }
    }


    public CharSequence getContent() {
        return mTvContent.getText();
    }

    public CharSequence getDes() {
        return mTvDes.getText();
    }

    public CharSequence getTitle() {
        return mTvTitle.getText();
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setChecked(boolean checked) {
        // Shows the switch even if show_switch hid it in XML.
        mSwitch.setVisibility(View.VISIBLE);
        mSwitch.setChecked(checked);
    }

    public void setContent(CharSequence content) {
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(content);
    }

    public void setDes(CharSequence des) {
        mTvDes.setVisibility(View.VISIBLE);
        mTvDes.setText(des);
    }

    /**
     * Only the title and content are recolored. A disabled row also stops firing its click
     * listener, so tapping cannot toggle the switch.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            mTvTitle.setTextColor(mTitleColor);
            mTvContent.setTextColor(mContentColor);
        } else {
            mTvTitle.setTextColor(mDisabledColor);
            mTvContent.setTextColor(mDisabledColor);
        }
    }

    public void setIcon(int iconRes) {
        mIvIcon.setVisibility(View.VISIBLE);
        mIvIcon.setImageResource(iconRes);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The given listener is wrapped, not stored, so each call replaces the earlier wrapper.
        // Passing null still installs a wrapper that toggles the switch and makes the row
        // clickable.
        super.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The switch is toggled before the caller's listener runs, so isChecked inside
                // that listener already returns the new state.
                boolean checked = mSwitch.isChecked();
                mSwitch.setChecked(!checked);
                if (listener != null) {
                    listener.onClick(v);
                }
                // Reports the click to the analytics SDK after the caller's listener returns.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setTitle(CharSequence title) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
    }

    /**
     * Places a red point left of the content with 4dp padding. Passing false leaves any earlier
     * drawable in place.
     */
    public void setContent(CharSequence content, boolean isRedTip) {
        mTvContent.setVisibility(View.VISIBLE);
        mTvContent.setText(content);
        if (isRedTip) {
            Drawable drawable = getResources().getDrawable(R.drawable.mine_item_red_point);
            mTvContent.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            mTvContent.setCompoundDrawablePadding(SizeUtils.dp2px(4));
        }
    }

    /**
     * Places a red point right of the title with 2dp padding. Passing false does not remove an
     * earlier one.
     */
    public void setTitle(CharSequence title, boolean isRedTip) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        if (isRedTip) {
            Drawable drawable = getResources().getDrawable(R.drawable.mine_item_red_point);
            mTvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            mTvTitle.setCompoundDrawablePadding(SizeUtils.dp2px(2));
        }
    }


}
