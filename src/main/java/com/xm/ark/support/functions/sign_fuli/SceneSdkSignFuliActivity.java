/*
 * Builds a full screen with an action bar and a SceneSdkSignFragment in its container. onCreate
 * styles the status bar, loads the layout, and recovers a SceneAdPath from the intent extras. It
 * then hands that path and a start-from string to the fragment before adding it. The back button
 * finishes the activity through FinishOnClickListener.
 */
package com.xm.ark.support.functions.sign_fuli;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentTransaction;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.sign_fuli.fragment.SceneSdkSignFragment;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;

public class SceneSdkSignFuliActivity extends BaseActivity {
    private SceneAdPath adPath;
    private static final String title = StringDecoder.decode("");

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StatusBarUtil.setStatusBar(this, true, -1, Color.parseColor(StringDecoder.decode("")));
        // Must come before the findViewById calls below, which look up views from this layout.
        setContentView(R.layout.activity_scene_sdk_sign_fuli);
        Bundle extras = getIntent().getExtras();
        // The ad path falls back to a new SceneAdPath when there are no extras or the stored
        // Parcelable is another type, so adPath is non-null from here on.
        if (extras != null) {
            Parcelable parcelable = extras.getParcelable(StringDecoder.decode(""));
            if (parcelable instanceof SceneAdPath) {
                this.adPath = (SceneAdPath) parcelable;
            }
        }
        if (this.adPath == null) {
            this.adPath = new SceneAdPath();
        }
        // Set on both paths, overwriting any activity source carried in by the intent.
        this.adPath.setActivitySource(StringDecoder.decode(""));
        StatusBarUtil.setFadeStatusBarHeight(getApplicationContext(), findViewById(R.id.sign_fuli_fade_status));
        CommonActionBar commonActionBar = (CommonActionBar) findViewById(R.id.sign_fuli_actionbar);
        commonActionBar.setTitle(title);
        commonActionBar.setBackButtonOnClickListener(new FinishOnClickListener(this));
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        SceneSdkSignFragment newInstance = SceneSdkSignFragment.newInstance();
        newInstance.setIsHideStatusBar(false);
        // With no intent the fragment gets an empty string, but a missing extra makes
        // getStringExtra return null, which is passed through.
        newInstance.setStartFrom(getIntent() != null ? getIntent().getStringExtra(StringDecoder.decode("")) : "");
        newInstance.setAdPath(this.adPath);
        beginTransaction.add(R.id.sign_fuli_container, newInstance);
        // If the activity's state has already been saved, the fragment is still added but will not
        // be part of that saved state.
        beginTransaction.commitAllowingStateLoss();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
