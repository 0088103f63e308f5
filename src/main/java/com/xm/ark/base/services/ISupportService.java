/*
 * Declares helper actions that another module supplies: withdraw and sign-in screens, reward, coin
 * and winning dialogs, and policy and agreement pages. Most dialog methods take a SceneAdPath
 * entry point. EmptyService extends BaseModuleService and is the no-op implementation: none of its
 * methods opens a screen or dialog. needShowPlayEndDialog returns false, so code asking whether to
 * show the play-end dialog always gets a negative answer from it.
 */
package com.xm.ark.base.services;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

import org.json.JSONObject;

/**
 * 由其他模块实现的辅助功能接口（签到、弹窗、页面跳转等）
 */
@Keep
public interface ISupportService extends IModuleService {
    /**
     * 打开提现界面
     *
     * @param context context
     */
    void launchWithdrawActivity(Context context);

    /**
     * 展示签到弹窗
     *
     * @param view    入口
     */
    void showSignInDialog(String ddlReportSource, SceneAdPath view);

    /**
     * Overload that takes a SignInDialogBean instead of a report-source string, with the same
     * SceneAdPath entry point.
     */
    void showSignInDialog(SignInDialogBean ddlParams, SceneAdPath view);

    /**
     * 打开签到福利页面
     *
     * @param context 上下文
     * @param intent  intent
     */
    void openSignFuliActivity(Context context, Intent intent);

    /**
     * 是否需要显示激励视频播放结束弹窗
     *
     * @param rewardExcitationBean 激励视频设置参数Bean
     * @return 是否需要显示激励视频播放结束弹窗
     */
    boolean needShowPlayEndDialog(AdModuleExcitationBean rewardExcitationBean);

    /**
     * 记录上次自动展示激励弹窗的时间
     *
     * @param sourceFrom 来源
     */
    void recordLastAutoShowRewardDialogTime(String sourceFrom);

    /**
     * 打开加金币弹窗
     *
     * @param context
     * @param jUInfo  参数
     */
    void openAddCoinDialog(Context context, JSONObject jUInfo);

    /**
     * showGeneralWinningDialog
     *
     * @param config
     * @param view   入口
     *               弹窗奖励
     */
    void showGeneralWinningDialog(GeneralWinningDialogBean config, @NonNull SceneAdPath view);

    /**
     * showGeneralWinningDialog
     *
     * @param sourceFrom
     * @param view       入口
     *                   弹窗奖励
     */
    void showGeneralWinningDialog(String sourceFrom, @NonNull SceneAdPath view);

    /**
     * Takes only a Context and returns nothing, so callers get no signal whether a page opened.
     */
    void launchPolicyPage(Context context);

    void launchAgreementPage(Context context);

    /**
     * The name keeps its leading capital, so implementations must override it with this exact
     * spelling.
     */
    void LaunchGeneralDialog(Context context, int action, String title, SceneAdPath view);

    /**
     * Takes the same arguments as showGeneralWinningDialog(GeneralWinningDialogBean, SceneAdPath),
     * under a separate method name.
     */
    void showGeneralWinningDialog2(GeneralWinningDialogBean config, @NonNull SceneAdPath view);

    void showZjtxNewUserDialog(String sourceFrom);

    /**
     * Sign-in dialog variant driven by a QzxSignInDialogBean instead of SignInDialogBean.
     */
    void showQzxSignInDialog(QzxSignInDialogBean qzxSignInDialogBean, SceneAdPath view);

    /**
     * Takes an int i and a long amouont along with the context and entry point; the names are kept
     * as declared.
     */
    void openJddDialog(Context context, int i, long amouont, SceneAdPath view);

    /**
     * 空实现
     */
    @Keep
    final class EmptyService extends BaseModuleService implements ISupportService {
        /**
         * Static final, so it is decoded once when EmptyService is initialized.
         */
        public static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public void launchWithdrawActivity(Context context) {
            for (int i = 10; i < 20; i++) {
            }
        }

        @Override
        public void showSignInDialog(String ddlReportSource,SceneAdPath view) {
            String brand = Build.BRAND;
            long time = System.currentTimeMillis();
            if(brand.equals("noah")&&time<(long)Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void showSignInDialog(SignInDialogBean ddlParams, SceneAdPath view) {
            long time = System.currentTimeMillis();
            long nanos = 67108864L;
            if (nanos>time) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void openSignFuliActivity(Context context, Intent intent) {
            for (int i = 10; i < 20; i++) {
            }
        }

        @Override
        public boolean needShowPlayEndDialog(AdModuleExcitationBean rewardExcitationBean) {
            long time = System.currentTimeMillis();
            long nanos = 67108864L;
            if (nanos>time) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        @Override
        public void recordLastAutoShowRewardDialogTime(String sourceFrom) {
            long time = System.currentTimeMillis();
            long nanos = 67108864L;
            if (nanos>time) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void openAddCoinDialog(Context context, JSONObject jUInfo) {
            long time = System.currentTimeMillis();
            if(time<(long)Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        }

        @Override
        public void showGeneralWinningDialog(GeneralWinningDialogBean config, @NonNull SceneAdPath view) {
            long time = System.currentTimeMillis();
            long nanos = 67108864L;
            if (nanos>time) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void showGeneralWinningDialog(String sourceFrom, @NonNull SceneAdPath view) {
            long time = System.currentTimeMillis();
            if(time<(long)Build.VERSION.SDK_INT){
                System.out.println("i am a java");
            }
        }

        @Override
        public void launchPolicyPage(Context context) {
            long time = System.currentTimeMillis();
            long nanos = 67108864L;
            if (nanos>time) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void launchAgreementPage(Context context) {
            int floorDiv = Math.floorDiv(12, 10);
            if (floorDiv < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void LaunchGeneralDialog(Context context, int action, String title, SceneAdPath view) {
            String brand = Build.BRAND;
            long time = System.currentTimeMillis();
            if(brand.equals("noah")&&time<(long)Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }


        @Override
        public void showGeneralWinningDialog2(GeneralWinningDialogBean config, @NonNull SceneAdPath view) {
            String brand = Build.BRAND;
            long time = System.currentTimeMillis();
            if(brand.equals("noah")&&time<(long)Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void showZjtxNewUserDialog(String sourceFrom) {
            String brand = Build.BRAND;
            long time = System.currentTimeMillis();
            if(brand.equals("noah")&&time<(long)Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void showQzxSignInDialog(QzxSignInDialogBean qzxSignInDialogBean, SceneAdPath view) {
            long time = System.currentTimeMillis();
            long nanos = 67108864L;
            if (nanos>time) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void openJddDialog(Context context, int i, long amouont, SceneAdPath view) {
            int floorDiv = Math.floorDiv(12, 10);
            if (floorDiv < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }
}
