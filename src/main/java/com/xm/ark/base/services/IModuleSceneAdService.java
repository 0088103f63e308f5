/*
 * Module service contract that exposes the ad SDK's settings to other parts of the code: network
 * mode, test and debug flags, a key pair, device, OAID and channel ids, version numbers, the
 * request header JSON, statistics hooks and the Application. As an IModuleService, it receives the
 * Application through init.
 */
package com.xm.ark.base.services;

import android.app.Application;
import android.content.Context;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.base.IModuleService;
import com.xm.ark.base.wx.IWxLoginResultCallback;

import org.json.JSONObject;

import java.util.List;

/**
 * 广告 SDK 模块服务：SDK 参数与设备信息
 */
public interface IModuleSceneAdService extends IModuleService {

    void launch(Context context, String from);

    int getNetMode();

    boolean isTest();

    boolean isDebug();

    boolean isOnlyPreInit();

    String getAk();

    String getSk();

    boolean isSceneAdParamEmpty();

    boolean hasCsjUroiSdkInit();

    IWxLoginResultCallback getWxLoginCallback();

    String getAgreementPageUrl();

    String getPolicyPageUrl();

    boolean isUseLocalAndroid();

    String getMidInfoDeviceId();

    String getOaId();

    String getCdId();

    boolean isDisableAndroidId();

    String getStartFrom();

    String getDeviceId();

    String getCurChannel();

    String getActivityChannel();

    int getAppVersionCode();

    int getAppPversionCode();

    int getSDKVersionCode();

    String getSDKVersionName();

    String getShumeiDeviceId();

    String getPrdId();

    JSONObject getRequestHeader();

    /**
     * Returns a class rather than an instance of IThirdPartyStatistics, whose execUpload reports
     * an ad event.
     */
    Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass();

    /**
     * Takes an event name with its properties as JSON; trackError takes only a result object.
     */
    void trackEvent(String event, JSONObject jsonObject);

    void trackError(JSONObject result);

    boolean onlySpecialGroupUploadStatistics();

    List<String> getFilterUploadEventList();

    Application getApplication();

    Context getApplicationContext();
}
