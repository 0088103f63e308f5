/*
 * Static entry points for coin features: reading coin configuration and balances, listing and
 * querying withdrawals, changing and generating coins, and opening the withdrawal page or dialog.
 * The data calls pass their arguments straight to the CoinProvider singleton and report back only
 * through the success and error listeners given, never through a return value. The two launch
 * methods instead build a JSON description of a page and hand it as a string to
 * SdkEntry.openLaunchPage. Both coin-changing methods turn an amount of zero into null before
 * passing it on.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.support.functions.coin.CoinProvider;
import com.xm.ark.support.functions.coin.bean.CoinConfig;
import com.xm.ark.support.functions.coin.bean.OperateCoinInfo;
import com.xm.ark.support.functions.coin.bean.UserCoinInfo;
import com.xm.ark.base.services.function.common.CallBackErrorListener;
import com.xm.ark.base.services.function.common.CallBackListener;
import com.xm.ark.base.services.function.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提供果币相关能力
 */
public class FunctionCoin {

    /**
     * 获取果币配置信息
     *
     * @param sceneType     果币场景
     */
    public static void getCoinConfig(String sceneType, CallBackListener<CoinConfig> listener, CallBackErrorListener errorListener) {
        // Results arrive through listener or errorListener, and sceneType is not checked here.
        CoinProvider.getInstance().getCoinConfig(sceneType, listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取果币配置列表
     */
    public static void getCoinConfigList(CallBackListener<List<CoinConfig>> listener, CallBackErrorListener errorListener) {
        // This takes no scene, so the provider returns every configuration as one list.
        CoinProvider.getInstance().getCoinConfigList(listener, errorListener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 获取用户果币信息
     *
     * @param scene         场景值
     */
    public static void getUserCoinInfo(String scene, CallBackListener<UserCoinInfo> infoListener, CallBackErrorListener errorListener) {
        // The scene value is forwarded unchanged; the balance comes back as a UserCoinInfo through
        // infoListener.
        CoinProvider.getInstance().getUserCoinInfo(scene, infoListener, errorListener);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 查询所有提现列表
     *
     * @param scene     场景值
     */
    public static void getAllWithdrawList(String scene, CallBackListener<JSONArray> array, CallBackErrorListener listener) {
        // The listener receives a raw JSONArray, so the caller has to parse its entries.
        CoinProvider.getInstance().getAllWithdrawList(scene, array, listener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 查询提现记录
     *
     * @param scene     场景值
     */
    public static void getWithdrawList(String scene, CallBackListener<JSONArray> array, CallBackErrorListener listener) {
        // This returns a raw JSONArray like getAllWithdrawList, and the caller parses it.
        CoinProvider.getInstance().getWithdrawList(scene, array, listener);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 查询提现详情根据 提现记录ID
     *
     * @param withDrawId 提现记录ID
     * @param scene     场景值
     */
    public static void withdrawApplyWithdrawId(String withDrawId, String scene, CallBackListener<CommonResp> array, CallBackErrorListener listener) {
        // This overload has no withdrawType and uses the provider's four-argument form.
        CoinProvider.getInstance().withdrawApplyWithdrawId(withDrawId, scene, array, listener);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 查询提现详情根据 提现记录ID
     *
     * @param withdrawType   查询类型
     * @param withDrawId    提现记录ID
     * @param scene         场景值
     */
    public static void withdrawApplyWithdrawId(int withdrawType, String withDrawId, String scene, CallBackListener<CommonResp> array, CallBackErrorListener listener) {
        // withdrawType is forwarded together with the record id to the provider's five-argument
        // overload.
        CoinProvider.getInstance().withdrawApplyWithdrawId(withdrawType, withDrawId, scene, array, listener);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 启动提现页面
     *
     * @param scene 场景值
     */
    public static void launchWithDrawActivity(Context context, String scene) {

        try {
            // The outer object gets a fixed entry plus the nested data object. data is filled
            // after it is attached, which works because org.json stores the object reference, so
            // the later puts appear in the final string.
            JSONObject object = new JSONObject();
            JSONObject data = new JSONObject();
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            object.put(StringDecoder.decode(""), data);
            // The page address is getHost2(), then a fixed path, then the scene appended as-is
            // with no encoding. For example, scene "a b" keeps its space.
            data.put(StringDecoder.decode(""), NetSeverUtils.getHost2() + StringDecoder.decode("") + scene);
            data.put(StringDecoder.decode(""), true);
            SdkEntry.openLaunchPage(context, object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 启动提现弹窗
     *
     * @param scene     场景值
     */
    public static void launchWithDrawDialog(Context context, String scene) {

        try {
            JSONObject object = new JSONObject();
            JSONObject data = new JSONObject();
            object.put(StringDecoder.decode(""), StringDecoder.decode(""));
            object.put(StringDecoder.decode(""), data);
            data.put(StringDecoder.decode(""), NetSeverUtils.getHost2() + StringDecoder.decode("") + scene);
            // Same structure as launchWithDrawActivity, except this last entry holds the integer 1
            // instead of true.
            data.put(StringDecoder.decode(""), 1);
            SdkEntry.openLaunchPage(context, object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 增加果币
     *
     * @param sceneType     果币场景
     */
    public static void addCoin(String sceneType, int taskId, double num, CallBackListener<OperateCoinInfo> listener,
                               CallBackErrorListener errorListener) {
        // This delegates with a null pageId, so the zero-to-null rule of the six-argument addCoin
        // applies here too.
        addCoin(sceneType, taskId, num, null, listener, errorListener);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 获取果币明细
     *
     * @param scene     场景值
     */
    public static void getUserCoinDetailInfo(String scene, CallBackListener<JSONArray> array, CallBackErrorListener listener) {
        CoinProvider.getInstance().getUserCoinDetailInfo(scene, array, listener);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 减少果币
     *
     * @param sceneType     果币场景
     */
    public static void subtractCoin(String sceneType, int taskId, double num, CallBackListener<OperateCoinInfo> listener,
                                    CallBackErrorListener errorListener) {
        // An amount of exactly 0 (including -0.0) is sent as null rather than 0. For example, num
        // 0 passes null and num 2.5 passes 2.5.
        if (num == 0) {
            CoinProvider.getInstance().subtractCoin(sceneType, taskId, null, listener, errorListener);
        } else {
            CoinProvider.getInstance().subtractCoin(sceneType, taskId, num, listener, errorListener);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 增加果币
     *
     * @param sceneType     果币场景
     * @param pageId       触发来源的唯一标识
     */
    public static void addCoin(String sceneType, int taskId, double num, String pageId,
                               CallBackListener<OperateCoinInfo> listener, CallBackErrorListener errorListener) {
        // As in subtractCoin, zero becomes null, and any other value, negatives included, is
        // passed unchanged along with pageId.
        if (num == 0) {
            CoinProvider.getInstance().addCoin(sceneType, taskId, null, pageId, listener, errorListener);
        } else {
            CoinProvider.getInstance().addCoin(sceneType, taskId, num, pageId, listener, errorListener);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 根据时长获取果币奖励
     *
     * @param seconds  视频或者广告时长
     * @param coinType 果币类型
     */
    public static void generateCoin(String seconds, int coinType, CallBackListener<JSONObject> bean,
                                    CallBackErrorListener listener) {
        // seconds stays a string and is passed unparsed, so any format check is left to the
        // provider.
        CoinProvider.getInstance().generateCoin(seconds, coinType, bean, listener);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
