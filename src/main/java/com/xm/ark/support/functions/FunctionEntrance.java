/*
 * Opens app pages on request. Most methods build a launch string from decoded pieces and a server
 * host taken from NetSeverUtils, then hand it with the caller's Context to
 * LaunchExecutor.dispatch. Pages tied to the product read the product id and current channel from
 * the IModuleSceneAdService that ModuleService returns and splice them into the host URL. The
 * policy and agreement pages first ask that service for a ready URL and build one only when it is
 * empty. The two promote methods pass the app id on to the PromoteManager obtained for the
 * Context. No fields are kept, so calls share no state and need no fixed order.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.launch.LaunchExecutor;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.promote.IPromoteCallback;
import com.xm.ark.support.functions.promote.PromoteManager;
import com.xm.ark.support.functions.setting.SettingBean;

/**
 * All members are static, so the class is used without creating an instance.
 */
public class FunctionEntrance {

    public static void launchWheelActivity(Context context) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * The host from getHost2 first gets a decoded suffix, and that result is then placed between a
     * decoded prefix and a decoded suffix before dispatch.
     */
    public static void launchSettingActivity(Context context, SettingBean settingBean) {
        String host = NetSeverUtils.getHost2() + StringDecoder.decode("");
        LaunchExecutor.dispatch(context, StringDecoder.decode("") + host + StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Same shape as launchSettingActivity but with no extra suffix on the host: decoded prefix,
     * getHost2 host, decoded suffix, then dispatch.
     */
    public static void launchWithDrawActivity(Context context) {
        LaunchExecutor.dispatch(context, StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    public static void launchUserDataList(Context context) {
        // The service is used without a null check, so the scene-ad module must be registered with
        // ModuleService before this runs.
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = moduleSceneAdService.getPrdId();
        String channel = moduleSceneAdService.getCurChannel();
        // Parts join in a fixed order: host, decoded piece, product id, decoded piece, channel.
        // With product id "7" and channel "c1" that is host + piece + "7" + piece + "c1". A null
        // id or channel would be appended as the text "null" by string concatenation.
        String userEarningUrl = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId +
                StringDecoder.decode("") + channel;

        // The built URL is wrapped once more between a decoded prefix and suffix, as in the other
        // launch methods.
        LaunchExecutor.dispatch(context, StringDecoder.decode("") + userEarningUrl + StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void launchUserFeedBackActivity(Context context) {
        LaunchExecutor.dispatch(context, StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void launchCallPayPage(Context context) {
        LaunchExecutor.dispatch(context, StringDecoder.decode("") + NetSeverUtils.getHost2() + StringDecoder.decode(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Builds its URL the same way as launchUserDataList, from the getHost2 host, product id and
     * channel, and dispatches it wrapped in decoded pieces.
     */
    public static void relyThirdSDKPage(Context context) {
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = moduleSceneAdService.getPrdId();
        String channel = moduleSceneAdService.getCurChannel();
        String relyThirdSDKUrl = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId +
                StringDecoder.decode("") + channel;

        LaunchExecutor.dispatch(context, StringDecoder.decode("") + relyThirdSDKUrl +
                StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {
        }
    }

    public static void launchFruitMachine(Context context) {
        // Unlike the getHost2 pages, this one takes its host from getBaseHost.
        LaunchExecutor.dispatch(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void launchNewIdiomActivity(Context context) {
        LaunchExecutor.dispatch(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Follows the same host, product id and channel pattern as launchUserDataList before
     * dispatching.
     */
    public static void appPermissionsPage(Context context) {
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = moduleSceneAdService.getPrdId();
        String channel = moduleSceneAdService.getCurChannel();
        String appPermissionsUrl = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId +
                StringDecoder.decode("") + channel;

        LaunchExecutor.dispatch(context, StringDecoder.decode("") + appPermissionsUrl + StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void launchPolicyPage(Context context) {
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = moduleSceneAdService.getPrdId();
        String channel = moduleSceneAdService.getCurChannel();
        // A URL supplied by the service takes priority over the one built below.
        String policyPageUrl = moduleSceneAdService.getPolicyPageUrl();

        // The fallback URL is built on every call, even when the service URL ends up being used.
        String result = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId +
                StringDecoder.decode("") + channel;
        // TextUtils.isEmpty is true for null as well as for a zero-length string, so both cases
        // fall back to the built URL.
        if (TextUtils.isEmpty(policyPageUrl)) {
            policyPageUrl = result;
        }
        // Whichever URL was chosen, from the service or built here, is wrapped in the same decoded
        // prefix and suffix.
        LaunchExecutor.dispatch(context, StringDecoder.decode("") + policyPageUrl +
                StringDecoder.decode(""));
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Works like launchPolicyPage, only with the agreement URL from the service as the preferred
     * source.
     */
    public static void launchAgreementPage(Context context) {
        IModuleSceneAdService moduleSceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = moduleSceneAdService.getPrdId();
        String channel = moduleSceneAdService.getCurChannel();
        String agreementPageUrl = moduleSceneAdService.getAgreementPageUrl();

        String result = NetSeverUtils.getHost2() + StringDecoder.decode("") + prdId +
                StringDecoder.decode("") + channel;
        if (TextUtils.isEmpty(agreementPageUrl)) {
            agreementPageUrl = result;
        }
        LaunchExecutor.dispatch(context, StringDecoder.decode("") + agreementPageUrl +
                StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void launchMagicStore(Context context) {
        // Takes its host from getBaseHost and wraps it between a decoded prefix and suffix.
        LaunchExecutor.dispatch(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void launchScratchCard(Context context) {
        LaunchExecutor.dispatch(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void launchTreasureActivity(Context context) {
       LaunchExecutor.dispatch(context, StringDecoder.decode("") + NetSeverUtils.getBaseHost() + StringDecoder.decode(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The jump itself is left to PromoteManager; this method only gets the instance for the
     * Context and passes the app id.
     */
    public static void launchPromoteLinkPage(Context context, int appId) {
        PromoteManager.getInstance(context).jumpLink(appId);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Returns nothing itself; the link comes back through the callback passed to getLink, so
     * callers must read it there.
     */
    public static void getPromoteLink(Context context, int appId, final IPromoteCallback xmAdPromoteCallback) {
       PromoteManager.getInstance(context).getLink(appId, xmAdPromoteCallback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
