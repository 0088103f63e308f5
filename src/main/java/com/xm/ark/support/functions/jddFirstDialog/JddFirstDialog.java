/*
 * Shows a dialog-style activity with a coin amount in a ticker, an optional hours-minutes-seconds
 * countdown and a banner ad. Callers start it through open, which packs the coin count, a
 * countdown length in milliseconds and an ad path into the intent; onCreate reads those extras
 * back under the same keys. onCreate then starts a one-second CountDownTimer and loads an AdWorker
 * whose callbacks show the ad once it loads, or hide the ad layout on failure or close. onDestroy
 * releases both the ad worker and the timer.
 */
package com.xm.ark.support.functions.jddFirstDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.adcore.utils.common.RewardUnitHelper;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.support.R;
import com.xm.ark.support.views.ticker.TickerView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 展示获得金币、倒计时提示及广告的弹窗页面
 */
public class JddFirstDialog extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys shared by open and onCreate; both sides must use these same constants, or
     * the values read back as the default of 0.
     */
    public static final String USER_GET_COIN = StringDecoder.decode("");
    public static final String USER_TIME = StringDecoder.decode("");

    /**
     * Ad position ID passed with adPath into the SceneAdRequest built in onCreate.
     */
    private static final String AD_PLACE_ID = StringDecoder.decode("");
    LinearLayout adLayout;
    private TickerView tickerView;
    TextView tipView;
    AdWorker adWorker;

    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds, copied from the USER_TIME extra; a value of 0 or below
     * means no timer is created.
     */
    private long remainingTime;
    /**
     * Ad path from the launch intent, or an empty SceneAdPath when none was passed; used both for
     * the ad request and for the more button's launch parameters.
     */
    private SceneAdPath adPath;

    // 传 0 隐藏广告布局，其他值显示
    static void updateAdVisibility(final JddFirstDialog dialogActivity, final int state) {
        // Posted through runOnUiThread so the view is only touched on the UI thread, whichever
        // thread the ad callback runs on; it runs at once if already on that thread.
        dialogActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (state == 0) {
                    dialogActivity.adLayout.setVisibility(View.GONE);
                } else {
                    dialogActivity.adLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public static void open(Context context, int userGetCoin, long userTime, SceneAdPath sceneAdPath) {
        Intent intent = new Intent(context, JddFirstDialog.class);
        intent.putExtra(USER_GET_COIN, userGetCoin);
        intent.putExtra(USER_TIME, userTime);
        intent.putExtra(StringDecoder.decode(""), sceneAdPath);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context, such as an application context,
        // start this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.sceneAdSdk_close) {
            finish();
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            // Builds a JSON object with one fixed entry plus a nested object holding the entrance
            // and source from adPath, then hands its string form to the launch page.
            try {
                JSONObject scenePath = new JSONObject();
                scenePath.put(StringDecoder.decode(""), StringDecoder.decode(""));
                JSONObject ext = new JSONObject();
                ext.put(StringDecoder.decode(""), adPath.getActivityEntrance());
                ext.put(StringDecoder.decode(""), adPath.getActivitySource());
                scenePath.put(StringDecoder.decode(""), ext);
                SdkEntry.openLaunchPage(this, scenePath.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Runs after either branch, so every click is reported to the tracker, including the close
        // click that has just called finish.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdd_first_dialog);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        tipView = findViewById(R.id.sceneadsdk_show_tip);
        //设置tickerView展示字体
        Typeface fontCodeBold = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(fontCodeBold);
        TextView viewById = findViewById(R.id.general_winning_unit1);
        RewardUnitHelper.applyRewardUnit(viewById);
        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        findViewById(R.id.sceneAdSd_more_btn).setOnClickListener(this);

        Intent intent = getIntent();

        if (intent != null) {
            // A missing extra shows 0 coins.
            int userGetCoin = intent.getIntExtra(USER_GET_COIN, 0);

            tickerView.setText(String.valueOf(userGetCoin));

            long time = intent.getLongExtra(USER_TIME, 0);
            remainingTime = time;
            // A missing or non-positive USER_TIME skips the timer, so tipView keeps whatever text
            // the layout gives it.
            if (remainingTime > 0) {
                long startTimeStamp = SystemClock.elapsedRealtime();

                // Counts down from the passed length, calling onTick about once a second.
                countDownTimer = new CountDownTimer(time, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Splits the remaining time into whole hours plus the minute and second
                        // remainders; for 3,725,000 ms this gives 1 hour, 62 % 60 = 2 minutes and
                        // 3725 % 60 = 5 seconds.
                        long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                        long min = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                        long second = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;

                        String format = String.format(Locale.CHINA, StringDecoder.decode(""), hours, min, second);

                        tipView.setText(format);

                    }

                    @Override
                    public void onFinish() {

                    }
                };
                countDownTimer.start();
            }

            // The cast to SceneAdPath relies on open having stored that type under this key.
            Parcelable parcelable = intent.getParcelableExtra(StringDecoder.decode(""));
            if (parcelable != null) {
                adPath = (SceneAdPath) parcelable;
            } else {
                adPath = new SceneAdPath();
            }

        } else {
            finish();
        }

        if (adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            // The banner container set in these params is where show later places the ad.
            adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            adWorker = new AdWorker(this, new SceneAdRequest(AD_PLACE_ID, adPath), adWorkerParams, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    //开始展示
                    if (adWorker != null) {
                        // Shows the ad as soon as it has loaded, with this activity as host.
                        adWorker.show(JddFirstDialog.this);
                    }
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    // A failed load hides the ad layout; the same happens on show failure and on
                    // close.
                    updateAdVisibility(JddFirstDialog.this, 0);

                }

                @Override
                public void onAdShowed() {


                }

                @Override
                public void onAdShowFailed() {
                    updateAdVisibility(JddFirstDialog.this, 0);
                }

                @Override
                public void onAdClosed() {
                    updateAdVisibility(JddFirstDialog.this, 0);
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onStimulateSuccess() {

                }
            });
            adWorker.load();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad worker and cancels the timer, so no later onTick updates tipView after
        // the activity is gone.
        if (adWorker != null) {
            adWorker.destroy();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
