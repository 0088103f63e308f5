/*
 * On any activity resume except the permission statement page itself, cancels whatever permission
 * statement PermissionHelper has pending.
 */
package com.xm.ark.standard;

import android.app.Activity;

/**
 * 页面回到前台：系统权限弹窗已关，不再弹出待显示的权限说明
 */
public class ActivityResumeHandler {

    public static void onActivityResumed(Activity activity) {
        if (!(activity instanceof PermissionStatementActivity)) {
            PermissionHelper.getInstance().cancelPending();
        }
    }
}
