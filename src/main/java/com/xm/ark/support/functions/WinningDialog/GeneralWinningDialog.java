/*
 * Shows a full-screen reward dialog built from a GeneralWinningDialogBean passed in the launching
 * intent. It sets up the close behaviour, the reward ticker, tips and buttons, then starts up to
 * three ad workers: the double-reward ad, the feed ad and the close-dialog ad. Their callbacks
 * drive the rest of the flow. A finished double-reward video shows a loading dialog and starts one
 * of three doubling requests, and the EventBus handlers or the doubling listener later hide that
 * dialog and update the ticker. The close and more buttons either show the close ad, whose closing
 * finishes the activity, or finish at once. onDestroy cancels the timer, the double and feed ad
 * workers, the delayed runnable and the EventBus registration made in onCreate.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.view.AdaptationImageView;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.adcore.core.launch.LaunchExecutor;
import com.xm.ark.adcore.utils.common.RewardUnitHelper;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.DoubleRequestSaver;
import com.xm.ark.base.common.ad.IDoubleListener;
import com.xm.ark.base.common.ad.IGeneralDialogDoubleRequest;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.common.events.ThirdPartyDataEvent;
import com.xm.ark.base.common.events.WheelEvent;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsReporter;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.WinningDialog.controller.WinningDialogController;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.wechatTask.WechatTaskController;
import com.xm.ark.support.views.CommonRewardGiftView;
import com.xm.ark.support.views.ticker.TickerView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用的中奖弹窗
 */

public class GeneralWinningDialog extends BaseActivity implements View.OnClickListener {


    public static final String CONFIG = StringDecoder.decode("");
    /**
     * Intent extra key for a serializable bean; onCreate reads it only when the JSON string extra
     * under CONFIG_STRING is absent.
     */
    public static final String CONFIG_JSON_OBJECT = StringDecoder.decode("");

    /**
     * Intent extra key for the bean as JSON text; onCreate checks it first and parses it with
     * fastjson.
     */
    public static final String CONFIG_STRING = StringDecoder.decode("");

    public static final int DOUBLE_CODE = 10002 + 2;
    /**
     * Value of hasShowTitleImage that means "show the layout's own title image" rather than load
     * one from a URI.
     */
    private static final String noTitleImage = StringDecoder.decode("");
    TextView countDownCloseText;
    /**
     * Set when the close ad loads, from calculateOpenSimulateClick; together with closeAdReady it
     * gates the gift animation path of jump type 3.
     */
    boolean simulateClickOpen;
    /**
     * Taken from DoubleRequestSaver.peek() at the end of onCreate; when non-null, onRewardFinish
     * doubles through it instead of through WinningDialogController.
     */
    IGeneralDialogDoubleRequest doubleRequest;
    GeneralWinningDialogBean dialogBean;
    ImageView closeImg;
    /**
     * Seconds left before the close icon replaces the countdown text for close type 1; the timer
     * thread decrements it and the main-thread handler reads it.
     */
    int countDown = 3;
    Timer timer;
    /**
     * Created in the field initializer while the activity is built on the main thread, so
     * runnables posted from the timer thread run where views may be touched.
     */
    Handler handler = new Handler();
    /**
     * Set by the double ad's onAdLoaded; the double button shows a "no ad" toast while this is
     * false.
     */
    boolean doubleAdReady;
    /**
     * Set by the close ad's onAdLoaded; the close and more buttons only show the close ad once it
     * is true, otherwise they finish directly.
     */
    boolean closeAdReady;
    /**
     * Holds this activity; the event handlers cast it back to BaseActivity to call hideDialog.
     */
    Context context;
    TickerView tickerView;
    private Button moreBtn;
    private AdWorker doubleAdWorker, closeAdWorker;
    private TextView doubleBtn;
    private View winningAnimImg;
    private CommonRewardGiftView giftView;
    AdWorker flowAdWorker;
    private LinearLayout adLinearLayout;
    private ImageView newUserImg;
    private RelativeLayout contentLayout;
    private SceneAdPath adPath;

