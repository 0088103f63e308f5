/*
 * Banner-style ad slot for the call-ended layout. init finds the container mAd, and
 * showAd(Activity) stores the activity before building an AdWorker. The AdWorker is built only
 * when AdGate reports the ad neither blocked nor disabled, and it renders into mAd. It loads the
 * ad, then shows it and makes the view visible once loading succeeds. Clicks are passed on to the
 * Runnable given to setOnClick.
 */
package com.eltaria.callmodule.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.eltaria.callmodule.R;
import com.eltaria.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.oOooooOo;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import unnamed.AdGate;

public class AdView extends BaseView {

    private static final String TAG = AdView.class.getSimpleName();
    private static final int AD_COUNT = 1;
    private FrameLayout mAd;

    private Button mDownloadButton;

    private AdWorker mAdWorker;
    private ImageView mImagePoster;
    private Activity mActivity;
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

    /**
     * Does nothing until setOnClick has supplied a callback.
     */
    private void onClickAd() {
        if (onClick != null) {
            onClick.run();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_callended_ad;
    }

    @Override
    public void init() {
        // Must run before showAd, because the banner container is handed to AdWorkerParams.
        mAd = findViewById(R.id.dialog_ad);
    }

    public void showAd(Activity activity) {

        // The activity is stored first because the private overload both builds the worker with it
        // and shows the ad on it.
        mActivity = activity;
        showAd();
    }


    private void showAd() {

        // Either gate condition alone is enough to skip loading, leaving the view's visibility as
        // it was.
        boolean isOk = !AdGate.isBlocked() && !AdGate.isDisabled();

        if (!isOk) {
            return;
        }

        AdWorkerParams params = new AdWorkerParams();
        // The ad is rendered into mAd, so the view holds it only after a successful load.
        params.setBannerContainer(mAd);

        // 3、构建AdWorker
        mAdWorker = new AdWorker(mActivity, new SceneAdRequest(StringDecoder.decode("HAgE")), params, new oOooooOo() {
            @Override
            public void onAdFailed(String errorInfo) {
                super.onAdFailed(errorInfo);
                setCSAppSceneAdResult(false);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The ad is shown only after loading completes, and the view becomes visible only
                // then.
                mAdWorker.show(mActivity);
                setVisibility(VISIBLE);

                setCSAppSceneAdResult(true);

            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                trackCSAppExposure();
            }

            @Override
            public void onAdClicked() {
                onClickAd();
            }

        });

        //  4、开始拉取广告
        mAdWorker.load();

    }

    /**
     * No-op hook; it receives true on load and false on failure.
     */
    private void setCSAppSceneAdResult(boolean b) {
    }

    private void trackCSAppExposure() {
    }


    /**
     * Replaces any earlier callback; passing null turns click forwarding off.
     */
    public void setOnClick(Runnable callback) {
        this.onClick = callback;
    }


}
