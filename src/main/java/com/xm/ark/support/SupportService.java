/*
 * Implements the support-module service by turning each request into an Intent that opens one of
 * the module's activities or dialogs, or by forwarding it to FunctionEntrance,
 * ExtraRewardController or a dialog class's static open method. Methods that receive a caller
 * Context launch through startActivityCommon or AppUtils.startActivitySafely. The show* methods
 * build their Intent on the application from SdkEntry.getApplication() and call startActivity on
 * it directly. Every Intent built here carries FLAG_ACTIVITY_NEW_TASK so it can start from a
 * non-Activity context. The String overloads parse JSON first and open nothing when parsing fails.
 */
package com.xm.ark.support;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.extra_reward.controller.ExtraRewardController;
import com.xm.ark.support.functions.jddFirstDialog.JddFirstDialog;
import com.xm.ark.support.functions.qzxSignInDialog.QzxSignInDialog;
import com.xm.ark.support.functions.signInDialog.SignInDialog;
import com.xm.ark.support.functions.sign_fuli.SceneSdkSignFuliActivity;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;
import com.xm.ark.support.functions.zjtxNewUserDialog.ZjtxNewUserDialog;
import com.xm.ark.support.functions.zjtxSignInDialog.ZjtxSignInDialog;
import com.xm.ark.support.views.others.AddCoinDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支持模块，对外提供服务
 **/
@Keep
public class SupportService extends BaseModuleService implements ISupportService {

    @Override
    public void openSignFuliActivity(Context context, Intent intent) {
        // The caller's intent keeps its extras, because startActivityCommon only overwrites its
        // target class and its flags.
        startActivityCommon(context, SceneSdkSignFuliActivity.class, intent);
    }

    @Override
    public void LaunchGeneralDialog(Context mContext, int mAct, String mTrUrl, SceneAdPath mPath) {
        // Either value of mAct sets the same GeneralWinningDialog target, so only mTrUrl and mPath
        // change what is launched.
        Intent intentUp = new Intent();
        if (mAct == 2) {
            intentUp.setClass(mContext, GeneralWinningDialog.class);
        } else {
            intentUp.setClass(mContext, GeneralWinningDialog.class);
        }
        intentUp.putExtra(StringDecoder.decode(""), mTrUrl);
        intentUp.putExtra(StringDecoder.decode(""), mPath);
        intentUp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(mContext, intentUp);
    }

    @Override
    public void launchWithdrawActivity(Context context) {
        startActivityCommon(context, WithdrawActivity.class, null);
    }

    @Override
    public void launchAgreementPage(Context context) {
        FunctionEntrance.launchAgreementPage(context);
    }

    @Override
    public void launchPolicyPage(Context context) {
        FunctionEntrance.launchPolicyPage(context);
    }

    @Override
    public boolean needShowPlayEndDialog(AdModuleExcitationBean adModuleExcitationBean) {
        // Looks up the ExtraRewardController for the application context, so the answer does not
        // depend on which context the caller holds.
        return ExtraRewardController.getIns(SdkEntry.getApplication()).needShowPlayEndDialog(adModuleExcitationBean);
    }

    @Override
    public void recordLastAutoShowRewardDialogTime(String targetKey) {
        // Goes through the same application-scoped controller lookup as needShowPlayEndDialog.
        ExtraRewardController.getIns(SdkEntry.getApplication()).recordLastAutoShowRewardDialogTime(targetKey);
    }

    @Override
    public void openJddDialog(Context context, int coin, long amount, SceneAdPath defaultPath) {
        JddFirstDialog.open(context, coin, amount, defaultPath);
    }

    @Override
    public void openAddCoinDialog(Context context, JSONObject amount) {
        AddCoinDialog.open(context, amount);
    }

