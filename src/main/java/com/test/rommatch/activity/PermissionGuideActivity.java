/*
 * Guides the user through turning on a system permission by showing a screen that looks like a
 * settings page. The screen holds a tips text, the app's name and icon, and a looping animation of
 * a finger scrolling and flipping a switch or radio button. Static launch methods choose, by guide
 * type and detected ROM, either a vendor-specific guide activity or this one with a text extra.
 * They also set the static flags isRadioMode and isReturnedFromSettings, which onCreate and finish
 * read later, so the flags must be set before the activity is created. onCreate picks a layout
 * from the manager's status code, styles the text and starts playGuideAnimation, which posts a
 * delayed runnable after each run until onDestroy clears callbacks and cancels animators.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.PermissionManager2;
import com.test.rommatch.util.RomDetector;
import com.test.rommatch.util.ToastUtil;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdDisplayGate;
import unnamed.AppInfoUtils;
import unnamed.AutoStartWhitelist;
import unnamed.GuideLayoutIds;
import unnamed.RomVersionProvider;
import unnamed.Wrapper;

public class PermissionGuideActivity extends AppCompatActivity {

    public static final int STATE_NONE = 0;

    private TextView tipsTextView;
    private TextView radioButtonView;
    private Switch permissionSwitch;
    private ImageView guideFingerView;
    private Group guideGroup;
    private NestedScrollView scrollView;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread here, so posted runnables touch views on the UI thread; onDestroy removes everything
     * still queued on it.
     */
    private Handler handler = new Handler();
    private ValueAnimator scrollAnimator;
    private AnimatorSet guideAnimatorSet;
    /**
     * Holds the three finger animators built in playGuideAnimation so onDestroy can drop their
     * listeners and cancel them; it is filled only once because the set is built only while
     * guideAnimatorSet is null.
     */
    private List<ObjectAnimator> animatorList = new ArrayList<>(10);
    /**
     * Static, so one value is shared by every instance; it decides whether guideGroup is visible,
     * whether MIUI gets the extra trailing span, and which toast finish shows.
     */
    private static boolean isReturnedFromSettings;

    // When set, a radio button is shown instead of the switch
    private static boolean isRadioMode;

    private TextView name1TextView;
    private TextView name2TextView;
    private TextView name3TextView;
    private TextView name4TextView;

    /**
     * launchSelfWithText resets the flag to false, and the flag is set to true only afterwards;
     * startActivity only queues the launch, so onCreate runs later and sees true.
     */
    public static void startGuideFromSettings(Context context, String text) {
        launchSelfWithText(context, text);
        isReturnedFromSettings = true;
    }

    /**
     * Maps a guide type (1, 2, 3, 31, 32 or 100) plus the detected ROM to a guide text, then picks
     * which activity to open; any other type leaves the text empty and nothing is launched.
     */
    public static void launchGuideByType(int type, Context context) {
        // Reset first so a radio-mode choice from an earlier Oppo type-2 launch does not carry
        // over into this launch.
        isRadioMode = false;
        String guideText = "";
        switch (type) {
            case 1:
                if (RomDetector.isOppo()) {
                    guideText = String.format(StringDecoder.decode(""),
                            AppInfoUtils.getAppName(PermissionManager.getInstance().getContext(),
                                    PermissionManager.getInstance().getContext().getPackageName()));
                } else if (RomDetector.isMiui()) {
                    guideText = StringDecoder.decode("");
                } else {
                    guideText = StringDecoder.decode(RomDetector.isEmui() ? "" : "");
                }
                break;
            case 2:
                if (RomDetector.isOppo()) {
                    // Oppo with type 2 is the only combination that turns radio mode on, making
                    // onCreate show the radio button instead of the switch.
                    isRadioMode = true;
                    guideText = String.format(StringDecoder.decode(""),
                            AppInfoUtils.getAppName(PermissionManager.getInstance().getContext(),
                                    PermissionManager.getInstance().getContext().getPackageName()));
                } else {
                    guideText = String.format(StringDecoder.decode(""), AppInfoUtils.getAppName(PermissionManager.getInstance().getContext(),
                            PermissionManager.getInstance().getContext().getPackageName()));
                }
                break;
            case 3:
                guideText = String.format(StringDecoder.decode(""),
                        AppInfoUtils.getAppName(PermissionManager.getInstance().getContext(),
                                PermissionManager.getInstance().getContext().getPackageName()));
                break;
            case 31:
                if (RomDetector.isMiui()) {
                    guideText = StringDecoder.decode("");
                } else {
                    guideText = StringDecoder.decode("");
                }
                break;
            case 32:
                if (RomDetector.isMiui()) {
                    guideText = StringDecoder.decode("");
                } else {
                    guideText = StringDecoder.decode("");
                }
                break;
            case 100:
                if (RomDetector.isMiui()) {
                    guideText = StringDecoder.decode("");
                } else {
                    guideText = StringDecoder.decode("");
                }
                break;
            default:
                break;
        }
        // An empty text stops here before any routing, so a type-3 request reaches the vendor
        // guide activities below only when its text was built.
        if (TextUtils.isEmpty(guideText)) return;
        int requestCode = PermissionManager2.defaultRequestCode;
        if (RomDetector.isVivo()) {
            requestCode = GuideLayoutIds.LAYOUT_ID;
            if ("vivo Y66".equalsIgnoreCase(Build.MODEL)) {
            }
        }
        // Type 3 on EMUI bypasses this activity: a whitelist match opens HosGuideActivity with
        // argument 1, and any other case opens PermissionHwGuideActivity.
        if (type == 3 && RomDetector.isEmui()) {
            RomDetector.isEmui();
            if (AutoStartWhitelist.getWhitelist().contains(StringDecoder.decode(""))) {
                HosGuideActivity.start(context, 1);
            } else {
                Intent intent = new Intent(context, PermissionHwGuideActivity.class);
                // The context may not be an Activity, and starting an activity from a non-Activity
                // context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } else if (RomDetector.isOppo() && type == 3) {
            // Type 3 on Oppo routes by ROM version code: 351 opens the A10 "more" guide, 354 and
            // 356 open the A10 guide, and any other value opens the generic Oppo auto-start guide.
            int romDisplayVersionCode = RomVersionProvider.of(PermissionManager.getInstance().getContext()).getVersionCode();
            switch (romDisplayVersionCode) {
                case 351:
                    Intent a10MoreGuideIntent = new Intent(context, PermissionOppoA10MoreAutoStartGuideActivity.class);
                    a10MoreGuideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(a10MoreGuideIntent);
                    break;
                case 354:
                case 356:
                    Intent a10GuideIntent = new Intent(context, PermissionOppoA10AutoStartGuideActivity.class);
                    a10GuideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(a10GuideIntent);
                    break;
                default:
                    Intent autoStartGuideIntent = new Intent(context, PermissionOppoAutoStartGuideActivity.class);
                    autoStartGuideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(autoStartGuideIntent);
                    break;
            }
        } else {
            // Every remaining combination opens this activity with the chosen text.
            launchSelfWithText(context, guideText);
        }
    }

    /**
     * Stores the text under the same decoded key that onCreate reads back with getStringExtra.
     */
    private static void launchSelfWithText(Context context, String text) {
        isReturnedFromSettings = false;
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), text);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // When the user came back from settings, a guide toast is shown; otherwise the tips text
        // currently on screen is shown as a delayed toast, so the instruction is still visible
        // after this screen closes.
        if (isReturnedFromSettings) {
            ToastUtil.showGuideToast(true);
        } else {
            ToastUtil.showDelayed(tipsTextView.getText(), false);
        }
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int contentViewResid = R.layout.activity_permission_open_guide;
        // Status codes 1 to 5 select style layouts 1 to 5, 7 reuses style 5, and any other code
        // keeps the default layout. Each layout must contain every id looked up below, because
        // only the MIUI guide layout is null-checked.
        int statusCode = PermissionManager.getInstance().getStatusCode();
        switch (statusCode) {
            case 1:
                contentViewResid = R.layout.activity_permission_open_guide_style1;
                break;
            case 2:
                contentViewResid = R.layout.activity_permission_open_guide_style2;
                break;
            case 3:
                contentViewResid = R.layout.activity_permission_open_guide_style3;
                break;
            case 4:
                contentViewResid = R.layout.activity_permission_open_guide_style4;
                break;
            case 5:
                contentViewResid = R.layout.activity_permission_open_guide_style5;
                break;
            case 7:
                contentViewResid = R.layout.activity_permission_open_guide_style5;
                break;
            default:

                break;
        }
        setContentView(contentViewResid);

        // On Oppo only, a runnable carrying this task's id is posted with a 500 ms delay;
        // onDestroy removes it if it has not run yet.
        if (RomDetector.isOppo()) {
            int taskId = getTaskId();
            handler.postDelayed(new MoveTaskToFrontRunnable(this, taskId), 500);
        }

        final String appName = AppInfoUtils.getAppName(getApplicationContext(), getPackageName());
        final Drawable appIcon = AppInfoUtils.getAppIcon(getApplicationContext(), getPackageName());
        radioButtonView = findViewById(R.id.radio_btn);
        guideGroup = findViewById(R.id.group);
        tipsTextView = findViewById(R.id.tips_tv1);
        TextView titleTextView = findViewById(R.id.app_name_tv);
        ImageView titleImageView = findViewById(R.id.app_icon_iv);

        name1TextView = findViewById(R.id.name1);
        name2TextView = findViewById(R.id.name2);
        name3TextView = findViewById(R.id.name3);
        name4TextView = findViewById(R.id.name4);

        // Default tips built around the app name; the intent text below replaces it when one is
        // supplied.
        String tips = StringDecoder.decode("") + appName + StringDecoder.decode("");
        tipsTextView.setText(tips);
        titleTextView.setText(appName);
        titleImageView.setImageDrawable(appIcon);
        scrollView = findViewById(R.id.scroll_view);
        guideFingerView = findViewById(R.id.guide_finger);

        permissionSwitch = findViewById(R.id.switch_btn);
        // The two drawables come from the same status code, with false and true picking the two
        // states, followed by two colors parsed from decoded strings.
        permissionSwitch.setColors(AdDisplayGate.getSwitchDrawable(PermissionManager.getInstance().getStatusCode(), false),
                AdDisplayGate.getSwitchDrawable(PermissionManager.getInstance().getStatusCode(), true),
                Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));

        Intent intent = getIntent();
        if (intent != null) {
            String guideText = intent.getStringExtra(StringDecoder.decode(""));
            // Without a non-empty text extra, the default tips text set above stays on screen.
            if (!TextUtils.isEmpty(guideText)) {
                // One special extra value shows the animated guide instead of the highlighted tips text
                if (guideText.equals(StringDecoder.decode(""))) {
                    // The toast container and the Lottie view are each passed through
                    // Wrapper.of(...).withListener. The Lottie callback shows the view, fills the
                    // name views with the ROM version and then loads and plays the animation.
                    Wrapper.of((ViewGroup) findViewById(R.id.cl_toast_container))
                            .withListener(ContainerListeners.LISTENER);

                    Wrapper.of((LottieAnimationView) findViewById(R.id.lottie_anime))
                            .withListener(animationView -> {
                                animationView.setVisibility(View.VISIBLE);

                                ViewGroup miuiGuideLayout = findViewById(R.id.miui_permission_guide_layout);
                                // Null-checked because only some layouts include the MIUI guide
                                // layout; when it is missing, the animation still plays.
                                if (miuiGuideLayout != null) {
                                    miuiGuideLayout.setVisibility(View.VISIBLE);

                                    name1TextView.setText(PermissionManager.getRomVersion());
                                    name2TextView.setText(StringDecoder.decode("")
                                            + PermissionManager.getRomVersion()
                                            + StringDecoder.decode(""));
                                    name3TextView.setText(StringDecoder.decode("")
                                            + PermissionManager.getRomVersion()
                                            + StringDecoder.decode(""));
                                    name4TextView.setText(StringDecoder.decode("")
                                            + PermissionManager.getRomVersion()
                                            + StringDecoder.decode(""));
                                }

                                animationView.setAnimation(StringDecoder.decode(""));
                                animationView.playAnimation();
                            });
                } else {
                    // Looks up a start marker and an end marker in the text; the highlight covers
                    // the characters strictly between them. For example, markers at indexes 4 and
                    // 9 color characters 5 through 8. The end marker must come after the start
                    // marker, because setSpan rejects a range whose end is before its start.
                    int startIndex = guideText.indexOf(StringDecoder.decode(""));
                    int endIndex = guideText.indexOf(StringDecoder.decode(""));
                    if (startIndex >= 0 && endIndex >= 0) {
                        SpannableString ss = new SpannableString(guideText);
                        ss.setSpan(new ForegroundColorSpan(AdDisplayGate.getStatusColor(PermissionManager.getInstance().getStatusCode())), startIndex + 1, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        if (!isReturnedFromSettings) {
                            if (RomDetector.isMiui()) {
                                // On MIUI, and only when the user did not come back from settings,
                                // the last two characters are also colored; for a 20-character
                                // text that is indexes 18 and 19.
                                ss.setSpan(new ForegroundColorSpan(AdDisplayGate.getStatusColor(PermissionManager.getInstance().getStatusCode())), guideText.length() - 2, guideText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        }
                        tipsTextView.setText(ss);
                    } else {
                        // If either marker is missing, the text is shown plain, with no color
                        // spans.
                        tipsTextView.setText(guideText);
                    }
                }
            }
        }
        // Starts on every create, whichever text branch ran.
        playGuideAnimation();
        // The finger and guide group are shown only for launches from startGuideFromSettings.
        if (isReturnedFromSettings) {
            guideGroup.setVisibility(View.VISIBLE);
        } else {
            guideGroup.setVisibility(View.GONE);
        }

        if (isRadioMode) {
            permissionSwitch.setVisibility(View.GONE);
            radioButtonView.setVisibility(View.VISIBLE);
        } else {
            permissionSwitch.setVisibility(View.VISIBLE);
            radioButtonView.setVisibility(View.GONE);
        }
    }

    /**
     * Every click routed here closes the guide, and finish shows its toast before the tracking
     * helper records the click.
     */
    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Resets the finger, the scroll offset and the toggle to their starting state, builds the
     * animators the first time, then starts the finger set and the scroll together. The guard at
     * the top stops any delayed run once the activity is finishing or destroyed.
     */
    final void playGuideAnimation() {
        if (isDestroyed() || isFinishing()) return;
        guideFingerView.setTranslationX(0);
        guideFingerView.setTranslationY(0);
        scrollView.scrollTo(0, 0);
        permissionSwitch.setChecked(false);

        // Shows the unchecked radio icon at its intrinsic size; setCompoundDrawables draws nothing
        // unless the bounds are set first.
        Drawable drawableRight = getResources().getDrawable(R.mipmap.ic_radiobutton_uncheck);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        radioButtonView.setCompoundDrawables(null, null, drawableRight, null);

        if (scrollAnimator == null) {
            // Drives the scroll from 0 to 54 dp over 700 ms at a linear pace, with each frame
            // calling smoothScrollTo on the current offset.
            scrollAnimator = ValueAnimator.ofInt(0, AdDisplayGate.dp(54));
            scrollAnimator.setInterpolator(new LinearInterpolator());
            scrollAnimator.setDuration(700);
            scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int to = (Integer) animation.getAnimatedValue();
                    scrollView.smoothScrollTo(0, to);
                }
            });
        }

        // Built once and reused on later runs. first runs for 500 ms, then scroll (500 ms) and
        // last (800 ms) start together, so one run of the set lasts 1300 ms.
        if (guideAnimatorSet == null) {
            guideAnimatorSet = new AnimatorSet();
            guideAnimatorSet.setInterpolator(new LinearInterpolator());
            ObjectAnimator first = ObjectAnimator.ofFloat(guideFingerView,
                    StringDecoder.decode(""),
                    0,
                    -AdDisplayGate.dp(54));
            first.setDuration(500);
            animatorList.add(first);

            ObjectAnimator scroll = ObjectAnimator.ofFloat(guideFingerView,
                    StringDecoder.decode(""),
                    0,
                    AdDisplayGate.dp(100));
            animatorList.add(scroll);
            scroll.setDuration(500);

            ObjectAnimator last = ObjectAnimator.ofFloat(guideFingerView,
                    StringDecoder.decode(""),
                    -AdDisplayGate.dp(54),
                    AdDisplayGate.dp(27));
            last.setDuration(800);
            animatorList.add(last);

            // scroll and last both begin when first ends.
            guideAnimatorSet.play(scroll).with(last).after(first);
            guideAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // At the end, the switch is checked and the radio icon is swapped to its
                    // checked form, mirroring the toggle the finger just tapped. A runnable is
                    // then posted 1000 ms later, giving about 2.3 s per cycle.
                    permissionSwitch.setChecked(true);

                    Drawable drawableRight2 = getResources().getDrawable(R.mipmap.ic_radiobutton_check);
                    drawableRight2.setBounds(0, 0, drawableRight2.getMinimumWidth(), drawableRight2.getMinimumHeight());
                    radioButtonView.setCompoundDrawables(null, null, drawableRight2, null);

                    handler.postDelayed(new RestartAnimeRunnable(PermissionGuideActivity.this), 1000);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        // The 700 ms scroll starts at the same moment as the 1300 ms finger set, so the page
        // finishes scrolling while the finger is still moving.
        guideAnimatorSet.start();
        scrollAnimator.start();
    }

    @Override
    protected void onDestroy() {
        // Clears every pending runnable on the handler, including the delayed Oppo task runnable
        // and the runnable posted at the end of each animation cycle.
        handler.removeCallbacksAndMessages(null);
        AccessibilityHelper.getInstance().release();
        if (guideAnimatorSet != null) {
            guideAnimatorSet.cancel();
            guideAnimatorSet.removeAllListeners();
        }
        // Gives the Lottie view, through Wrapper.of, the listener AnimationListeners.LISTENER in
        // place of the one set in onCreate.
        Wrapper.of((LottieAnimationView) findViewById(R.id.lottie_anime))
                .withListener(AnimationListeners.LISTENER);
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator.removeAllUpdateListeners();
        }
        // Drops listeners from and cancels each of the three finger animators, then clears the
        // list so it no longer holds animators that target the finger view.
        if (!animatorList.isEmpty()) {
            for (ObjectAnimator animator : animatorList) {
                animator.removeAllListeners();
                animator.cancel();
            }
            animatorList.clear();
        }
        super.onDestroy();
    }
}
