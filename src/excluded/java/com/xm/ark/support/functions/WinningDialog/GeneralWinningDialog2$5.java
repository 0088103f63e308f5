/*
 * Receives the result of the saved double request that doDoubleRequest starts after the double
 * video's reward. It writes the returned amount into the ticker and calls hideDialog to undo the
 * showDialog call made in onRewardFinish.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.os.Build;

import com.xm.ark.base.common.ad.IDoubleListener;

class GeneralWinningDialog2$5 implements IDoubleListener {
    final GeneralWinningDialog2 outerDialog;

    GeneralWinningDialog2$5(GeneralWinningDialog2 outer) {
        outerDialog = outer;
    }

    @Override
    public void onSuccess(int money) {
        // Returns before touching views when the activity is already destroyed, so hideDialog is
        // not called on that path.
        if (outerDialog.isDestory()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        outerDialog.hideDialog();
        if (outerDialog.tickerView != null) {
            outerDialog.tickerView.setText(String.valueOf(money));
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onFail(String msg) {
        outerDialog.hideDialog();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

}
