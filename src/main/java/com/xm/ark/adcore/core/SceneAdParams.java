/*
 * Holds the SDK's start-up settings: ad-source app ids, keys and secrets, channel names, privacy
 * and attribution switches, notification content, and the callback objects and classes the SDK is
 * handed. Instances come from Builder, whose build() resolves nineteen options that each have a
 * companion "Set" flag to either the explicit value or a static default, then passes everything
 * positionally to the package-private constructor. Many ad-source getters go through get(), which
 * prefers a non-empty appId, appKey or appSecret from the AdSourceConfigHolder singleton and falls
 * back to the locally configured value, so their result can change while the instance does not.
 * toBuilder() turns an instance back into a Builder for derived copies, and a few setters plus
 * setAppKeysByAdSource change a built instance in place.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdSourceConfigHolder;
import unnamed.ErrorFormatter;
import unnamed.LaunchPageChecker;
import unnamed.PrejudgeNatureListener;
import unnamed.PrivacyPolicyListener;
import unnamed.ShumengInitListener;

/**
 * Apart from the setters for channel, activityChannel, userIdentify, enableMTrack and
 * privacyPolicyListener, and setAppKeysByAdSource, fields are fixed once the constructor runs.
 */
public class SceneAdParams {

    /**
     * APP_ID, APP_KEY and APP_SECRET are the selectors get() switches on to pick a slot of
     * AdSourceIDConfig; -1 makes get() skip the lookup, and any other value finds no case and
     * falls back to the local value.
     */
    public static final int APP_ID = 0;
    public static final int APP_KEY = 1;
    public static final int APP_SECRET = 2;

    /**
     * Set to 1 by build() when setNetMode was never called, because the int field alone could not
     * tell "unset" from an explicit 0.
     */
    private int netMode;

    /**
     * No Set flag and no default helper, so it stays false unless setDebug(true) is called.
     */
    private boolean isDebug;

    /**
     * 渠道号
     */
    private String channel;

    /**
     * 活动渠道号
     */
    private String activityChannel;

    /**
     * Passed through unchanged from the Builder and returned as is by getRewardUnit.
     */
    private String rewardUnit;

    /**
     * getXiaomiAppId returns this directly, without the server-config lookup in get().
     */
    private String xiaomiAppId;

    /**
     * getGdtAppId returns a non-empty server appId for its source in place of this value; this
     * local value is the fallback.
     */
    private String gdtAppId;

    /**
     * getCsjAppId returns a non-empty server appId in place of this value; csjGameAppId and
     * csjGameMinimumAdId below are not looked up.
     */
    private String csjAppId;

    /**
     * getCsjMediationAppId also resolves through get() with the APP_ID selector.
     */
    private String csjMediationAppId;

    /**
     * Returned directly by getCsjGameAppId with no server override.
     */
    private String csjGameAppId;

    /**
     * Returned directly by getCsjGameMinimumAdId with no server override.
     */
    private String csjGameMinimumAdId;

    /**
     * Returned directly; no server override.
     */
    private String ymNovelAppId;

    /**
     * getBaiduAppId resolves through get() with APP_ID, so a non-empty server appId wins over this
     * value.
     */
    private String baiduAppId;

    /**
     * uMiAppId and uMiAppSecret are both returned directly, unlike the umAppKey and umAppSecret
     * pair further down.
     */
    private String uMiAppId;

    private String uMiAppSecret;

    /**
     * Returned directly by getDianjoyAppId.
     */
    private String dianjoyAppId;
    /**
     * Looked up with APP_ID; the key on the next field uses APP_KEY, so both halves of the pair
     * can be overridden from one server entry.
     */
    private String mercuryMediaId;

    private String mercuryMediaKey;


    /**
     * getOneWayAppId resolves through get() with APP_ID.
     */
    private String oneWayAppId;

    /**
     * getPrdid returns this field, but getMustangAppId reads SdkEntry.getPrdid() instead and does
     * not consult it.
     */
    private String prdid;

    /**
     * 隐私政策展示页url
     */
    private String policyPageUrl;

    /**
     * 用户协议展示页url
     */
    private String agreementPageUrl;

    /**
     * Can be replaced after build through setUserIdentify.
     */
    private String userIdentify;

    /**
     * 应用名称
     */
    private String appName;

    /**
     * 应用的包名
     */
    private String appPackageName;

    /**
     * appVersion, appVersionCode and appPversionCode are stored as given; the int codes are 0
     * unless set, since they have no default helper.
     */
    private String appVersion;

    private int appVersionCode;

    private int appPversionCode;

    /**
     * wxAppId and wxSecret are returned directly, with no server override.
     */
    private String wxAppId;
    private String wxSecret;

    /**
     * bQGameAppid and bQGameAppHost are returned directly.
     */
    private String bQGameAppid;

    private String bQGameAppHost;

    /**
     * 跳转登录页的回调
     */
    private SdkEntry.LoginHandler gotoLoginHandler;

    /**
     * Stored by reference and returned as is by getRequestHeaderHandler.
     */
    private Marker requestHeaderHandler;

    /**
     * kuaiShouAppId is looked up with APP_ID and kuaiShouAppKey with APP_KEY in get().
     */
    private String kuaiShouAppId;
    private String kuaiShouAppKey;

    /**
     * kuaiShouAppWebKey has no server override; getkuaiShouAppWebKey returns it directly.
     */
    private String kuaiShouAppWebKey;

    /**
     * mobvistaAppId uses APP_ID and mobvistaAppKey uses APP_KEY when their getters call get().
     */
    private String mobvistaAppId;
    private String mobvistaAppKey;

    /**
     * getBingomobiAppId resolves through get() with APP_ID.
     */
    private String bingomobiAppId;

    /**
     * Tuia is the one source here whose three values map to all three selectors: id to APP_ID, key
     * to APP_KEY, secret to APP_SECRET.
     */
    private String tuiaAppId;

    private String tuiaAppKey;

    private String tuiaAppSecret;

    /**
     * getTongWanAppKey passes the APP_ID selector, so the server entry's appId slot overrides it.
     */
    private String tongWanAppKey;

    /**
     * getHongYiAppId resolves through get() with APP_ID.
     */
    private String hongYiAppId;

    /**
     * sigmobAppId is looked up with APP_ID and sigmobAppKey with APP_KEY.
     */
    private String sigmobAppId;

    private String sigmobAppKey;

    /**
     * getAdTalkAppKey passes APP_ID, so the server entry's appId slot is what can replace this
     * key.
     */
    private String adTalkAppKey;

    /**
     * vloveplayerAppId resolves with APP_ID and vloveplayerApiKey with APP_KEY.
     */
    private String vloveplayerAppId;

    private String vloveplayerApiKey;

    /**
     * getKleinAppId resolves through get() with APP_ID.
     */
    private String kleinAppId;


    /**
     * getPlbAppKey passes APP_ID, so the server appId slot overrides it.
     */
    private String plbAppKey;

    /**
     * getUmAppKey passes APP_ID and getUmAppSecret passes APP_KEY to get().
     */
    private String umAppKey;

    private String umAppSecret;

    /**
     * inmobiAppId and iqiyiAppId both resolve through get() with APP_ID.
     */
    private String inmobiAppId;

    private String iqiyiAppId;

    /**
     * getMobTechAppKey passes APP_KEY, while getMobTechAppSecret passes APP_ID, so a server appId
     * value replaces the secret.
     */
    private String mobtechAppKey;
    private String mobtechAppSecret;


    /**
     * 是否需要初始化 oaid，默认：是
     */
    private boolean needInitOaid;

    /**
     * No Set flag, so it is false unless setSpecialHuaweiOaid(true) is called.
     */
    private boolean specialHuaweiOaid;

    /**
     * 应用宝渠道号
     */
    private String yingyongbaoChannel;
    /**
     * 小米渠道号
     */
    private String xiaomiChannel;

    /**
     * The list is stored by reference from the Builder without copying, so changes the caller
     * makes to it later are visible through getForbiddenOaidChannels.
     */
    private List<String> forbiddenOaidChannels;

    /**
     * Stored by reference from the Builder, like forbiddenOaidChannels; null when never set.
     */
    private List<String> privacyDelayCallbackChannels;

    /**
     * False unless setNeedRequestIMEI(true); build() has no default helper for it.
     */
    private boolean needRequestIMEI;

    /**
     * False unless setEnableInnerTrack(true).
     */
    private boolean enableInnerTrack;

    /**
     * mustangAppKey and mustangSecurityKey are returned directly; the matching id comes from
     * SdkEntry.getPrdid().
     */
    private String mustangAppKey;

    private String mustangSecurityKey;

    /**
     * getOppoAppId resolves through get() with APP_ID.
     */
    private String oppoAppId;

    /**
     * getVivoAppId resolves through get() with APP_ID.
     */
    private String vivoAppId;

    /**
     * 启动页提示语
     */
    private String SplashSlogan;

    /**
     * 是否启用内部归因，默认 true
     */
    private boolean enableInnerAttribution;

    /**
     * No default helper, so build() leaves it false unless setEnableAdClickStatisticsInstall(true)
     * is called.
     */
    private boolean enableAdClickStatisticsInstall;

    /**
     * 是否启用位置信息进行归因，默认 false
     */
    private boolean enableLocationAttribution;

    /**
     * build() falls back to defaultForceNatureUser(), which is false, when setForceNatureUser was
     * never called.
     */
    private boolean forceNatureUser;

    /**
     * wangMaiAppKey and wangMaiApptoken are returned directly with no server override.
     */
    private String wangMaiAppKey;
    private String wangMaiApptoken;

    /**
     * 按广告源保存的 key 列表
     */
    private Map<String, List<String>> mAppKeys;

    /**
     * Still carried through build(), toBuilder() and toString(); build() uses
     * defaultUseTTCustomImei() (false) when it was never set.
     */
    @Deprecated
    private boolean useTTCustomImei;

    /**
     * build() uses defaultEnableMTrack() (false) when it is unset, and setEnableMTrack can still
     * change it on the built instance.
     */
    private boolean enableMTrack;

    /**
     * Plain text returned by getNotificationContent; notificationContentView holds the RemoteViews
     * form.
     */
    private String notificationContent;

    /**
     * Defaults to true through defaultCanShowNotification(), so notifications stay enabled unless
     * setCanShowNotification(false) is called.
     */
    private boolean canShowNotification;

    /**
     * getShuMengAppKey substitutes a StringDecoder value when this is null or empty, so its result
     * is not null-checked here.
     */
    private String shuMengAppKey;

    /**
     * Returned directly by getShumeiAppId.
     */
    private String shumeiAppId;

    /**
     * 是否允许写日志文件，默认 false
     */
    private boolean canWriteLogFile;

