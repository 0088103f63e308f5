/*
 * Shows a guide screen with a finger image and two custom switches that replay a short demo in a
 * loop. onCreate sets the layout, tints a four-character slice of the tip text with a colour
 * picked from the PermissionManager status code, styles both switches and starts the loop. Each
 * pass plays two animators together, checks switch 2, hands a third animator to a 200 ms delayed
 * runnable, and once that listener ends checks switch 3, clears both after 1 s and restarts after
 * 2 s. The handler, animator set and animator list are shared across passes so onDestroy can drop
 * every pending step.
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
import com.test.rommatch.view.Switch;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdDisplayGate;
import unnamed.ResponseWrapper;

/**
 * oppo A10 专属界面
 */
public class PermissionOppoA10AutoStartGuideActivity extends AppCompatActivity {

    public static final int DEFAULT_STATE=0;

    /**
     * Keeps every ObjectAnimator built in startGuideAnimation so onDestroy can strip and cancel
     * each one; 10 is only the starting capacity.
     */
    private List<ObjectAnimator> animators = new ArrayList<ObjectAnimator>(10);

    /**
     * Built lazily on the first pass and reused by every later pass.
     */
    private AnimatorSet animatorSet;

    /**
     * Created during construction, so it uses the looper of the thread building the activity;
     * every delayed step of the loop goes through it, which lets onDestroy cancel them all with
     * one call.
     */
    private Handler handler = new Handler();

    private TextView tipsText1;

    ImageView guideFinger;
    Switch switchBtn2;
    Switch switchBtn3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id = R.layout.activity_permission_open_oppo_a11_autostart_guide;
        setContentView(id);
        final int taskId = getTaskId();
        // Posted on the shared handler, so if the screen is destroyed within 500 ms onDestroy
        // removes it before it runs.
        handler.postDelayed(new MoveTaskToFrontRunnable(this, taskId), 500);
        TextView textView1 = (TextView) findViewById(R.id.tips_tv2);
        ResponseWrapper.of(textView1).apply(new WebViewUtils(this));
        tipsText1 = (TextView) findViewById(R.id.tips_tv1);
        SpannableString spannableString = new SpannableString(StringDecoder.decode(""));
        // The span covers indices 4 up to but not including 8, four characters; the decoded text
        // must be at least 8 characters long or setSpan throws IndexOutOfBoundsException.
        spannableString.setSpan(new ForegroundColorSpan(AdDisplayGate.getHighlightColor(PermissionManager.getInstance().getStatusCode())), 4, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsText1.setText(spannableString);
        guideFinger = (ImageView) findViewById(R.id.guide_finger);
        // Uses the same status code as the highlight colour, so image and text colour stay
        // matched.
        guideFinger.setImageResource(AdDisplayGate.getFingerImageRes(PermissionManager.getInstance().getStatusCode()));

        switchBtn2 = (Switch) findViewById(R.id.switch_btn_2);
        // Color.parseColor throws IllegalArgumentException for any string it cannot parse, which
        // would abort onCreate.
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
        // Clears any offset left from the previous pass before the set replays.
        guideFinger.setTranslationX(0);
        guideFinger.setTranslationY(0);

        // Only the first call builds the animators and adds the listener; the 2 s restarts skip
        // this block, so listeners are not stacked once per loop.
        if (null == animatorSet) {
            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new LinearInterpolator());

            // Runs from dp2px(10) down to 0 over 600 ms.
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), AdDisplayGate.dp2px(10), 0);
            animatorX.setDuration(600);
            animators.add(animatorX);

            ObjectAnimator animatorY = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), -AdDisplayGate.dp2px(100), 0);
            animatorY.setDuration(600);
            animators.add(animatorY);

            // Not added to the set; it is final so the set's end callback can pass it to
            // postAnimationListener.
            final ObjectAnimator animator = ObjectAnimator.ofFloat(guideFinger, StringDecoder.decode(""), 0, AdDisplayGate.dp2px(50));
            animator.setDuration(500);
            animators.add(animator);

            // Only the first two animators play together, so the set ends after 600 ms.
            animatorSet.play(animatorX).with(animatorY);

            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    guideFinger.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Timeline of one pass: the set ends at 600 ms and switch 2 is checked; 200 ms
                    // later the runnable receives the third animator and this listener; when that
                    // listener gets onAnimationEnd, switch 3 is checked, both clear 1 s later and
                    // the next pass starts 2 s later.
                    switchBtn2.setChecked(true);
                    postAnimationListener(PermissionOppoA10AutoStartGuideActivity.this, animator, new AnimatorListenerAdapter() {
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
     * Goes through the activity's own handler so this 200 ms step is removed with the others in
     * onDestroy.
     */
    static void postAnimationListener(PermissionOppoA10AutoStartGuideActivity activity, ObjectAnimator animator,
            Animator.AnimatorListener listener) {
        activity.handler.postDelayed(new OppoAnimatorListenerRunnable(animator, listener), 200);
    }


    @Override
    public void finish() {
        super.finish();

    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDestroy() {
        // Drops every pending runnable (task move, delayed listener, switch reset, restart) so
        // none runs after destruction.
        handler.removeCallbacksAndMessages(null);

        if (animatorSet != null) {
            // Listeners are removed before cancel because cancelling a running set also delivers
            // onAnimationEnd, which would otherwise post new steps after the handler was cleared.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        if (!animators.isEmpty()) {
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