    private TextView rewardTipText, tipsText, numAnimText;
    /**
     * Created when the double ad is shown and displayed when the double ad closes, so a second ad
     * follows the doubling video.
     */
    AdWorker afterDoubleAdWorker;

    /**
     * Posted with a delay when delayDisplayMoreBtnTime is positive; onDestroy removes it so it
     * cannot touch the button after teardown.
     */
    private Runnable showMoreBtnRunnable = new Runnable() {
        @Override
        public void run() {
            ViewUtils.show(moreBtn);
        }
    };

    /**
     * Hides the feed ad area when isShowAd is 0 and shows it for any other value; it goes through
     * runOnUiThread so ad callbacks can call it from any thread.
     */
    final void setAdLayoutVisibility(final int isShowAd) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adLinearLayout.setVisibility(isShowAd == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_winning_dialog);
        doubleAdReady = false;
        closeAdReady = false;
        context = this;
        contentLayout = findViewById(R.id.sceneadsdk_generalWinningDialogContent);
        tickerView = findViewById(R.id.sceneAdSdk_ticker_view);
        Typeface numberFont = Typeface.createFromAsset(getAssets(), StringDecoder.decode(""));
        tickerView.setTypeface(numberFont);
        countDownCloseText = findViewById(R.id.sceneAdSdk_count_down_close);

        closeImg = findViewById(R.id.sceneAdSdk_close);
        closeImg.setOnClickListener(this);

        timer = new Timer();
        newUserImg = findViewById(R.id.sceneAdSdk_newUser);

        doubleBtn = findViewById(R.id.sceneAdSd_double_btn);
        doubleBtn.setOnClickListener(this);
        numAnimText = findViewById(R.id.sceneAdSd_num_anim);
        moreBtn = findViewById(R.id.sceneAdSd_more_btn);
        moreBtn.setOnClickListener(this);
        adLinearLayout = findViewById(R.id.sceneAdSdk_ad_linner_layout);
        winningAnimImg = findViewById(R.id.sceneadsdk_winning_dialog_anim_img);
        rewardTipText = findViewById(R.id.tv_reward_tip);
        tipsText = findViewById(R.id.tv_tips);

