/*
 * Shows a reward result as a full-screen activity. The bean describing the reward is read from the
 * intent, its amount is set into the ticker, and the close controls, tips and more button are
 * configured from it. Up to three ads are then loaded: the double-reward video, a flow ad inside
 * adContainer and a close ad. Each has a listener class that writes back into the package-private
 * fields here and calls the static helpers. Button clicks and EventBus events send the user to the
 * close ad, the double video or finish, and onDestroy releases the timer, ad workers and delayed
 * runnable.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.adcore.core.launch.LaunchExecutor;
import com.xm.ark.adcore.utils.common.RewardUnitHelper;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.DoubleRequestSaver;
import com.xm.ark.base.common.ad.IGeneralDialogDoubleRequest;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.video_ad_transition.VideoAdTransitionController;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;
import com.xm.ark.support.views.CommonRewardGiftView;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GeneralWinningDialog2 extends BaseActivity implements View.OnClickListener {
    /**
     * Flow ad worker, created only when the bean's isShowAd is 1; it is package-private so its
     * listener can show it.
     */
    AdWorker flowAdWorker;
    Context hostContext;
    /**
     * Taken from DoubleRequestSaver in onCreate; when not null it is the second choice for
     * doubling after the reward video, and it is cleared in onDestroy.
     */
    IGeneralDialogDoubleRequest doubleRequest;
    TickerView tickerView;
    private RelativeLayout contentLayout;
    private TextView doubleButton, closeCountDownView, middleCountDownView;
    ViewGroup adContainer;
    private View animView;
    TextView viewNowButton;
    TextView moreBtn;
    TextView userCoinView;
    private CommonRewardGiftView rewardGiftView;

    /**
     * Seconds left on the close countdown, starting at 3; the timer thread decrements it and the
     * main thread reads it through handler.
     */
    private int countDown = 3;
    /**
     * Cancelled when the countdown reaches zero or in onDestroy; a cancelled java.util.Timer
     * accepts no new tasks.
     */
    private Timer countDownTimer;
    /**
     * Created while the activity is constructed, so it posts the countdown updates back to that
     * thread's looper.
     */
    private Handler handler = new Handler();
    private AdWorker doubleAdWorker;
    AdWorker afterDoubleAdWorker;
    private AdWorker closeAdWorker;
    public static final int DOUBLE_CODE = 10004;
    ImageView closeButton;
    private ImageView videoImageView;
    ImageView middleCloseButton;
    private TextView multipleNumView;
    private TextView tipsView;
    private TextView rewardTipView;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static final String CONFIG = StringDecoder.decode("");
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");
    public static final String CONFIG_STRING = StringDecoder.decode("");
    GeneralWinningDialogBean dialogBean;
    /**
     * Set by the double video's load callback; the double button only plays the video when this is
     * true.
     */
    boolean isDoubleVideoReady;
    /**
     * Set by the close ad's load callback, not the double video's; the close and more buttons show
     * the close ad only when it is true.
     */
    boolean isDoubleAdReady;
    /**
     * Cached simulated-click decision, recomputed when the close ad loads and read by the more
     * button's jump type 3.
     */
    boolean isSimulateClickEnabled;
    /**
     * Ad path from the intent, or an empty SceneAdPath; it is attached to each ad request built in
     * this class.
     */
    private SceneAdPath adPath;

    /**
     * Posted with the bean's delay in onCreate and removed in onDestroy so it cannot run after the
     * activity is gone.
     */
    private Runnable hideMoreBtnRunnable = new WinningDialogShowRunnable(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_winning_dialog_2);
        // Both ready flags start false, so neither the double video nor the close ad is shown
        // until its listener reports a load.
        isDoubleVideoReady = false;
        isDoubleAdReady = false;
        // Listeners and event handlers cast this back to BaseActivity to call showDialog and
        // hideDialog.
        hostContext = this;
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        closeCountDownView = findViewById(R.id.sceneAdSdk_count_down_close);
        closeButton = findViewById(R.id.sceneAdSdk_close);
        closeButton.setOnClickListener(this);
        countDownTimer = new Timer();
        doubleButton = findViewById(R.id.sceneAdSd_double_btn);
        videoImageView = findViewById(R.id.iv_video);
        viewNowButton = findViewById(R.id.sceneAdSd_view_now_btn);
        moreBtn = findViewById(R.id.sceneAdSd_more_btn);
        moreBtn.setOnClickListener(this);
        doubleButton.setOnClickListener(this);
        multipleNumView = findViewById(R.id.sceneAdSd_num_anim);
        adContainer = findViewById(R.id.xmSceneAdContainer);
        animView = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        rewardTipView = findViewById(R.id.tv_reward_tip);
        tipsView = findViewById(R.id.tv_tips);
        middleCloseButton = findViewById(R.id.sceneAdSdk_close_middle);
        middleCloseButton.setOnClickListener(this);
        middleCountDownView = findViewById(R.id.sceneAdSdk_count_down_middle);

        EventBus.getDefault().oo0oOooo(this);

        // The JSON string extra takes precedence over the serialized bean; with neither, a toast
        // is shown and dialogBean stays null. Any exception in parsing or casting is swallowed,
        // and the null check below then finishes the activity.
        try {
            Intent intent = getIntent();
            if (intent.getStringExtra(CONFIG_STRING) != null) {
                dialogBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), GeneralWinningDialogBean.class);

            } else {
                if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
                    dialogBean = (GeneralWinningDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);

                } else {
                    ToastUtils.makeText(this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
                }
            }
            Parcelable adPathParcelable = intent.getParcelableExtra(StringDecoder.decode(""));
            // Without a path extra an empty SceneAdPath is used, so requests still get a path
            // object when the extra is absent.
            if (adPathParcelable != null) {
                adPath = (SceneAdPath) adPathParcelable;
            } else {
                adPath = new SceneAdPath();
            }
        } catch (Exception e) {

        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }


        // Nothing below can run without a bean, so the activity ends and onCreate returns here.
        if (dialogBean == null) {
            finish();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // Without a unit from the bean, both unit labels take the shared default from
        // RewardUnitHelper; with one, only the first label is set.
        if (dialogBean.getRewardUnit() == null) {
            RewardUnitHelper.applyRewardUnit((TextView) findViewById(R.id.general_winning_unit1));
            RewardUnitHelper.applyRewardUnit((TextView) findViewById(R.id.general_winning_unit2));
        } else ((TextView) findViewById(R.id.general_winning_unit1)).setText(dialogBean.getRewardUnit());
        if (!TextUtils.isEmpty(dialogBean.getTips()) && tipsView != null) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(Html.fromHtml(dialogBean.getTips()));
        }


        if (dialogBean == null) {
            finish();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {

            // Passing false lets simulated click hide the close button at once; the listeners
            // later pass true to force it back.
            showCloseButton(dialogBean.getCloseType(), false);

            dialogBean.getIsShowMoreBtn();
            dialogBean.getMoreBtnText();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            // The ticker is first set, without animation, to text built from the target's length,
            // and then to the target itself. The target is the third-party amount before doubling
            // when one is given, and otherwise the reward.
            if (dialogBean.getThirdPartyDoubleBefore() != null && dialogBean.getThirdPartyDoubleBefore() != null) {
                tickerView.setText(String.format(StringDecoder.decode("")
                        + dialogBean.getThirdPartyDoubleBefore().length()
                        + StringDecoder.decode(""), 0), false);
                tickerView.setText(dialogBean.getThirdPartyDoubleBefore());
            } else {
                String reward = String.valueOf(dialogBean.getReward());
                tickerView.setText(String.format(StringDecoder.decode("") + reward.length()
                        + StringDecoder.decode(""), 0), false);
                tickerView.setText(reward);
            }
            // A reward tip swaps the first unit label for the second and shows the tip beside it.
            if (!TextUtils.isEmpty(dialogBean.getRewardTip())) {
                findViewById(R.id.general_winning_unit1).setVisibility(View.GONE);
                findViewById(R.id.general_winning_unit2).setVisibility(View.VISIBLE);
                rewardTipView.setVisibility(View.VISIBLE);
                rewardTipView.setText(dialogBean.getRewardTip());

            }
            setAdContainerVisible(dialogBean.getIsShowAd());

            // A reward of -1 hides the whole ticker row; any other value shows it.
            if (dialogBean.getReward() == -1) {
                findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
            } else
                findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.VISIBLE);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            if (animView != null) {
                // Moves animView straight down, from one parent height above its place to one
                // parent height below, over 1200 ms; fillAfter keeps it at the end point.
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_PARENT, -1, Animation.RELATIVE_TO_PARENT, 1);

                translateAnimation.setDuration(1200);
                translateAnimation.setFillAfter(true);

                animView.startAnimation(translateAnimation);
            }
            // When a window name is set, it is recorded as a statistics event once per creation.
            if (!TextUtils.isEmpty(dialogBean.getWindowName())) {
                StatisticsReporter.getInstance(getApplicationContext()).recordEventName(dialogBean.getWindowName());
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

        }

        // The double video is requested only when the bean asks for the double button. Otherwise
        // the close button is shown now, unless a multiple is shown or simulated click is on; in
        // those cases the close control is left to showCloseButton and the ad listeners.
        if (dialogBean != null &&
                dialogBean.getIsShowDoubleBtn() == 1 && doubleAdWorker == null) {
            SceneAdRequest doubleAdRequest = new SceneAdRequest(this.dialogBean.getPosition());
            attachAdPath(doubleAdRequest);
            doubleAdWorker = new AdWorker(this, doubleAdRequest, null, new GeneralWinningDialog2$4(this));
            doubleAdWorker.load();
        } else if (!dialogBean.isShowMultiple() && !calculateOpenSimulateClick()) {
            closeButton.setVisibility(View.VISIBLE);
        }

        // Without a flow ad there is no load failure to fall back on, so this makes the same
        // close-control choice as the flow ad's onAdFailed.
        if (dialogBean != null && dialogBean.getIsShowAd() == 1 && flowAdWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(adContainer);
            SceneAdRequest sceneAdRequest = new SceneAdRequest(this.dialogBean.getFlowPosition());
            attachAdPath(sceneAdRequest);
            flowAdWorker = new AdWorker(this, sceneAdRequest, adWorkerParams, new GeneralWinningDialog2$3(this));
            flowAdWorker.load();
        } else if (dialogBean.isDisplayMiddleCloseBtn() && calculateOpenSimulateClick()) {
            showCloseButton(1, true);

        } else if (dialogBean.isShowMultiple() && calculateOpenSimulateClick()) {
            showCloseButton(-1, true);

        }

        // The close ad is preloaded whenever a position is given; it is shown only later, from the
        // close and more buttons or a SignInShowAdEvent.
        if (dialogBean != null && dialogBean.getCloseDialogPosition() != null) {
            SceneAdRequest closeAdRequest = new SceneAdRequest(this.dialogBean.getCloseDialogPosition());
            attachAdPath(closeAdRequest);
            closeAdWorker = new AdWorker(this, closeAdRequest, null, new GeneralWinningDialog2$2(this));
            closeAdWorker.load();
        }

        long delayDisplayMoreBtnTime = dialogBean.getDelayDisplayMoreBtnTime();

        // A positive delay hides the more button now and posts hideMoreBtnRunnable after that
        // delay; zero or less leaves the button as laid out.
        if (delayDisplayMoreBtnTime > 0) {
            ViewUtils.hide(moreBtn);
            ThreadUtils.runInUIThreadDelayed(hideMoreBtnRunnable, delayDisplayMoreBtnTime);
        }


        TextView rewardUnit = findViewById(R.id.uset_coin_info_unit);
        rewardUnit.setText(String.format(StringDecoder.decode(""), RewardUnitHelper.getRewardUnit2()));
        userCoinView = findViewById(R.id.user_coin_coin_info_num);
        // If this is null, onRewardFinish falls through to the wheel coin request.
        doubleRequest = DoubleRequestSaver.peek();

        IUserService userService = ModuleService.getService(IUserService.class);
        // The reply fills userCoinView, which must be assigned before this call so the listener
        // finds it.
        userService.getUserInfoFromNet(new GeneralWinningDialog2$1(this));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void attachAdPath(SceneAdRequest request) {
        request.setAdPath(adPath);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Turns simulated click on only for more-button jump type 3 with a simulateClick config. The
     * current count must exceed afterHowMannyTimes; after that, every everyNumTimes-th count
     * qualifies, or every count when everyNumTimes is 0. Example: current 7, after 3, every 2
     * gives 4 > 0 and 4 % 2 == 0, so true; current 6 gives 3 % 2 == 1, so false. It dereferences
     * dialogBean, so it must only run once the bean is set.
     */
    public boolean calculateOpenSimulateClick() {
        if (dialogBean.getMoreBtnJumpType() == 3 && dialogBean.getSimulateClick() != null) {
            int currentCount = dialogBean.getSimulateClick().getCurrentCount();
            int afterHowMannyTimes = dialogBean.getSimulateClick().getAfterHowMannyTimes();
            int everyNumTimes = dialogBean.getSimulateClick().getEveryNumTimes();

            if ((currentCount - afterHowMannyTimes) > 0 && (everyNumTimes == 0 || (currentCount - afterHowMannyTimes) % everyNumTimes == 0)) {
                for (int i = 0; i < 10; i++) {}
                return true;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Static so the ad listeners can call it with the dialog. A show value of 0 hides the double
     * button and its video icon, and any other value shows them. The button text falls back to a
     * built-in string when the bean gives none, and when a multiple is shown, the tag under the
     * button is filled with the multiple and animated.
     */
    static void updateDoubleButton(GeneralWinningDialog2 dialog, int show) {
        dialog.doubleButton.setVisibility(show == 0 ? View.GONE : View.VISIBLE);

        dialog.videoImageView.setVisibility(show == 0 ? View.GONE : View.VISIBLE);

        if (TextUtils.isEmpty(dialog.dialogBean.getDoubleBtnText())) {
            dialog.doubleButton.setText(StringDecoder.decode(""));
        } else dialog.doubleButton.setText(dialog.dialogBean.getDoubleBtnText());


        if (dialog.dialogBean.isShowMultiple()) {
            dialog.multipleNumView.setVisibility(show == 0 ? View.GONE : View.VISIBLE);
            dialog.multipleNumView.setText(String.format(StringDecoder.decode(""), dialog.dialogBean.getMultiple()));
            Animation scaleAnim = AnimationUtils.loadAnimation(dialog, R.anim.sceneadsdk_double_btn_tag_anim);
            dialog.multipleNumView.startAnimation(scaleAnim);
        }
        for (int i = 0; i < 10; i++) {}
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Requires doubleRequest to be non-null, which onRewardFinish checks before calling; the reply
     * goes to the fifth listener class.
     */
    static void doDoubleRequest(GeneralWinningDialog2 dialog) {
        dialog.doubleRequest.doRequest(new GeneralWinningDialog2$5(dialog));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    // Preloads the ad shown after the double-reward video closes
    static void loadAfterDoubleAd(GeneralWinningDialog2 dialog) {
        // Called from the double video's onAdShowed; without a position, afterDoubleAdWorker is
        // left as it was and nothing is loaded. The worker gets no listener, and the double
        // video's onAdClosed shows it.
        GeneralWinningDialogBean bean = dialog.dialogBean;
        if (bean != null && !TextUtils.isEmpty(bean.getAdPositionAfterDouble())) {
            SceneAdRequest request = new SceneAdRequest(dialog.dialogBean.getAdPositionAfterDouble());
            dialog.attachAdPath(request);
            dialog.afterDoubleAdWorker = new AdWorker(dialog, request);
            dialog.afterDoubleAdWorker.load();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Posts to the UI thread so ad callbacks can call it from whatever thread they run on; 0 hides
     * adContainer with GONE and any other value shows it.
     */
    final void setAdContainerVisible(int isShowAd) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adContainer.setVisibility(isShowAd == 0 ? View.GONE : View.VISIBLE);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Builds one statistics map from the given result plus the bean's reward as text, coin source
     * and source title, and records it under a single event name; the bean must be set.
     */
    final void reportWinningEvent(String result) {
        Map<String, Object> map = new HashMap<String, Object>();

        map.put(StringDecoder.decode(""), result);
        map.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        map.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        map.put(StringDecoder.decode(""), dialogBean.getFromTitle());


        StatisticsReporter.getInstance(GeneralWinningDialog2.this).recordMap(StringDecoder.decode(""), map);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * Type 1 runs a countdown before a close control appears. Any other type acts at once: it
     * hides the close button when no multiple is shown, and otherwise shows the middle or top
     * close control. Passing showAfterFail as true skips the first check, so ad-failure fallbacks
     * can restore a control even with simulated click on.
     */
    final void showCloseButton(final int type, boolean showAfterFail) {
        if (calculateOpenSimulateClick() && !showAfterFail) {
            closeButton.setVisibility(View.GONE);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        } else {
            if (type == 1) {

                //显示倒计时，倒计时结束后显示关闭
                if (type == 1) {
                    if (dialogBean.isDisplayMiddleCloseBtn()) {
                        closeButton.setVisibility(View.GONE);
                        middleCountDownView.setVisibility(View.VISIBLE);
                        middleCloseButton.setVisibility(View.GONE);

                        middleCountDownView.setText(String.format(StringDecoder.decode(""), countDown));

                    } else {

                        closeCountDownView.setVisibility(View.VISIBLE);
                        closeButton.setVisibility(View.GONE);
                        closeCountDownView.setText(String.format(StringDecoder.decode(""), countDown));
                    }


                    // Starting at 3, the task fires after 1, 2 and 3 seconds, leaving countDown at
                    // 2, 1 and 0. The label shows each value until 0, when the close control
                    // appears and the timer is cancelled.
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            countDown--;
                            // countDown is changed on the timer thread, but the views are touched
                            // only on the main thread through handler.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (countDown <= 0) {
                                        if (dialogBean.isDisplayMiddleCloseBtn()) {
                                            middleCountDownView.setVisibility(View.GONE);
                                            middleCloseButton.setVisibility(View.VISIBLE);

                                        } else {
                                            closeCountDownView.setVisibility(View.GONE);
                                            closeButton.setVisibility(View.VISIBLE);
                                        }
                                        countDownTimer.cancel();
                                    } else if (dialogBean.isDisplayMiddleCloseBtn()) {
                                        middleCountDownView.setText(String.format(StringDecoder.decode(""), countDown));

                                    } else
                                        closeCountDownView.setText(String.format(StringDecoder.decode(""), countDown));
                                    for (int i = 0; i < 10; i++) {}
                                }
                            });
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }
                    };
                    countDownTimer.schedule(task, 1000, 1000);
                }
            } else {
                if (!dialogBean.isShowMultiple()) {
                    closeButton.setVisibility(View.GONE);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                } else if (dialogBean.isDisplayMiddleCloseBtn()) {
                    middleCountDownView.setVisibility(View.GONE);
                    middleCloseButton.setVisibility(View.VISIBLE);
                    closeButton.setVisibility(View.GONE);

                } else {
                    closeCountDownView.setVisibility(View.GONE);
                    closeButton.setVisibility(View.VISIBLE);

                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdkEntry.postLoginEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        // Cancelling the timer stops countdown tasks from posting to views after destruction; the
        // three ad workers created in onCreate are destroyed and the delayed more-button runnable
        // is removed.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (closeAdWorker != null) {
            closeAdWorker.destroy();
        }
        if (flowAdWorker != null) {
            flowAdWorker.destroy();
        }
        doubleRequest = null;
        ThreadUtils.removeFromUiThread(hideMoreBtnRunnable);
        EventBus.getDefault().oo00o0o0(this);
        for (int i = 0; i < 10; i++) {}

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        // When a close position exists and the close ad has loaded, either close button shows the
        // preloaded close ad over an invisible content layout, leaving finish to the close ad's
        // onAdClosed. Otherwise the dialog finishes at once. The launch dispatch and the close
        // report run in both cases.
        if (view.getId() == R.id.sceneAdSdk_close || view.getId() == R.id.sceneAdSdk_close_middle) {


            if (dialogBean.getCloseDialogPosition() != null && isDoubleAdReady) {
                closeAdWorker.show(this);
                contentLayout.setVisibility(View.INVISIBLE);

            } else {

                finish();

            }

            LaunchExecutor.dispatch(this, StringDecoder.decode(""));
            reportWinningEvent(StringDecoder.decode(""));


        } else if (view.getId() == R.id.sceneAdSd_more_btn) {
            // The more button's behaviour depends on the bean's jump type. Types -1, 0 and 4
            // record the button text before finishing; 1 prefers the close ad with an optional tip
            // toast; 2 just finishes; 3 plays a gift animation before the close ad. Any other
            // value does nothing.
            if (dialogBean.getMoreBtnJumpType() == -1) {
                String moreBtnText = dialogBean.getMoreBtnText();
                StatisticsReporter.getInstance(GeneralWinningDialog2.this).recordEvent(dialogBean.getFromTitle(), StringDecoder.decode("") + moreBtnText, "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 1) {

                // Unlike the close button, this path also checks closeAdWorker for null and does
                // not hide the content layout.
                if (dialogBean.getCloseDialogPosition() != null && isDoubleAdReady &&
                        closeAdWorker != null) {
                    closeAdWorker.show(this);
                    String closeAdTip = dialogBean.getCloseAdTip();
                    if (!TextUtils.isEmpty(closeAdTip)) {
                        ToastUtils.showSingleToast(this, closeAdTip);
                    }
                } else {

                    finish();

                }
                reportWinningEvent(StringDecoder.decode(""));

            } else if (dialogBean.getMoreBtnJumpType() == 0) {
                String moreBtnText = dialogBean.getMoreBtnText();
                reportWinningEvent(StringDecoder.decode(""));
                StatisticsReporter.getInstance(GeneralWinningDialog2.this).recordEvent(dialogBean.getFromTitle(), StringDecoder.decode("") + moreBtnText, "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 2) {
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 3) {
                // The gift view is added to the decor view once and then reused, and the close ad
                // is shown when its opening animation calls back. Without simulated click or a
                // loaded close ad, the dialog simply finishes.
                if (isSimulateClickEnabled && isDoubleAdReady && closeAdWorker != null) {
                    if (rewardGiftView == null) {
                        rewardGiftView = new CommonRewardGiftView(this);
                        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                        decorView.addView(rewardGiftView, ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    rewardGiftView.openGiftAnimation(() -> {
                        if (closeAdWorker != null) {
                            closeAdWorker.show(this);
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    });
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    contentLayout.setVisibility(View.INVISIBLE);

                } else finish();
            } else if (dialogBean.getMoreBtnJumpType() == 4) {
                String moreBtnText = dialogBean.getMoreBtnText();
                StatisticsReporter.getInstance(GeneralWinningDialog2.this).recordEvent(dialogBean.getFromTitle(), StringDecoder.decode("") + moreBtnText, "");
                LaunchExecutor.dispatch(this, StringDecoder.decode(""));
                finish();
            }
        } else if (view.getId() == R.id.sceneAdSd_double_btn) {
            reportWinningEvent(StringDecoder.decode(""));
            StatisticsReporter.getInstance(GeneralWinningDialog2.this).recordEvent(dialogBean.getFromTitle(), StringDecoder.decode(""), "");

            // The transition is given the extra coins from doubling: a multiple of 3 and a reward
            // of 100 give (3 - 1) * 100 = 200. A multiple that is not a number makes
            // Integer.valueOf throw.
            if (doubleAdWorker != null && isDoubleVideoReady) {
                VideoAdTransitionBean transitionBean = new VideoAdTransitionBean();
                int doubleCount = Integer.valueOf(dialogBean.getMultiple()) - 1;
                transitionBean.setCoin(doubleCount * dialogBean.getReward());
                VideoAdTransitionController.getIns().showTransitionIfNeed(this, transitionBean, () -> {
                    doubleAdWorker.show(GeneralWinningDialog2.this);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                });
            } else {

                // Without a loaded video the user only sees a toast and the dialog stays open.
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));

            }

        }
        // Runs for every click, after whichever branch was taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    // The back key is swallowed so the dialog can only be left through its buttons
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
        // Other keys keep their normal handling.
        boolean handled = super.onKeyDown(keyCode, event);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return handled;
    }


    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 drops the exit animation for every finish, including those started by
        // the listeners and event handlers.
        overridePendingTransition(0, 0);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reveals the ad background view and starts its animation; if the layout lacks the view,
     * nothing happens.
     */
    public void openFlowAdAnimation() {
        View bgView = findViewById(R.id.sceneAdSd_ad_bg);

        if (bgView != null) {
            bgView.setVisibility(View.VISIBLE);
            bgView.startAnimation(AnimationUtils.loadAnimation(GeneralWinningDialog2.this, R.anim.sceneadsdk_ad_bg_anim));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdPartyDouble(ThirdPartyDataEvent closeAdEvent) {
        if (closeAdEvent == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // Case 1 applies a finished third-party double. hideDialog undoes the showDialog call from
        // onRewardFinish, and the ticker shows the bean's after-double text or, failing that,
        // reward times multiple, so a reward of 50 with multiple 2 shows 100; parseInt throws on a
        // non-numeric multiple. Case 2 closes the dialog.
        switch (closeAdEvent.getWhat()) {
            case 1:
                ((BaseActivity) hostContext).hideDialog();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    tickerView.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    int multiple = Integer.parseInt(dialogBean.getMultiple());
                    tickerView.setText(String.valueOf(dialogBean.getReward() * multiple));
                }


                break;
            case 2:

                GeneralWinningDialog2.this.finish();
                break;

            default:
                break;
        }
        for (int i = 0; i < 10; i++) {}
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent event) {
        if (event == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // Case 12 applies a finished wheel double in the same way as case 1 of thirdPartyDouble;
        // case 11 only calls hideDialog and leaves the ticker as it was.
        switch (event.getWhat()) {
            case 12:
                ((BaseActivity) hostContext).hideDialog();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    tickerView.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    int multiple = Integer.parseInt(dialogBean.getMultiple());
                    tickerView.setText(String.valueOf(dialogBean.getReward() * multiple));
                }
                break;
            case 11:
                ((BaseActivity) hostContext).hideDialog();
                break;

            default:
                break;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent closeAdEvent) {
        if (closeAdEvent == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        // Case 1 shows the close ad over the hidden content when the event's data asks for it and
        // the worker exists, and otherwise finishes; case 2 finishes at once. Unlike the close
        // button, this path does not check isDoubleAdReady.
        switch (closeAdEvent.getWhat()) {
            case 1:

                if (closeAdEvent.getData().getIsShow() == 1 && closeAdWorker != null) {
                    closeAdWorker.show(this);
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {

                    finish();

                }
                break;
            case 2:
                finish();
                break;

            default:
                break;
        }
        for (int i = 0; i < 10; i++) {}

    }
}
