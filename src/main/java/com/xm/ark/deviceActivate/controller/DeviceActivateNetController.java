package com.xm.ark.deviceActivate.controller;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.blankj.utilcode.util.PhoneUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.deviceActivate.BlackPkgManager;
import com.xm.ark.sensorsdata.SensorsDataTracker;

import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdCoreStarter;
import unnamed.TimeFormatter;

/**
 * 设备激活信息相关Ct
 */
public class DeviceActivateNetController extends BaseNetController {

    private SharePrefenceUtils sp;
    private long firstActivTime;

    public DeviceActivateNetController(Context context) {
        super(context);
        //初始化sp工具类
        sp = new SharePrefenceUtils(SdkEntry.getApplication(), StringDecoder.decode(""));
        firstActivTime = sp.getLong(StringDecoder.decode(""));
    }

    @Override
    protected String getFunName() {
        String decode = StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return decode;
    }

    @Override
    protected String getUrl(String addUrl) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), addUrl);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return url;
    }

    /**
     * 上报激活信息
     */
    public void reportActivation(String customInfo) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(""), true);
            param.put(StringDecoder.decode(""), customInfo);
            StringDecoder.decode("");
            StringDecoder.decode("");
            //请求
            SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(param)
                    .Method(Request.Method.POST)
                    .build();
            request.request();

            JSONObject json = new JSONObject();
            try {
                String key1 = StringDecoder.decode("");
                json.put(key1, SdkEntry.getPrdid());
                String key2 = StringDecoder.decode("");

                json.put(key2, customInfo);

                String event = StringDecoder.decode("");
                SensorsDataTracker.getInstance().track(event, json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 上报设备信息
     *
     * @param param      参数
     * @param pkgNames   包名
     * @param myListener 请求成功监听器
     */
    public void submitDeviceInfo(JSONObject param, Set pkgNames, String url, Response.Listener myListener, Response.ErrorListener errorListener, long installTime, String countryCode) {
        try {

            if (!TextUtils.isEmpty(countryCode)) {
                param.put(StringDecoder.decode(""), countryCode);
            }

            JSONArray pkgArray = new JSONArray();
            int i = 0;
            for (String pkg : (Set<String>) pkgNames) {
                pkgArray.put(i, pkg);
                i++;
            }
            param.put(StringDecoder.decode(""), pkgArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (SdkEntry.isDebug()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            param.toString();
        }

        //请求
        SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                .Url(url)
                .Json(param)
                .Success(myListener)
                .Fail(errorListener)
                .Method(Request.Method.POST)
                .build();
        request.request();
        if (installTime != firstActivTime) {
            firstActivTime = installTime;
            sp.putLong(StringDecoder.decode(""), installTime);
            JSONObject json = new JSONObject();
            try {
                String key1 = StringDecoder.decode("");
                json.put(key1, SdkEntry.getPrdid());
                String key2 = StringDecoder.decode("");

                json.put(key2, TimeFormatter.format(firstActivTime, null));

                String eventFlag = StringDecoder.decode("");
                SensorsDataTracker.getInstance().track(eventFlag, json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 上报设备信息
     *
     * @param myListener 请求成功监听器
     */
    public void uploadDeviceInfo(Response.Listener<JSONObject> myListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject param = new JSONObject();
            long installTime = Machine.getInstallTime(mContext);

            param.put(StringDecoder.decode(""), installTime);

            String userAgentWeb = Machine.getUserAgentWeb();
            String userAgentHttp = Machine.getUserAgentHttp();

            if (!TextUtils.isEmpty(userAgentWeb)) {
                param.put(StringDecoder.decode(""), URLEncoder.encode(userAgentWeb));
            }

            if (!TextUtils.isEmpty(userAgentHttp)) {
                param.put(StringDecoder.decode(""), URLEncoder.encode(userAgentHttp));
            }

            //是否开启位置信息
            if (SdkEntry.getSceneParams().isEnableLocationAttribution()) {
                double[] location = Machine.getLocation(mContext);
                if (location != null) {
                    param.put(StringDecoder.decode(""), location[0]);
                    param.put(StringDecoder.decode(""), location[1]);
                }
            }

            //开发者选项
            param.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(mContext));

            //USB调试
            param.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(mContext));

            //vpn状态
            param.put(StringDecoder.decode(""), NetUtil.isVPN());

            //SIM卡检测
            param.put(StringDecoder.decode(""), PhoneUtils.isSimCardReady());

            String appServePkgl = BlackPkgManager.getInstance().getInstalledPkgName();

            if (!TextUtils.isEmpty(appServePkgl)) {
                JSONArray appServicePkg = new JSONArray();
                appServicePkg.put(appServePkgl);
                param.put(StringDecoder.decode(""), appServicePkg);
            }

            //华为手机互传
            param.put(StringDecoder.decode(""), Machine.isOpenHwShare(mContext));

            param.put(StringDecoder.decode(""), 1);

            Set<String> pkgNames = new HashSet<>();

            BlackPkgManager.getInstance().fetchPkgInfo(mContext, new PackageCollector(pkgNames));

            AdCoreStarter.start(new ActivateCallback(this, param, pkgNames, url, myListener, errorListener, installTime));

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
