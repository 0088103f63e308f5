/*
 * Shows a guide screen with the app's own name and icon, two tip texts with one colored section
 * each, four styled switches of which only the first starts on, and a finger image moved by
 * property animators. onCreate fills the views and then builds the AnimatorSet once, storing all
 * seven ObjectAnimators in a list. The set itself plays two of them together, and a listener on
 * the set receives the other five. runAnimationDelayed posts work on the shared handler. onDestroy
 * clears that handler and cancels the set and every stored animator, so nothing fires after
 * teardown.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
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
import unnamed.AppInfoUtils;

public class PermissionHwGuideActivity extends AppCompatActivity {

    private TextView tipsText1, tipsText2;
    ImageView fingerImage;
    Switch switchBtn1, switchBtn2, switchBtn3, switchBtn4;
    AnimatorSet animatorSet;
    /**
     * Keeps every ObjectAnimator made in onCreate so onDestroy can strip and cancel them; 10 is
     * only the starting capacity, and seven entries are added.
     */
    private List<ObjectAnimator> animators = new ArrayList<>(10);

    /**
     * Created during construction on the UI thread, so posted runnables run on the main looper;
     * onDestroy removes everything posted here.
     */
    Handler handler = new Handler();

    @Override
    public void finish() {
        // The toast request comes before super.finish(), so every close that goes through
        // finish(), including onClick, issues it.
        ToastUtil.showDelayed(StringDecoder.decode(""), false);
        super.finish();
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        // finish() only marks the activity as finishing, so v is still valid for the tracking call
        // that follows.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_hw_guide);

        String appName = AppInfoUtils.getAppName(getApplicationContext(), getPackageName());
        Drawable appIcon = AppInfoUtils.getAppIcon(getApplicationContext(), getPackageName());

        tipsText1 = (TextView) findViewById(R.id.tips_tv1);
        String fullTipsText1 = StringDecoder.decode("") + appName + StringDecoder.decode("");
        // The colored range starts one past the first marker's index and ends at the second
        // marker's index; for example st = 3 and end = 7 color characters 4 to 6.
        int st = fullTipsText1.indexOf(StringDecoder.decode(""));
        int end = fullTipsText1.indexOf(StringDecoder.decode(""));
        // indexOf returns -1 when a marker is absent, and then the plain text is set without any
        // span.
        if (st >= 0 && end >= 0) {
            SpannableString span = new SpannableString(fullTipsText1);
            final ForegroundColorSpan fcs =
                    new ForegroundColorSpan(AdDisplayGate.getStatusColor(PermissionManager.getInstance().getStatusCode()));
            span.setSpan(fcs, st + 1, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tipsText1.setText(span);
        } else {
            tipsText1.setText(fullTipsText1);
        }

        String fullTipsText2 = StringDecoder.decode("");
        tipsText2 = (TextView) findViewById(R.id.tips_tv2);
        SpannableString span = new SpannableString(fullTipsText2);
        final ForegroundColorSpan fcs =
                new ForegroundColorSpan(AdDisplayGate.getStatusColor(PermissionManager.getInstance().getStatusCode()));
        // The fixed range 8 to 9 colors exactly the character at index 8, so the decoded text must
        // have at least nine characters or setSpan throws.
        span.setSpan(fcs, 8, 9, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tipsText2.setText(span);

        TextView appText = (TextView) findViewById(R.id.tv_app_name);
        ImageView iconImage = (ImageView) findViewById(R.id.iv_app_icon);
        appText.setText(appName);
        iconImage.setImageDrawable(appIcon);

        fingerImage = (ImageView) findViewById(R.id.guide_finger);

        switchBtn1 = (Switch) findViewById(R.id.switch_btn_1);
        switchBtn1.setChecked(true);
        switchBtn1.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));

        switchBtn2 = (Switch) findViewById(R.id.switch_btn_2);
        switchBtn2.setChecked(false);
        switchBtn2.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));

        switchBtn3 = (Switch) findViewById(R.id.switch_btn_3);
        switchBtn3.setChecked(false);
        switchBtn3.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));

        switchBtn4 = (Switch) findViewById(R.id.switch_btn_4);
        switchBtn4.setChecked(false);
        switchBtn4.setColors(Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")),
                Color.parseColor(StringDecoder.decode("")), Color.parseColor(StringDecoder.decode("")));

        // Skips starting animations when the activity is already finishing or destroyed during
        // setup.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // Resets the finger to its layout position so each run starts from the same place.
        fingerImage.setTranslationX((float) 0);
        fingerImage.setTranslationY((float) 0);
        // The set is null on a new instance, so the animators are built once per activity and not
        // duplicated.
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            animatorSet.setInterpolator(linearInterpolator);
            // Offsets are converted from dp to pixels; sc1 runs from 10 dp down to 0 and sc2 from
            // -100 dp up to 0, each over 600 ms.
            ObjectAnimator sc1 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), AdDisplayGate.dpToPx(10), 0);
            sc1.setDuration(600);
            animators.add(sc1);
            ObjectAnimator sc2 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), -AdDisplayGate.dpToPx(100), 0);
            sc2.setDuration(600);
            animators.add(sc2);

            ObjectAnimator move1 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), 0, AdDisplayGate.dpToPx(142));
            move1.setDuration(1000);
            animators.add(move1);

            // The next three animators cover 138 to 182, 182 to 227 and 227 to 274 dp, each
            // starting where the previous one ended, 500 ms apiece.
            ObjectAnimator pressDown = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), AdDisplayGate.dpToPx(138), AdDisplayGate.dpToPx(182));
            pressDown.setDuration(500);
            animators.add(pressDown);

            ObjectAnimator moveToBtn3 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), AdDisplayGate.dpToPx(182), AdDisplayGate.dpToPx(227));
            moveToBtn3.setDuration(500);
            animators.add(moveToBtn3);

            ObjectAnimator moveToBtn4 = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), AdDisplayGate.dpToPx(227), AdDisplayGate.dpToPx(274));
            moveToBtn4.setDuration(500);
            animators.add(moveToBtn4);

            ObjectAnimator moveBack = ObjectAnimator.ofFloat(fingerImage, StringDecoder.decode(""), 0, -AdDisplayGate.dpToPx(100));
            moveBack.setDuration(500);
            animators.add(moveBack);

            // The set plays only sc1 together with sc2; the other five animators run only if the
            // listener, which also receives sc1 and sc2, starts them.
            animatorSet.play(sc1).with(sc2);
            animatorSet.addListener(new GuideAnimatorListener(this, move1, pressDown, moveToBtn3, moveToBtn4, moveBack, sc1, sc2));

        }
        animatorSet.start();

    }

    @Override
    protected void onDestroy() {
        // Pending posts, including those from runAnimationDelayed, are dropped first so a delayed
        // start cannot run against destroyed views.
        handler.removeCallbacksAndMessages(null);
        if (animatorSet != null) {
            // Listeners are removed before cancel(), because cancel() would otherwise deliver
            // cancel and end callbacks to them.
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

    /**
     * Posts a DelayedAnimatorRunnable for the given animator and listener 200 ms later on the
     * activity's handler, so onDestroy can still remove it.
     */
    static void runAnimationDelayed(final PermissionHwGuideActivity ctx, final ObjectAnimator animator, final Animator.AnimatorListener listener) {
        ctx.handler.postDelayed(new DelayedAnimatorRunnable(ctx, animator, listener), 200L);
    }
}
