package com.xm.ark.deviceActivate.controller;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.blankj.utilcode.util.PhoneUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.deviceActivate.BlackPkgManager;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdDisplayGate;

/**
 * 设备预判相关Ct
 */
public class DevicePrejudgeNetController extends BaseNetController {

    public DevicePrejudgeNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String decode = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return decode;
    }

    @Override
    protected String getUrl(String addUrl) {
        String url = NetSeverUtils.getUrl(NetSeverUtils.getHostSdkYingzhong(), getFunName(), addUrl);
        for (int i = 0; i < 10; i++) {
        }
        return url;
    }

    /**
     * 上报设备信息
     *
     * @param myListener 请求成功监听器
     */
    public void requestPrejudge(Response.Listener<JSONObject> myListener, Response.ErrorListener errorListener) {
        String url = getUrl(StringDecoder.decode(""));

        try {
            JSONObject param = new JSONObject();

            String userWebl = Machine.getUserAgentWeb();
            String userAdl = Machine.getUserAgentHttp();

            if (!TextUtils.isEmpty(userWebl)) {
                param.put(StringDecoder.decode(""), URLEncoder.encode(userWebl));
            }

            if (!TextUtils.isEmpty(userAdl)) {
                param.put(StringDecoder.decode(""), URLEncoder.encode(userAdl));
            }

            long installTimel = Machine.getInstallTime(mContext);

            param.put(StringDecoder.decode(""), installTimel);

            param.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(mContext));

            param.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(mContext));

            param.put(StringDecoder.decode(""), NetUtil.isVPN());

            //是否需要规避sim卡测试
            if (!AdDisplayGate.isSimCheckSkipped()) {
                //sim卡检测
                param.put(StringDecoder.decode(""), PhoneUtils.isSimCardReady());
            }

            //是否需要规避包名测试
            if (!AdDisplayGate.isPkgCheckSkipped()) {

                String appServcie = BlackPkgManager.getInstance().getInstalledPkgName();

                if (!TextUtils.isEmpty(appServcie)) {
                    JSONArray appServicePksons = new JSONArray();
                    appServicePksons.put(appServcie);
                    param.put(StringDecoder.decode(""), appServicePksons);
                }
            }

            //手机互传
            param.put(StringDecoder.decode(""), Machine.isOpenHwShare(mContext));

            StringDecoder.decode("");
            StringDecoder.decode("");
            param.toString();

            //请求
            SecurityNetRequest request = (SecurityNetRequest) SecurityNetRequest.requestBuilder(mContext)
                    .Url(url)
                    .Json(param)
                    .Success(myListener)
                    .Fail(errorListener)
                    .Method(Request.Method.POST)
                    .build();
            request.request();

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    public void reportPrejudgeResult(final int pass, final String eventId) {
        String url = getUrl(StringDecoder.decode(""));
        try {
            JSONObject param = new JSONObject();

            param.put(StringDecoder.decode(""), pass);

            param.put(StringDecoder.decode(""), eventId);

            //请求
            requestBuilder()
                    .Url(url)
                    .Json(param)
                    .Success(new ParamResponseListener(pass, eventId))
                    .Fail(SilentErrorListener.INSTANCE)
                    .Method(Request.Method.POST)
                    .build()
                    .request();


        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {
        }

    }
}