        // Registered before the bean is checked, so even the early finish below relies on
        // onDestroy to unregister.
        EventBus.getDefault().register(this);
        //这里要做空处理，能提升稳定性
        try {
            Intent intent = getIntent();
            // The JSON string extra wins over the serializable one; when neither is present a
            // toast is shown and dialogBean stays null, which closes the activity below.
            if (intent.getStringExtra(CONFIG_STRING) != null) {
                dialogBean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), GeneralWinningDialogBean.class);
            } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
                dialogBean = (GeneralWinningDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
            } else {
                ToastUtils.makeText(this, StringDecoder.decode(""), 1).show();
            }

            // A missing ad path becomes an empty SceneAdPath so that applyAdPath has an object to
            // set; an exception earlier in the try leaves adPath unset.
            Parcelable adPathObj = intent.getParcelableExtra(StringDecoder.decode(""));
            if (adPathObj != null) {
                adPath = (SceneAdPath) adPathObj;
            } else {
                adPath = new SceneAdPath();
            }
        } catch (Exception e) {

        }

        // Any parse failure or missing config ends here, before any view is filled or any ad is
        // started.
        if (dialogBean == null) {
            finish();
            return;
        }
        // Without a custom unit both unit labels get the helper's default unit; with one, only the
        // first label gets the custom text.
        if (dialogBean.getRewardUnit() == null) {
            RewardUnitHelper.applyRewardUnit((TextView) findViewById(R.id.general_winning_unit1));
            RewardUnitHelper.applyRewardUnit((TextView) findViewById(R.id.general_winning_unit2));
        } else {
            ((TextView) findViewById(R.id.general_winning_unit1)).setText(dialogBean.getRewardUnit());
        }
        // Tips are treated as HTML and stay hidden when empty.
        if (!TextUtils.isEmpty(dialogBean.getTips())) {
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(Html.fromHtml(dialogBean.getTips()));
        }
        GeneralWinningDialogBean bean = dialogBean;
        if (bean == null) {
            finish();
        } else {
            // close type
            int closeType = bean.getCloseType();
            // Close type -1 hides both close controls, 0 shows the icon at once, and 1 shows a
            // countdown first; other values leave the layout defaults.
            if (closeType == -1) {
                countDownCloseText.setVisibility(View.GONE);
                closeImg.setVisibility(View.GONE);
            }
            if (closeType == 0) {
                countDownCloseText.setVisibility(View.GONE);
                closeImg.setVisibility(View.VISIBLE);
            } else if (closeType == 1) {
                countDownCloseText.setVisibility(View.VISIBLE);
                closeImg.setVisibility(View.GONE);
                countDownCloseText.setText(String.format(StringDecoder.decode(""), countDown));
                // The first tick comes after 1000 ms and repeats every 1000 ms. With countDown 3
                // the text reads 3, then 2, then 1, and on the third tick the value reaches 0, so
                // the icon appears and the timer is cancelled.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        countDown--;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // countDown is read when the posted runnable runs on the main
                                // thread, not when the timer thread decremented it.
                                if (countDown <= 0) {
                                    countDownCloseText.setVisibility(View.GONE);
                                    closeImg.setVisibility(View.VISIBLE);
                                    timer.cancel();
                                } else
                                    countDownCloseText.setText(String.format(StringDecoder.decode("CFVG"), countDown));
                            }
                        });
                    }
                }, 1000, 1000);
            }
            //New User
            int newUser = bean.getNewUser();
            // newUser 0 hides the tag and 1 shows the new-user tag; other values leave the layout
            // default.
            if (newUser == 0) {
                newUserImg.setVisibility(View.GONE);
            } else if (newUser == 1) {
                newUserImg.setImageResource(R.mipmap.scene_ad_sdk__general_winning_new_tag);
                newUserImg.setVisibility(View.VISIBLE);
                // 产品 id 位于 14000-14499 时才显示 user_private
                boolean inPrdidRange;
                try {
                    // A non-numeric product id counts as out of range. For example "14020" shows
                    // the user_private link, while "15000" or "abc" keeps it hidden.
                    int prdid = Integer.valueOf(SdkEntry.getPrdid());
                    inPrdidRange = 14000 <= prdid && prdid <= 14499;
                } catch (NumberFormatException e) {
                    inPrdidRange = false;
                }
                if (inPrdidRange) {
                    TextView userPrivate = findViewById(R.id.user_private);
                    userPrivate.setVisibility(View.VISIBLE);
                    userPrivate.setText(Html.fromHtml(StringDecoder.decode("")));
                    userPrivate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On click, a decoded placeholder in the URL template is replaced by a
                            // prefix plus the product id, and the result is dispatched through
                            // LaunchExecutor.
                            String prdid = StringDecoder.decode("") + SdkEntry.getPrdid();
                            String url = StringDecoder.decode("");
                            url = url.replace(StringDecoder.decode(""), prdid);
                            LaunchExecutor.dispatch(getApplicationContext(), url);
                        }
                    });
                }
            }

            //show tip
            String showTip = bean.getShowTip();
            TextView tipTextView = findViewById(R.id.sceneadsdk_show_tip);
            // An empty or null tip hides the tip view.
            if (showTip != null && !showTip.isEmpty()) {
                tipTextView.setText(showTip);
                tipTextView.setVisibility(View.VISIBLE);
            } else {
                tipTextView.setVisibility(View.GONE);
            }
            // Hiding the head image also hides bg_view and zeroes its margins, hides the head
            // image and zeroes the top spacer's margins, so the content moves up.
            if (bean.getHasHideHeadImage() == 1) {
                findViewById(R.id.bg_view).setVisibility(View.GONE);
                AdaptationImageView bg_view = findViewById(R.id.bg_view);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) bg_view.getLayoutParams();
                lp.setMargins(0, 0, 0, 0);
                bg_view.setLayoutParams(lp);

                findViewById(R.id.sceneadsdk_headImage).setVisibility(View.GONE);

                LinearLayout topSpace = findViewById(R.id.sceneadsdk_top_space);
                ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) topSpace.getLayoutParams();
                lp2.setMargins(0, 0, 0, 0);
                topSpace.setLayoutParams(lp2);
            }


            //回调参数 有标题 图片 加载
            String hasShowTitleImage = bean.getHasShowTitleImage();
            final ImageView view1 = findViewById(R.id.sceneadsdk_title_image);
            // A null value hides the title image, the noTitleImage value shows the layout's image,
            // and any other value is passed to ImageLoader as an image URI and set when loading
            // completes.
            if (hasShowTitleImage == null) {
                view1.setVisibility(View.GONE);
            } else if (hasShowTitleImage.equals(noTitleImage)) {
                view1.setVisibility(View.VISIBLE);
            } else {
                view1.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(hasShowTitleImage, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap
                            loadedImage) {
                        if (view1 != null) {
                            view1.setImageBitmap(loadedImage);
                        }
                    }
                });
            }

            //更多按钮
            int isShowMoreBtn = bean.getIsShowMoreBtn();
            String moreBtn1 = bean.getMoreBtnText();
            // Only 1 shows the more button; an empty or null custom text falls back to a decoded
            // default label.
            if (isShowMoreBtn == 1) {
                moreBtn.setText(moreBtn1 == null || moreBtn1.isEmpty() ? StringDecoder.decode("") : moreBtn1);
                moreBtn.setVisibility(View.VISIBLE);
            } else {
                moreBtn.setVisibility(View.GONE);
            }

            if (bean.getThirdPartyDoubleBefore() != null && bean.getThirdPartyDoubleBefore() != null) {
                // The ticker is first set without animation to 0, formatted through a pattern
                // built around the target text's length, and then set to the real value so it
                // animates from there. For a reward of 500 the length used is 3.
                tickerView.setText(String.format(StringDecoder.decode("") + bean.getThirdPartyDoubleBefore().length() + StringDecoder.decode(""), 0), false);
                tickerView.setText(bean.getThirdPartyDoubleBefore());
            } else {
                // Without third-party text the ticker uses the numeric reward, padded to its digit
                // count the same way.
                String temp = String.valueOf(bean.getReward());
                int differ = 0;
                tickerView.setText(String.format(StringDecoder.decode("") + temp.length() + StringDecoder.decode(""), differ), false);
                tickerView.setText(String.valueOf(bean.getReward()));
            }

            // A reward tip swaps the first unit label for the second and shows the tip text.
            if (!TextUtils.isEmpty(bean.getRewardTip())) {
                findViewById(R.id.general_winning_unit1).setVisibility(View.GONE);
                findViewById(R.id.general_winning_unit2).setVisibility(View.VISIBLE);
                rewardTipText.setVisibility(View.VISIBLE);
                rewardTipText.setText(bean.getRewardTip());
            }

            setAdLayoutVisibility(bean.getIsShowAd());


            // A reward of -1 hides the whole ticker row.
            if (bean.getReward() == -1) {
                findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.GONE);
            } else {
                findViewById(R.id.sceneAdSdk_ticker_linner_layout).setVisibility(View.VISIBLE);
            }

            if (winningAnimImg != null) {
                // Moves the shine image from one parent height above its place to one parent
                // height below over 1200 ms; fillAfter keeps it at the end position.
                Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_PARENT, -1f, Animation.RELATIVE_TO_PARENT, 1f);
                animation.setDuration(1200);
                animation.setFillAfter(true);
                winningAnimImg.startAnimation(animation);
            }

            if (!TextUtils.isEmpty(bean.getWindowName())) {
                StatisticsReporter.getInstance(getApplicationContext()).recordWindowName(bean.getWindowName());
            }

        }


        // The double-reward ad is built only when the bean asks for a double button, and its
        // button stays hidden until the ad has loaded.
        if (dialogBean != null && dialogBean.getIsShowDoubleBtn() == 1) {
            if (null == doubleAdWorker) {
                SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getPosition());
                applyAdPath(adRequest);
                doubleAdWorker = new AdWorker(this, adRequest, null, new AdEventListener() {

                    @Override
                    public void onAdLoaded() {
                        if (null != dialogBean) {
                            doubleAdReady = true;
                            updateDoubleBtn(dialogBean.getIsShowDoubleBtn());
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        }
                    }

                    @Override
                    public void onAdShowed() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // Loading the follow-up ad as soon as the double ad shows gives it the
                        // whole video to become ready before onAdClosed shows it.
                        loadAfterDoubleAd(GeneralWinningDialog.this);
                    }

                    @Override
                    public void onAdFailed(String errMsg) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onAdClosed() {
                        // When no follow-up position is configured the worker is null and closing
                        // the double ad shows nothing more.
                        if (null != afterDoubleAdWorker) {
                            afterDoubleAdWorker.show(GeneralWinningDialog.this);
                        }

                    }

                    @Override
                    public void onAdClicked() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onRewardFinish() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        // Hides the double button so the reward cannot be doubled twice, then
                        // shows the loading dialog. The WheelEvent and ThirdPartyDataEvent
                        // handlers and requestDouble's listener are what hide it in this activity.
                        updateDoubleBtn(0);
                        //弹窗开始
                        showDialog();
                        // A third-party JSON request takes priority, then the saved
                        // IGeneralDialogDoubleRequest, then the wheel-coin request built from the
                        // coin detail id, business type and coin detail type.
                        if (dialogBean.getRequestDoubleJsonString() != null) {
                            WinningDialogController.getIns(context).thirdPartyDouble(dialogBean.getRequestDoubleJsonString());
                        } else {

                            if (doubleRequest != null) {
                                requestDouble(GeneralWinningDialog.this);
                            } else {
                                WinningDialogController.getIns(context).requestWheelCoinDouble(dialogBean.getCoinDetailId(), dialogBean.getBusinessType(), dialogBean.getCoinDetailType());
                            }

                        }

                    }

                    @Override
                    public void onAdShowFailed() {
                    }

                    @Override
                    public void onVideoFinish() {

                    }
                });
                doubleAdWorker.load();
            }
        }
        // The feed ad renders into xmSceneAdContainer and is shown as soon as it loads; a failed
        // load, a failed show or a close hides the ad area again.
        if (dialogBean != null && dialogBean.getIsShowAd() == 1) {
            if (null == flowAdWorker) {
                AdWorkerParams adWorkerParams = new AdWorkerParams();
                adWorkerParams.setBannerContainer((ViewGroup) findViewById(R.id.xmSceneAdContainer));

                SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getFlowPosition());
                applyAdPath(adRequest);
                flowAdWorker = new AdWorker(this, adRequest, adWorkerParams, new AdEventListener() {
                    @Override
                    public void onAdLoaded() {

                        if (flowAdWorker != null) {
                            flowAdWorker.show(GeneralWinningDialog.this);
                            openFlowAdAnimation();
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        }
                    }

                    @Override
                    public void onAdShowed() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onAdFailed(String errMsg) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        setAdLayoutVisibility(0);
                    }

                    @Override
                    public void onAdShowFailed() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");

                        setAdLayoutVisibility(0);
                    }

                    @Override
                    public void onAdClosed() {
                        StringDecoder.decode("");
                        StringDecoder.decode("");


                        setAdLayoutVisibility(0);
                    }

                    @Override
                    public void onAdClicked() {
                        // Clicks on the feed ad are reported through reportClick with the bean's
                        // reward and source fields.
                        reportClick(StringDecoder.decode(""));
                    }

                    @Override
                    public void onStimulateSuccess() {

                    }

                    @Override
                    public void onVideoFinish() {

                    }
                });
                flowAdWorker.load();

            }
        }


        // The close-dialog ad exists only when a position is configured; its onAdClosed finishes
        // the activity, so every path that shows it ends the dialog there.
        if (dialogBean != null && dialogBean.getCloseDialogPosition() != null) {
            SceneAdRequest adRequest = new SceneAdRequest(dialogBean.getCloseDialogPosition());
            applyAdPath(adRequest);
            closeAdWorker = new AdWorker(this, adRequest, null, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    closeAdReady = true;
                    // The simulate-click decision is made once per load, and it can change the
                    // more button's label.
                    simulateClickOpen = calculateOpenSimulateClick();
                }

                @Override
                public void onAdShowed() {
                }

                @Override
                public void onAdFailed(String errMsg) {
                }

                @Override
                public void onAdClosed() {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    finish();
                }

                @Override
                public void onAdShowFailed() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onStimulateSuccess() {

                }

                @Override
                public void onVideoFinish() {

                }
            });
            closeAdWorker.load();

        }

        // A positive delay hides the more button and shows it again after that many milliseconds;
        // zero or less keeps the visibility set above.
        long delayDisplayMoreBtnTime = dialogBean.getDelayDisplayMoreBtnTime();
        if (delayDisplayMoreBtnTime > 0) {
            ViewUtils.hide(moreBtn);
            ThreadUtils.runInUIThreadDelayed(showMoreBtnRunnable, delayDisplayMoreBtnTime);
        }

        // Read after the ad workers are started; onRewardFinish checks this field only when the
        // reward completes.
        doubleRequest = DoubleRequestSaver.peek();
    }

    /**
     * Every ad request of this dialog carries the same adPath taken from the intent.
     */
    private void applyAdPath(SceneAdRequest adRequest) {
        adRequest.setAdPath(adPath);
    }

    /**
     * Builds and loads the follow-up ad only when adPositionAfterDouble is non-empty; it uses the
     * constructor without a listener, so its events are not observed here.
     */
    static void loadAfterDoubleAd(GeneralWinningDialog dialog) {
        if (dialog.dialogBean != null && !TextUtils.isEmpty(dialog.dialogBean.getAdPositionAfterDouble())) {
            SceneAdRequest adRequest = new SceneAdRequest(dialog.dialogBean.getAdPositionAfterDouble());
            dialog.applyAdPath(adRequest);
            dialog.afterDoubleAdWorker = new AdWorker(dialog, adRequest);
            dialog.afterDoubleAdWorker.load();
        }
    }

    /**
     * Returns true only for jump type 3 with simulate-click settings, when currentCount minus
     * afterHowMannyTimes is positive and either everyNumTimes is 0 or the difference divides by
     * it. For example, a current count of 7 and a threshold of 3 give 4: every 2 gives true, every
     * 3 gives false. On true it also relabels the more button.
     */
    public boolean calculateOpenSimulateClick() {
        int moreBtnJumpType = dialogBean.getMoreBtnJumpType();
        if (moreBtnJumpType == 3 && dialogBean.getSimulateClick() != null) {
            int needCompareConsecutiveTimes = dialogBean.getSimulateClick().getCurrentCount() - dialogBean.getSimulateClick().getAfterHowMannyTimes();
            int everyNumTimes = dialogBean.getSimulateClick().getEveryNumTimes();
            if (needCompareConsecutiveTimes > 0) {
                if ((everyNumTimes == 0 || (needCompareConsecutiveTimes % everyNumTimes) == 0)) {//连续拿取的规则（如果设置）
                    moreBtn.setText(StringDecoder.decode(""));
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Finishing without a transition animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * What 12 hides the loading dialog and sets the doubled amount: either the third-party
     * after-text or the reward times the parsed multiple, so a reward of 100 with multiple "2"
     * shows 200. A non-numeric multiple throws NumberFormatException. What 11 only hides the
     * dialog, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(WheelEvent dataEvent) {
        if (null == dataEvent) {
            return;
        }
        switch (dataEvent.getWhat()) {
            case 12:
                ((BaseActivity) context).hideDialog();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    tickerView.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    int multiple = Integer.parseInt(dialogBean.getMultiple());
                    tickerView.setText(String.valueOf(dialogBean.getReward() * multiple));
                }

                break;
            case 11:
                ((BaseActivity) context).hideDialog();
                break;
        }
    }

    /**
     * 0 hides both the button and the multiple badge and any other value shows them; the badge
     * animation starts in either case.
     */
    void updateDoubleBtn(int isShowDoubleBtn) {
        doubleBtn.setVisibility(isShowDoubleBtn == 0 ? View.GONE : View.VISIBLE);
        doubleBtn.setText(StringDecoder.decode(""));

        numAnimText.setVisibility(isShowDoubleBtn == 0 ? View.GONE : View.VISIBLE);
        numAnimText.setText(String.format(StringDecoder.decode(""), dialogBean.getMultiple()));

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_double_btn_tag_anim);
        numAnimText.startAnimation(animation);
    }

    /**
     * Builds a statistics map from the given position and the bean's reward, coin source and
     * source title, and records it under one event name.
     */
    final void reportClick(String position) {
        HashMap<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), position);
        map.put(StringDecoder.decode(""), String.valueOf(dialogBean.getReward()));
        map.put(StringDecoder.decode(""), dialogBean.getCoinFrom());
        map.put(StringDecoder.decode(""), dialogBean.getFromTitle());
        StatisticsReporter.getInstance(this).recordMap(StringDecoder.decode(""), map);

    }

    /**
     * Shown only after the feed ad has loaded, so the background frame appears together with the
     * ad.
     */
    public void openFlowAdAnimation() {
        findViewById(R.id.sceneAdSd_ad_bg).setVisibility(View.VISIBLE);
        findViewById(R.id.sceneAdSd_ad_bg).startAnimation(AnimationUtils.loadAnimation(this, R.anim.sceneadsdk_ad_bg_anim));
    }

    @Override
    public void onClick(View v) {
        // The close ad is shown only when it is configured and loaded; the content is made
        // invisible so the ad stands alone, and the ad's close callback finishes the activity. The
        // dispatch and the click report run on both branches.
        if (v.getId() == R.id.sceneAdSdk_close) {
            if (dialogBean.getCloseDialogPosition() != null && closeAdReady) {
                closeAdWorker.show(GeneralWinningDialog.this);
                contentLayout.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }
            LaunchExecutor.dispatch(this, StringDecoder.decode(""));
            reportClick(StringDecoder.decode(""));
        } else if (v.getId() == R.id.sceneAdSd_more_btn) {
            // Jump type -1 records an event and finishes, 1 shows the close ad with an optional
            // toast, 0 runs a WeChat task, 2 just finishes, 3 plays a gift animation before the
            // close ad, and 4 dispatches a launch and finishes. Other values do nothing.
            if (dialogBean.getMoreBtnJumpType() == -1) {
                String picCode = dialogBean.getMoreBtnText();
                //取消了，直接关闭页面
                StatisticsReporter.getInstance(this).recordEvent(dialogBean.getFromTitle(), StringDecoder.decode("") + picCode, "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 1) {


                // Unlike the close button, this branch leaves the content visible behind the close
                // ad.
                if (dialogBean.getCloseDialogPosition() != null && closeAdReady && this.closeAdWorker != null) {

                    closeAdWorker.show(GeneralWinningDialog.this);
                    String adTip = dialogBean.getCloseAdTip();
                    if (!TextUtils.isEmpty(adTip)) {
                        ToastUtils.showSingleToast(GeneralWinningDialog.this, adTip);
                    }
                } else {
                    finish();
                }
                reportClick(StringDecoder.decode(""));
            } else if (dialogBean.getMoreBtnJumpType() == 0) {
                String picCode = dialogBean.getMoreBtnText();
                WechatTaskController.getIns(getApplicationContext()).getAndExecWxTask(StringDecoder.decode(""));
                reportClick(StringDecoder.decode(""));
                StatisticsReporter.getInstance(this).recordEvent(dialogBean.getFromTitle(), StringDecoder.decode("") + picCode, "");
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 2) {
                finish();
            } else if (dialogBean.getMoreBtnJumpType() == 3) {

                // The gift view is created once, added full-screen to the decor view and reused on
                // later clicks; the worker is checked again inside the callback because the
                // animation finishes later.
                if (simulateClickOpen && closeAdReady && this.closeAdWorker != null) {
                    if (giftView == null) {
                        giftView = new CommonRewardGiftView(this);
                        ViewGroup mView = (ViewGroup) getWindow().getDecorView();
                        mView.addView(giftView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    giftView.openGiftAnimation(() -> {
                        if (closeAdWorker != null) {
                            closeAdWorker.show(GeneralWinningDialog.this);
                        }
                    });
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }

            } else if (dialogBean.getMoreBtnJumpType() == 4) {
                String picCode = dialogBean.getMoreBtnText();
                StatisticsReporter.getInstance(this).recordEvent(dialogBean.getFromTitle(), StringDecoder.decode("") + picCode, "");
                LaunchExecutor.dispatch(this, StringDecoder.decode(""));
                finish();
            }
        } else if (v.getId() == R.id.sceneAdSd_double_btn) {

            // The click is reported before readiness is checked, so clicks that only produce the
            // no-ad toast are counted too.
            reportClick(StringDecoder.decode(""));
            StatisticsReporter.getInstance(this).recordEvent(dialogBean.getFromTitle(), StringDecoder.decode(""), "");
            if (doubleAdReady) {
                if (doubleAdWorker != null) {
                    doubleAdWorker.show(GeneralWinningDialog.this);
                } else {
                    ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
                }
            } else {
                ToastUtils.showSingleToast(this, getString(R.string.sceneadsdk_winning_dialog_no_ad_tip));
            }
        }
    }

    /**
     * onSuccess puts the coin amount returned by the request straight into the ticker and ignores
     * the result once the activity is destroyed; onFail only hides the loading dialog and keeps
     * the old amount.
     */
    static void requestDouble(final GeneralWinningDialog dialog) {
        //通知双倍翻倍后的金币数
        dialog.doubleRequest.doRequest(new IDoubleListener() {
            @Override
            public void onFail(String errMsg) {
                dialog.hideDialog();
            }

            @Override
            public void onSuccess(int coin) {
                if (dialog.isDestory()) {
                    return;
                }
                dialog.hideDialog();
                if (dialog.tickerView != null) {
                    dialog.tickerView.setText(String.valueOf(coin));
                }
            }
        });
    }


    /**
     * What 1 updates the ticker in the same way as WheelEvent 12, what 2 closes the dialog, and
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void thirdPartyDouble(ThirdPartyDataEvent dataEvent) {
        if (null == dataEvent) {
            return;
        }

        switch (dataEvent.getWhat()) {
            case 1:
                ((BaseActivity) context).hideDialog();
                if (dialogBean.getThirdParthDoubleAfter() != null) {
                    tickerView.setText(dialogBean.getThirdParthDoubleAfter());
                } else {
                    int multiple = Integer.parseInt(dialogBean.getMultiple());
                    tickerView.setText(String.valueOf(dialogBean.getReward() * multiple));
                }

                break;
            case 2:
                finish();
                break;
        }
    }

    /**
     * What 1 shows the close ad when the event data asks for it and the worker exists, without
     * checking closeAdReady; otherwise, and for what 2, the activity finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showCloseAdEvent(SignInShowAdEvent dataEvent) {
        if (null == dataEvent) {
            return;
        }
        switch (dataEvent.getWhat()) {
            case 1:
                if (dataEvent.getData().getIsShow() == 1 && closeAdWorker != null) {
                    closeAdWorker.show(GeneralWinningDialog.this);
                    contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
                break;
            case 2:
                finish();
        }
    }


    // 屏蔽返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key means the dialog can only close through its buttons, the
            // close ad or the events above.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts a login event each time the dialog is destroyed, whatever path closed it.
        SdkEntry.postLoginEvent(StringDecoder.decode(""), StringDecoder.decode(""));
        // Stops the countdown if the activity closes before it reaches zero.
        if (timer != null)
            timer.cancel();
        if (doubleAdWorker != null) {
            doubleAdWorker.destroy();
        }
        if (flowAdWorker != null) {
            flowAdWorker.destroy();
        }
        // Clears the saved double request reference together with the other teardown below.
        doubleRequest = null;
        // Removes the pending more-button runnable in case the delay had not yet passed.
        ThreadUtils.removeFromUiThread(showMoreBtnRunnable);
        // Matches the register call at the start of onCreate.
        EventBus.getDefault().unregister(this);
    }

}
