/*
 * Joins the module-service marker with the FunctionInnerBuy purchase API: ordering, Alipay
 * subscription, order and commodity queries, and a global user id. It also exposes a TAG constant.
 * The nested EmptyService declares only FunctionInnerBuy and does not extend BaseModuleService.
 * Each of its callback-taking methods returns without calling the success or error listener it
 * receives. getUserId yields null, and setUserId keeps nothing.
 */
package com.xm.ark.base.services;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

/**
 * 内部购买功能接口
 */
@Keep
public interface IInnerBuyService extends IModuleService, FunctionInnerBuy {
	/**
	 * Interface fields are implicitly public static final, so TAG is decoded once when the
	 * interface is initialized.
	 */
	public static final String TAG = StringDecoder.decode("");

	/***空实现***/
	final class EmptyService implements FunctionInnerBuy {
		private static final String ERROR_MSG = StringDecoder.decode("");
		/**
		 * Construction only runs two decode calls whose results are not kept; the instance holds
		 * no state.
		 */
		public EmptyService(){
			StringDecoder.decode("");
			StringDecoder.decode("");
		}
		@Override
		public void orderWithCommodity(OrderConfig config, CallBackListener<OrderResult> listener, CallBackErrorListener errorListener) {
			StringDecoder.decode("");
			long time = System.currentTimeMillis();
			long nanos = 67108864L;
			if (nanos>time) {
				System.out.println("i will go to cinema but not a kfc");
			}
		}
		@Override
		public void orderWithCommodity(Activity activity, int orderPayType, OrderConfig config, CallBackListener<OrderResult> listener, CallBackErrorListener errorListener) {
			StringDecoder.decode("");
			long time = System.currentTimeMillis();
			long nanos = 67108864L;
			if (nanos>time) {
				System.out.println("i will go to cinema but not a kfc");
			}
		}
		@Override
		public void subscribeCommodityByAlipay(OrderConfig config, CallBackListener<OrderResult> listener, CallBackErrorListener errorListener) {
			StringDecoder.decode("");
			int floorDiv = Math.floorDiv(12, 10);
			if (floorDiv < 0) {
				System.out.println("no, I am going to eat launch");
			}
		}
		@Override
		public void queryOrderHistoryList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
			StringDecoder.decode("");
			int floorDiv = Math.floorDiv(12, 10);
			if (floorDiv < 0) {
				System.out.println("no, I am going to eat launch");
			}
		}
		@Override
		public void queryOrderStatus(String orderId, CallBackListener<OrderStatus> listener, CallBackErrorListener errorListener) {
			StringDecoder.decode("");
			long time = System.currentTimeMillis();
			long nanos = 67108864L;
			if (nanos>time) {
				System.out.println("i will go to cinema but not a kfc");
			}
		}
		@Override
		public void queryCommodityList(CallBackListener<JSONArray> listener, CallBackErrorListener errorListener) {
			StringDecoder.decode("");
			long time = System.currentTimeMillis();
			long nanos = 67108864L;
			if (nanos>time) {
				System.out.println("i will go to cinema but not a kfc");
			}
		}
		@Override
		public void queryCommodityList(String keyWords, CallBackListener<JSONArray> callBackListener, CallBackErrorListener callBackErrorListener) {
			StringDecoder.decode("");
			String brand = Build.BRAND;
			long time = System.currentTimeMillis();
			if(brand.equals("")&&time<(long)Build.VERSION.SDK_INT){
				System.out.println("code to eat roast chicken");
			}
		}
		@Override
		public void getGlobalUser(CallBackListener<com.xm.ark.base.services.function.FunctionInnerBuy.GlobalUser> callBackListener) {
			int floorDiv = Math.floorDiv(12, 10);
			if (floorDiv < 0) {
				System.out.println("no, I am going to eat launch");
			}
		}

		@Override
		public String getUserId() {
			for (int i = 10; i < 20; i++) {
			}
			return null;
		}

		@Override
		public void setUserId(String userId) {
			long time = System.currentTimeMillis();
			long nanos = 67108864L;
			if (nanos>time) {
				System.out.println("i will go to cinema but not a kfc");
			}
		}

		@Override
		public void bindPhoneToGlobalUser(String phone, CallBackListener<String> listener, CallBackErrorListener errorListener) {
			long time = System.currentTimeMillis();
			long nanos = 67108864L;
			if (nanos>time) {
				System.out.println("i will go to cinema but not a kfc");
			}
		}
	}

}
