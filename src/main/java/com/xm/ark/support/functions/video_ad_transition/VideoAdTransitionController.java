/*
 * A singleton that runs a transition dialog around a video ad. It loads the ad, shows it about two
 * seconds after the transition starts, and tears everything down when the ad closes or fails.
 * showTransitionIfNeed ignores calls made within 2s of the last accepted one. When the bean has an
 * ad id it builds an AdWorker with listener callbacks. Then, depending on a decoded type string,
 * it shows the dialog, lets the ad appear as soon as it loads, or dismisses straight away. The
 * fields delegateDialog, dismissListener, adWorker, adRequest and waitingForAd are shared by that
 * method, the ad callbacks and dismissTask, so each new call overwrites the previous call's state.
 * When the reward finishes, a coin reward is requested and shown in a winning dialog through the
 * support service.
 */
package com.xm.ark.support.functions.video_ad_transition;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.support.functions.jindou_pendant.controller.JindouFloatController;
import com.xm.ark.support.functions.jindou_pendant.data.JindouFloatConfig;
import com.xm.ark.support.functions.jindou_pendant.view.WatchAdDelegateDialog;
import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

import java.lang.ref.WeakReference;

public class VideoAdTransitionController {

    /**
     * volatile lets double-checked locking in getIns publish a fully built instance to other
     * threads.
     */
    private volatile static VideoAdTransitionController instance;

