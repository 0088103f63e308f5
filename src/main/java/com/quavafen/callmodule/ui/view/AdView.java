/*
 * Loads a single banner ad into the frame found by init and reveals this view once the ad arrives.
 * A caller passes an Activity to showAd, which stores it and asks the settings store whether ads
 * are allowed. If they are, it builds an AdWorker bound to the frame and starts loading. The
 * worker's listener then drives the rest: a load shows the ad in the stored Activity and makes the
 * view visible, and a click forwards to the Runnable given through setOnClick. Both mAd and
 * mActivity must be set before the worker's callbacks use them.
 */
package com.quavafen.callmodule.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavafen.callmodule.R;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import unnamed.SettingsStore;

public class AdView extends BaseView {
    private static final String TAG = AdView.class.getSimpleName();
    private static final int AD_COUNT = 1;

    /**
     * Banner container handed to AdWorkerParams; it is assigned only in init, so showAd relies on
     * init having run first.
     */
    private FrameLayout mAd;
    private ImageView mImagePoster;
    private Button mDownloadButton;
    /**
     * Replaced by a new worker on every showAd call that passes the ad check.
     */
    private AdWorker mAdWorker;
    private Activity mActivity;
    /**
     * Optional hook for ad clicks; while it is null a click runs nothing here.
     */
    private Runnable onClick;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        int layoutId = R.layout.view_callended_ad;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return layoutId;
    }

    @Override
    public void init() {
        mAd = findViewById(R.id.dialog_ad);
    }

    public void showAd(Activity activity) {
        // Stored before loading starts because the load callback shows the ad into this Activity.
        mActivity = activity;

        showAd();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setOnClick(Runnable onClick) {
        this.onClick = onClick;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 广告是否开关
     * @return true，打开  false，则关闭
     */
    private boolean isAdOpen(){
        // Ads count as open only when the switch is not off and ads are not restricted; either
        // flag alone closes them.
        if (!SettingsStore.isAdSwitchOff() && !SettingsStore.isAdRestricted()) {
            return true;
        }else{
            return false;
        }
    }
    
    private void showAd() {
        // With ads closed no worker is built, so the view's visibility is left as it was.
        if (!isAdOpen()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(mAd);

        // The request names the ad scene with a decoded id; every load outcome arrives in the
        // listener below.
        mAdWorker = new AdWorker(mActivity, new SceneAdRequest(StringDecoder.decode("HAgE")), adWorkerParams, new AdEventListener() {
            @Override
            public void onAdClicked() {
                onClickAd();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdFailed(String s) {
                super.onAdFailed(s);
                setCSAppSceneAdResult(false);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // Uses the field assigned when this worker was built and shows into the Activity
                // stored by showAd(Activity).
                mAdWorker.show(mActivity);
                // The only place in this class that makes the view visible, so a failed or skipped
                // load never reveals it.
                setVisibility(VISIBLE);

                setCSAppSceneAdResult(true);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                trackCSAppExposure();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        // Starts loading; the outcome comes back through the listener above.
        mAdWorker.load();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void trackCSAppExposure() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void onClickAd() {
        // Guarded because setOnClick may never have been called.
        if (onClick != null) {
            onClick.run();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void setCSAppSceneAdResult(boolean success) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
