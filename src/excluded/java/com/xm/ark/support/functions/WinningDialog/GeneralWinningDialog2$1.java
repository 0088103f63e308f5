/*
 * Handles the reply to the user-info request made at the end of the dialog's onCreate, writing the
 * user's coin count and balance into the dialog's coin view as HTML; a failure changes nothing on
 * screen.
 */
package com.xm.ark.support.functions.WinningDialog;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;

class GeneralWinningDialog2$1 implements ICommonRequestListener<UserInfoBean> {
    final GeneralWinningDialog2 outerDialog;

    GeneralWinningDialog2$1(GeneralWinningDialog2 outer) {
        outerDialog = outer;
    }

    @Override
    public void onSuccess(UserInfoBean userInfoBean) {
        // The view, the bean and its coin object are each checked, so a partial reply leaves the
        // coin text as laid out instead of throwing.
        if (outerDialog.userCoinView != null && userInfoBean != null && userInfoBean.getUserCoin() != null) {
            Spanned html = Html.fromHtml(String.format(StringDecoder.decode(""), Integer.valueOf(userInfoBean.getUserCoin().getCoin()), userInfoBean.getBalance()));
            outerDialog.userCoinView.setText(html);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onFail(String errorMsg) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