    /**
     * 广告最大缓存时间，单位：分钟，默认 -1
     */
    private int maxAdCacheMinute;
    /**
     * Held by reference; the same RemoteViews instance is handed to every caller of
     * getNotificationContentView.
     */
    private RemoteViews notificationContentView;

    /**
     * False unless setUseLocalAndroid(true); there is no default helper.
     */
    private boolean useLocalAndroid;

    /**
     * Resolved in build() through its Set flag; unset gives defaultSupportGroupPackages(), which
     * is false.
     */
    private boolean supportGroupPackages;


    /**
     * Resolved in build(); unset gives defaultEnableProductId(), which is false.
     */
    private boolean enableProductId;


    /**
     * 统计使用时长的 Activity 全名
     */
    private String listenUsageTimeActivityFullName;


    /**
     * Resolved in build(); unset gives defaultEnableAidRiskManagement(), which is false.
     */
    private boolean enableAidRiskManagement;

    /**
     * Bit set passed through unchanged; 0 unless setFlags is called. FlAG_AUDIT_MODE_AUTO is its
     * bit 0 (value 1).
     */
    private int flags;

    /**
     * A Class object rather than an instance, so the consumer decides when to instantiate it.
     */
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;

    /**
     * Also a Class object, returned as is by getBeforeLogoutHint.
     */
    private Class<? extends IBeforeLogoutHint> beforeLogoutHint;

    /**
     * Callback object stored by reference; may be null when never set.
     */
    private ValueProvider<String> currentStepHandle;

    /**
     * 审核模式状态回调
     */
    private ResultCallback<Boolean> auditModeHandler;

    /**
     * Listener stored by reference; may be null when never set.
     */
    private ShumengInitListener shumengInitListener;

    /**
     * Can be replaced after build through setPrivacyPolicyListener.
     */
    private PrivacyPolicyListener privacyPolicyListener;

    /**
     * Class object stored as given; null when setMainActivityClass was never called.
     */
    private Class<? extends Activity> mainActivityClass;

    /**
     * Class object of a LaunchPageChecker parameterised with Runnable; stored as given.
     */
    private Class<? extends LaunchPageChecker<Runnable>> launchPageChecker;

    /**
     * 自定义归因判定
     */
    private PrejudgeNatureListener customAttributionController;

    /**
     * 公司名称
     */
    private String companyName;
    /**
     * 隐私分类名称
     */
    private String privacyCategory;

    /**
     * The array is shared by reference; build() leaves it null through defaultLogConfig() when
     * setLogConfig was never called.
     */
    private LogConfigE[] logConfig;

    /**
     * 1 << 0 evaluates to 1, a single-bit value that can be OR-ed into the int passed to setFlags.
     */
    public static final int FlAG_AUDIT_MODE_AUTO = 1 << 0;

    /**
     * Resolved in build(); unset gives defaultPrivacyMode(), which is 0.
     */
    private int privacyMode;
    /**
     * List stored by reference; null when never set.
     */
    private List<String> privacyActivityChannel;

    /**
     * Resolved in build(); unset gives defaultPrivacyDialogStyle(), which is 0.
     */
    private int privacyDialogStyle;
    /**
     * Stored by reference and returned as is by getExtraRewardParamCreator.
     */
    private ParamsBuilder extraRewardParamCreator;

    /**
     * Resolved in build(); unset gives defaultExistsLoginModule(), which is true.
     */
    private boolean existsLoginModule;



    /* package */ SceneAdParams(int netMode, boolean isDebug,
                                String xiaomiAppId, String gdtAppId, String csjAppId, String csjMediationAppId,
                                String ymNovelAppId, String baiduAppId, String uMiAppId, String uMiAppSecret,
                                String dianjoyAppId, String mercuryMediaId, String mercuryMediaKey, String oneWayAppId, String prdid,
                                String policyPageUrl, String agreementPageUrl, String channel, String activityChannel,
                                String userIdentify, String appName, String appPackageName, String appVersion,
                                int appVersionCode, int appPversionCode, String wxAppId, String wxSecret, String bQGameAppid, String bQGameAppHost,
                                String rewardUnit, SdkEntry.LoginHandler gotoLoginHandler, Marker requestHeaderHandler,
                                String mobvistaAppId, String mobvistaAppKey, String bingomobiAppId,
                                String tuiaAppId, String tuiaAppKey, String tuiaAppSecret, String tongWanAppKey,
                                String kuaiShouAppId, String kuaiShouAppKey, String kuaiShouAppWebKey, String hongYiAppId,
                                String sigmobAppId, String sigmobAppKey, String adTalkAppKey,
                                String vloveplayerAppId, String vloveplayerApiKey, String kleinAppId, String plbAppKey,
                                String umAppKey, String umAppSecret, String inmobiAppId, String iqiyiAppId,
                                String mobtechAppKey, String mobtechAppSecret,
                                boolean needInitOaid, boolean specialHuaweiOaid, String yingyongbaoChannel,
                                String xiaomiChannel, List<String> forbiddenOaidChannels, List<String> privacyDelayCallbackChannels, boolean needRequestIMEI,
                                boolean enableInnerTrack, String mustangAppKey, String mustangSecurityKey,
                                String oppoAppId, String vivoAppId, String splashSlogan,
                                boolean enableInnerAttribution, boolean enableLocationAttribution,
                                boolean forceNatureUser, String wangMaiAppKey, String wangMaiApptoken,
                                boolean useTTCustomImei, String notificationContent, boolean canShowNotification,
                                String shuMengAppKey, String shumeiAppId, String csjGameAppId, String csjGameMinimumAdId,
                                RemoteViews notificationContentView, boolean useLocalAndroid, boolean canWriteLogFile,
                                int maxAdCacheMinute, boolean supportGroupPackages, boolean enableProductId,
                                String listenUsageTimeActivityFullName, boolean enableAidRiskManagement, int flags,
                                Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass, Class<? extends IBeforeLogoutHint> beforeLogoutHint,
                                ValueProvider<String> currentStepHandle, ResultCallback<Boolean> auditModeHandler,
                                ShumengInitListener shumengInitListener,
                                PrivacyPolicyListener privacyPolicyListener,
                                Class<? extends Activity> mainActivityClass,
                                Class<? extends LaunchPageChecker<Runnable>> launchPageChecker,
                                PrejudgeNatureListener customAttributionController,
                                String companyName,
                                String privacyCategory,
                                LogConfigE[] logConfig,
                                boolean enableAdClickStatisticsInstall,
                                int privacyMode,
                                List<String> privacyActivityChannel,
                                int privacyDialogStyle,
                                ParamsBuilder extraRewardParamCreator,
                                boolean existsLoginModule,
                                boolean enableMTrack,
                                Map<String, List<String>> mAppKeys
    ) {
        // The constructor stores each argument as given and validates none of them, so nulls and
        // reference-type values such as lists, maps and arrays are kept exactly as the Builder
        // passed them.
        this.netMode = netMode;
        this.isDebug = isDebug;
        this.xiaomiAppId = xiaomiAppId;
        this.gdtAppId = gdtAppId;
        this.csjAppId = csjAppId;
        this.csjMediationAppId = csjMediationAppId;
        this.ymNovelAppId = ymNovelAppId;
        this.baiduAppId = baiduAppId;
        this.uMiAppId = uMiAppId;
        this.uMiAppSecret = uMiAppSecret;
        this.dianjoyAppId = dianjoyAppId;
        this.mercuryMediaId = mercuryMediaId;
        this.mercuryMediaKey = mercuryMediaKey;
        this.oneWayAppId = oneWayAppId;
        this.prdid = prdid;
        this.policyPageUrl = policyPageUrl;
        this.agreementPageUrl = agreementPageUrl;
        this.channel = channel;
        this.activityChannel = activityChannel;
        this.userIdentify = userIdentify;
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.appPversionCode = appPversionCode;
        this.wxAppId = wxAppId;
        this.wxSecret = wxSecret;
        this.bQGameAppid = bQGameAppid;
        this.bQGameAppHost = bQGameAppHost;
        this.rewardUnit = rewardUnit;
        this.gotoLoginHandler = gotoLoginHandler;
        this.requestHeaderHandler = requestHeaderHandler;
        this.mobvistaAppId = mobvistaAppId;
        this.mobvistaAppKey = mobvistaAppKey;
        this.bingomobiAppId = bingomobiAppId;
        this.tuiaAppId = tuiaAppId;
        this.tuiaAppKey = tuiaAppKey;
        this.tuiaAppSecret = tuiaAppSecret;
        this.tongWanAppKey = tongWanAppKey;
        this.kuaiShouAppId = kuaiShouAppId;
        this.kuaiShouAppKey = kuaiShouAppKey;
        this.kuaiShouAppWebKey = kuaiShouAppWebKey;
        this.hongYiAppId = hongYiAppId;
        this.sigmobAppId = sigmobAppId;
        this.sigmobAppKey = sigmobAppKey;
        this.adTalkAppKey = adTalkAppKey;
        this.vloveplayerAppId = vloveplayerAppId;
        this.vloveplayerApiKey = vloveplayerApiKey;
        this.kleinAppId = kleinAppId;
        this.plbAppKey = plbAppKey;
        this.umAppKey = umAppKey;
        this.umAppSecret = umAppSecret;
        this.inmobiAppId = inmobiAppId;
        this.iqiyiAppId = iqiyiAppId;
        this.mobtechAppKey = mobtechAppKey;
        this.mobtechAppSecret = mobtechAppSecret;
        this.needInitOaid = needInitOaid;
        this.specialHuaweiOaid = specialHuaweiOaid;
        this.yingyongbaoChannel = yingyongbaoChannel;
        this.xiaomiChannel = xiaomiChannel;
        this.forbiddenOaidChannels = forbiddenOaidChannels;
        this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
        this.needRequestIMEI = needRequestIMEI;
        this.enableInnerTrack = enableInnerTrack;
        this.mustangAppKey = mustangAppKey;
        this.mustangSecurityKey = mustangSecurityKey;
        this.oppoAppId = oppoAppId;
        this.vivoAppId = vivoAppId;
        // The field is spelled SplashSlogan and the parameter splashSlogan; Java treats them as
        // different names, so this assignment needs no this. qualifier.
        SplashSlogan = splashSlogan;
        this.enableInnerAttribution = enableInnerAttribution;
        this.enableLocationAttribution = enableLocationAttribution;
        this.forceNatureUser = forceNatureUser;
        this.wangMaiAppKey = wangMaiAppKey;
        this.wangMaiApptoken = wangMaiApptoken;
        this.useTTCustomImei = useTTCustomImei;
        this.notificationContent = notificationContent;
        this.canShowNotification = canShowNotification;
        this.shuMengAppKey = shuMengAppKey;
        this.shumeiAppId = shumeiAppId;
        this.csjGameAppId = csjGameAppId;
        this.csjGameMinimumAdId = csjGameMinimumAdId;
        this.notificationContentView = notificationContentView;
        this.useLocalAndroid = useLocalAndroid;
        this.canWriteLogFile = canWriteLogFile;
        this.maxAdCacheMinute = maxAdCacheMinute;
        this.supportGroupPackages = supportGroupPackages;
        this.enableProductId = enableProductId;
        this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
        this.enableAidRiskManagement = enableAidRiskManagement;
        this.flags = flags;
        this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
        this.beforeLogoutHint = beforeLogoutHint;
        this.currentStepHandle = currentStepHandle;
        this.auditModeHandler = auditModeHandler;
        this.shumengInitListener = shumengInitListener;
        this.privacyPolicyListener = privacyPolicyListener;
        this.mainActivityClass = mainActivityClass;
        this.launchPageChecker = launchPageChecker;
        this.customAttributionController = customAttributionController;
        this.companyName = companyName;
        this.privacyCategory = privacyCategory;
        this.logConfig = logConfig;
        this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
        this.privacyMode = privacyMode;
        this.privacyActivityChannel = privacyActivityChannel;
        this.privacyDialogStyle = privacyDialogStyle;
        this.extraRewardParamCreator = extraRewardParamCreator;
        this.existsLoginModule = existsLoginModule;
        this.enableMTrack = enableMTrack;
        this.mAppKeys = mAppKeys;
    }