    /**
     * Shared launcher for the Context-taking open methods: it reuses the given Intent so its
     * extras survive, and creates an empty one when args is null.
     */
    private void startActivityCommon(Context context, Class<?> clazz, Intent args) {
        if (args == null) {
            args = new Intent();
        }
        args.setClass(context, clazz);
        // setFlags replaces any flags the caller had put on args rather than adding to them;
        // NEW_TASK is needed when context is not an Activity.
        args.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, args);
    }

    @Override
    public void showGeneralWinningDialog2(GeneralWinningDialogBean bean, @NonNull SceneAdPath defaultPath) {
        // Built on the application context rather than an Activity, which is why
        // FLAG_ACTIVITY_NEW_TASK is set below; unlike the Context-taking methods, this calls
        // startActivity directly.
        Intent intent = new Intent(SdkEntry.getApplication(), GeneralWinningDialog.class);
        intent.putExtra(StringDecoder.decode(""), bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), defaultPath);
        SdkEntry.getApplication().startActivity(intent);
    }

    @Override
    public void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath mPath) {
        Intent intent = new Intent(SdkEntry.getApplication(), QzxSignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), bean);
        intent.putExtra(StringDecoder.decode(""), mPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SdkEntry.getApplication().startActivity(intent);
    }

    @Override
    public void showGeneralWinningDialog(GeneralWinningDialogBean bean, @NonNull SceneAdPath defaultPath) {
        // Builds the same Intent as showGeneralWinningDialog2: the bean and defaultPath travel as
        // extras to GeneralWinningDialog.
        Intent intent = new Intent(SdkEntry.getApplication(), GeneralWinningDialog.class);
        intent.putExtra(StringDecoder.decode(""), bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(StringDecoder.decode(""), defaultPath);
        SdkEntry.getApplication().startActivity(intent);
    }

    @Override
    public void showSignInDialog(SignInDialogBean signInDialogBean, SceneAdPath mPath) {
        Intent intent = new Intent(SdkEntry.getApplication(), SignInDialog.class);
        intent.putExtra(StringDecoder.decode(""), signInDialogBean);
        intent.putExtra(StringDecoder.decode(""), mPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        SdkEntry.getApplication().startActivity(intent);
    }

    @Override
    public void showGeneralWinningDialog(String text, @NonNull SceneAdPath defaultPath) {
        try {
            // Malformed text throws JSONException, which is caught below, so no dialog opens; a
            // missing key makes optString return an empty string, and that empty string is still
            // forwarded.
            JSONObject jsonObject = new JSONObject(text);
            String winningResultBeanString = jsonObject.optString(StringDecoder.decode(""));
            Intent intent = new Intent(SdkEntry.getApplication(), GeneralWinningDialog.class);
            intent.putExtra(StringDecoder.decode(""), winningResultBeanString);
            intent.putExtra(StringDecoder.decode(""), defaultPath);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SdkEntry.getApplication().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showZjtxNewUserDialog(String text) {
        // Passes the raw text through as an extra without parsing it, unlike the JSON-parsing
        // overloads.
        Intent intentUp = new Intent();
        intentUp.setClass(SdkEntry.getApplication(), ZjtxNewUserDialog.class);
        intentUp.putExtra(StringDecoder.decode(""), text);
        intentUp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(SdkEntry.getApplication(), intentUp);
    }

    @Override
    public void showSignInDialog(String text, SceneAdPath defaultPath) {
        try {
            JSONObject jsonObject = new JSONObject(text);
            String qzxSignInfoInfoDialog = jsonObject.optString(StringDecoder.decode(""));
            // optInt returns 0 when the key is absent or not numeric, so only an explicit 1
            // selects ZjtxSignInDialog; for example 0, 2 or no value all open SignInDialog.
            int mAct = jsonObject.optInt(StringDecoder.decode(""));
            if (mAct == 1) {
                Intent intent = new Intent(SdkEntry.getApplication(), ZjtxSignInDialog.class);
                intent.putExtra(StringDecoder.decode(""), qzxSignInfoInfoDialog);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), defaultPath);
                SdkEntry.getApplication().startActivity(intent);
            } else {
                Intent intent = new Intent(SdkEntry.getApplication(), SignInDialog.class);
                intent.putExtra(StringDecoder.decode(""), qzxSignInfoInfoDialog);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(StringDecoder.decode(""), defaultPath);
                SdkEntry.getApplication().startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
