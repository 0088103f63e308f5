/*
 * Shows a sign-in reward as a dialog-style activity, built from a QzxSignInDialogBean passed in
 * the launching intent. Based on the bean, onCreate fills one of three layouts: a three-day
 * streak, a new user, or a returning user. It also loads three ad workers: a rewarded ad that
 * doubles the reward, a banner, and an ad shown when the dialog is closed. After the double-reward
 * ad pays out, SignInDialogController is asked to double the reward, and handleEvent updates the
 * screen when a SignInDataEvent arrives on the EventBus. A one-second timer unlocks the "more"
 * button, and the back key is consumed so the user must leave through the dialog's own buttons.
 */
package com.xm.ark.support.functions.qzxSignInDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.launch.LaunchExecutor;
import com.xm.ark.adcore.utils.common.RewardUnitHelper;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.qzxSignInDialog.controller.QzxSignInDialogController;
import com.xm.ark.support.functions.signInDialog.controller.SignInDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Registers itself as the click listener for every button, so onClick sorts the clicks by view id.
 */
public class QzxSignInDialog extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys; only CONFIG_JSON_OBJECT is read here, and it carries the serialized
     * QzxSignInDialogBean.
     */
    public static final String CONFIG = StringDecoder.decode("");

    //传入的数据
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");

    public static final String CONFIG_STRING = StringDecoder.decode("");

    /**
     * Ad unit ids for the double-reward ad and the banner; the close ad's id is given inline in
     * onCreate.
     */
    private final static String doubleAdUnitId = StringDecoder.decode("");
    private final static String bannerAdUnitId = StringDecoder.decode("");

    /**
     * Set only in onCreate from the intent; every later method reads it without a null check,
     * which relies on onCreate finishing early when it is missing.
     */
    private QzxSignInDialogBean signInData;
    private TextView doubleButton;
    private TickerView rewardTicker;
    /**
     * Set true only by the double ad's onAdLoaded; both double buttons check it before showing the
     * ad.
     */
    boolean doubleAdReady;
    /**
     * Set true only by the close ad's onAdLoaded; until then the close button finishes straight
     * away.
     */
    boolean closeAdReady;
    Handler uiHandler;
    Timer countdownTimer;
    /**
     * Seconds left before the "more" button works. It is decremented on the Timer thread and read
     * on the UI thread and in onClick.
     */
    int countdown = 4;
    /**
     * Always this activity; it is cast to BaseActivity to show and hide its loading dialog.
     */
    Context hostContext;
    Button moreButton;
    private SceneAdPath adPath;

    private AdWorker doubleAdWorker;
    AdWorker bannerAdWorker;
    private AdWorker closeAdWorker;

    LinearLayout adContainer;

    /**
     * Any nonzero value shows both the double button and the three-day double button; zero hides
     * both. The double ad calls it with 1 when it loads and with 0 after its reward is paid.
     */
    static void updateDoubleButton(QzxSignInDialog qzxSignInDialog, int show) {
        qzxSignInDialog.doubleButton.setVisibility(show == 0 ? View.GONE : View.VISIBLE);
        qzxSignInDialog.doubleButton.setText(StringDecoder.decode(""));
        qzxSignInDialog.findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(show != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Records one statistics map holding the given action, the reward amount and the bean's coin
     * source and source title. signInData must be non-null.
     */
    final void reportSignInEvent(String action) {
        Map<String, String> properties = new HashMap<>();
        properties.put(StringDecoder.decode(""), action);

        properties.put(StringDecoder.decode(""), String.valueOf(signInData.getReward()));
        properties.put(StringDecoder.decode(""), signInData.getCoinFrom());
        properties.put(StringDecoder.decode(""), signInData.getFromTitle());

        StatisticsReporter.getInstance(this).recordMap(StringDecoder.decode(""), properties);
    }

    //埋点上传
    private void reportQzxStatistics(String eventCode, String action) {
        // An empty action is replaced by a fixed default before it is reported.
        if (action.isEmpty()){
            action = StringDecoder.decode("");
        }
        try {
            // Only three-day streak users and new users are reported; for a returning user nothing
            // is sent. The streak check comes first, so a new user on a streak is tagged as a
            // streak user.
            if (signInData.getHasSign3DayWithDay() != 0 || signInData.getIsNewUser() == 1) {
                JSONObject jsonObject = new JSONObject();
                if (signInData.getHasSign3DayWithDay() != 0) {
                    jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                } else if (signInData.getIsNewUser() == 1) {
                    jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                }

                // Only one event code carries the action in its payload; for the others just the
                // user-type tag is sent.
                if (eventCode.equals(StringDecoder.decode(""))) {
                    jsonObject.put(StringDecoder.decode(""), action);
                }
                QzxSignInDialogController.getIns(hostContext).requestQzxStatistics(eventCode, jsonObject);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Gives every ad request the same SceneAdPath, either the one from the intent or an empty
     * default.
     */
    private void applyAdPath(SceneAdRequest adRequest) {
        adRequest.setAdPath(adPath);
    }

    /**
     * Posts to the UI thread, so the ad callbacks can call it from any thread. Zero hides the ad
     * container, and anything else shows it.
     */
    static void setAdContainerVisible(final QzxSignInDialog dialog, final int visible) {
        dialog.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.adContainer.setVisibility(visible == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 turns off the activity exit animation, so the dialog disappears at once.
        overridePendingTransition(0, 0);
    }

    /**
     * Runs on the main thread because it touches views. It is only delivered while registered,
     * which is from onCreate until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(SignInDataEvent event) {
        if (event == null) {

        } else {
            // Both handled cases first hide the loading dialog that onRewardFinish showed; other
            // what values leave it showing.
            switch (event.getWhat()) {
                case 1:
                    ((BaseActivity) hostContext).hideDialog();
                    if (signInData.getHasSign3DayWithDay() != 0) {
                        ToastUtils.makeText(hostContext, String.format(StringDecoder.decode(""), signInData.getReward() * 2, RewardUnitHelper.getRewardUnit2()), Toast.LENGTH_LONG).show();
                        findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                    } else {
                        // In the normal layout the ticker shows the doubled amount, for example a
                        // reward of 50 becomes 100.
                        rewardTicker.setText(String.valueOf(signInData.getReward() * 2));
                        moreButton.setText(StringDecoder.decode(""));
                    }
                    break;
                case 2:
                    ((BaseActivity) hostContext).hideDialog();
                    if (signInData.getHasSign3DayWithDay() != 0) {
                        ToastUtils.makeText(hostContext,StringDecoder.decode(""),Toast.LENGTH_LONG).show();
                        findViewById(R.id.sceneAdSd_activity_3daySignBtn).setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Returns the input as a SpannableString with the text of the first regex match colored. Null
     * or empty input gives an empty SpannableString, and input with no match comes back uncolored.
     */
    public SpannableString highlightNumber(String input) {
        if (input == null || input.isEmpty()) {
            SpannableString spannable = new SpannableString("");
            return spannable;
        }
        Pattern pattern = Pattern.compile(StringDecoder.decode(""));
        Matcher matcher = pattern.matcher(input);
        SpannableString spannable = new SpannableString(input);

        // Only the first match is colored. The span starts at the first place that matched text
        // occurs in the input.
        if (matcher.find()) {
            String number = matcher.group();
            int start = input.indexOf(number);
            int end = start + number.length();
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.decode(""))), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return spannable;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sceneAdSd_more_btn) {
            // Clicks on "more" do nothing until the countdown timer reaches zero, which happens
            // about three seconds after onCreate.
            if (countdown <= 0) {
                //查看更多
                // 上报功能埋点
                reportQzxStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
                finish();
                // 埋点
                reportSignInEvent(StringDecoder.decode(""));
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {
            //双倍
            // 埋点
            reportSignInEvent(StringDecoder.decode(""));
            StatisticsReporter.getInstance(this).recordEvent(signInData.getFromTitle(), StringDecoder.decode(""), "");
            // If the rewarded ad has not loaded yet, a "no ad" toast is shown and the reward is
            // not doubled.
            if (doubleAdReady && doubleAdWorker != null) {
                doubleAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));

            }
        } else if (v.getId() == R.id.sceneAdSd_activity_btn) {
            // 点击活动按钮--走跳转逻辑
            try {
                // Builds a launch JSON that wraps the jump URL, with a fixed prefix, inside a
                // params object, and hands it to LaunchExecutor. Any JSON error is swallowed, and
                // the dialog still reports and closes.
                String jumpUrl = signInData.getJumpUrl();
                JSONObject launchParams = new JSONObject();
                launchParams.put(StringDecoder.decode(""), StringDecoder.decode("") + jumpUrl);
                JSONObject launchJson = new JSONObject();
                launchJson.put(StringDecoder.decode(""), StringDecoder.decode(""));
                launchJson.put(StringDecoder.decode(""), launchParams);
                LaunchExecutor.dispatch(hostContext, launchJson.toString());
            } catch (Exception e) {
            }
            //上报功能埋点
            reportQzxStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
            finish();
        } else if (v.getId() == R.id.sceneAdSd_activity_3daySignBtn) {
            //3天签到点击双倍
            if (doubleAdReady && doubleAdWorker != null) {
                doubleAdWorker.show(this);
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
            //上报功能埋点
            reportQzxStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (v.getId() == R.id.sceneAdSdk_close) {
            //上报功能埋点
            reportQzxStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
            // When the close ad is shown, the dialog finishes from that ad's onAdClosed or
            // onAdShowFailed callback, not here.
            if (closeAdReady && closeAdWorker != null) {
                closeAdWorker.show(this);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qzx_sign_in_dialog);
        doubleAdReady = false;
        // Stored as a field so the anonymous ad listeners can cast it to BaseActivity for
        // showDialog and hideDialog.
        hostContext = this;

        rewardTicker = findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface typeface = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        rewardTicker.setTypeface(typeface);
        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        doubleButton.setOnClickListener(this);
        findViewById(R.id.sceneAdSdk_close).setOnClickListener(this);
        moreButton = findViewById(R.id.sceneAdSd_more_btn);
        moreButton.setOnClickListener(this);
        adContainer = findViewById(R.id.sceneAdSdk_ad_linner_layout);

        RewardUnitHelper.applyRewardUnit((TextView) findViewById(R.id.general_winning_unit1));

        // 注册订阅者
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        // When the extra is missing a toast is shown, and signInData stays null, so the check
        // below finishes the activity.
        if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            signInData = (QzxSignInDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
        }

        // When no ad path comes with the intent, an empty SceneAdPath is used, so applyAdPath
        // never sets a null path.
        SceneAdPath path = intent.getParcelableExtra(StringDecoder.decode(""));
        if (path != null) {
            this.adPath = path;
        } else {
            adPath = new SceneAdPath();
        }

        // Returning here skips all ad loading and the countdown. The EventBus registration above
        // is still undone in onDestroy.
        if (signInData == null) {
            finish();
            return;
        } else {
            final ImageView headImage = findViewById(R.id.sceneadsdk_headImage);

            ImageLoader.getInstance().loadImage(signInData.getHeadImage(), new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    if (headImage != null) {
                        headImage.setImageBitmap(loadedImage);
                    }
                }
            });

            // The ticker is first set with a value of 0 and false as its second argument, then set
            // to the real reward. The format pattern is built around the reward's digit count, for
            // example 3 for a reward of 150.
            String rewardString = String.valueOf(signInData.getReward());
            rewardTicker.setText(String.format(StringDecoder.decode("") + rewardString.length() + StringDecoder.decode(""), 0), false);
            rewardTicker.setText(rewardString);

            //连续3天
            if (signInData.getHasSign3DayWithDay() != 0) {
                //连续三天
                findViewById(R.id.sceneAdSd_activity_3daySignBtn).setOnClickListener(this);
                findViewById(R.id.sceneadsdk_3daySign).setVisibility(View.VISIBLE);
                findViewById(R.id.sceneAdSdk_close).setVisibility(View.VISIBLE);
                TextView daySignTextView = findViewById(R.id.sceneadsdk_3daySign_sign);
                TextView daySignTitleTextView = findViewById(R.id.sceneadsdk_3daySign_title);
                ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("")));
                String format = StringDecoder.decode("");
                String fullText = String.format(format, signInData.getHasSign3DayWithDay());
                // 创建 SpannableString 并设置部分文字颜色
                SpannableString spannableString = new SpannableString(fullText);
                // Colors only the character at index 3 of the formatted text, so the text must be
                // at least four characters long or setSpan throws.
                spannableString.setSpan(highlightSpan, 3, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                daySignTextView.setText(spannableString);
                daySignTitleTextView.setText(signInData.getSign3DayTitle());
                final ImageView signImage = findViewById(R.id.sceneadsdk_reward_3daySignImage);
                // The image URL comes from the bean's format string filled in with the streak day
                // count.
                String format1 = String.format(signInData.getSign3DayFormat(), signInData.getHasSign3DayWithDay());
                ImageLoader.getInstance().loadImage(format1, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (signImage != null) {
                            signImage.setImageBitmap(loadedImage);
                        }
                    }
                });
            } else {
                //不是3天，就是普通弹窗
                findViewById(R.id.sceneadsdk_30daySign).setVisibility(View.VISIBLE);
                // Only the new-user branch wires up the activity button; returning users never get
                // its click handler.
                if (signInData.getIsNewUser() == 1) {
                    //新用户，显示不一样的界面
                    //隐藏老用户布局
                    findViewById(R.id.sceneadsdk_oldUser).setVisibility(View.GONE);
                    //显示新用户布局
                    findViewById(R.id.sceneadsdk_newUser).setVisibility(View.VISIBLE);
                    findViewById(R.id.sceneAdSd_activity_btn).setOnClickListener(this);
                    findViewById(R.id.sceneadsdk_newUserTag1).setVisibility(View.VISIBLE);
                    LinearLayout tickerView = findViewById(R.id.sceneAdSdk_ticker_linner_layout);
                    ViewGroup.MarginLayoutParams tickerViewLayoutParams = (ViewGroup.MarginLayoutParams) tickerView.getLayoutParams();
                    // Sets a top margin of 3 (in pixels, as LayoutParams margins are) on the
                    // ticker row in the new-user layout.
                    tickerViewLayoutParams.setMargins(0, 3, 0, 0);
                    tickerView.setLayoutParams(tickerViewLayoutParams);
                    TextView newUserRewardTitle = findViewById(R.id.sceneadsdk_newUser_rewardTitle);
                    newUserRewardTitle.setText(signInData.getRewardTitle());
                    final ImageView rewardImage = findViewById(R.id.sceneadsdk_reward_image);
                    ImageLoader.getInstance().loadImage(signInData.getRewardImageUrl(), new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (rewardImage != null) {
                                rewardImage.setImageBitmap(loadedImage);
                            }
                        }
                    });
                } else {
                    //3天没签到，老用户，显示原来的界面
                    TextView signInTitle = findViewById(R.id.sceneadsdk_signInTitle);
                    signInTitle.setText(signInData.getSignInTitle());
                    TextView rewardTip = findViewById(R.id.sceneadsdk_tipText);
                    SpannableString spannableString = highlightNumber(signInData.getTipText());
                    rewardTip.setText(spannableString);
                    TextView sceneadsdk_redPageNumber = findViewById(R.id.sceneadsdk_redPageNumber);
                    // A red-pack count of zero hides its label instead of showing a zero.
                    if (signInData.getRedPackNumber() != 0) {
                        sceneadsdk_redPageNumber.setText(StringDecoder.decode("") + signInData.getRedPackNumber());
                        sceneadsdk_redPageNumber.setVisibility(View.VISIBLE);
                    } else {
                        sceneadsdk_redPageNumber.setVisibility(View.GONE);
                    }
                }
            }
        }

        // The double ad is created only when the bean allows doubling. Otherwise doubleAdWorker
        // stays null and both double buttons show the "no ad" toast.
        if (doubleAdWorker == null) {
            if (signInData.isShowDouble()) {
                SceneAdRequest adRequest = new SceneAdRequest(doubleAdUnitId);
                applyAdPath(adRequest);
                doubleAdWorker = new AdWorker(this, adRequest, null, new AdEventListener() {
                    @Override
                    public void onAdShowed() {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdShowFailed() {
                    }

                    @Override
                    public void onAdFailed(String msg) {
                    }

                    @Override
                    public void onAdLoaded() {
                        doubleAdReady = true;
                        // Shows the double buttons only once the ad can actually be played.
                        updateDoubleButton(QzxSignInDialog.this, 1);
                    }

                    @Override
                    public void onRewardFinish() {
                        // Hides the double buttons so the reward cannot be doubled twice, then
                        // shows the loading dialog that handleEvent hides again.
                        updateDoubleButton(QzxSignInDialog.this, 0);
                        ((BaseActivity) hostContext).showDialog();

                        // Asks the controller to double the reward; the outcome comes back through
                        // handleEvent as a SignInDataEvent.
                        SignInDialogController.getIns(hostContext).postDouble();
                    }

                    @Override
                    public void onVideoFinish() {

                    }
                });
                doubleAdWorker.load();
            }
        }

        // The banner is shown inside xmSceneAdContainer as soon as it loads. If it fails or is
        // closed, the outer ad container is hidden.
        if (bannerAdWorker == null) {
            AdWorkerParams bannerParams = new AdWorkerParams();
            bannerParams.setBannerContainer(findViewById(R.id.xmSceneAdContainer));
            SceneAdRequest adRequest = new SceneAdRequest(bannerAdUnitId);
            applyAdPath(adRequest);
            bannerAdWorker = new AdWorker(this, adRequest, bannerParams, new AdEventListener() {
                @Override
                public void onAdShowed() {
                    // 广告展示出来
                }

                @Override
                public void onAdClicked() {
                    // 广告被点击
                    reportSignInEvent(StringDecoder.decode(""));
                }

                @Override
                public void onAdClosed() {
                    // 广告被关闭
                    setAdContainerVisible(QzxSignInDialog.this, 0);
                }

                @Override
                public void onAdShowFailed() {
                    setAdContainerVisible(QzxSignInDialog.this, 0);
                }

                @Override
                public void onVideoFinish() {
                    // 视频播放完成

                }

                @Override
                public void onAdFailed(String msg) {
                    setAdContainerVisible(QzxSignInDialog.this, 0);
                }

                @Override
                public void onAdLoaded() {
                    // The field is assigned once the constructor returns, and it is checked here
                    // in case the load callback comes first.
                    if (bannerAdWorker != null) {
                        bannerAdWorker.show(QzxSignInDialog.this);
                    }

                }
            });
            bannerAdWorker.load();
        }

        // Loaded ahead of time so it is ready when the close button is pressed. Both of its end
        // callbacks finish the dialog.
        if (closeAdWorker == null) {
            SceneAdRequest adRequest = new SceneAdRequest(StringDecoder.decode(""));
            applyAdPath(adRequest);
            closeAdWorker = new AdWorker(this, adRequest, null, new AdEventListener() {
                @Override
                public void onAdClosed() {
                    finish();
                }

                @Override
                public void onAdShowFailed() {
                    finish();
                }

                @Override
                public void onAdLoaded() {
                    closeAdReady = true;
                }
            });
        }

        closeAdWorker.load();


        highlightNumber("");
        // The timer fires at once and then every 1000 ms. countdown goes 4 → 3 at 0 s, 2 at 1 s, 1
        // at 2 s and 0 at 3 s, and the timer is then cancelled.
        countdownTimer = new Timer();
        uiHandler = new Handler();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Decremented on the Timer thread; the text is updated through uiHandler because
                // views may only change on the main thread.
                countdown--;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // At zero the button gets its final label and the timer stops; before that
                        // it shows the seconds left followed by a suffix.
                        if (countdown <= 0) {
                            moreButton.setText(StringDecoder.decode(""));
                            countdownTimer.cancel();
                        } else {
                            moreButton.setText(countdown + StringDecoder.decode(""));
                        }
                    }
                });
            }
        }, 0, 1000);

        //打开页面埋点
        reportQzxStatistics(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    /**
     * Releases all three ad workers and stops the timer, so no callback touches views after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }

        if (bannerAdWorker != null) {
            bannerAdWorker.destroy();
        }

        if (closeAdWorker != null) {
            closeAdWorker.destroy();
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Matches the registration in onCreate; without it the EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the dialog can only be left through its own
        // buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
