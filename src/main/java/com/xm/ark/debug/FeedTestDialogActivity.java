/*
 * Shows a test screen that loads one feed ad into a frame container. The ad position id comes from
 * the launching intent. The id is displayed at the top, and the AdWorker's debug message is shown
 * once a load succeeds or fails. The adWorker field is shared between onCreate, the listener
 * callbacks and onDestroy. The callbacks null-check it because onDestroy clears it.
 */
package com.xm.ark.debug;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

public class FeedTestDialogActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE;

    private AdWorker adWorker;
    private TextView debugMessageView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * A missing position-id extra gives null. String concatenation then shows it as "null", and
     * the same null goes into SceneAdRequest.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_feed_test_dialog);
        debugMessageView = findViewById(R.id.debug_message);
        findViewById(R.id.iv_close).setOnClickListener(new FeedTestDialogClickListener(this));

        TextView testAdNum = findViewById(R.id.test_ad_num);
        String positionId = getIntent().getStringExtra(StringDecoder.decode(""));
        testAdNum.setText(StringDecoder.decode("") + positionId);
        FrameLayout feedAdContainer = findViewById(R.id.fl_ad_container);
        // Setting the banner container tells the worker to render the ad into fl_ad_container
        // inside this layout.
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(feedAdContainer);
        adWorker = new AdWorker(this, new SceneAdRequest(positionId), adWorkerParams, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                // The field is assigned only after the AdWorker constructor returns and is cleared
                // in onDestroy. This check skips showing the ad when neither has set a worker.
                if (adWorker != null) {
                    adWorker.show(FeedTestDialogActivity.this);
                    debugMessageView.setText(adWorker.getDebugMessage());
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdFailed(String errorMsg) {
                super.onAdFailed(errorMsg);
                // Even on failure the worker's debug message is put on screen, so the cause of the
                // failed load can be read there.
                if (adWorker != null) {
                    debugMessageView.setText(adWorker.getDebugMessage());
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });

        // Runs in a fixed order: prepare tracking, then load, then get tracking. Results of load
        // arrive later through the listener above.
        adWorker.trackMPrepare();
        adWorker.load();
        adWorker.trackMGet();
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the worker and clears the field, so any callback arriving afterwards finds null
        // and does nothing.
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
