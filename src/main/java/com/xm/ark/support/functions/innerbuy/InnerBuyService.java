/*
 * Entry point registered as a module service that implements IInnerBuyService by handing every
 * call to one InnerBuyPresenter. The presenter is created in init from the Application, so init
 * must run before any other method; until then each call throws NullPointerException. Results
 * reach callers only through the listeners they pass, as the presenter reports them. @Keep stops
 * code shrinking from removing or renaming the class.
 */
package com.xm.ark.support.functions.innerbuy;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.xm.ark.base.services.IInnerBuyService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.function.FunctionInnerBuy;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;

import org.json.JSONArray;

@Keep
public final class InnerBuyService extends BaseModuleService implements IInnerBuyService {

    /**
     * Null until init runs; set once there and read by every other method.
     */
    private InnerBuyPresenter innerBuyPresenter;

    @Override
    public void bindPhoneToGlobalUser(@NonNull String phone, @NonNull CallBackListener<String> listener, @NonNull CallBackErrorListener errorListener) {
        // Phone number, success and error listeners are passed through unchanged.
        innerBuyPresenter.bindPhoneToGlobalUser(phone, listener, errorListener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void getGlobalUser(@NonNull CallBackListener<FunctionInnerBuy.GlobalUser> listener) {
        // Only a success listener is accepted here, so the caller gets no error callback from this
        // entry point.
        innerBuyPresenter.getGlobalUser(listener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String getUserId() {
        // Reads the id back from the presenter, so it reflects the last setUserId made through
        // this service or the presenter itself.
        String userId = innerBuyPresenter.getUserId();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return userId;
    }

    @Override
    public void init(Application application) {
        // The base init is called before the presenter is created from the same Application.
        super.init(application);
        innerBuyPresenter = new InnerBuyPresenter(application);
    }

    @Override
    public void orderWithCommodity(@NonNull FunctionInnerBuy.OrderConfig orderConfig, @NonNull CallBackListener<FunctionInnerBuy.OrderResult> listener,
                                   @NonNull CallBackErrorListener errorListener) {
        // This overload takes only the order config; the one further down also passes an Activity
        // and orderWhat.
        innerBuyPresenter.orderWithCommodity(orderConfig, listener, errorListener);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void queryCommodityList(@FunctionInnerBuy.CommodityType String commodityType,
                                   @NonNull CallBackListener<JSONArray> listener,
                                   @NonNull CallBackErrorListener errorListener) {
        // This overload forwards a commodityType, restricted by the FunctionInnerBuy.CommodityType
        // annotation; the overload at the end of the class has no type argument.
        innerBuyPresenter.queryCommodityList(commodityType, listener, errorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void queryOrderHistoryList(@NonNull CallBackListener<JSONArray> listener,
                                      @NonNull CallBackErrorListener errorListener) {
        // No user id is taken here; the presenter decides which user's history is queried.
        innerBuyPresenter.queryOrderHistoryList(listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void queryOrderStatus(@NonNull String orderId, @NonNull CallBackListener<FunctionInnerBuy.OrderStatus> listener,
                                 @NonNull CallBackErrorListener errorListener) {
        // The order id is passed through as given; the listener receives a
        // FunctionInnerBuy.OrderStatus.
        innerBuyPresenter.queryOrderStatus(orderId, listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void setUserId(@NonNull String userId) {
        // Stores the id in the presenter, where getUserId reads it.
        innerBuyPresenter.setUserId(userId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void subscribeCommodityByAlipay(@NonNull FunctionInnerBuy.OrderConfig orderConfig, @NonNull CallBackListener<FunctionInnerBuy.OrderResult> listener,
                                           @NonNull CallBackErrorListener errorListener) {
        // Delegates subscribing with the order config to the presenter, which reports a
        // FunctionInnerBuy.OrderResult on success.
        innerBuyPresenter.subscribeCommodityByAlipay(orderConfig, listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void orderWithCommodity(@NonNull Activity activity, int orderWhat, @NonNull FunctionInnerBuy.OrderConfig orderConfig, @NonNull CallBackListener<FunctionInnerBuy.OrderResult> listener,
                                   @NonNull CallBackErrorListener errorListener) {
        // Passes the Activity and orderWhat along with the config, in addition to what the shorter
        // overload forwards.
        innerBuyPresenter.orderWithCommodity(activity, orderWhat, orderConfig, listener, errorListener);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void queryCommodityList(@NonNull CallBackListener<JSONArray> listener,
                                   @NonNull CallBackErrorListener errorListener) {
        // Delegates without a commodity type, unlike the annotated overload above.
        innerBuyPresenter.queryCommodityList(listener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
