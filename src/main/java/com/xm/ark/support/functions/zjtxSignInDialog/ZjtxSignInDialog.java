/*
 * Shows a seven-day sign-in reward screen as an activity, built from a SignInDialogBean passed in
 * the launching Intent. onCreate fills in the reward, the day points and a sweep animation, then
 * starts loading three ads: an optional reward video that doubles the reward, a banner, and an ad
 * shown on close. It also starts a countdown that locks the close button. The controllers answer
 * through EventBus events: handleEvent updates the screen after a doubling request, and
 * showCloseAdEvent decides whether to show the close ad or finish. Every ad listener, the timer
 * and the event handlers touch the same view fields and ready flags.
 */
package com.xm.ark.support.functions.zjtxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.RewardUnitHelper;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.zjtxSignInDialog.controller.ZjtxSignInDialogController;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ZjtxSignInDialog extends BaseActivity implements View.OnClickListener {
    public static final String CONFIG = StringDecoder.decode("");
    public static final String TYPE = StringDecoder.decode("");
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");
    private TickerView rewardTicker;
    private TextView doubleButton;
    private ImageView headImage;
    private RelativeLayout contentLayout;
    LinearLayout adLayout;
    Button moreButton;
    private View animImage;

    private SignInDialogBean signInBean;
    private SceneAdPath adPath;

    private AdWorker doubleAdWorker;
    private AdWorker closeAdWorker;

    Context context;

    boolean doubleAdReady;
    boolean closeAdReady;

    private static final String doubleAdSlotId= StringDecoder.decode("");
    private static final String bannerAdSlotId= StringDecoder.decode("");
    private static final String closeAdSlotId= StringDecoder.decode("");


    AdWorker bannerAdWorker;
    Handler uiHandler;
    Timer countdownTimer;
    /**
     * Seconds left before the more button can close the screen. The timer thread decrements it and
     * the UI thread reads it in the posted runnable and in onClick.
     */
    int countdownSeconds = 4;

    /**
     * Index 0 is a placeholder so that day i maps to signPointIds[i]. The loop below only uses
     * entries 1 to 6; the seventh point is an ImageView set up separately.
     */
    private int[] signPointIds =
            {0, R.id.sign_point1, R.id.sign_point2, R.id.sign_point3, R.id.sign_point4, R.id.sign_point5, R.id.sign_point6, R.id.sign_point7};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_sign_in_dialog);
        // Both flags stay false until the matching ad's onAdLoaded fires. onClick checks them so
        // it never shows an ad that has not loaded.
        doubleAdReady = false;
        closeAdReady = false;

        context = this;
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        rewardTicker = findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface mTypeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        rewardTicker.setTypeface(mTypeface);
        headImage = findViewById(R.id.sceneadsdk_headImage);

        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        animImage = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);

        // Registers for ZjtxSignInDataEvent and ZjtxSignInShowAdEvent. onDestroy unregisters it.
        EventBus.getDefault().register(this);


        Intent intent = getIntent();
        // The JSON string extra is checked before the serializable one. If neither is present, a
        // toast is shown, signInBean stays null and the activity finishes below.
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            signInBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), SignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInBean = (SignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }
        // Ad requests carry this path. When the extra is missing, an empty SceneAdPath is used so
        // createAdRequest never sets a null path.
        Parcelable adPath = intent.getParcelableExtra(StringDecoder.decode(""));
        if (adPath != null) {
            this.adPath = (SceneAdPath) adPath;
        } else {
            this.adPath = new SceneAdPath();
        }

        if (signInBean == null) {
            finish();
        } else {
            // 初始化奖励金额
            String rewardStringValue = String.valueOf(signInBean.getReward());
            // A format pattern built around the reward's digit count (3 for a reward of 150) is
            // applied to 0 and set without animation. The next call then animates the ticker from
            // that starting text to the real value.
            rewardTicker.setText(String.format(StringDecoder.decode("") + rewardStringValue.length() + StringDecoder.decode(""), 0), false);
            rewardTicker.setText(rewardStringValue);
            TextView rewardUnitView = findViewById(R.id.general_winning_unit1);
            if (signInBean.getRewardUnit() != null) {
                rewardUnitView.setText(signInBean.getRewardUnit());
            } else {
                RewardUnitHelper.applyRewardUnit(rewardUnitView);
            }

            // showDouble() picks the "sign success" title image; otherwise the plain sign-in title
            // is used.
            if (signInBean.showDouble()) {
                headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign_success);
            } else {
                headImage.setImageResource(R.mipmap.sceneadsdk_zjtx_signin_title_sign);
            }
            // Days 1 to 6 show a coloured progress message. Day 7 hides that message and the
            // reward ticker row and shows the two day-seven texts instead.
            if (signInBean.getSignDay() != 7) {
                TextView signInTxt = findViewById(R.id.sceneadsdk_signInTxt);
                ForegroundColorSpan colorRed = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                ForegroundColorSpan colorBlack1 = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                // 构建一个内容
                String signInMsg = String.format(StringDecoder.decode(""), signInBean.getSignDay(), 7, signInBean.getRmb() == null ? StringDecoder.decode("") : signInBean.getRmb());
                SpannableString spannableString = new SpannableString(signInMsg);
                // The spans use fixed character offsets into the formatted message. Changing the
                // format string or the digit count of the day moves the colours off their intended
                // characters.
                spannableString.setSpan(colorRed, 2, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(colorBlack1, 8, 9, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                if (signInBean.getRmb() != null) {
                    ForegroundColorSpan colorOrange = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                    // The orange span starts at offset 10 and covers exactly the rmb text's
                    // length. It is only added when rmb is present, because the null case formats
                    // a fixed fallback instead.
                    spannableString.setSpan(colorOrange, 10, 10 + signInBean.getRmb().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                signInTxt.setText(spannableString);
            } else {
                ((TextView) findViewById(R.id.sceneadsdk_signInTxt)).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.sceneadsdk_signIn7Txt)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.sceneadsdk_signIn7subTxt)).setVisibility(View.VISIBLE);
                findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
            }

            // 设置签到点位
            for (int i = 1; i <= 6; i++) {
                TextView signPoint = findViewById(signPointIds[i]);
                signPoint.setText(String.valueOf(i));
                // A point is lit when its day number is at or below the current sign day. For
                // example, signDay 3 lights points 1 to 3 and leaves 4 to 6 dim.
                if (signInBean.getSignDay() >= i) {
                    signPoint.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point_light);
                    signPoint.setTextColor(Color.parseColor(StringDecoder.decode("")));
                } else {
                    signPoint.setTextColor(Color.parseColor(StringDecoder.decode("")));
                    signPoint.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_point);
                }
            }
            final ImageView signLast = findViewById(R.id.sign_point7);
            // A red-pack URL takes priority: its bitmap is set as the image once loading
            // completes. Without a URL, the background shows an opened gift on day 7 and a closed
            // gift before that.
            if (signInBean.getRedPackUrl() != null) {
                ImageLoader.getInstance().loadImage(signInBean.getRedPackUrl(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        //更新自定义UI
                        if (signLast != null) {
                            signLast.setImageBitmap(loadedImage);
                        }
                    }
                });
            } else {
                if (signInBean.getSignDay() == 7) {
                    signLast.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift_open);
                } else {
                    signLast.setBackgroundResource(R.mipmap.sceneadsdk_zjtx_signin_gift);
                }
            }

            // Moves the highlight image vertically from one parent height above to one parent
            // height below over 1200 ms. setFillAfter leaves it at the end position instead of
            // snapping back.
            TranslateAnimation animObj = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_PARENT, -1,
                    Animation.RELATIVE_TO_PARENT, 1
            );
            animObj.setDuration(1200);
            animObj.setFillAfter(true);
            animImage.startAnimation(animObj);

            if (!TextUtils.isEmpty(signInBean.getWindowName())) {
                StatisticsReporter.getInstance(getApplicationContext()).recordEventName(signInBean.getWindowName());
            }
        }

        // The doubling ad is only created when the bean offers doubling. Otherwise doubleAdWorker
        // stays null and the double button is never made visible by a load.
        if (signInBean != null && signInBean.showDouble() && doubleAdWorker == null) {
            doubleAdWorker = new AdWorker(this, createAdRequest(doubleAdSlotId), null, new AdEventListener() {
                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                @Override
                public void onAdShowed() {

                }

                @Override
                public void onAdFailed(String s) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                @Override
                public void onRewardFinish() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Once the reward video completes, the double button is hidden, the progress
                    // dialog is shown, and the controller is asked to double. The dialog is hidden
                    // again in handleEvent when the result event arrives.
                    setDoubleButtonState(ZjtxSignInDialog.this, 0);
                    ((BaseActivity) context).showDialog();
                    ZjtxSignInDialogController.getIns(context).postDouble();
                }

                @Override
                public void onVideoFinish() {

                }

                @Override
                public void onAdLoaded() {
                    doubleAdReady = true;
                    // The double button only becomes visible once the video has loaded, so a
                    // visible button means a playable ad.
                    setDoubleButtonState(ZjtxSignInDialog.this, 1);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                @Override
                public void onAdClicked() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            });
            doubleAdWorker.load();
        }

        // The banner renders into the xmSceneAdContainer view. Any failure or close collapses
        // adLayout so the empty ad area takes no space.
        if (bannerAdWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));
            bannerAdWorker = new AdWorker(this, createAdRequest(bannerAdSlotId), params, new AdEventListener() {
                @Override
                public void onStimulateSuccess() {

                }

                @Override
                public void onAdShowFailed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    setAdLayoutVisible(ZjtxSignInDialog.this, 0);
                }

                @Override
                public void onAdShowed() {

                }

                @Override
                public void onAdFailed(String s) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    setAdLayoutVisible(ZjtxSignInDialog.this, 0);
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    // 隐藏广告默认布局，否则会占用空间
                    setAdLayoutVisible(ZjtxSignInDialog.this, 0);
                }

                @Override
                public void onAdLoaded() {
                    if (bannerAdWorker != null) {
                        // The banner is shown as soon as it loads, and the background animation
                        // behind the feed ad starts at the same time.
                        bannerAdWorker.show(ZjtxSignInDialog.this);

                        openFlowAdAnimation();

                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                }

                @Override
                public void onAdClicked() {
                    trackRewardClick(StringDecoder.decode(""));
                }

                @Override
                public void onVideoFinish() {
                }
            });
            bannerAdWorker.load();
        }
        // 关闭弹窗前展示的广告
        closeAdWorker = new AdWorker(this, createAdRequest(closeAdSlotId), null, new AdEventListener() {
            @Override
            public void onStimulateSuccess() {

            }

            @Override
            public void onAdShowFailed() {
            }

            @Override
            public void onAdShowed() {

            }

            @Override
            public void onAdFailed(String s) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onAdClosed() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                finish();
            }

            @Override
            public void onAdLoaded() {
                // Only sets the flag. The ad is not shown until the controller's answer arrives as
                // a ZjtxSignInShowAdEvent.
                closeAdReady = true;
            }

            @Override
            public void onAdClicked() {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }

            @Override
            public void onVideoFinish() {
            }
        });
        closeAdWorker.load();

        // 启动倒计时
        countdownTimer = new Timer();
        uiHandler = new Handler();
        // Runs immediately and then every second. Starting from 4, the first run makes it 3 at
        // once and it reaches 0 on the fourth run, about three seconds in. At that point the
        // button gets its final text and the timer cancels itself.
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdownSeconds--;
                // The decrement runs on the timer thread, but the button text is changed through
                // the main-thread Handler because views must be updated on the UI thread.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (countdownSeconds <= 0) {
                            moreButton.setText(StringDecoder.decode(""));
                            countdownTimer.cancel();
                        } else {
                            moreButton.setText(countdownSeconds + StringDecoder.decode(""));
                        }
                    }
                });
            }
        }, 0, 1000);
        reportQzxStatistics(StringDecoder.decode(""));
    }

    /**
     * Sends a statistics request through the Qzx controller with a JSON object holding one fixed
     * pair. A second pair is added only for one particular element id. Any exception is swallowed,
     * so reporting can never interrupt the dialog.
     */
    private void reportQzxStatistics(String elementId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            if (elementId.equals(StringDecoder.decode(""))) {
                jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            QzxSignInDialogController.getIns(context).requestQzxStatistics(elementId,jsonObject);
        } catch (Exception e) {

        }
    }

    /**
     * An action of 0 hides the double button; any other value shows it. The text is reset in both
     * cases.
     */
    static void setDoubleButtonState(ZjtxSignInDialog mContext, int action) {
        mContext.doubleButton.setVisibility(action == 0 ? View.GONE : View.VISIBLE);
        mContext.doubleButton.setText(StringDecoder.decode(""));
    }

    // 创建带广告路径的广告请求
    private SceneAdRequest createAdRequest(String presetId) {
        SceneAdRequest request = new SceneAdRequest(presetId);
        request.setAdPath(adPath);
        return request;
    }

    // 信息流广告的背景动画
    public void openFlowAdAnimation() {
        View bgView = findViewById(R.id.sceneAdSd_ad_bg);
        bgView.setVisibility(View.VISIBLE);
        Animation bgAnimation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        bgView.startAnimation(bgAnimation);
    }

    /**
     * Posts to the UI thread, so ad callbacks arriving on any thread can safely collapse or show
     * the ad layout. An action of 0 means GONE.
     */
    static void setAdLayoutVisible(final ZjtxSignInDialog mContext, final int action) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 隐藏广告默认布局，否则会占用空间
                mContext.adLayout.setVisibility(action == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ZjtxSignInDataEvent dataEvent) {
        if (dataEvent == null) return;
        // What 1 means the doubling succeeded: the loading dialog is hidden and the ticker
        // animates to twice the reward, for example 150 to 300. What 2 only hides the dialog.
        switch (dataEvent.getWhat()) {
            case 1:
                ((BaseActivity) context).hideDialog();
                String rewardStringValue = String.valueOf(signInBean.getReward() * 2);
                rewardTicker.setText(rewardStringValue);
                moreButton.setText(StringDecoder.decode(""));
                break;
            case 2:
                ((BaseActivity) context).hideDialog();
                break;
            default:
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Taps on the more button are ignored until the countdown has reached zero.
        if (v.getId() == R.id.sceneAdSd_more_btn) {
            if (countdownSeconds <= 0) {
                // With a loaded close ad, the controller is asked via hasShowCloseAd(3) and the
                // outcome arrives in showCloseAdEvent. Without one, the screen simply finishes.
                if(closeAdReady){
                    ZjtxSignInDialogController.getIns(this).hasShowCloseAd(3);
                }else{
                    finish();
                }
                reportQzxStatistics(StringDecoder.decode(""));
                trackRewardClick(StringDecoder.decode(""));
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            trackRewardClick(StringDecoder.decode(""));
            StatisticsReporter.getInstance(this).recordEvent(
                    signInBean.getFromTitle(), StringDecoder.decode(""), "");
            // A toast is shown both when the video has not loaded and when no worker was ever
            // created.
            if (doubleAdReady) {
                if (doubleAdWorker != null) {
                    doubleAdWorker.show(ZjtxSignInDialog.this);
                } else {
                    ToastUtils.showSingleToast(ZjtxSignInDialog.this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(ZjtxSignInDialog.this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
        // Forwards the click to the analytics auto-tracking helper for every click, whichever
        // button was pressed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(ZjtxSignInShowAdEvent dataEvent) {
        if (dataEvent == null) return;
        // With what 1 and isShow 1, the close ad is shown and the dialog content is hidden behind
        // it; closing that ad then finishes the activity. Any other isShow value, or what 2,
        // finishes immediately.
        switch (dataEvent.getWhat()) {
            case 1:
                if(dataEvent.getData().getIsShow() ==1){
                    if (closeAdWorker != null) {
                        closeAdWorker.show(ZjtxSignInDialog.this);
                        contentLayout.setVisibility(View.INVISIBLE);
                    } else {
                        finish();
                    }

                }else{
                    finish();
                }
                break;
            case 2:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Records a click event with the click position, the base reward, the coin source and the
     * source title. It reads signInBean without a null check, so it is only reached after a bean
     * has loaded.
     */
    final void trackRewardClick(String atPosition) {
        Map<String, String> properties = new HashMap<>();
        properties.put(StringDecoder.decode(""), atPosition);
        properties.put(StringDecoder.decode(""), String.valueOf(signInBean.getReward()));
        properties.put(StringDecoder.decode(""), signInBean.getCoinFrom());
        properties.put(StringDecoder.decode(""), signInBean.getFromTitle());
        StatisticsReporter.getInstance(this).recordMap(StringDecoder.decode(""), properties);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the double and banner workers, then stops the countdown so the timer thread no
        // longer posts to a destroyed activity's views.
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the screen can only be left through the more button or the
        // ad and event flows.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after every finish, including the ones inside ad callbacks, so the activity
        // always closes without a transition animation.
        overridePendingTransition(0, 0);
    }
}
