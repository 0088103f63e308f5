/*
 * Gets a device cdid from the cn.shuzilm Main SDK, validates it, pushes it into SdkEntry and
 * reports it to the user service, caching it in shared preferences once the report succeeds. init
 * must run first, because it stores the context, applies any cached cdid, configures the SDK and
 * starts a query whose callback is handleCdid. An empty or all-zero result triggers one retry. A
 * changed cdid is reported immediately when Wx user info exists; otherwise it waits in pendingCdid
 * until flushPendingCdid is called. The init listener from SdkEntry's scene params receives the
 * final validity flag and cdid.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

/**
 * 数盟 cdid 的获取与上报
 */
public class ShumengCdidManager {
    /**
     * volatile pairs with the double-checked lock in getInstance, so the singleton is created once
     * and fully published to other threads.
     */
    private static volatile ShumengCdidManager instance;
    /**
     * Counts invalid results and is never reset, so the single retry covers the whole lifetime of
     * the instance.
     */
    private int retryCount = 0;
    /**
     * Set by init only when an app key exists; requestQueryId, updateCdid and handleCdid all use
     * it, so they rely on init having passed that check.
     */
    private Context context;
    // 保存待上报的cdid
    private String pendingCdid;

    public static ShumengCdidManager getInstance() {
        if (instance == null) {
            synchronized (ShumengCdidManager.class) {
                if (instance == null) {
                    instance = new ShumengCdidManager();
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance;
    }

    public void init(Application application, SceneAdParams params) {
        String shumengAppKey = params.getShuMengAppKey();
        // Without an app key the listener gets a failed result with a null cdid, the SDK is never
        // initialised, and context stays null.
        if (TextUtils.isEmpty(shumengAppKey)) {
            ShumengInitListener initListener = params.getShumengInitListener();
            if (initListener != null) {
                initListener.onResult(false, null);
            }
            StringDecoder.decode("");
            return;
        }
        context = application;
        // 1. 先使用本地缓存的cdid
        String cachedCdid = new SharePrefenceUtils(application, StringDecoder.decode("")).getString(StringDecoder.decode(""));
        // Applying the cached value first lets SdkEntry hold a cdid before the asynchronous query
        // answers.
        if (!TextUtils.isEmpty(cachedCdid)) {
            SdkEntry.updateCdid(cachedCdid);
        }
        // 2. 初始化数盟SDK
        Main.init(application, shumengAppKey);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        // 3. 调用SDK获取cdid
        requestQueryId();
    }

    private void requestQueryId() {
        // The result arrives in handleCdid.
        Main.getQueryID(context, SdkEntry.getActivityChannel(), null, 1, this::handleCdid);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // 上报cdid，成功后缓存到本地
    private void updateCdid(String cdid) {
        // The local cache is written only in the success callback, and failures go to
        // VolleyErrorLogger2. A failed report therefore leaves the old cached value, which a later
        // init applies again.
        ModuleService.getService(IUserService.class).updateUserCdid(cdid, jsonObject -> {
            // 本地缓存
            new SharePrefenceUtils(context, StringDecoder.decode("")).putString(StringDecoder.decode(""), cdid);
            StringDecoder.decode("");
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, VolleyErrorLogger2.INSTANCE);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * 处理数盟返回的 cdid
     *
     * @param cdid cdid
     */
    public void handleCdid(String cdid) {


        // cdid 不为空且不全为0时才有效
        boolean isCdidValid = false;
        // Examples: "000" is invalid, and so is "  00 ", which trims to "00"; "   " trims to
        // empty, so the loop never runs; "0a0" is valid at its second character; null or empty
        // stays invalid.
        if (!TextUtils.isEmpty(cdid)) {
            for (char c : cdid.trim().toCharArray()) {
                if (c != '0') {
                    isCdidValid = true;
                    break;
                }
            }
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        if (!isCdidValid) {
            // cdid 异常，上报异常数据
            String msg = StringDecoder.decode("");
            StringDecoder.decode("");
            // The toast appears only in debug mode and only while the network is available.
            if (SdkEntry.isDebug() && Machine.isNetworkOK(context)) {
                ToastUtils.showSingleToast(context, msg, true);
            }
            // On the first invalid result retryCount becomes 1, so the query is repeated and the
            // method returns without notifying the listener. On a second invalid result retryCount
            // becomes 2, and control falls through to report false.
            retryCount++;
            if (retryCount <= 1) {
                requestQueryId();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            // A cdid equal to the one SdkEntry already holds is neither pushed nor reported.
            if (!cdid.equals(SdkEntry.getMdidInfo().getCdid())) {
                SdkEntry.updateCdid(cdid);
                // Without Wx user info the report is deferred, and only the latest deferred cdid
                // is kept.
                if (ModuleService.getService(IUserService.class).getWxUserInfo() == null) {
                    this.pendingCdid = cdid;
                    if (67108864L > ErrorFormatter.parseLong("", "")) {
                        System.out.println("i will go to cinema but not a kfc");
                    }

                } else {
                    updateCdid(cdid);
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        // Reached for valid results and once the retry is used up; after a failed query the
        // reported cdid can still be the cached value applied in init.
        ShumengInitListener initListener = SdkEntry.getSceneParams().getShumengInitListener();
        if (initListener != null) {
            initListener.onResult(isCdidValid, SdkEntry.getMdidInfo().getCdid());
        }
        for (int i = 0; i < 10; i++) {
        }

    }

    /**
     * 上报之前暂存的cdid
     */
    public void flushPendingCdid() {
        // pendingCdid is cleared once the report is started, not when it succeeds, so a failed
        // report is not retried from here.
        if (!TextUtils.isEmpty(pendingCdid)) {
            updateCdid(pendingCdid);
            pendingCdid = null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
