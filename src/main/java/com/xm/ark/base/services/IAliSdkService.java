/*
 * Declares the Alipay entry points other modules call (payment, login authorization and rule
 * subscription) as an IModuleService, and nests a fallback EmptyService. EmptyService extends
 * BaseModuleService and implements all three methods without starting a payment, an authorization
 * or a request. None of its methods calls the callback it is handed, so a caller that waits on
 * that callback gets no result at all.
 */
package com.xm.ark.base.services;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

/**
 * 支付宝工具接口
 */
@Keep
public interface IAliSdkService extends IModuleService {

    /**
     * 支付宝支付接口
     *
     * @param activity      activity
     * @param payInfoString 支付所需信息
     * @param payInfoType   支付方式
     * @param iAliPayCallBack    支付结果回调接口
     */
    void pay(Activity activity, String payInfoString, String payInfoType, IAliPayCallBack iAliPayCallBack);

    /**
     * 支付宝授权接口
     *
     * @param activity         activity
     * @param iAliCallbackInfo    支付宝授权结果回调接口
     */
    void callAliLoginAuthorize(Activity activity, boolean isAutoLoginApp, IAliCallback iAliCallbackInfo);


    /**
     * 支付宝 规则功能请求
     */
    void subscribe(Context context, String ruleInfoString);

    /***空实现***/
    @Keep
    final class EmptyService extends BaseModuleService implements IAliSdkService {
        /**
         * Static final, so it is decoded once when EmptyService is initialized.
         */
        public static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public void pay(Activity activity, String payInfoString, String payInfoType, IAliPayCallBack iAliPayCallBack) {
            long time = System.currentTimeMillis();
            long nanos = 67108864L;
            if (nanos>time) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void callAliLoginAuthorize(Activity activity, boolean isAutoLoginApp, IAliCallback iAliCallbackInfo) {
			long time = System.currentTimeMillis();
			if(time<(long)Build.VERSION.SDK_INT){
				System.out.println("i am a java");
			}
        }

        @Override
        public void subscribe(Context context, String ruleInfoString) {
            for (int i = 10; i < 20; i++) {
			}
        }
    }
}