    /**
     * The only public way to get a Builder, since the Builder constructor is package-private.
     */
    public static Builder builder() {
        return new Builder();
    }


    /**
     * 优先返回服务端下发的广告源配置中的值，没有时返回传入的值
     */
    private String get(String value, String adSourceName, int appId) {

        // -1 bypasses the server lookup and returns the local value unchanged.
        if(appId == -1){
            return value;
        }

        // The config map is fetched from the singleton on every call and not cached, so a getter
        // sees whatever configs the holder has at that moment.
        Map<String, AdSourceIDConfig> configs = AdSourceConfigHolder.getInstance().getConfigs();
        // Keys are matched in upper case, so the ad-source name may be given in any case;
        // toUpperCase uses the default locale and throws NullPointerException on a null name.
        String upperCase = adSourceName.toUpperCase();
        // With no entry for the source, control drops to the fallback below and the local value is
        // returned.
        if (configs.containsKey(upperCase)) {
            AdSourceIDConfig adSourceIDConfig = configs.get(upperCase);

            // An entry stored with a null value is treated like a missing one.
            if (adSourceIDConfig != null) {

                String configValue = null;
                // The selector picks one slot of the server config. Example: with APP_KEY and a
                // server appKey of "K", configValue becomes "K"; an unknown selector leaves
                // configValue null.
                switch (appId) {
                    case APP_ID:
                        configValue = adSourceIDConfig.appId;
                        break;

                    case APP_KEY:
                        configValue = adSourceIDConfig.appKey;
                        break;

                    case APP_SECRET:
                        configValue = adSourceIDConfig.appSecret;
                        break;

                }

                // TextUtils.isEmpty is true for both null and "", so a blank server value never
                // overrides the local one. Example: local "L" with server appId "" still returns
                // "L".
                if (!TextUtils.isEmpty(configValue)) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    return configValue;
                }
            }
        }

