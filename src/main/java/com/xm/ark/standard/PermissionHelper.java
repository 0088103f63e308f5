/*
 * Lazily created singleton that requests runtime permissions and throttles repeat requests using
 * timestamps kept in preferences and in fields. It reports the outcome either through callbacks
 * supplied by the caller or as a state code sent to DeviceActivationManager. Before each real
 * request it records the time and asks StatementScheduler to show an explanation overlay after a
 * delay. Every result callback cancels that schedule, which also closes an overlay that is already
 * showing.
 */
package com.xm.ark.standard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.DeviceActivationManager;

import java.util.List;

public class PermissionHelper {
    private static PermissionHelper instance;
    private static final String requestKey = StringDecoder.decode("");
    /**
     * Millisecond times of the last recorded requests. The checks below treat 0 as meaning no
     * request was recorded.
     */
    private long lastGrantedTime;
    private long lastDeniedTime;
    private StatementScheduler scheduler;
    private PermissionHelper() {
        // Timestamps are loaded once here. Later changes reach the fields only through
        // recordRequestTime.
        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(SdkEntry.getApplication(), StringDecoder.decode(""));
        lastGrantedTime = prefenceUtils.getLong(StringDecoder.decode(""));
        lastDeniedTime = prefenceUtils.getLong(StringDecoder.decode(""));
        scheduler = new StatementScheduler();
    }

    /**
     * Double-checked creation. The first null test avoids locking after the first call, and the
     * second test inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static PermissionHelper getInstance(){
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 申请权限：已授权直接回调；一天内申请过则跳转应用设置页；否则展示说明并申请
     */
    public void requestPermission(final Activity hostActivity, String message, final Runnable grantedAction, final Runnable deniedAction) {

        // If the permission is already granted, the granted action runs synchronously and nothing
        // is recorded or shown.
        int permission = ContextCompat.checkSelfPermission(hostActivity, StringDecoder.decode(""));
        if (permission == PackageManager.PERMISSION_GRANTED) {
            grantedAction.run();
            return;
        }
        // The window is 24 * 60 * 60 * 1000 = 86,400,000 ms. A denial time 3 hours old falls
        // inside it, so the denied action runs at once and an intent carrying the host package URI
        // is started instead of a new request.
        if (lastDeniedTime != 0 && System.currentTimeMillis() - lastDeniedTime < 24 * 60 * 60 * 1000) {
            StringDecoder.decode("");
            deniedAction.run();
            ToastUtils.showLong(StringDecoder.decode(""));
            Intent intent = new Intent(StringDecoder.decode(""));
            Uri uri = Uri.fromParts(StringDecoder.decode(""), hostActivity.getPackageName(), null);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            hostActivity.startActivity(intent);
            return;
        }
        // Recording before the request starts the throttling window even if no result ever
        // arrives.
        recordRequestTime(StringDecoder.decode(""));
        // An empty caller message is replaced by a default text before the overlay is scheduled.
        showStatement(TextUtils.isEmpty(message) ? StringDecoder.decode("") : message);
        // Kept as a final local so the denial callback can measure how quickly the result came
        // back.
        final long requestTime = System.currentTimeMillis();
        PermissionUtils.permission(PermissionConstants.getPermissions(StringDecoder.decode("")))
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        // Continues the request after the library's rationale step instead of
                        // abandoning it.
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Cancelling here means a result within 500 ms stops the overlay from ever
                        // appearing, and a later result closes it.
                        cancelPending();
                        grantedAction.run();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        cancelPending();
                        boolean hasDeniedForever = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0;
                        boolean hasDenied = permissionsDenied != null && permissionsDenied.size() > 0;
                        // The package intent opens only when the result arrives within 500 ms of
                        // requestTime and both lists are non-empty. For example, a result after
                        // 120 ms takes this branch, while one after 800 ms does not. The denied
                        // action runs in both cases.
                        if (hasDenied && hasDeniedForever && System.currentTimeMillis() - requestTime < 500) {
                            ToastUtils.showLong(StringDecoder.decode(""));
                            Intent intent = new Intent(StringDecoder.decode(""));
                            Uri uri = Uri.fromParts(StringDecoder.decode(""), hostActivity.getPackageName(), null);
                            intent.setData(uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            hostActivity.startActivity(intent);
                        }
                        deniedAction.run();
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

    /**
     * Stores the current time under the given key. When the key equals one of the two names
     * compared here, the matching field is also updated, so later checks in this process see the
     * new time without rereading preferences; any other key is only stored.
     */
    public void recordRequestTime(String perssion) {
        long currentTime = System.currentTimeMillis();
        SharePrefenceUtils prefenceUtils = new SharePrefenceUtils(SdkEntry.getApplication(), StringDecoder.decode(""));
        prefenceUtils.putLong(perssion, currentTime);
        if (StringDecoder.decode("").equals(perssion)) {
            lastGrantedTime = currentTime;
        } else if (StringDecoder.decode("").equals(perssion)) {
            lastDeniedTime = currentTime;
        }
    }

    /**
     * Drops any pending overlay launch and closes an overlay that is already shown.
     */
    public void cancelPending() {
        scheduler.cancel();
    }

    public void showStatement(String message) {
        scheduler.schedule(message);
    }

    /**
     * Sends DeviceActivationManager a state code. It sends 1 for a matching channel or an already
     * granted permission, and 2 on API 29 (Q) or higher or within 24 hours of the recorded grant
     * time. Otherwise it sends the result of a fresh request, 1 for granted and 2 for denied.
     */
    public void checkPermission(Context context) {
        if (StringDecoder.decode("").equals(SdkEntry.resolveChannel(context))) {
            DeviceActivationManager.getInstance().onStateChanged(1);
            return;
        } else {
            int apiLevel = Build.VERSION.SDK_INT;
            // Checked before the permission itself, so on Q and newer a non-matching channel never
            // triggers a request.
            if (apiLevel >= Build.VERSION_CODES.Q) {
                StringDecoder.decode("");
                DeviceActivationManager.getInstance().onStateChanged(2);
                return;
            }
        }
        //已有权限，不需要处理
        int permission = ContextCompat.checkSelfPermission(context, StringDecoder.decode(""));
        if (permission == PackageManager.PERMISSION_GRANTED) {
            StringDecoder.decode("");
            DeviceActivationManager.getInstance().onStateChanged(1);
            return;
        }
        // A grant time 2 hours old is inside the 86,400,000 ms window, so 2 is reported without a
        // new request.
        if (lastGrantedTime != 0 && System.currentTimeMillis() - lastGrantedTime < 24 * 60 * 60 * 1000) {
            StringDecoder.decode("");
            DeviceActivationManager.getInstance().onStateChanged(2);
            return;
        }
        StringDecoder.decode("");
        recordRequestTime(StringDecoder.decode(""));
        // Passing empty text makes the overlay keep its layout's own text, because the activity
        // skips empty messages.
        showStatement("");
        // Unlike requestPermission, the permission string is passed directly rather than expanded
        // from a PermissionConstants group.
        PermissionUtils.permission(StringDecoder.decode(""))
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        cancelPending();
                        DeviceActivationManager.getInstance().onStateChanged(1);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        cancelPending();
                        DeviceActivationManager.getInstance().onStateChanged(2);
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }
}
