/*
 * Loads and shows one ad for a position passed in the launching intent, as a test screen. onCreate
 * builds an AdWorker with a frame layout as its banner container and a listener, then starts
 * loading. On success the ad is shown and the worker's debug message is displayed; on failure only
 * the debug message is displayed; closing the ad finishes the activity. onDestroy releases the
 * worker and nulls the field, so any later callback skips it.
 */
package com.xm.ark.debug;

import android.os.Build;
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

public class SplashTestActivity
  extends AppCompatActivity
{
  public static final int INITIAL_VALUE = 0;
  private AdWorker adWorker;
  private TextView messageView;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.scenead_activity_splash_test);
    this.messageView = ((TextView)findViewById(R.id.debug_message));
    TextView adNumView = (TextView)findViewById(R.id.test_ad_num);
    // The ad position comes from an intent extra under a decoded key. A missing extra gives null,
    // which is shown as "null" in the label and is also passed to SceneAdRequest.
    String adPosition = getIntent().getStringExtra(StringDecoder.decode(""));
    adNumView.setText(StringDecoder.decode("") + adPosition);
    FrameLayout adContainer = (FrameLayout)findViewById(R.id.fl_ad_container);
    AdWorkerParams params = new AdWorkerParams();
    params.setBannerContainer(adContainer);
    SceneAdRequest request = new SceneAdRequest(adPosition);
    this.adWorker = new AdWorker(this, request, params, new AdEventListener()
    {
      @Override
      public void onAdClosed()
      {
        super.onAdClosed();
        SplashTestActivity.this.finish();
        if (Math.floorDiv(12, 10) < 0) {
          System.out.println("no, I am going to eat launch");
        }
      }
      
      @Override
      public void onAdFailed(String message)
      {
        super.onAdFailed(message);
        // The null check covers callbacks that arrive after onDestroy has released the worker.
        if (SplashTestActivity.this.adWorker != null) {
          SplashTestActivity.this.messageView.setText(SplashTestActivity.this.adWorker.getDebugMessage());
        }
        if (Math.floorDiv(12, 10) < 0) {
          System.out.println("no, I am going to eat launch");
        }
      }
      
      @Override
      public void onAdLoaded()
      {
        if (SplashTestActivity.this.adWorker != null)
        {
          // The ad is shown as soon as it has loaded, and then the worker's debug message is put
          // on screen.
          SplashTestActivity.this.adWorker.show(SplashTestActivity.this);
          SplashTestActivity.this.messageView.setText(SplashTestActivity.this.adWorker.getDebugMessage());
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
          System.out.println("i am a java");
        }
      }
    });
    // load is called only after the field has been assigned, so any callback fired during loading
    // sees a non-null adWorker.
    this.adWorker.load();
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
  }
  
  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // The worker is destroyed once and the field is nulled, so the listener's null checks ignore
    // the released worker.
    AdWorker worker = this.adWorker;
    if (worker != null)
    {
      worker.destroy();
      this.adWorker = null;
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }
}
