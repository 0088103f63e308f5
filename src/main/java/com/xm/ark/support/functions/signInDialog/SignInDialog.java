/*
 * Shows a sign-in reward dialog as an Activity in one of two modes: a three-day mode when the
 * bean's three-day count parses to 1..3, and a daily seven-day mode otherwise. onCreate reads the
 * bean from the intent, builds the matching views, starts a countdown timer in daily mode and
 * loads up to four AdWorker instances whose listeners set the ready flags that onClick checks. A
 * click shows a loaded ad, finishes, or calls a sign-in controller. Controller results arrive as
 * EventBus events, handled on the main thread by the three @Subscribe methods, which update the
 * ticker or buttons or close the dialog. The EventBus registration made in onCreate is released in
 * onDestroy, which also cancels the timer and destroys workers.
 */
package com.xm.ark.support.functions.signInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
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
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.adcore.core.launch.LaunchExecutor;
import com.xm.ark.adcore.utils.common.RewardUnitHelper;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class SignInDialog extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys that callers use to pass the bean; onCreate checks CONFIG_STRING as a JSON
     * string before CONFIG_JSON_OBJECT as a Serializable.
     */
    public static final String CONFIG = StringDecoder.decode("");
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");


    /**
     * Each slot id goes through buildSceneAdRequest to create exactly one AdWorker in onCreate.
     */
    private static final String doubleAdSlotId = StringDecoder.decode("");
    private static final String bannerAdSlotId = StringDecoder.decode("");
    private static final String closeAdSlotId = StringDecoder.decode("");
    private static final String videoAdSlotId = StringDecoder.decode("");
    private TextView doubleButton;
    Button moreButton;
    TextView videoAdButton;

    private SignInDialogBean dialogBean;
    private SceneAdPath adPath;

    Context context;

    /**
     * Stay false until the matching worker's onAdLoaded runs; onClick and showCloseAdEvent only
     * show an ad once its flag is true.
     */
    boolean doubleAdReady;
    boolean closeAdReady;

    // 7日签到相关的控件
    private int[] signPointIds = new int[]{
            0,
            R.id.sign_point1,
            R.id.sign_point2,
            R.id.sign_point3,
            R.id.sign_point4,
            R.id.sign_point5,
            R.id.sign_point6,
            R.id.sign_point7,
    };

    // 3日签到相关的控件
    private int[] signPoint3CountIds = new int[]{
            R.id.tv_sign_3count_point1,
            R.id.tv_sign_3count_point2,
    };

    /**
     * Looked up in onCreate; dialogContent is made invisible while the close ad shows, and
     * rewardTicker is rewritten by the event handlers.
     */
    private RelativeLayout dialogContent;
    private TickerView rewardTicker;
    private ImageView headImage;
    private View winningAnimImg;
    LinearLayout adLayout;
    /**
     * Stays 0 in three-day mode, so the more button acts at once there; daily mode sets it to 4
     * and the timer lowers it once per second, and onClick ignores the more button while it is
     * above 0.
     */
    int countdown = 0;
    Timer timer;
    Handler uiHandler;

    /**
     * Builds a JSON params object with one fixed entry, adds a second entry only for one
     * particular type, and passes both to QzxSignInDialogController; any exception is swallowed so
     * reporting cannot interrupt the dialog.
     */
    private void reportQzxEvent(String type) {

        try {

            JSONObject params = new JSONObject();

            params.put(StringDecoder.decode(""), StringDecoder.decode(""));

            if (type.equals(StringDecoder.decode(""))) {
                params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            QzxSignInDialogController.getIns(context).requestQzxStatistics(type, params);
        } catch (Exception e) {

        }

    }



    /**
     * Every ad request carries adPath, so this must only be called after onCreate has set adPath,
     * as it is.
     */
    private SceneAdRequest buildSceneAdRequest(String slotId) {
        SceneAdRequest request = new SceneAdRequest(slotId);
        request.setAdPath(adPath);
        return request;
    }

    /**
     * Left at 0 when parsing fails, which selects the daily mode.
     */
    private int signCount3 = 0;  // 存的3日签到数

    /**
     * Inclusive range 1..3; the same test gates three-day reporting, the double ad and the double
     * button.
     */
    private boolean isThreeDaySign() {
        return signCount3 > 0 && signCount3 <= 3;
    }

    @Override
    public void finish() {
        // Passing 0 for both animations closes the dialog without an exit transition.
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 上报3日签到相关事件
     */
    private void reportThreeDaySign(String eventId, String eventType) {
        // Outside the three-day range nothing is reported, so daily-mode callers can call this
        // freely.
        if (signCount3 <= 0 || signCount3 > 3) {
            return;
        }
        JSONObject eventJson = new JSONObject();
        try {
            eventJson.put(StringDecoder.decode(""), signCount3);
            eventJson.put(StringDecoder.decode(""), eventId);
            eventJson.put(StringDecoder.decode(""), eventType);
            // The JSON holds the count, event id and event type, and is formatted into a template
            // and dispatched through LaunchExecutor with this activity as context; a JSONException
            // is only printed.
            LaunchExecutor.dispatch(this, String.format(StringDecoder.decode(""), eventJson.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads dialogBean's reward, source and title, so it relies on onCreate having obtained a
     * bean; the action plus these fields are recorded as one map event.
     */
    final void trackAdEvent(String action) {
        HashMap<String, String> map = new HashMap<>();

        map.put(StringDecoder.decode(""), action);
        map.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        map.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        map.put(StringDecoder.decode(""), dialogBean.getFromTitle());

        StatisticsReporter.getInstance(this).recordMap(StringDecoder.decode(""), map);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The id tests are separate ifs rather than else-ifs, but each view id matches at most one
        // branch, and the tracking call at the end runs for every click.
        int id = v.getId();
        if (id == R.id.sceneAdSd_more_btn) {
            // With all three days signed, the more button dispatches a launch and finishes without
            // trying the close ad.
            if (signCount3 == 3) {
                reportThreeDaySign(StringDecoder.decode(""), StringDecoder.decode(""));

                LaunchExecutor.dispatch(this, StringDecoder.decode(""));

                finish();
            } else {
                // While the daily countdown is above 0 the click does nothing at all, including no
                // reporting.
                if (countdown <= 0) {
                    // If the close ad is loaded the controller is called and the activity stays
                    // open; it is then closed by showCloseAdEvent or by the close ad's onAdClosed.
                    if (closeAdReady) {
                        SignInDialogController.getIns(this).hasShowCloseAd(3);
                    } else {
                        finish();
                    }
                    reportQzxEvent(StringDecoder.decode(""));
                    trackAdEvent(StringDecoder.decode(""));
                    reportThreeDaySign(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }

        }

        // The double ad is shown only when both the ready flag is set and the worker exists;
        // otherwise the same no-ad tip is toasted.
        if (id == R.id.sceneAdSd_double_btn) {
            trackAdEvent(StringDecoder.decode(""));
            StatisticsReporter.getInstance(this).recordEvent(dialogBean.getFromTitle(), StringDecoder.decode(""), "");
            if (doubleAdReady) {
                if (doubleAdWorker != null) {
                    doubleAdWorker.show(this);
                } else {
                    ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }


        if (id == R.id.sceneAdSd_video_ad_btn) {
            trackAdEvent(StringDecoder.decode(""));
            StatisticsReporter.getInstance(this).recordEvent(dialogBean.getFromTitle(), StringDecoder.decode(""), "");
            // The three-day report below is sent whether or not the video ad could be shown.
            if (videoAdReady && videoAdWorker != null) {
                videoAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, StringDecoder.decode(""));
            }
            reportThreeDaySign(StringDecoder.decode(""), StringDecoder.decode(""));

        }



        // 3日签满后的关闭按钮
        if (id == R.id.iv_dialog_close_btn) {
            // Same close-ad choice as the more button but with no countdown gate; this view only
            // gets a listener when three days are full.
            if (closeAdReady) {
                SignInDialogController.getIns(this).hasShowCloseAd(3);
            } else {
                finish();
            }
            reportThreeDaySign(StringDecoder.decode(""), StringDecoder.decode(""));
        }

        // SensorsData click tracking for the instrumented onClick.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_sign_in_dialog);

        // Reset before any worker is created so a stale value cannot let onClick show an unloaded
        // ad.
        doubleAdReady = false;
        closeAdReady = false;
        context = this;

        dialogContent = (RelativeLayout) findViewById(R.id.sceneadsdk_generalWinningDialogContent);

        rewardTicker = (TickerView) findViewById(R.id.sceneAdSdk_ticker_view);

        Typeface type = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));

        rewardTicker.setTypeface(type);

        headImage = (ImageView) findViewById(R.id.sceneadsdk_headImage);

        doubleButton = (TextView) findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);

        moreButton = (Button) findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);

        videoAdButton = (TextView) findViewById(R.id.sceneAdSd_video_ad_btn);
        videoAdButton.setOnClickListener(this);

        adLayout = (LinearLayout) findViewById(R.id.sceneAdSdk_ad_linner_layout);
        winningAnimImg = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);

        // Registered before the controller can be called, so its result events reach the handlers
        // below; this also happens before the null-bean exit, and onDestroy unregisters in both
        // cases.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();

        // The JSON string extra wins when both are present; with neither, a toast is shown and
        // dialogBean stays null.
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            dialogBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), SignInDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            dialogBean = (SignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }

        Parcelable adPathParcelable = intent.getParcelableExtra(StringDecoder.decode(""));
        // Falls back to an empty SceneAdPath so every ad request gets a non-null path.
        if (adPathParcelable != null) {
            adPath = (SceneAdPath) adPathParcelable;
        } else {
            adPath = new SceneAdPath();
        }

        try {
            // A missing, non-numeric or null-bean value throws here and is ignored, leaving
            // signCount3 at 0 and the daily mode chosen.
            signCount3 = Integer.valueOf(dialogBean.getSign3WithCount());
        } catch (Exception ignore) {}

        // Without a bean the activity closes before any view text or ad is set up.
        if (null == dialogBean) {
            finish();
            return;
        }

        String rewardTickerUM = String.valueOf(dialogBean.getReward());
        // The format string is built around the reward's digit count, for example 3 for a reward
        // of 120; it is formatted with 0 and set first, then the real reward is set.
        String animationText = StringDecoder.decode("") + rewardTickerUM.length() + StringDecoder.decode("");

        rewardTicker.setText(String.format(animationText, 0), false);
        rewardTicker.setText(rewardTickerUM);


        TextView tvRewardUnit = (TextView) findViewById(R.id.general_winning_unit1);
        // A configured unit from the bean wins; otherwise RewardUnitHelper supplies the unit.
        if (dialogBean.getRewardUnit() != null) {
            tvRewardUnit.setText(dialogBean.getRewardUnit());
        } else {
            // 无配置时走统一兜底
            RewardUnitHelper.applyRewardUnit(tvRewardUnit);
        }


        // Three-day mode: shows the three-day block, the video button and a head image that
        // depends on whether the count is 3.
        if (signCount3 > 0 && signCount3 <= 3) {
            // 3日签到
            reportThreeDaySign(StringDecoder.decode(""), "");

            findViewById(R.id.sceneadsdk_signIn_3count).setVisibility(View.VISIBLE);
            if (signCount3 == 3) {   // 3天签满
                headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign_success);
            } else {  // 3天签到未满
                headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign);
            }

            videoAdButton.setVisibility(View.VISIBLE);

            String rewardUnit = StringDecoder.decode("");
            // The default unit is replaced by the SDK scene params' unit when params exist; an
            // empty result falls back to another default inside the button text.
            if (SdkEntry.getSceneParams() != null) {
                rewardUnit = SdkEntry.getSceneParams().getRewardUnit();
            }
            videoAdButton.setText(String.format(StringDecoder.decode(""), TextUtils.isEmpty(rewardUnit)?StringDecoder.decode(""):rewardUnit));

            TextView txt = (TextView) findViewById(R.id.sceneadsdk_signInTxt);
            // Only a full count shows the close button and attaches the click listener to it.
            if (signCount3 == 3) {
                txt.setText(Html.fromHtml(StringDecoder.decode("")));

                moreButton.setText(StringDecoder.decode(""));

                View closeView = findViewById(R.id.iv_dialog_close_btn);
                closeView.setVisibility(View.VISIBLE);
                closeView.setOnClickListener(this);

            } else {
                String txtCount = StringDecoder.decode("");

                // The template receives signCount3, so a count of 2 fills in 2 before the HTML is
                // parsed.
                txtCount = String.format(txtCount,  signCount3);
                txt.setTextSize(13);
                txt.setText(Html.fromHtml(txtCount));
            }

            // Only days 1 and 2 are TextViews labelled i + 1; day i + 1 is lit when signCount3 is
            // at least i + 1, so a count of 1 lights the first only and a count of 2 lights both.
            // Day 3 is the image below.
            for(int i = 0; i < signPoint3CountIds.length; i++) {
                TextView point = (TextView) findViewById(signPoint3CountIds[i]);
                point.setText(String.valueOf(i + 1));
                // A color parse failure is caught per point, so one bad color does not stop the
                // other points.
                try {
                    if (signCount3 >= i + 1) {
                        point.setBackgroundResource(R.mipmap.scenesdk_signin_3day_signin_icon);
                        point.setTextColor(Color.parseColor(StringDecoder.decode("")));
                    } else {
                        point.setBackgroundResource(R.mipmap.scenesdk_signin_3day_no_signin_icon);
                        point.setTextColor(Color.parseColor(StringDecoder.decode("")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ImageView rmbImg = (ImageView) findViewById(R.id.iv_sign_3day_point3);

            // The third-day image switches to its opened form only once all three days are signed.
            if (signCount3 == 3) {
                rmbImg.setBackgroundResource(R.mipmap.scenesdk_open_5rmb_redpack);
            } else {
                rmbImg.setBackgroundResource(R.mipmap.scenesdk_signin_5yuan_award);
            }

            // Pivot type 1 is RELATIVE_TO_SELF at 0.5, so the image pulses around its centre
            // between 0.9 and 1.2 scale, 300 ms each way, reversing forever.
            ScaleAnimation scaleAnimation =
            new ScaleAnimation(0.9f, 1.2f, 0.9f, 1.2f ,1, 0.5f , 1, 0.5f);
            scaleAnimation.setDuration(300);//设置动画持续时间
            scaleAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            rmbImg.setAnimation(scaleAnimation);
        }else {
            //日常签到
            findViewById(R.id.sceneadsdk_signIn).setVisibility(View.VISIBLE);
            // Daily mode: the head image shows the success form only when the bean allows
            // doubling.
            if (dialogBean.showDouble()) {
                headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign_success);
            } else {
                headImage.setImageResource(R.mipmap.sceneadsdk_signin_title_sign);
            }
            TextView txt = (TextView) findViewById(R.id.sceneadsdk_signInTxt);
            // The span offsets 2-3, 8-9 and 11 onward are fixed character positions in the
            // formatted text, so the template and the width of signDay must keep them in place;
            // with rmb "5" the third span covers 11 to 12, and the text must be long enough or
            // setSpan throws.
            if (dialogBean.getSignDay() != 7) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));

                SpannableString spannableString = new SpannableString(String.format(
                        Locale.CHINA, 	//文本所使用的语言地点的描述
                        StringDecoder.decode(""),
                        dialogBean.getSignDay(), 7, dialogBean.getRmb()==null?StringDecoder.decode(""):StringDecoder.decode("") + dialogBean.getRmb() +StringDecoder.decode("")));


                spannableString.setSpan(colorSpan, 2, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(colorSpan2, 8, 9, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                if(dialogBean.getRmb()!=null){
                    ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                    spannableString.setSpan(colorSpan3, 11, 11 + dialogBean.getRmb().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                txt.setText(spannableString);
            } else {
                //第7天文案
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));

                SpannableString spannableString = new SpannableString(String
                        .format(Locale.CHINA, 	//文本所使用的语言地点的描述
                                StringDecoder.decode(""),
                                7));

                // On day 7 the text is formatted with 7 and one character at 5-6 is colored.
                spannableString.setSpan(colorSpan, 5, 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                txt.setText(spannableString);

            }

            //点数
            for (int i = 1; i <= 6; i++) {
                // Index 0 of signPointIds is a placeholder so index equals the day; day i is lit
                // when signDay is at least i, so signDay 3 lights points 1-3 and leaves 4-6 dim.
                TextView point = (TextView) findViewById(signPointIds[i]);

                point.setText(String.valueOf(i));

                if (dialogBean.getSignDay() >= i) {
                    point.setBackgroundResource(R.mipmap.sceneadsdk_signin_point_light);
                    point.setTextColor(Color.parseColor(StringDecoder.decode("")));
                } else {
                    point.setTextColor(Color.parseColor(StringDecoder.decode("")));
                    point.setBackgroundResource(R.mipmap.sceneadsdk_signin_point);
                }
            }

            //礼物
            final ImageView redPackView = (ImageView) findViewById(R.id.sign_point7);

            // A remote red-pack URL loads asynchronously and sets the bitmap on completion;
            // without one, day 7 shows the opened gift and other days the closed gift.
            if (dialogBean.getRedPackUrl() != null) {
                ImageLoader.getInstance().loadImage(dialogBean.getRedPackUrl(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if(redPackView != null){
                            redPackView.setImageBitmap(loadedImage);
                        }
                    }
                });
            } else if (dialogBean.getSignDay() == 7) {
                redPackView.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift_open);
            } else {
                redPackView.setBackgroundResource(R.mipmap.sceneadsdk_signin_gift);
            }

            // Only daily mode gets a timer. Timer runs on its own thread, so each tick posts a
            // CountdownRunnable through a Handler made here on the main thread. The first tick
            // fires at once, making countdown 3, and it reaches 0 after about 3 seconds.
            countdown = 4;
            timer = new Timer();
            uiHandler = new Handler();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    countdown--;
                    uiHandler.post(new CountdownRunnable(SignInDialog.this));
                }
            }, 0,1000);
        }


        // 动画
        Animation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF,0,
                TranslateAnimation.RELATIVE_TO_PARENT, -1,
                TranslateAnimation.RELATIVE_TO_PARENT, 1);
        // From one parent height above to one below over 1.2 seconds, and fillAfter keeps the
        // image at the end position.
        translateAnimation.setDuration(1200);
        translateAnimation.setFillAfter(true);

        winningAnimImg.startAnimation(translateAnimation);

        // The window name is recorded only when the bean has a non-empty one.
        if (!TextUtils.isEmpty(dialogBean.getWindowName())) {
            StatisticsReporter.getInstance(getApplicationContext()).recordEventName(dialogBean.getWindowName());
        }


        // 3日签到时不加载加倍广告
        if(!isThreeDaySign()){
            // 创建加倍广告
            if (null == doubleAdWorker) {

                // The double ad loads only outside three-day mode and when the bean allows
                // doubling, so doubleAdWorker can stay null and onClick must check it.
                if (dialogBean.showDouble()) {
                    doubleAdWorker = new AdWorker(this, buildSceneAdRequest(doubleAdSlotId), null,
                            new AdEventListener() {
                        @Override
                        public void onAdLoaded() {
                            // Marks the ad showable and makes the double button visible.
                            doubleAdReady = true;

                            updateDoubleButton(SignInDialog.this, 1);
                        }

                        @Override
                        public void onRewardFinish() {
                            String coinFrom = StringDecoder.decode("");
                            String coinType = StringDecoder.decode("");

                            //关闭双倍
                            updateDoubleButton(SignInDialog.this, 0);

                            ((BaseActivity) context).showDialog();
                            SignInDialogController.getIns(context).postDouble();
                        }
                    });
                    doubleAdWorker.load();
                }
            }
        }


        // 创建信息流广告
        if (null == bannerAdWorker) {
            // The banner renders into this container; when it loads it is shown and the background
            // animation starts, and on show failure, close or load failure the whole ad layout is
            // hidden.
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer((ViewGroup)findViewById(R.id.xmSceneAdContainer));

            bannerAdWorker = new AdWorker(this, buildSceneAdRequest(bannerAdSlotId), adWorkerParams, new AdEventListener() {
                @Override
                public void onAdLoaded() {

                    if (bannerAdWorker != null) {
                        bannerAdWorker.show(SignInDialog.this);
                        openFlowAdAnimation();

                        String adtype = StringDecoder.decode("");
                        String coinFrom = StringDecoder.decode("");
                    }
                }

                @Override
                public void onAdShowFailed() {
                    String adtype = StringDecoder.decode("");
                    String coinFrom = StringDecoder.decode("");

                    //广告展示失败，隐藏广告布局
                    setAdLayoutVisibility(SignInDialog.this, 0);
                }

                @Override
                public void onAdShowed() {
                    String adtype = StringDecoder.decode("");
                    String coinFrom = StringDecoder.decode("");
                }

                @Override
                public void onAdClicked() {
                    trackAdEvent(StringDecoder.decode(""));
                }

                @Override
                public void onAdClosed() {
                    String adtype = StringDecoder.decode("");
                    String coinFrom = StringDecoder.decode("");

                    setAdLayoutVisibility(SignInDialog.this, 0);
                }

                @Override
                public void onAdFailed(String errorMessage) {
                    String adtype = StringDecoder.decode("");
                    String coinFrom = StringDecoder.decode("");
                    setAdLayoutVisibility(SignInDialog.this, 0);
                }
            });
            bannerAdWorker.load();
        }

        // 创建关闭广告
        if (null == closeAdWorker) {
            // Loading only sets the ready flag; closing the shown ad finishes the activity.
            closeAdWorker = new AdWorker(this, buildSceneAdRequest(closeAdSlotId), null, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    closeAdReady = true;
                }

                @Override
                public void onAdClosed() {
                    finish();
                }
            });
            closeAdWorker.load();
        }

        // 创建激励视频广告
        if (null == videoAdWorker) {
            // The video reward runs a HideViewRunnable on the UI thread and asks the controller
            // for the award, whose result arrives in showJddAward.
            videoAdWorker = new AdWorker(this, buildSceneAdRequest(videoAdSlotId), null, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    videoAdReady = true;
                }

                @Override
                public void onRewardFinish() {

                    runOnUiThread(new HideViewRunnable(SignInDialog.this));
                    SignInDialogController.getIns(context).postJddSignInThreeTimesAward();
                }
            });
            videoAdWorker.load();
        }

        // Reached only when a bean was found, since the null case returned earlier.
        reportQzxEvent(StringDecoder.decode(""));
    }

    // 0 隐藏广告布局，其他值显示
    static void setAdLayoutVisibility(final SignInDialog signInDialog, final int i) {
        // Posting to the UI thread lets ad callbacks call this from any thread.
        signInDialog.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                signInDialog.adLayout.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            }
        });

    }

    // 0 隐藏加倍按钮，其他值显示
    static void updateDoubleButton(final SignInDialog signInDialog, final int i) {
        // In three-day mode nothing changes, so the double button keeps its layout state;
        // otherwise its visibility follows i and its text is set each time.
        if (signInDialog.isThreeDaySign()) {
        }else {
            signInDialog.doubleButton.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
            signInDialog.doubleButton.setText(StringDecoder.decode(""));
        }

    }

    /**
     * Created in onCreate only when null; onDestroy destroys and nulls doubleAdWorker,
     * bannerAdWorker and videoAdWorker.
     */
    private AdWorker doubleAdWorker;
    AdWorker bannerAdWorker;
    private AdWorker closeAdWorker;
    private AdWorker videoAdWorker;

    /**
     * Not reset in onCreate; set by the video worker's onAdLoaded and checked with the worker in
     * onClick.
     */
    boolean videoAdReady;

    @Override
    protected void onDestroy() {
        // Cleanup follows the super call: the three workers are destroyed, the timer is cancelled
        // so no more countdown runnables are posted, and the EventBus subscription is dropped.
        super.onDestroy();
        if (null != doubleAdWorker) {
            doubleAdWorker.destroy();
            doubleAdWorker = null;
        }
        if (null != bannerAdWorker) {
            bannerAdWorker.destroy();
            bannerAdWorker = null;

        }

        if (null != videoAdWorker) {
            videoAdWorker.destroy();
            videoAdWorker = null;
        }
        if (null != timer) {
            timer.cancel();
            timer = null;
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key means the dialog can only close through its buttons or the ad and
        // event paths.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reveals the background behind the banner and runs its animation resource; it is called when
     * the banner loads.
     */
    public void openFlowAdAnimation() {
        View flowAdBg = findViewById(R.id.sceneAdSd_ad_bg);
        flowAdBg.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim);
        flowAdBg.startAnimation(animation);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent event) {
        if (event == null) {
            return;
        }

        // Only what == 1 is handled; other values are ignored.
        switch (event.getWhat()) {
            case 1: {
                // The close ad is shown only when the event data allows it and the ad is loaded;
                // dialogContent goes INVISIBLE so the ad appears alone, and the close ad's
                // onAdClosed finishes later. Otherwise the dialog finishes at once.
                if (event.getData().getIsShow() == 1 && closeAdReady && closeAdWorker != null) {
                    closeAdWorker.show(this);
                    dialogContent.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        if (event == null) {
            return;
        }
        // Case 1 carries the doubling result and case 2 only hides the progress dialog; other
        // values are ignored.
        switch (event.getWhat()) {
            case 1: {

                // In three-day mode this returns before hideDialog and the ticker update.
                if (isThreeDaySign()) {  // 3天签到 不执行操作
                    return;
                }
                ((BaseActivity) context).hideDialog();
                // Shows twice the bean's reward, for example 120 becomes 240; the bean itself
                // keeps the original value.
                rewardTicker.setText(String.valueOf(dialogBean.getReward() * 2));
                moreButton.setText(StringDecoder.decode(""));

                break;
            }
            case 2: {
                ((BaseActivity) context).hideDialog();
                break;
            }

        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showJddAward(SignInJddDataEvent event) {
        if (event == null) {
            return;
        }

        // Case 2 carries the video award and case 3 only shows a toast; other values are ignored.
        switch (event.getWhat()) {
            case 2: {
                SignInJddAwardBean bean = event.getData();
                // A missing award bean gives a toast and leaves the ticker unchanged.
                if (bean == null) {
                    ToastUtils.showSingleToast(this, StringDecoder.decode(""));
                    return;
                }

                int awardCount = bean.getCoinCount();

                // When all three days are signed the award count is only toasted and the ticker is
                // left alone.
                if (signCount3 == 3) {   // 3天签满时只提示
                    ToastUtils.showSingleToast(this, String.format(StringDecoder.decode(""), awardCount));
                    return;
                }
                // Adds the award to the bean's reward, for example 120 plus 30 shows 150; it
                // starts from the bean value, not from the current ticker text.
                rewardTicker.setText(String.valueOf(dialogBean.getReward() + awardCount));

                break;
            }
            case 3: {
                //弹toast
                Toast.makeText(getApplicationContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                break;
            }

        }

    }
}