        // Reached when there is no entry, the entry is null, or its selected slot is blank; the
        // local value is returned even when it is itself null.
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        return value;

    }

    /**
     * Not routed through get(), so no server config replaces the channel values.
     */
    public String getActivityChannel() {
        return activityChannel;
    }

    /**
     * Changes the built instance in place; no other state depends on it here.
     */
    public void setActivityChannel(String activityChannel) {
        this.activityChannel = activityChannel;
    }

    /**
     * The ad-source name for get() comes from StringDecoder.decode, and the APP_ID selector means
     * the server appId slot is the one that can replace this key.
     */
    public String getAdTalkAppKey() {
        return get(this.adTalkAppKey, StringDecoder.decode(""), APP_ID);
    }

    public String getAgreementPageUrl() {
        return agreementPageUrl;
    }



    public String getAppName() {
        return appName;
    }



    public String getAppPackageName() {
        return appPackageName;
    }

    public int getAppPversionCode() {
        return appPversionCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public ResultCallback<Boolean> getAuditModeHandler() {
        return auditModeHandler;
    }

    /**
     * Mutates the built instance; later calls to getChannel see the new value.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getBQGameAppHost() {
        return bQGameAppHost;
    }

    public String getBQGameAppid() {
        return bQGameAppid;
    }

    /**
     * This getter and the other get()-routed ones below may return a server value that differs
     * from what the Builder was given.
     */
    public String getBaiduAppId() {
        return get(this.baiduAppId, StringDecoder.decode(""), APP_ID);
    }

    public Class<? extends IBeforeLogoutHint> getBeforeLogoutHint() {
        return beforeLogoutHint;
    }

    public String getBingomobiAppId() {
        return get(this.bingomobiAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getChannel() {
        return channel;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCsjAppId() {
        return get(this.csjAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getCsjGameAppId() {
        return csjGameAppId;
    }

    public String getCsjGameMinimumAdId() {
        return csjGameMinimumAdId;
    }

    public String getCsjMediationAppId() {
        return get(this.csjMediationAppId, StringDecoder.decode(""), APP_ID);
    }

    public ValueProvider<String> getCurrentStepHandle() {
        return currentStepHandle;
    }

    public PrejudgeNatureListener getCustomAttributionController() {
        return customAttributionController;
    }

    /**
     * Returned without the server lookup, unlike most ad-source getters.
     */
    public String getDianjoyAppId() {
        return dianjoyAppId;
    }

    public ParamsBuilder getExtraRewardParamCreator() {
        return extraRewardParamCreator;
    }


    /**
     * The raw bit set; test a bit with flags & FlAG_AUDIT_MODE_AUTO.
     */
    public int getFlags() {
        return flags;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this instance.
     */
    public List<String> getForbiddenOaidChannels() {
        return forbiddenOaidChannels;
    }

    public String getGdtAppId() {
        return get(this.gdtAppId, StringDecoder.decode(""), APP_ID);
    }

    public SdkEntry.LoginHandler getGotoLoginHandler() {
        return gotoLoginHandler;
    }

    public String getHongYiAppId() {
        return get(this.hongYiAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getInmobiAppId() {
        return get(this.inmobiAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getIqiyiAppId() {
        return get(this.iqiyiAppId, StringDecoder.decode(""), APP_ID);
    }

    /**
     * Matches the key exactly, with no upper-casing as in get(). Returns null when no list is
     * stored under that key; it throws NullPointerException if setMAppKeys(null) left the map
     * null.
     */
    public List<String> getKeysByAdSource(String adSource) {
        return mAppKeys.get(adSource);
    }

    public String getKleinAppId() {
        return get(this.kleinAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getKuaiShouAppId() {
        return get(this.kuaiShouAppId, StringDecoder.decode(""), APP_ID);
    }


    /**
     * Returns the Class, not an instance; callers must create one themselves.
     */
    public Class<? extends LaunchPageChecker<Runnable>> getLaunchPageChecker() {
        return launchPageChecker;
    }

    public String getListenUsageTimeActivityFullName() {
        return listenUsageTimeActivityFullName;
    }

    /**
     * Returns the array reference itself; it is null unless setLogConfig supplied one.
     */
    public LogConfigE[] getLogConfig() {
        return logConfig;
    }

    /**
     * Returns the live map; setAppKeysByAdSource writes into the same object, and toBuilder copies
     * share it too.
     */
    public Map<String, List<String>> getMAppKeys() {
        return mAppKeys;
    }


    public Class<? extends Activity> getMainActivityClass() {
        return mainActivityClass;
    }

    /**
     * -1 when setMaxAdCacheMinute was never called, otherwise the value passed to it.
     */
    public int getMaxAdCacheMinute() {
        return maxAdCacheMinute;
    }

    public String getMercuryMediaId() {
        return get(this.mercuryMediaId, StringDecoder.decode(""), APP_ID);
    }

    /**
     * Uses APP_KEY, unlike getMercuryMediaId just above, which uses APP_ID.
     */
    public String getMercuryMediaKey() {
        return get(this.mercuryMediaKey, StringDecoder.decode(""), APP_KEY);
    }

    /**
     * APP_KEY selector: a non-empty server appKey replaces the local mobtech key.
     */
    public String getMobTechAppKey() {
        return get(this.mobtechAppKey, StringDecoder.decode(""), APP_KEY);
    }

    /**
     * APP_ID selector: the server appId slot, not appSecret, is what can replace the local secret.
     */
    public String getMobTechAppSecret() {
        return get(this.mobtechAppSecret, StringDecoder.decode(""), APP_ID);
    }

    public String getMobvistaAppId() {
        return get(this.mobvistaAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getMobvistaAppKey() {
        return get(this.mobvistaAppKey, StringDecoder.decode(""), APP_KEY);
    }

    /**
     * Reads SdkEntry.getPrdid() on every call instead of the prdid field of this instance.
     */
    public String getMustangAppId() {
        return SdkEntry.getPrdid();
    }

    public String getMustangAppKey() {
        return mustangAppKey;
    }

    public String getMustangSecurityKey() {
        return mustangSecurityKey;
    }

    /**
     * 1 when setNetMode was never called.
     */
    public int getNetMode() {
        return netMode;
    }


    public String getNotificationContent() {
        return notificationContent;
    }



    public RemoteViews getNotificationContentView() {
        return notificationContentView;
    }

    public String getOneWayAppId() {
        return get(this.oneWayAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getOppoAppId() {
        return get(this.oppoAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getPlbAppKey() {
        return get(this.plbAppKey, StringDecoder.decode(""), APP_ID);
    }

    public String getPolicyPageUrl() {
        return policyPageUrl;
    }

    public String getPrdid() {
        return prdid;
    }

    public List<String> getPrivacyActivityChannel() {
        return privacyActivityChannel;
    }

    public String getPrivacyCategory() {
        return privacyCategory;
    }

    public List<String> getPrivacyDelayCallbackChannels() {
        return privacyDelayCallbackChannels;
    }

    public int getPrivacyDialogStyle() {
        return privacyDialogStyle;
    }

    public int getPrivacyMode() {
        return privacyMode;
    }

    public PrivacyPolicyListener getPrivacyPolicyListener() {
        return privacyPolicyListener;
    }

    public Marker getRequestHeaderHandler() {
        return requestHeaderHandler;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public String getShuMengAppKey() {
        // Null and "" are both treated as missing and replaced with a StringDecoder value; any
        // other string is returned as given.
        return TextUtils.isEmpty(this.shuMengAppKey) ?  StringDecoder.decode("") : this.shuMengAppKey;
    }

    public String getShumeiAppId() {
        return shumeiAppId;
    }

    public ShumengInitListener getShumengInitListener() {
        return shumengInitListener;
    }

    public String getSigmobAppId() {
        return get(this.sigmobAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getSigmobAppKey() {
        return get(this.sigmobAppKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getSplashSlogan() {
        return SplashSlogan;
    }

    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        return thirdPartyStatisticsClass;
    }

    public String getTongWanAppKey() {
        return get(this.tongWanAppKey, StringDecoder.decode(""), APP_ID);
    }

    public String getTuiaAppId() {
        return get(this.tuiaAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getTuiaAppKey() {
        return get(this.tuiaAppKey, StringDecoder.decode(""), APP_KEY);
    }

    /**
     * The one getter here that passes APP_SECRET to get().
     */
    public String getTuiaAppSecret() {
        return get(this.tuiaAppSecret, StringDecoder.decode(""), APP_SECRET);
    }

    /**
     * uMiAppId and uMiAppSecret skip get(), so no server config replaces them.
     */
    public String getUMiAppId() {
        return uMiAppId;
    }

    public String getUMiAppSecret() {
        return uMiAppSecret;
    }

    /**
     * APP_ID selector for a key, so the server appId slot can replace it.
     */
    public String getUmAppKey() {
        return get(this.umAppKey, StringDecoder.decode(""), APP_ID);
    }

    /**
     * APP_KEY selector for the secret, so the server appKey slot can replace it.
     */
    public String getUmAppSecret() {
        return get(this.umAppSecret, StringDecoder.decode(""), APP_KEY);
    }

    public String getUserIdentify() {
        return userIdentify;
    }

    public String getVivoAppId() {
        return get(this.vivoAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getVloveplayerApiKey() {
        return get(this.vloveplayerApiKey, StringDecoder.decode(""), APP_KEY);
    }

    public String getVloveplayerAppId() {
        return get(this.vloveplayerAppId, StringDecoder.decode(""), APP_ID);
    }

    public String getWangMaiAppKey() {
        return wangMaiAppKey;
    }

    public String getWangMaiApptoken() {
        return wangMaiApptoken;
    }


    public String getWxAppId() {
        return wxAppId;
    }

    public String getWxSecret() {
        return wxSecret;
    }

    public String getXiaomiAppId() {
        return xiaomiAppId;
    }


    public String getXiaomiChannel() {
        return xiaomiChannel;
    }


    public String getYingyongbaoChannel() {
        return yingyongbaoChannel;
    }


    public String getYmNovelAppId() {
        return ymNovelAppId;
    }



    /**
     * APP_KEY selector: a non-empty server appKey for the source replaces the local key.
     */
    public String getkuaiShouAppKey() {
        return get(this.kuaiShouAppKey, StringDecoder.decode(""), APP_KEY);
    }

    /**
     * Returned directly, with no server lookup.
     */
    public String getkuaiShouAppWebKey() {
        return kuaiShouAppWebKey;
    }

    public boolean isCanShowNotification() {
        return canShowNotification;
    }

    public boolean isCanWriteLogFile() {
        return canWriteLogFile;
    }


    public boolean isDebug() {
        return isDebug;
    }

    public boolean isEnableAdClickStatisticsInstall() {
        return enableAdClickStatisticsInstall;
    }


    public boolean isEnableAidRiskManagement() {
        return enableAidRiskManagement;
    }

    public boolean isEnableInnerAttribution() {
        return enableInnerAttribution;
    }

    public boolean isEnableInnerTrack() {
        return enableInnerTrack;
    }



    public boolean isEnableLocationAttribution() {
        return enableLocationAttribution;
    }




    public boolean isEnableMTrack() {
        return enableMTrack;
    }


    public boolean isEnableProductId() {
        return enableProductId;
    }

    public boolean isExistsLoginModule() {
        return existsLoginModule;
    }

    public boolean isForceNatureUser() {
        return forceNatureUser;
    }

    public boolean isNeedInitOaid() {
        return needInitOaid;
    }


    public boolean isNeedRequestIMEI() {
        return needRequestIMEI;
    }

    public boolean isSpecialHuaweiOaid() {
        return specialHuaweiOaid;
    }

    public boolean isSupportGroupPackages() {
        return supportGroupPackages;
    }


    public boolean isUseLocalAndroid() {
        return useLocalAndroid;
    }

    /**
     * Kept so older callers still compile; the value comes from the Builder or defaults to false.
     */
    @Deprecated
    public boolean isUseTTCustomImei() {
        return useTTCustomImei;
    }


    /**
     * Changes the built instance in place after build().
     */
    public void setEnableMTrack(boolean enableMTrack) {
        this.enableMTrack = enableMTrack;
    }

    /**
     * Replaces the listener on the built instance; toBuilder() copies whichever listener is
     * current.
     */
    public void setPrivacyPolicyListener(PrivacyPolicyListener privacyPolicyListener) {
        this.privacyPolicyListener = privacyPolicyListener;
    }


    /**
     * Replaces the identifier on the built instance in place.
     */
    public void setUserIdentify(String userIdentify) {
        this.userIdentify = userIdentify;
    }

    /**
     * Fetched from SdkEntry's current info on each call; this class stores no OAID.
     */
    public String getOaid() {
        return SdkEntry.getMdidInfo().getOaid();
    }

    // 以下为 Builder 未设置对应参数时使用的默认值
    private static boolean defaultEnableInnerAttribution() {
        // true, so inner attribution stays on unless setEnableInnerAttribution(false) is called
        // explicitly.
        return true;
    }
    /**
     * false; forcing the nature-user result must be requested with setForceNatureUser(true).
     */
    private static boolean defaultForceNatureUser() {
        return false;
    }
    private static boolean defaultUseTTCustomImei() {
        return false;
    }
    /**
     * true, the one notification-related default that enables something unless disabled.
     */
    private static boolean defaultCanShowNotification() {
        return true;
    }
    /**
     * false; log-file writing must be turned on with setCanWriteLogFile(true).
     */
    private static boolean defaultCanWriteLogFile() {
        return false;
    }
    /**
     * -1 rather than 0, so an explicit setMaxAdCacheMinute(0) stays distinguishable from the unset
     * case after build().
     */
    private static int defaultMaxAdCacheMinute() {
        return -1;
    }
    private static boolean defaultSupportGroupPackages() {
        return false;
    }
    private static boolean defaultEnableProductId() {
        return false;
    }
    private static boolean defaultEnableAidRiskManagement() {
        return false;
    }
    /**
     * null, so a built instance has no log config unless setLogConfig was called.
     */
    private static LogConfigE[] defaultLogConfig() {
        return null;
    }
    /**
     * 0 for privacyMode when setPrivacyMode was never called.
     */
    private static int defaultPrivacyMode() {
        return 0;
    }
    private static int defaultPrivacyDialogStyle() {
        return 0;
    }
    /**
     * true, so a login module is assumed present unless setExistsLoginModule(false) is called.
     */
    private static boolean defaultExistsLoginModule() {
        return true;
    }
    private static boolean defaultEnableMTrack() {
        return false;
    }
    /**
     * A new HashMap on each call, so every built instance without setMAppKeys gets its own
     * non-null, mutable map for setAppKeysByAdSource to write into.
     */
    private static Map<String, List<String>> defaultMAppKeys() {
        return new HashMap<>();
    }
    /**
     * 1 is the netMode when setNetMode was never called; an explicit 0 is kept because of
     * netModeSet.
     */
    private static int defaultNetMode() {
        return 1;
    }
    /**
     * true; OAID initialisation is skipped only after setNeedInitOaid(false).
     */
    private static boolean defaultNeedInitOaid() {
        return true;
    }
    /**
     * These two channel defaults come from StringDecoder and are applied only when the matching
     * setter was never called; an explicit null is kept.
     */
    private static String defaultYingyongbaoChannel() {
        return StringDecoder.decode("");
    }
    private static String defaultXiaomiChannel() {
        return StringDecoder.decode("");
    }

    /**
     * Collects settings through setters that each return this for chaining. A field with a
     * companion boolean ending in "Set" records whether the caller set it, and build() uses that
     * flag rather than the field's Java default to decide between the given value and the outer
     * class's default helper.
     */
    public static class Builder {

        // 带 Set 后缀的字段记录对应参数是否被显式设置过，未设置时 build() 使用默认值
        private String policyPageUrl;
        /**
         * Fields without a Set flag pass their Java defaults (null, false, 0) straight through
         * build().
         */
        private String channel;
        private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
        private String plbAppKey;
        private boolean enableLocationAttribution;
        private Class<? extends LaunchPageChecker<Runnable>> launchPageChecker;
        /**
         * Each xxxSet flag is written only by its own setter, and build() reads it to pick the
         * given value over defaultXxx().
         */
        private boolean existsLoginModuleSet;
        private int flags;
        private String bQGameAppid;
        private String umAppSecret;
        private boolean supportGroupPackages;
        private boolean xiaomiChannelSet;
        private boolean supportGroupPackagesSet;
        private boolean existsLoginModule;
        private String bingomobiAppId;
        private String xiaomiChannel;
        private PrivacyPolicyListener privacyPolicyListener;
        private boolean mAppKeysSet;
        private boolean canShowNotificationSet;
        private String tuiaAppKey;
        /**
         * Lets build() keep an explicit setNetMode(0) instead of replacing it with the default 1.
         */
        private boolean netModeSet;
        private String shuMengAppKey;
        private String xiaomiAppId;
        private String gdtAppId;
        private String mustangSecurityKey;
        private ShumengInitListener shumengInitListener;
        private String wxAppId;
        private boolean enableAidRiskManagementSet;
        private String csjMediationAppId;
        private String appPackageName;
        private String appVersion;
        private boolean enableInnerAttribution;
        private String kuaiShouAppId;
        private String kuaiShouAppKey;
        private String mobtechAppKey;
        /**
         * Left null until setMAppKeys; build() then uses a fresh HashMap unless mAppKeysSet is
         * true.
         */
        private Map<String, List<String>> mAppKeys;
        private String vloveplayerApiKey;
        private boolean needInitOaidSet;
        private int privacyDialogStyle;
        private boolean maxAdCacheMinuteSet;
        private boolean useLocalAndroid;
        private Class<? extends Activity> mainActivityClass;
        private String splashSlogan;
        private String appName;
        private boolean privacyModeSet;
        private String umAppKey;
        private RemoteViews notificationContentView;
        private String userIdentify;
        private String privacyCategory;
        private int netMode;
        private String wangMaiApptoken;
        private String tuiaAppSecret;
        private String activityChannel;
        private String agreementPageUrl;
        private boolean privacyDialogStyleSet;
        private boolean useTTCustomImei;
        private boolean enableInnerTrack;
        private ResultCallback<Boolean> auditModeHandler;
        private int appPversionCode;
        private SdkEntry.LoginHandler gotoLoginHandler;
        private boolean needInitOaid;
        private String mercuryMediaId;
        private boolean needRequestIMEI;
        private ValueProvider<String> currentStepHandle;
        private String companyName;
        private int privacyMode;
        private String uMiAppSecret;
        private String notificationContent;
        private String sigmobAppKey;
        private String iqiyiAppId;
        private boolean useTTCustomImeiSet;
        private String listenUsageTimeActivityFullName;
        private String vivoAppId;
        private String kleinAppId;
        private String yingyongbaoChannel;
        private String prdid;
        private String csjAppId;
        private String shumeiAppId;
        private List<String> forbiddenOaidChannels;
        private String oppoAppId;
        private String sigmobAppId;
        private Class<? extends IBeforeLogoutHint> beforeLogoutHint;
        private String ymNovelAppId;
        private boolean enableInnerAttributionSet;
        private boolean enableProductId;
        private Marker requestHeaderHandler;
        private boolean canWriteLogFile;
        private String tongWanAppKey;
        private boolean enableMTrack;
        private int appVersionCode;
        private String mercuryMediaKey;
        private String rewardUnit;
        private boolean logConfigSet;
        private String csjGameAppId;
        private List<String> privacyActivityChannel;
        private boolean yingyongbaoChannelSet;
        private String mobvistaAppKey;
        private List<String> privacyDelayCallbackChannels;
        private String dianjoyAppId;
        private String adTalkAppKey;
        private String inmobiAppId;
        private boolean canWriteLogFileSet;
        private boolean enableMTrackSet;
        private String baiduAppId;
        private String uMiAppId;
        private String mustangAppKey;
        private boolean isDebug;
        private String mobtechAppSecret;
        private boolean canShowNotification;
        private String wxSecret;
        private String tuiaAppId;
        private int maxAdCacheMinute;
        private boolean forceNatureUser;
        private String mobvistaAppId;
        private boolean enableAidRiskManagement;
        private String kuaiShouAppWebKey;
        private LogConfigE[] logConfig;
        private String vloveplayerAppId;
        private ParamsBuilder extraRewardParamCreator;
        private String wangMaiAppKey;
        private String hongYiAppId;
        private boolean forceNatureUserSet;
        private boolean specialHuaweiOaid;
        private PrejudgeNatureListener customAttributionController;
        private boolean enableProductIdSet;
        private String csjGameMinimumAdId;
        private String oneWayAppId;
        private String bQGameAppHost;
        private boolean enableAdClickStatisticsInstall;

        /**
         * Package-private, so callers outside com.xm.ark.adcore.core obtain a Builder through
         * SceneAdParams.builder().
         */
        Builder() {
        }

        /**
         * Marks the value as explicit, so setCanShowNotification(false) yields false even though
         * the default is true.
         */
        public Builder setCanShowNotification(boolean canShowNotification) {
            this.canShowNotification = canShowNotification;
            this.canShowNotificationSet = true;
            return this;
        }

        /**
         * No Set flag, so a null channel is passed through as null.
         */
        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * Alias that forwards to setChannel with the same effect.
         */
        public Builder setChannel2(String channel) {
            return setChannel(channel);
        }

        /**
         * Alias that forwards to setActivityChannel with the same effect.
         */
        public Builder setActivityChannel2(String activityChannel) {
            return setActivityChannel(activityChannel);
        }

        public Builder setWangMaiAppKey(String value) {
            this.wangMaiAppKey = value;
            return this;
        }

        public Builder setListenUsageTimeActivityFullName(String value) {
            this.listenUsageTimeActivityFullName = value;
            return this;
        }

        /**
         * Stored by reference; the built instance holds this same list.
         */
        public Builder setPrivacyDelayCallbackChannels(List<String> value) {
            this.privacyDelayCallbackChannels = value;
            return this;
        }

        public Builder setYmNovelAppId(String value) {
            this.ymNovelAppId = value;
            return this;
        }

        public Builder setVloveplayerAppId(String value) {
            this.vloveplayerAppId = value;
            return this;
        }

        /**
         * The Set flag makes build() keep the given value, even false, over
         * defaultEnableAidRiskManagement().
         */
        public Builder setEnableAidRiskManagement(boolean enableAidRiskManagement) {
            this.enableAidRiskManagement = enableAidRiskManagement;
            this.enableAidRiskManagementSet = true;
            return this;
        }

        /**
         * After this call build() passes the given map through as is, even null; getKeysByAdSource
         * and setAppKeysByAdSource then dereference it.
         */
        public Builder setMAppKeys(Map<String, List<String>> value) {
            this.mAppKeys = value;
            this.mAppKeysSet = true;
            return this;
        }

        public Builder setUmAppSecret(String value) {
            this.umAppSecret = value;
            return this;
        }

        public Builder setMustangSecurityKey(String mustangSecurityKey) {
            this.mustangSecurityKey = mustangSecurityKey;
            return this;
        }

        public Builder setUmAppKey(String value) {
            this.umAppKey = value;
            return this;
        }

        public Builder setExtraRewardParamCreator(ParamsBuilder value) {
            this.extraRewardParamCreator = value;
            return this;
        }

        /**
         * Marks the value explicit, so setNeedInitOaid(false) overrides the default true.
         */
        public Builder setNeedInitOaid(boolean needInitOaid) {
            this.needInitOaid = needInitOaid;
            this.needInitOaidSet = true;
            return this;
        }

        /**
         * Marks the value explicit, so even a null argument replaces defaultXiaomiChannel() in
         * build().
         */
        public Builder setXiaomiChannel(String xiaomiChannel) {
            this.xiaomiChannel = xiaomiChannel;
            this.xiaomiChannelSet = true;
            return this;
        }

        public Builder setShumengInitListener(ShumengInitListener value) {
            this.shumengInitListener = value;
            return this;
        }

        /**
         * The list is kept by reference and reaches the built instance unchanged.
         */
        public Builder setForbiddenOaidChannels(List<String> forbiddenOaidChannels) {
            this.forbiddenOaidChannels = forbiddenOaidChannels;
            return this;
        }

        public Builder setSplashSlogan(String splashSlogan) {
            this.splashSlogan = splashSlogan;
            return this;
        }

        public Builder setSigmobAppKey(String value) {
            this.sigmobAppKey = value;
            return this;
        }

        public Builder setAgreementPageUrl(String agreementPageUrl) {
            this.agreementPageUrl = agreementPageUrl;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setOppoAppId(String value) {
            this.oppoAppId = value;
            return this;
        }

        public Builder setXiaomiAppId(String value) {
            this.xiaomiAppId = value;
            return this;
        }

        public Builder setDianjoyAppId(String value) {
            this.dianjoyAppId = value;
            return this;
        }

        public Builder setVivoAppId(String vivoAppId) {
            this.vivoAppId = vivoAppId;
            return this;
        }

        public Builder setAppPversionCode(int value) {
            this.appPversionCode = value;
            return this;
        }

        public Builder setCsjGameMinimumAdId(String value) {
            this.csjGameMinimumAdId = value;
            return this;
        }

        public Builder setCsjMediationAppId(String csjMediationAppId) {
            this.csjMediationAppId = csjMediationAppId;
            return this;
        }

        public Builder setPrivacyCategory(String privacyCategory) {
            this.privacyCategory = privacyCategory;
            return this;
        }

        public Builder setGotoLoginHandler(SdkEntry.LoginHandler gotoLoginHandler) {
            this.gotoLoginHandler = gotoLoginHandler;
            return this;
        }

        public Builder setHongYiAppId(String hongYiAppId) {
            this.hongYiAppId = hongYiAppId;
            return this;
        }

        public Builder setMercuryMediaId(String mercuryMediaId) {
            this.mercuryMediaId = mercuryMediaId;
            return this;
        }

        public Builder setKuaiShouAppWebKey(String kuaiShouAppWebKey) {
            this.kuaiShouAppWebKey = kuaiShouAppWebKey;
            return this;
        }

        public Builder setMobtechAppKey(String mobtechAppKey) {
            this.mobtechAppKey = mobtechAppKey;
            return this;
        }

        public Builder setUMiAppId(String value) {
            this.uMiAppId = value;
            return this;
        }

        public Builder setTuiaAppId(String value) {
            this.tuiaAppId = value;
            return this;
        }

        /**
         * Marks the value explicit, so even null replaces defaultYingyongbaoChannel().
         */
        public Builder setYingyongbaoChannel(String yingyongbaoChannel) {
            this.yingyongbaoChannel = yingyongbaoChannel;
            this.yingyongbaoChannelSet = true;
            return this;
        }

        public Builder setPrdid(String value) {
            this.prdid = value;
            return this;
        }

        public Builder setCsjGameAppId(String value) {
            this.csjGameAppId = value;
            return this;
        }

        /**
         * Sets logConfigSet, so build() uses this array, null included, instead of
         * defaultLogConfig().
         */
        public Builder setLogConfig(LogConfigE[] logConfig) {
            this.logConfig = logConfig;
            this.logConfigSet = true;
            return this;
        }

        public Builder setTongWanAppKey(String tongWanAppKey) {
            this.tongWanAppKey = tongWanAppKey;
            return this;
        }

        public Builder setCsjAppId(String csjAppId) {
            this.csjAppId = csjAppId;
            return this;
        }

        public Builder setActivityChannel(String activityChannel) {
            this.activityChannel = activityChannel;
            return this;
        }

        public Builder setRequestHeaderHandler(Marker requestHeaderHandler) {
            this.requestHeaderHandler = requestHeaderHandler;
            return this;
        }

        /**
         * The Set flag lets an explicit false be told apart from "never set", though both give
         * false here.
         */
        public Builder setForceNatureUser(boolean forceNatureUser) {
            this.forceNatureUser = forceNatureUser;
            this.forceNatureUserSet = true;
            return this;
        }

        public Builder setCompanyName(String companyName) {
            this.companyName = companyName;
            return this;
        }

        /**
         * 是否允许写日志文件
         */
        public Builder setCanWriteLogFile(boolean canWriteLogFile) {
            // The Set flag makes build() use this value over defaultCanWriteLogFile().
            this.canWriteLogFile = canWriteLogFile;
            this.canWriteLogFileSet = true;
            return this;
        }

        public Builder setShuMengAppKey(String shuMengAppKey) {
            this.shuMengAppKey = shuMengAppKey;
            return this;
        }

        public Builder setNotificationContentView(RemoteViews notificationContentView){
            this.notificationContentView = notificationContentView;
            return this;
        }

        public Builder setWxSecret(String value) {
            this.wxSecret = value;
            return this;
        }

        public Builder setCustomAttributionController(PrejudgeNatureListener customAttributionController) {
            this.customAttributionController = customAttributionController;
            return this;
        }

        /**
         * No Set flag; false unless set, which matches the documented default.
         */
        public Builder setEnableLocationAttribution(boolean enableLocationAttribution) {
            this.enableLocationAttribution = enableLocationAttribution;
            return this;
        }

        public Builder setMobtechAppSecret(String mobtechAppSecret) {
            this.mobtechAppSecret = mobtechAppSecret;
            return this;
        }

        public Builder setBaiduAppId(String baiduAppId) {
            this.baiduAppId = baiduAppId;
            return this;
        }

        public Builder setNotificationContent(String notificationContent) {
            this.notificationContent = notificationContent;
            return this;
        }

        public Builder setWxAppId(String value) {
            this.wxAppId = value;
            return this;
        }

        public Builder setBQGameAppHost(String bQGameAppHost) {
            this.bQGameAppHost = bQGameAppHost;
            return this;
        }

        public Builder setShumeiAppId(String shumeiAppId) {
            this.shumeiAppId = shumeiAppId;
            return this;
        }

        public Builder setKleinAppId(String kleinAppId) {
            this.kleinAppId = kleinAppId;
            return this;
        }

        /**
         * 广告最大缓存时间，单位：分钟
         */
        public Builder setMaxAdCacheMinute(int maxAdCacheMinute) {
            // Sets maxAdCacheMinuteSet, so even 0 or a negative value replaces the default -1.
            this.maxAdCacheMinute = maxAdCacheMinute;
            this.maxAdCacheMinuteSet = true;
            return this;
        }

        public Builder setRewardUnit(String rewardUnit) {
            this.rewardUnit = rewardUnit;
            return this;
        }

        public Builder setUserIdentify(String value) {
            this.userIdentify = value;
            return this;
        }

        public Builder setPolicyPageUrl(String policyPageUrl) {
            this.policyPageUrl = policyPageUrl;
            return this;
        }

        public Builder setLaunchPageChecker(Class<? extends LaunchPageChecker<Runnable>> launchPageChecker) {
            this.launchPageChecker = launchPageChecker;
            return this;
        }

        public Builder setMustangAppKey(String value) {
            this.mustangAppKey = value;
            return this;
        }

        /**
         * Every value is read from this Builder's fields at call time, so the Builder can be
         * reused: later setter calls affect only instances built afterwards.
         */
        public SceneAdParams build() {
            // Example: a Builder with no setNetMode call gives netModeValue 1; after
            // setNetMode(0), netModeSet is true and netModeValue is 0.
            int netModeValue = this.netModeSet ? this.netMode : defaultNetMode();
            boolean needInitOaidValue = this.needInitOaidSet ? this.needInitOaid : defaultNeedInitOaid();
            // An explicit null channel survives because only the Set flag, not the value, decides
            // whether the default is used.
            String yingyongbaoChannelValue = this.yingyongbaoChannelSet ? this.yingyongbaoChannel : defaultYingyongbaoChannel();
            String xiaomiChannelValue = this.xiaomiChannelSet ? this.xiaomiChannel : defaultXiaomiChannel();
            boolean enableInnerAttributionValue = this.enableInnerAttributionSet ? this.enableInnerAttribution : defaultEnableInnerAttribution();
            boolean forceNatureUserValue = this.forceNatureUserSet ? this.forceNatureUser : defaultForceNatureUser();
            boolean useTTCustomImeiValue = this.useTTCustomImeiSet ? this.useTTCustomImei : defaultUseTTCustomImei();
            boolean canShowNotificationValue = this.canShowNotificationSet ? this.canShowNotification : defaultCanShowNotification();
            boolean canWriteLogFileValue = this.canWriteLogFileSet ? this.canWriteLogFile : defaultCanWriteLogFile();
            int maxAdCacheMinuteValue = this.maxAdCacheMinuteSet ? this.maxAdCacheMinute : defaultMaxAdCacheMinute();
            boolean supportGroupPackagesValue = this.supportGroupPackagesSet ? this.supportGroupPackages : defaultSupportGroupPackages();
            boolean enableProductIdValue = this.enableProductIdSet ? this.enableProductId : defaultEnableProductId();
            boolean enableAidRiskManagementValue = this.enableAidRiskManagementSet ? this.enableAidRiskManagement : defaultEnableAidRiskManagement();
            // An unset logConfig and a logConfig explicitly set to null both end up null.
            LogConfigE[] logConfigValue = this.logConfigSet ? this.logConfig : defaultLogConfig();
            int privacyModeValue = this.privacyModeSet ? this.privacyMode : defaultPrivacyMode();
            int privacyDialogStyleValue = this.privacyDialogStyleSet ? this.privacyDialogStyle : defaultPrivacyDialogStyle();
            boolean existsLoginModuleValue = this.existsLoginModuleSet ? this.existsLoginModule : defaultExistsLoginModule();
            boolean enableMTrackValue = this.enableMTrackSet ? this.enableMTrack : defaultEnableMTrack();
            // An explicitly set map, even null, is passed as is; only an unset one gets a fresh
            // HashMap from defaultMAppKeys().
            Map<String, List<String>> mAppKeysValue = this.mAppKeysSet ? this.mAppKeys : defaultMAppKeys();

            // Arguments are positional and many neighbouring ones are Strings or booleans, so
            // their order must follow the constructor exactly; a swapped pair still compiles and
            // silently crosses values.
            return new SceneAdParams(
                    netModeValue, this.isDebug,
                    this.xiaomiAppId, this.gdtAppId, this.csjAppId, this.csjMediationAppId,
                    this.ymNovelAppId, this.baiduAppId, this.uMiAppId, this.uMiAppSecret,
                    this.dianjoyAppId, this.mercuryMediaId, this.mercuryMediaKey, this.oneWayAppId, this.prdid,
                    this.policyPageUrl, this.agreementPageUrl, this.channel, this.activityChannel,
                    this.userIdentify, this.appName, this.appPackageName, this.appVersion,
                    this.appVersionCode, this.appPversionCode, this.wxAppId, this.wxSecret, this.bQGameAppid, this.bQGameAppHost,
                    this.rewardUnit, this.gotoLoginHandler, this.requestHeaderHandler,
                    this.mobvistaAppId, this.mobvistaAppKey, this.bingomobiAppId, this.tuiaAppId, this.tuiaAppKey,
                    this.tuiaAppSecret, this.tongWanAppKey,
                    this.kuaiShouAppId, this.kuaiShouAppKey, this.kuaiShouAppWebKey,
                    this.hongYiAppId, this.sigmobAppId, this.sigmobAppKey, this.adTalkAppKey,
                    this.vloveplayerAppId, this.vloveplayerApiKey, this.kleinAppId, this.plbAppKey,
                    this.umAppKey, this.umAppSecret, this.inmobiAppId, this.iqiyiAppId,
                    this.mobtechAppKey, this.mobtechAppSecret,

                    needInitOaidValue, this.specialHuaweiOaid, yingyongbaoChannelValue,
                    xiaomiChannelValue, this.forbiddenOaidChannels, this.privacyDelayCallbackChannels, this.needRequestIMEI,
                    this.enableInnerTrack, this.mustangAppKey, this.mustangSecurityKey,
                    this.oppoAppId, this.vivoAppId, this.splashSlogan, enableInnerAttributionValue,
                    this.enableLocationAttribution, forceNatureUserValue, this.wangMaiAppKey,
                    this.wangMaiApptoken, useTTCustomImeiValue, this.notificationContent,
                    canShowNotificationValue, this.shuMengAppKey, this.shumeiAppId,
                    this.csjGameAppId, this.csjGameMinimumAdId, this.notificationContentView, this.useLocalAndroid,
                    canWriteLogFileValue, maxAdCacheMinuteValue,
                    supportGroupPackagesValue, enableProductIdValue, this.listenUsageTimeActivityFullName,
                    enableAidRiskManagementValue, this.flags, this.thirdPartyStatisticsClass, this.beforeLogoutHint,
                    this.currentStepHandle, this.auditModeHandler,
                    this.shumengInitListener,
                    this.privacyPolicyListener,
                    this.mainActivityClass,
                    this.launchPageChecker,
                    this.customAttributionController,
                    this.companyName,
                    this.privacyCategory,
                    logConfigValue,
                    this.enableAdClickStatisticsInstall,
                    privacyModeValue,
                    this.privacyActivityChannel,
                    privacyDialogStyleValue,
                    this.extraRewardParamCreator,
                    existsLoginModuleValue,
                    enableMTrackValue,
                    mAppKeysValue
            );
        }

        /**
         * No Set flag; null unless given.
         */
        public Builder setAppPackageName(String value) {
            this.appPackageName = value;
            return this;
        }

        /**
         * No Set flag, so false unless set.
         */
        public Builder setSpecialHuaweiOaid(boolean value) {
            this.specialHuaweiOaid = value;
            return this;
        }

        public Builder setNeedRequestIMEI(boolean needRequestIMEI) {
            this.needRequestIMEI = needRequestIMEI;
            return this;
        }

        public Builder setPlbAppKey(String value) {
            this.plbAppKey = value;
            return this;
        }

        /**
         * Sets the isDebug field that build() passes through; there is no default helper.
         */
        public Builder setDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder setWangMaiApptoken(String value) {
            this.wangMaiApptoken = value;
            return this;
        }

        public Builder setAppVersion(String value) {
            this.appVersion = value;
            return this;
        }

        public Builder setPrivacyActivityChannel(List<String> value) {
            this.privacyActivityChannel = value;
            return this;
        }

        /**
         * Still honoured: sets useTTCustomImeiSet so build() keeps the value over the false
         * default.
         */
        @Deprecated
        public Builder setUseTTCustomImei(boolean useTTCustomImei) {
            this.useTTCustomImei = useTTCustomImei;
            this.useTTCustomImeiSet = true;
            return this;
        }

        /**
         * The Set flag makes build() keep this over defaultEnableMTrack().
         */
        public Builder setEnableMTrack(boolean enableMTrack) {
            this.enableMTrack = enableMTrack;
            this.enableMTrackSet = true;
            return this;
        }

        public Builder setTuiaAppSecret(String tuiaAppSecret) {
            this.tuiaAppSecret = tuiaAppSecret;
            return this;
        }

        public Builder setGdtAppId(String value) {
            this.gdtAppId = value;
            return this;
        }

        public Builder setCurrentStepHandle(ValueProvider<String> currentStepHandle) {
            this.currentStepHandle = currentStepHandle;
            return this;
        }

        public Builder setBeforeLogoutHint(Class<? extends IBeforeLogoutHint> beforeLogoutHint) {
            this.beforeLogoutHint = beforeLogoutHint;
            return this;
        }

        public Builder setEnableInnerTrack(boolean enableInnerTrack) {
            this.enableInnerTrack = enableInnerTrack;
            return this;
        }

        /**
         * Sets supportGroupPackagesSet so build() keeps the value over the false default.
         */
        public Builder setSupportGroupPackages(boolean value) {
            this.supportGroupPackages = value;
            this.supportGroupPackagesSet = true;
            return this;
        }

        public Builder setMobvistaAppKey(String mobvistaAppKey) {
            this.mobvistaAppKey = mobvistaAppKey;
            return this;
        }

        /**
         * Sets existsLoginModuleSet, so setExistsLoginModule(false) overrides the true default.
         */
        public Builder setExistsLoginModule(boolean value) {
            this.existsLoginModule = value;
            this.existsLoginModuleSet = true;
            return this;
        }

        /**
         * Sets netModeSet, which is the only way build() uses a netMode other than 1.
         */
        public Builder setNetMode(int netMode) {
            this.netMode = netMode;
            this.netModeSet = true;
            return this;
        }

        public Builder setBQGameAppid(String value) {
            this.bQGameAppid = value;
            return this;
        }

        public Builder setKuaiShouAppId(String kuaiShouAppId) {
            this.kuaiShouAppId = kuaiShouAppId;
            return this;
        }

        public Builder setMainActivityClass(Class<? extends Activity> mainActivityClass){
            this.mainActivityClass = mainActivityClass;
            return this;
        }

        public Builder setTuiaAppKey(String tuiaAppKey) {
            this.tuiaAppKey = tuiaAppKey;
            return this;
        }

        public Builder setAppVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
            return this;
        }

        public Builder setAuditModeHandler(ResultCallback<Boolean> auditModeHandler) {
            this.auditModeHandler = auditModeHandler;
            return this;
        }

        public Builder setOneWayAppId(String value) {
            this.oneWayAppId = value;
            return this;
        }

        public Builder setAdTalkAppKey(String adTalkAppKey) {
            this.adTalkAppKey = adTalkAppKey;
            return this;
        }

        public Builder setMercuryMediaKey(String value) {
            this.mercuryMediaKey = value;
            return this;
        }

        public Builder setSigmobAppId(String value) {
            this.sigmobAppId = value;
            return this;
        }

        public Builder setEnableAdClickStatisticsInstall(boolean value) {
            this.enableAdClickStatisticsInstall = value;
            return this;
        }

        /**
         * Stores the whole bit set, replacing any earlier value; combine bits such as
         * FlAG_AUDIT_MODE_AUTO before calling.
         */
        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }

        public Builder setUMiAppSecret(String value) {
            this.uMiAppSecret = value;
            return this;
        }

        /**
         * Sets privacyModeSet so build() keeps the given mode over the default 0.
         */
        public Builder setPrivacyMode(int privacyMode) {
            this.privacyMode = privacyMode;
            this.privacyModeSet = true;
            return this;
        }

        /**
         * Sets enableProductIdSet so build() keeps the value over the false default.
         */
        public Builder setEnableProductId(boolean value) {
            this.enableProductId = value;
            this.enableProductIdSet = true;
            return this;
        }

        public Builder setVloveplayerApiKey(String value) {
            this.vloveplayerApiKey = value;
            return this;
        }

        public Builder setInmobiAppId(String value) {
            this.inmobiAppId = value;
            return this;
        }

        public Builder setKuaiShouAppKey(String kuaiShouAppKey) {
            this.kuaiShouAppKey = kuaiShouAppKey;
            return this;
        }

        public Builder setPrivacyPolicyListener(PrivacyPolicyListener privacyPolicyListener) {
            this.privacyPolicyListener = privacyPolicyListener;
            return this;
        }

        public Builder setIqiyiAppId(String value) {
            this.iqiyiAppId = value;
            return this;
        }

        /**
         * Sets privacyDialogStyleSet so build() keeps the given style over the default 0.
         */
        public Builder setPrivacyDialogStyle(int value) {
            this.privacyDialogStyle = value;
            this.privacyDialogStyleSet = true;
            return this;
        }

        public Builder setMobvistaAppId(String mobvistaAppId) {
            this.mobvistaAppId = mobvistaAppId;
            return this;
        }

        public Builder setUseLocalAndroid(boolean useLocalAndroid) {
            this.useLocalAndroid = useLocalAndroid;
            return this;
        }

        public Builder setThirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> value) {
            this.thirdPartyStatisticsClass = value;
            return this;
        }

        public Builder setBingomobiAppId(String bingomobiAppId) {
            this.bingomobiAppId = bingomobiAppId;
            return this;
        }

        /**
         * Sets enableInnerAttributionSet, so setEnableInnerAttribution(false) overrides the true
         * default.
         */
        public Builder setEnableInnerAttribution(boolean value) {
            this.enableInnerAttribution = value;
            this.enableInnerAttributionSet = true;
            return this;
        }

        /**
         * Prints the Builder's raw fields, not the values build() would resolve. Example: with no
         * setNetMode call it shows netMode 0, though the built instance would get 1.
         */
        @Override
        public String toString() {
            // Each ErrorFormatter call appends one labelled field; the label arguments are passed
            // through as given and are not interpreted here.
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(""));
            ErrorFormatter.appendInt(builder, netMode, "");
            ErrorFormatter.appendBoolean(builder, isDebug, "");
            ErrorFormatter.appendString(builder, xiaomiAppId, "ARFSVkd5REB5XRA=");
            ErrorFormatter.appendString(builder, gdtAppId, "ARFWQVl5REB5XRA=");
            ErrorFormatter.appendString(builder, csjAppId, "");
            ErrorFormatter.appendString(builder, csjMediationAppId, "");
            ErrorFormatter.appendString(builder, ymNovelAppId, "");
            ErrorFormatter.appendString(builder, baiduAppId, "");
            ErrorFormatter.appendString(builder, uMiAppId, "");
            ErrorFormatter.appendString(builder, uMiAppSecret, "");
            ErrorFormatter.appendString(builder, dianjoyAppId, "");
            ErrorFormatter.appendString(builder, mercuryMediaId, "");
            ErrorFormatter.appendString(builder, mercuryMediaKey, "");
            ErrorFormatter.appendString(builder, oneWayAppId, "ARFFQFdRUA0=");
            ErrorFormatter.appendString(builder, prdid, "");
            ErrorFormatter.appendString(builder, policyPageUrl, "");
            ErrorFormatter.appendString(builder, agreementPageUrl, "");
            ErrorFormatter.appendString(builder, channel, "");
            ErrorFormatter.appendString(builder, activityChannel, "");
            ErrorFormatter.appendString(builder, userIdentify, "");
            ErrorFormatter.appendString(builder, appName, "");
            ErrorFormatter.appendString(builder, appPackageName, "");
            ErrorFormatter.appendString(builder, appVersion, "");
            ErrorFormatter.appendInt(builder, appVersionCode, "");
            ErrorFormatter.appendInt(builder, appPversionCode, "");
            ErrorFormatter.appendString(builder, wxAppId, "");
            ErrorFormatter.appendString(builder, wxSecret, "");
            ErrorFormatter.appendString(builder, bQGameAppid, "");
            ErrorFormatter.appendString(builder, bQGameAppHost, "");
            ErrorFormatter.appendString(builder, rewardUnit, "");
            // Object-typed fields are appended directly, which for a null reference writes "null"
            // by StringBuilder's rules; a StringDecoder value is appended after each as a
            // separator.
            builder.append(gotoLoginHandler);
            builder.append(StringDecoder.decode(""));
            builder.append(requestHeaderHandler);
            builder.append(StringDecoder.decode(""));
            ErrorFormatter.appendString(builder, mobvistaAppId, "");
            ErrorFormatter.appendString(builder, mobvistaAppKey, "");
            ErrorFormatter.appendString(builder, bingomobiAppId, "");
            ErrorFormatter.appendString(builder, tuiaAppId, "");
            ErrorFormatter.appendString(builder, tuiaAppKey, "");
            ErrorFormatter.appendString(builder, tuiaAppSecret, "");
            ErrorFormatter.appendString(builder, tongWanAppKey, "");
            ErrorFormatter.appendString(builder, kuaiShouAppId, "");
            ErrorFormatter.appendString(builder, kuaiShouAppKey, "");
            ErrorFormatter.appendString(builder, kuaiShouAppWebKey, "");
            ErrorFormatter.appendString(builder, hongYiAppId, "");
            ErrorFormatter.appendString(builder, sigmobAppId, "");
            ErrorFormatter.appendString(builder, sigmobAppKey, "");
            ErrorFormatter.appendString(builder, adTalkAppKey, "");
            ErrorFormatter.appendString(builder, vloveplayerAppId, "");
            ErrorFormatter.appendString(builder, vloveplayerApiKey, "");
            ErrorFormatter.appendString(builder, kleinAppId, "");
            ErrorFormatter.appendString(builder, plbAppKey, "ARFAX3JIRHtVQBA=");
            ErrorFormatter.appendString(builder, umAppKey, "");
            ErrorFormatter.appendString(builder, umAppSecret, "");
            ErrorFormatter.appendString(builder, inmobiAppId, "");
            ErrorFormatter.appendString(builder, iqiyiAppId, "");
            ErrorFormatter.appendString(builder, mobtechAppKey, "");
            ErrorFormatter.appendString(builder, mobtechAppSecret, "");
            ErrorFormatter.appendBoolean(builder, needInitOaid, "");
            ErrorFormatter.appendBoolean(builder, specialHuaweiOaid, "");
            ErrorFormatter.appendString(builder, yingyongbaoChannel, "");
            ErrorFormatter.appendString(builder, xiaomiChannel, "");
            // Lists print through their own toString, so element order follows the list.
            builder.append(forbiddenOaidChannels);
            builder.append(StringDecoder.decode(""));
            builder.append(privacyDelayCallbackChannels);
            builder.append(StringDecoder.decode(""));
            ErrorFormatter.appendBoolean(builder, needRequestIMEI, "");
            ErrorFormatter.appendBoolean(builder, enableInnerTrack, "");
            ErrorFormatter.appendString(builder, mustangAppKey, "");
            ErrorFormatter.appendString(builder, mustangSecurityKey, "");
            ErrorFormatter.appendString(builder, oppoAppId, "");
            ErrorFormatter.appendString(builder, vivoAppId, "");
            ErrorFormatter.appendString(builder, splashSlogan, "");
            ErrorFormatter.appendBoolean(builder, enableInnerAttribution, "");
            ErrorFormatter.appendBoolean(builder, enableLocationAttribution, "");
            ErrorFormatter.appendBoolean(builder, forceNatureUser, "");
            ErrorFormatter.appendString(builder, wangMaiAppKey, "");
            ErrorFormatter.appendString(builder, wangMaiApptoken, "");
            ErrorFormatter.appendBoolean(builder, useTTCustomImei, "");
            ErrorFormatter.appendString(builder, notificationContent, "");
            ErrorFormatter.appendBoolean(builder, canShowNotification, "");
            ErrorFormatter.appendString(builder, shuMengAppKey, "");
            ErrorFormatter.appendString(builder, shumeiAppId, "");
            ErrorFormatter.appendString(builder, csjGameAppId, "");
            ErrorFormatter.appendString(builder, csjGameMinimumAdId, "");
            builder.append(notificationContentView);
            builder.append(StringDecoder.decode(""));
            ErrorFormatter.appendBoolean(builder, useLocalAndroid, "");
            ErrorFormatter.appendBoolean(builder, canWriteLogFile, "");
            ErrorFormatter.appendInt(builder, maxAdCacheMinute, "");
            ErrorFormatter.appendBoolean(builder, supportGroupPackages, "");
            ErrorFormatter.appendBoolean(builder, enableProductId, "");
            ErrorFormatter.appendString(builder, listenUsageTimeActivityFullName, "");
            ErrorFormatter.appendBoolean(builder, enableAidRiskManagement, "ARFTXlJfRw0=");
            ErrorFormatter.appendInt(builder, flags, "");
            // Class fields print as "class " plus the full name, or "null" when unset.
            builder.append(thirdPartyStatisticsClass);
            builder.append(StringDecoder.decode(""));
            builder.append(beforeLogoutHint);
            builder.append(StringDecoder.decode(""));
            builder.append(currentStepHandle);
            builder.append(StringDecoder.decode(""));
            builder.append(auditModeHandler);
            builder.append(StringDecoder.decode(""));
            builder.append(shumengInitListener);
            builder.append(StringDecoder.decode(""));
            builder.append(privacyPolicyListener);
            builder.append(StringDecoder.decode(""));
            builder.append(mainActivityClass);
            builder.append(StringDecoder.decode(""));
            builder.append(launchPageChecker);
            builder.append(StringDecoder.decode(""));
            builder.append(customAttributionController);
            builder.append(StringDecoder.decode(""));
            ErrorFormatter.appendString(builder, companyName, "");
            ErrorFormatter.appendString(builder, privacyCategory, "");
            // Arrays.deepToString gives a readable element list, and "null" for a null array,
            // where appending the array itself would print only its identity.
            ErrorFormatter.appendString(builder, Arrays.deepToString(logConfig), "");
            ErrorFormatter.appendBoolean(builder, enableAdClickStatisticsInstall, "");
            ErrorFormatter.appendInt(builder, privacyMode, "");
            builder.append(privacyActivityChannel);
            builder.append(StringDecoder.decode(""));
            ErrorFormatter.appendInt(builder, privacyDialogStyle, "");
            builder.append(extraRewardParamCreator);
            builder.append(StringDecoder.decode(""));
            ErrorFormatter.appendBoolean(builder, existsLoginModule, "");
            ErrorFormatter.appendBoolean(builder, enableMTrack, "");
            // The map is appended last, followed by a closing StringDecoder value, before the text
            // is returned.
            return builder.append(mAppKeys).append(StringDecoder.decode("")).toString();
        }
    }

    /**
     * Passes every field through its Builder setter, so all Set flags become true and build()
     * reproduces the stored values instead of re-applying defaults. Lists, the map, the array and
     * callback objects are shared by reference with the new Builder, so setAppKeysByAdSource on
     * either built instance affects both when the map was not replaced.
     */
    public Builder toBuilder() {

        return builder().setNetMode(this.netMode)
                .setDebug(this.isDebug)
                .setXiaomiAppId(this.xiaomiAppId)
                .setGdtAppId(this.gdtAppId)
                .setCsjAppId(this.csjAppId)
                .setCsjMediationAppId(this.csjMediationAppId)
                .setYmNovelAppId(this.ymNovelAppId)
                .setBaiduAppId(this.baiduAppId)
                .setUMiAppId(this.uMiAppId)
                .setUMiAppSecret(this.uMiAppSecret)
                .setDianjoyAppId(this.dianjoyAppId)
                .setMercuryMediaId(this.mercuryMediaId)
                .setMercuryMediaKey(this.mercuryMediaKey)
                .setOneWayAppId(this.oneWayAppId)
                .setPrdid(this.prdid)
                .setPolicyPageUrl(this.policyPageUrl)
                .setAgreementPageUrl(this.agreementPageUrl)
                .setChannel(this.channel)
                .setActivityChannel(this.activityChannel)
                .setUserIdentify(this.userIdentify)
                .setAppName(this.appName)
                .setAppPackageName(this.appPackageName)
                .setAppVersion(this.appVersion)
                .setAppVersionCode(this.appVersionCode)
                .setAppPversionCode(this.appPversionCode)
                .setWxAppId(this.wxAppId)
                .setWxSecret(this.wxSecret)
                .setBQGameAppid(this.bQGameAppid)
                .setBQGameAppHost(this.bQGameAppHost)
                .setRewardUnit(this.rewardUnit)
                .setGotoLoginHandler(this.gotoLoginHandler)
                .setRequestHeaderHandler(this.requestHeaderHandler)
                .setMobvistaAppId(this.mobvistaAppId)
                .setMobvistaAppKey(this.mobvistaAppKey)
                .setBingomobiAppId(this.bingomobiAppId)
                .setTuiaAppId(this.tuiaAppId)
                .setTuiaAppKey(this.tuiaAppKey)
                .setTuiaAppSecret(this.tuiaAppSecret)
                .setTongWanAppKey(this.tongWanAppKey)
                .setKuaiShouAppId(this.kuaiShouAppId)
                .setKuaiShouAppKey(this.kuaiShouAppKey)
                .setKuaiShouAppWebKey(this.kuaiShouAppWebKey)
                .setHongYiAppId(this.hongYiAppId)
                .setSigmobAppId(this.sigmobAppId)
                .setSigmobAppKey(this.sigmobAppKey)
                .setAdTalkAppKey(this.adTalkAppKey)
                .setVloveplayerAppId(this.vloveplayerAppId)
                .setVloveplayerApiKey(this.vloveplayerApiKey)
                .setKleinAppId(this.kleinAppId)
                .setPlbAppKey(this.plbAppKey)
                .setUmAppKey(this.umAppKey)
                .setUmAppSecret(this.umAppSecret)
                .setInmobiAppId(this.inmobiAppId)
                .setIqiyiAppId(this.iqiyiAppId)
                .setMobtechAppKey(this.mobtechAppKey)
                .setMobtechAppSecret(this.mobtechAppSecret)

                .setNeedInitOaid(this.needInitOaid)
                .setSpecialHuaweiOaid(this.specialHuaweiOaid)
                .setYingyongbaoChannel(this.yingyongbaoChannel)
                .setXiaomiChannel(this.xiaomiChannel)
                .setForbiddenOaidChannels(this.forbiddenOaidChannels)
                .setPrivacyDelayCallbackChannels(this.privacyDelayCallbackChannels)
                .setNeedRequestIMEI(this.needRequestIMEI)
                .setEnableInnerTrack(this.enableInnerTrack)
                .setMustangAppKey(this.mustangAppKey)
                .setMustangSecurityKey(this.mustangSecurityKey)
                .setOppoAppId(this.oppoAppId)
                .setVivoAppId(this.vivoAppId)
                .setSplashSlogan(this.SplashSlogan)
                .setEnableInnerAttribution(this.enableInnerAttribution)
                .setEnableLocationAttribution(this.enableLocationAttribution)
                .setForceNatureUser(this.forceNatureUser)
                .setWangMaiAppKey(this.wangMaiAppKey)
                .setWangMaiApptoken(this.wangMaiApptoken)

                .setUseTTCustomImei(this.useTTCustomImei)
                .setNotificationContent(this.notificationContent)
                .setCanShowNotification(this.canShowNotification)
                .setShuMengAppKey(this.shuMengAppKey)
                .setShumeiAppId(this.shumeiAppId)
                .setCsjGameAppId(this.csjGameAppId)
                .setCsjGameMinimumAdId(this.csjGameMinimumAdId)

                .setNotificationContentView(this.notificationContentView)
                .setUseLocalAndroid(this.useLocalAndroid)
                .setCanWriteLogFile(this.canWriteLogFile)
                .setMaxAdCacheMinute(this.maxAdCacheMinute)
                .setSupportGroupPackages(this.supportGroupPackages)
                .setEnableProductId(this.enableProductId)
                .setListenUsageTimeActivityFullName(this.listenUsageTimeActivityFullName)
                .setEnableAidRiskManagement(this.enableAidRiskManagement)
                .setFlags(this.flags)
                .setThirdPartyStatisticsClass(this.thirdPartyStatisticsClass)
                .setBeforeLogoutHint(this.beforeLogoutHint)
                .setCurrentStepHandle(this.currentStepHandle)
                .setAuditModeHandler(this.auditModeHandler)
                .setShumengInitListener(this.shumengInitListener)
                .setPrivacyPolicyListener(this.privacyPolicyListener)
                .setMainActivityClass(this.mainActivityClass)
                .setLaunchPageChecker(this.launchPageChecker)
                .setCustomAttributionController(this.customAttributionController)
                .setCompanyName(this.companyName)
                .setPrivacyCategory(this.privacyCategory)
                .setLogConfig(this.logConfig)
                .setEnableAdClickStatisticsInstall(this.enableAdClickStatisticsInstall)
                .setPrivacyMode(this.privacyMode)
                .setPrivacyActivityChannel(this.privacyActivityChannel)
                .setPrivacyDialogStyle(this.privacyDialogStyle)
                .setExtraRewardParamCreator(this.extraRewardParamCreator)
                .setExistsLoginModule(this.existsLoginModule)
                .setEnableMTrack(this.enableMTrack)
                .setMAppKeys(this.mAppKeys);
    }

    /**
     * Stores a new list under adSourceName, replacing any earlier list for that exact key;
     * getKeysByAdSource reads it back with the same case-sensitive key. Example: with the default
     * HashMap, after ("X", "a", "b"), getKeysByAdSource("X") gives [a, b] and
     * getKeysByAdSource("x") gives null.
     */
    public void setAppKeysByAdSource(String adSourceName, String ... appIds) {
        // A fresh ArrayList receives copies of the elements, so later writes to the varargs array
        // do not change the stored list.
        List<String> appKeys = new ArrayList<>();
        // A null or empty appIds still stores an empty list, not null, so readers of that key get
        // a list they can iterate.
        if (appIds != null && appIds.length > 0) {
            appKeys.addAll(Arrays.asList(appIds));
        }
        // Writes into the instance's map, which must not be null; build() only supplies a fresh
        // map when setMAppKeys was never called.
        mAppKeys.put(adSourceName, appKeys);
    }

}
