/*
 * Shows a guide screen for the auto-start setting whose layout is picked from the
 * PermissionManager status code, then loops a finger animation that flips two custom switches.
 * onCreate selects and inflates the layout, tints four characters of the tip text, styles both
 * switches and starts the loop. Each pass plays two animators together, checks switch 2, passes a
 * third animator to a 200 ms delayed runnable, and when that listener ends checks switch 3,
 * unchecks both after 1 s and restarts after 2 s. Closing the screen shows the tip text as a
 * delayed toast; onDestroy clears the shared handler and cancels every animator.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.ToastUtil;
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdDisplayGate;

/**
 * oppo手机自启动申请界面
 */
public class PermissionOppoAutoStartGuideActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE=0;
    /**
     * Holds all three animators so onDestroy can remove their listeners and cancel them.
     */
    private List<ObjectAnimator> animators = new ArrayList<ObjectAnimator>(10);

    private AnimatorSet animatorSet;

    /**
     * Field-initialised, so it runs on the looper of the constructing thread; all loop steps are
     * posted here and removed together in onDestroy.
     */
    private Handler handler = new Handler();

    ImageView guideFinger;
    Switch switchBtn2;
    Switch switchBtn3;
    private TextView tipsText1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once to choose the layout; the colour and finger image below read the status again.
        final int statusCode = PermissionManager.getInstance().getStatusCode();
        int onlyShownLayout = R.layout.activity_permission_open_oppo_autostart_guide;
        // Status 4 uses style4, both 5 and 6 use style5, and any other value keeps the default
        // layout; for example status 6 inflates
        // activity_permission_open_oppo_autostart_guide_style5.
        switch (statusCode) {
            case 4:
                onlyShownLayout = R.layout.activity_permission_open_oppo_autostart_guide_style4;
                break;
            case 5:
                onlyShownLayout = R.layout.activity_permission_open_oppo_autostart_guide_style5;
                break;
            case 6:
                onlyShownLayout = R.layout.activity_permission_open_oppo_autostart_guide_style5;
                break;
            default:
                break;
        }

        // Every chosen layout must contain tips_tv1, guide_finger, switch_btn_2 and switch_btn_3,
        // or the lookups below return null and the next calls fail.
        setContentView(onlyShownLayout);
        final int taskId = getTaskId();
        // Runs after 500 ms unless onDestroy removes it first.
        handler.postDelayed(new MoveTaskToFrontRunnable(this, taskId), 500);
        tipsText1 = (TextView) findViewById(R.id.tips_tv1);
        SpannableString spannableString = new SpannableString(StringDecoder.decode(""));
        // Colours indices 2 through 5 (end index 6 is exclusive); the text needs at least 6
        // characters or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(new ForegroundColorSpan(AdDisplayGate.getHighlightColor(PermissionManager.getInstance().getStatusCode())), 2, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsText1.setText(spannableString);
        guideFinger = (ImageView) findViewById(R.id.guide_finger);
        guideFinger.setImageResource(AdDisplayGate.getFingerImageRes(PermissionManager.getInstance().getStatusCode()));

        switchBtn2 = (Switch) findViewById(R.id.switch_btn_2);
        // Color.parseColor throws IllegalArgumentException on an unparsable string, stopping
        // onCreate before the loop starts.
        switchBtn2.setColors(Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")));

        switchBtn3 = (Switch) findViewById(R.id.switch_btn_3);
        switchBtn3.setColors(Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")));

        startGuideAnimation();
    }

    private void startGuideAnimation() {
        // Resets offsets left by the previous pass before the set starts again.
        guideFinger.setTranslationX(0);
        guideFinger.setTranslationY(0);

        // The set, its animators and its listener are created once; restarts reuse them, so the
        // listener fires once per pass.
        if (null == animatorSet) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());

            ObjectAnimator animatorX = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), AdDisplayGate.dp2px(10), 0);
            animatorX.setDuration(600);
            animators.add(animatorX);

            // Runs from -dp2px(100) to 0 over 600 ms, in step with the first animator.
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), -AdDisplayGate.dp2px(100), 0);
            animatorY.setDuration(600);
            animators.add(animatorY);

            // Kept outside the set and captured by the end callback, which hands it to
            // postAnimationListener.
            final ObjectAnimator animator = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), 0, AdDisplayGate.dp2px(50));
            animator.setDuration(500);
            animators.add(animator);

            // The set holds only these two animators and finishes when both end at 600 ms.
            animatorSet.play(animatorX).with(animatorY);

            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    guideFinger.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Switch 2 is checked at 600 ms; the runnable gets the third animator 200 ms
                    // later, and the inner listener drives switch 3, the 1 s reset and the 2 s
                    // restart.
                    switchBtn2.setChecked(true);
                    postAnimationListener(PermissionOppoAutoStartGuideActivity.this, animator, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            switchBtn3.setChecked(true);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    switchBtn2.setChecked(false);
                                    switchBtn3.setChecked(false);
                                }
                            }, 1000);
                            // 每2秒循环一次
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startGuideAnimation();
                                }
                            }, 2000);
                        }
                    });

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

        animatorSet.start();
    }

    /**
     * Uses the activity's handler so this delayed step is cleared with the rest in onDestroy.
     */
    static void postAnimationListener(PermissionOppoAutoStartGuideActivity activity, ObjectAnimator animator,
            Animator.AnimatorListener listener) {
        activity.handler.postDelayed(new OppoAnimatorListenerRunnable(animator, listener), 200);
    }

    @Override
    public void finish() {
        // Reads tipsText1, set in onCreate, so finish relies on onCreate having completed; the
        // toast is queued before the activity finishes.
        ToastUtil.showDelayed(tipsText1.getText(), false);
        super.finish();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDestroy() {
        // Removes every pending runnable so no step touches views after destruction.
        handler.removeCallbacksAndMessages(null);

        if (animatorSet != null) {
            // Stripping listeners first matters because cancel on a running set also calls
            // onAnimationEnd, which would post new steps.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        if (!animators.isEmpty()) {
            // Each animator is cancelled after losing its listeners, then the list is emptied.
            for (ObjectAnimator animator : animators) {
                animator.removeAllListeners();
                animator.cancel();
            }

            animators.clear();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        super.onDestroy();
    }

}