    /**
     * The lock is taken only while no instance exists yet. The second null check stops two threads
     * that both saw null from each creating one.
     */
    public static VideoAdTransitionController getIns() {
        if (instance == null) {
            synchronized (VideoAdTransitionController.class) {
                if (instance == null) {
                    instance = new VideoAdTransitionController();
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance;
    }

    private VideoAdTransitionController() {
    }

    /**
     * Time of the last accepted showTransitionIfNeed call. It drives the 2s debounce and the
     * remaining delay before the ad is shown.
     */
    long lastShowTime;

    private WatchAdDelegateDialog delegateDialog;
    private TransitionDismissListener dismissListener;

    private AdWorker adWorker;
    SceneAdRequest adRequest;
    /**
     * When true, no dialog is holding the ad back, so onAdLoaded shows it at once.
     */
    boolean waitingForAd = false;

    /**
     * The activity is held only through a weak reference, so a delayed run does not keep a
     * finished activity alive. If the activity is gone or adWorker is null, nothing is shown.
     */
    final RunnableWithContext showAdTask = new RunnableWithContext() {
        @Override
        public void run() {
            if (adWorker != null && mActivityWeakReference.get() != null) {
                adWorker.show(mActivityWeakReference.get());
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    };

    /**
     * Each reference is nulled after use, so a second run (for example after both a failure and a
     * close) does not dismiss the dialog or notify the listener again.
     */
    Runnable dismissTask = () -> {
        if (delegateDialog != null) {
            delegateDialog.dismiss();
            delegateDialog = null;
        }

        if (dismissListener != null) {
            dismissListener.dismiss();
            dismissListener = null;
        }

        if (adWorker != null) {
            adWorker.destroy();
        }
        for (int i = 0; i < 10; i++) {
        }
    };

    public void showTransitionIfNeed(Context context, VideoAdTransitionBean videoBean, TransitionDismissListener dismissListener) {
        long currentTimeMillis = System.currentTimeMillis();
        long previousShowTime = this.lastShowTime;
        // For example, a call at 10,000 ms after one accepted at 8,500 ms is 1,500 ms apart and
        // returns with no state changed; its listener is never called.
        if (currentTimeMillis - previousShowTime < 2000) {
            for (int i = 0; i < 10; i++) {
            }
            return; // 2s内不再重复展示
        }
        lastShowTime = System.currentTimeMillis();
        // Cleared so a flag from the previous call cannot make this ad show early.
        waitingForAd = false;
        this.dismissListener = dismissListener;
        // dismissListener is stored before this check, so even the non-activity path, which only
        // posts dismissTask, still notifies the caller.
        if (context instanceof Activity) {
            delegateDialog = new WatchAdDelegateDialog(context);
            if (!TextUtils.isEmpty(videoBean.getAdId())) {
                Activity activity = (Activity) context;
                adRequest = videoBean.getAdRequest();
                adWorker = new AdWorker(activity, adRequest);
                adWorker.setAdListener(new AdEventListener() {
                    @Override
                    public void onAdLoaded() {
                        // Otherwise the delay makes up the rest of the 2s since lastShowTime. A
                        // load finishing 600 ms in is delayed 1,400 ms; one finishing 2,500 ms in
                        // gives -500.
                        if (waitingForAd) {
                            showAdTask.runWithContext(activity);
                        } else {
                            // show the ad once the transition has been visible for 2s
                            ThreadUtils.runInUIThreadDelayed(() -> {
                                showAdTask.runWithContext(activity);
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("i am a java");
                                }
                            }, 2000 - (System.currentTimeMillis() - lastShowTime));
                        }
                        long i = 64 << 20;
                        if (i > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }

                    @Override
                    public void onAdFailed(String error) {
                        // A failed load shows a toast, then closes the dialog and notifies the
                        // listener through dismissTask.
                        ToastUtils.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                        dismissTask.run();
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    }

                    @Override
                    public void onAdClosed() {
                        // Closing the ad runs the same teardown as a failure.
                        dismissTask.run();
                        for (int i = 0; i < 10; i++) {
                        }

                    }

                    @Override
                    public void onRewardFinish() {
                        // A winning dialog appears only when the request succeeds with a non-null
                        // bean. onFail shows nothing.
                        JindouFloatController.getInstance().requestReward(new ICommonRequestListener<JindouFloatConfig>() {
                            @Override
                            public void onSuccess(JindouFloatConfig bean) {
                                if (bean != null) {
                                    GeneralWinningDialogBean generalWinningDialog = new GeneralWinningDialogBean();
                                    // The coin amount from the response becomes the dialog's
                                    // reward.
                                    generalWinningDialog.setReward(bean.getCoin());
                                    generalWinningDialog.setIsShowMoreBtn(1);
                                    generalWinningDialog.setMoreBtnJumpType(-1);
                                    generalWinningDialog.setMoreBtnText(StringDecoder.decode(""));
                                    generalWinningDialog.setFlowPosition(StringDecoder.decode(""));
                                    generalWinningDialog.setIsShowAd(1);
                                    int defaultCode = SdkEntry.defaultCode;
                                    // The ad path is read from the adRequest field as it stands
                                    // when the reward arrives, so a later showTransitionIfNeed
                                    // call that replaced adRequest changes it.
                                    ModuleService.getService(ISupportService.class).showGeneralWinningDialog(generalWinningDialog, adRequest.getAdPath());
                                    long now = System.currentTimeMillis();
                                    if (now < Build.VERSION.SDK_INT) {
                                        System.out.println("i am a java");
                                    }
                                }
                                if (Build.BRAND.equals("noah")) {
                                    long now = System.currentTimeMillis();
                                    if (now < Build.VERSION.SDK_INT) {
                                        System.out.println("code to eat roast chicken");
                                    }
                                }
                            }

                            @Override
                            public void onFail(String error) {
                                StringDecoder.decode("");
                                long i = 64 << 20;
                                if (i > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                            }
                        });
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }

                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("i am a java");
                        }
                        long i = 64 << 20;
                        if (i > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                });
                // Loading starts only after the listener is attached, so no load callback can
                // arrive without a handler.
                adWorker.load();
            } else {
                // With no ad id there is nothing to wait for, so the transition is torn down after
                // 2,000 ms.
                ThreadUtils.runInUIThreadDelayed(dismissTask, 2000);
            }
            // Each of the two recognised types replaces the bean's tips before the dialog is
            // shown.
            String videoType = StringDecoder.decode("");
            if (TextUtils.equals(videoType, StringDecoder.decode(""))) {
                if (TextUtils.isEmpty("")) {
                    videoBean.setTips(StringDecoder.decode(""));
                }
                delegateDialog.show(videoBean);
            } else if (TextUtils.equals(videoType, StringDecoder.decode(""))) {
                if (TextUtils.isEmpty("")) {
                    videoBean.setTips(StringDecoder.decode(""));
                }
                delegateDialog.show(videoBean);
            } else if (!TextUtils.isEmpty(videoBean.getAdId())) {
                waitingForAd = true;
            } else {
                ThreadUtils.runInUIThreadDelayed(dismissTask, 0);
            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            ThreadUtils.runInUIThreadDelayed(dismissTask, 0);
        }
        long i = 64 << 20;
        if (i > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * runWithContext stores the activity weakly, then calls run synchronously on the caller's
     * thread.
     */
    private static abstract class RunnableWithContext implements Runnable {
        protected WeakReference<Activity> mActivityWeakReference;

        protected void runWithContext(Activity context) {
            mActivityWeakReference = new WeakReference<Activity>(context);
            run();
        }
    }

    /**
     * Called from dismissTask when the transition ends: on ad close or failure, when there is no
     * ad, or when the context is not an activity.
     */
    public interface TransitionDismissListener {
        void dismiss();
    }
}
