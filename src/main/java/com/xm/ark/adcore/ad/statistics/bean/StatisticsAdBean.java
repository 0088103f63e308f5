/*
 * Holds the statistics reported for one ad position and one ad instance: strategy group and crowd
 * identifiers, the chosen placement and its ecpm, cached and current placements, bidding data,
 * show and ecpm limits, and a set of millisecond timestamps. makeCommonStatisticsAdBean seeds a
 * new instance from a PositionConfigBean, and callers then fill in the rest through the setters as
 * the request, fill and show proceed. The take methods turn pairs of stored timestamps, or a
 * stored timestamp and SystemClock.uptimeMillis(), into non-negative durations, and return 0 when
 * the starting stamp was never set. equals and hashCode are value-based over the fields declared
 * here plus the superclass state, so the two must be kept in step when a field is added or
 * removed. The open-share flag is tied to AdConfigManager.isPreloadEnabled() both when an instance
 * is created and when setOpenShare runs.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.Keep;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ErrorFormatter;

@Keep
public class StatisticsAdBean extends StatisticsAdBaseBean {

    /**
     * Values for preloadType, 0 through 4. A new instance holds the int default 0, so it reads as
     * PRELOAD_TYPE_REAL_TIME_REQUEST until setPreloadType stores something else.
     */
    public final static int PRELOAD_TYPE_REAL_TIME_REQUEST = 0;
    public final static int PRELOAD_TYPE_START_PRELOAD = 1;
    public final static int PRELOAD_TYPE_PRELOAD_AFTER_IMPRESSION = 2;
    public final static int PRELOAD_TYPE_CACHE_COMPARISON = 3;
    public final static int PRELOAD_TYPE_FILL_HIGH_ECPM = 4;


    /**
     * Holds -1, the same number written as the initial value of stratifyBestWaiting and
     * targetAdWorkerHashCode. Those two fields therefore compare equal to NOT_SET until a setter
     * changes them.
     */
    public static final int NOT_SET = -1;

    /**
     * Creates a bean and copies position, strategy group, crowd, module, limit, local-strategy and
     * prediction data into it through the setters. positionConfigBean must not be null, or the
     * first getter call throws NullPointerException. Fields this method does not touch, such as
     * timestamps, placement ids, bid data and impression counters, keep their declared defaults
     * until later setters run, so the returned bean is only a starting point.
     */
    public static StatisticsAdBean makeCommonStatisticsAdBean(PositionConfigBean positionConfigBean) {
        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();

        // setAdPosDbId, setvAdPosId, setvAdPosName, setAdPosName, setAdPositionType and
        // setAdPositionTypeName store into StatisticsAdBaseBean. This class's equals and hashCode
        // see those values only through their calls to super.equals and super.hashCode.
        statisticsAdBean.setAdPosDbId(positionConfigBean.getCpAdPosId());  //内部广告位 id
        statisticsAdBean.setvAdPosId(positionConfigBean.getVAdPosId());  //广告位Id
        statisticsAdBean.setvAdPosName(positionConfigBean.getVadPosName());  //广告位名称
        statisticsAdBean.setAdPosName(positionConfigBean.getAdPosName());  //广告位名称
        statisticsAdBean.setAdPositionType(positionConfigBean.getAdPositionType());//广告位类型
        statisticsAdBean.setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());//广告位类型名称
        // The strategy group id, name and crowd id copied here are the same values toString prints
        // first and equals compares among its String fields.
        statisticsAdBean.setStgId(positionConfigBean.getStgId());   //配置组Id
        statisticsAdBean.setStgName(positionConfigBean.getStgName());   //配置组名称
        statisticsAdBean.setCrowdId(positionConfigBean.getCrowdId());//命中的人群
        // The config's module id goes into adModule and its module name into adModuleName, both
        // kept as strings.
        statisticsAdBean.setAdModule(positionConfigBean.getModuleId());   //功能模块Id
        statisticsAdBean.setAdModuleName(positionConfigBean.getModuleName());   //功能模块名称
        // Overwrites the declared defaults, Integer.MAX_VALUE for ecpmLimit and 0 for showLimit,
        // with whatever the config holds, including 0 or negative values, since neither setter
        // checks its argument.
        statisticsAdBean.setEcpmLimit(positionConfigBean.getEcpmLimit());
        statisticsAdBean.setShowLimit(positionConfigBean.getShowLimit());
        // The config-from-cache flag becomes isUseLocalStg, and the next line stores the config's
        // reason text in fetchLocalStgReason, so both fields describe the same strategy lookup.
        statisticsAdBean.setUseLocalStg(positionConfigBean.isConfigFromCache());
        statisticsAdBean.setFetchLocalStgReason(positionConfigBean.getUseLocalStgReason());
        // isAlgStrategy feeds isPredict, and the next two lines store the prediction ecpm data and
        // prediction id from the same config.
        statisticsAdBean.setPredict(positionConfigBean.isAlgStrategy());
        // Hands over the config's map, but setPredictEcpm flattens it into a string at once, so
        // changes made to the map after this call do not reach the bean. A null map leaves
        // predictEcpm as an empty string rather than null.
        statisticsAdBean.setPredictEcpm(positionConfigBean.getPredictEcpmMap());
        statisticsAdBean.setPredictId(positionConfigBean.getPredictId());
        // Stores the config's auto strategy type as an int; the AUTO_STRATEGY_* constants declared
        // below hold 0, 1 and 2.
        statisticsAdBean.setAutoStrategyType(positionConfigBean.getAutoStrategyType());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return statisticsAdBean;

    }

    /**
     * Like the other String fields, this starts as null. equals treats two nulls as equal, and
     * hashCode adds 43 for a null where a value would add its own hash.
     */
    private String stgType;
    private String stgId;
    private String stgName;
    private String crowdId;
    private String adModule;
    private String adModuleName;
    /**
     * Starts at 0 and is set only through setConfigResultCode; makeCommonStatisticsAdBean does not
     * copy it from the config.
     */
    private int configResultCode;
    private String configResultMessage;
    /**
     * Impression type text stored as given; it takes part in equals, hashCode and toString like
     * the other strings.
     */
    private String impressionType;

    /**
     * Starts at -1 rather than 0, so a bean whose value was never set differs in equals and
     * hashCode from one explicitly set to 0.
     */
    private long stratifyBestWaiting = -1;

    /**
     * 聚合API 轮询的广告数量
     */
    private int fillCount;

    /**
     * 聚合API 轮询广告次数
     */
    private int unitRequestNum;

    /**
     * 聚合API 单次轮询类型
     */
    private String unitRequestType;

    /**
     * 广告序号
     */
    private int impressionOrder;

    /**
     * 运营位 Id
     */
    private String sourceId;

    /**
     * 库存 Id
     */
    private String placementId;

    /**
     * 渠道
     */
    private String mediation;

    /**
     * 渠道 Id
     */
    private String mediationId;

    /**
     * 广告类型
     */
    private int adType;

    /**
     * Both values start at 0.0. getTrueEcpm reads adEcpmReveal only when adEcpm is exactly 0, so a
     * bean with a non-zero adEcpm reports that value whatever adEcpmReveal holds.
     */
    private double adEcpm;
    private double adEcpmReveal;

    /**
     * Start and end of the ad request in milliseconds. getAdRequestTake subtracts them,
     * getS2SRequestPriceTake and getAdImpressionTake pair them with other stamps, so all of those
     * stamps must come from one clock for the differences to mean anything.
     */
    private long startRequestTime;
    private long finishRequestTime;

    //填充接口请求 s2s
    private long s2sRequestPriceTime;
    /**
     * Start stamp for the material fetch. getS2SRequestMaterialTake returns 0 while this is 0 or
     * negative, whatever s2sRequestMaterialTime holds.
     */
    private long s2sStartRequestMaterialTime;//附加s2s 开始请求素材的时间
    /**
     * End stamp paired with s2sStartRequestMaterialTime. While it is still 0 after the start is
     * set, the difference is negative and getS2SRequestMaterialTake clamps it to 0.
     */
    private long s2sRequestMaterialTime;

    /**
     * Compared with SystemClock.uptimeMillis() by the close, click and reward take methods, so it
     * must be an uptime stamp for those durations to be correct. Any value at or below 0 makes
     * those methods, and getAdImpressingTake, return 0.
     */
    private long startShowTime;
    /**
     * 预曝光时间
     */
    private Long beforeShowTime;

    //缓存广告库存信息
    private String cachePlacementId;
    /**
     * Cached source id stored as given; it sits with the other cached-placement fields in toString
     * and equals.
     */
    private String cacheSourceId;
    /**
     * Starts at -1, so a bean with no cached placement recorded stays distinct in equals from one
     * whose cached ecpm was set to 0.
     */
    private double cachePlacementEcpm = -1;
    /**
     * Kept as a string, not a number, so equals compares it as text.
     */
    private String cachePlacementPriority;

    //当前填充广告 库存信息
    private String currentPlacementId;
    /**
     * Current source id stored as given; together with currentPlacementId, currentPlacementEcpm
     * and currentPlacementPriority it describes the filled placement.
     */
    private String currentSourceId;
    /**
     * Starts at -1 for the same reason as cachePlacementEcpm: an unset value stays distinguishable
     * from a real 0.
     */
    private double currentPlacementEcpm = -1;
    /**
     * Priority of the current placement, kept as text like cachePlacementPriority.
     */
    private String currentPlacementPriority;
    //高价广告池 adposId
    private String adpoolAdposId;
    //广告渠道的 sdk 版本号
    private String adSdkVersionName;
    //广告渠道的 sdk 版本号
    private int adSdkVersionCode;

    /**
     * Impression counter stored as given; starts at 0.
     */
    private int todayImpTimes;

    /**
     * Second impression counter, also starting at 0. Neither setter checks that todayImpTimes
     * stays at or below totalImpTimes.
     */
    private int totalImpTimes;

    /**
     * 广告字符串
     */
    private String aderIds;

    /**
     * 广告从哪儿来
     */
    private String adFromId;
    /**
     * 广告信息-------------- start
     */
    private String adStyle;
    /**
     * Style name stored beside adStyle; both are plain strings with no link between them enforced
     * here.
     */
    private String adStyleName;
    //广告模式展示
    private String adMode;
    /**
     * 广告优先级
     */
    private String priority;
    //权重
    private int weight;
    //广告主
    private String advertiser;
    //广告标题
    private String adTitle;
    //广告描述
    private String adDesc;
    //广告来源图标
    private String adIcon;
    //广告图片
    private String adImage;


    /**
     * 广告信息-------------- end
     */

    private String adAppName;
    /**
     * adAppName, adAppDeveloperName and adAppPackageName hold app details of the ad and are stored
     * as given by their setters.
     */
    private String adAppDeveloperName;
    private String adAppPackageName;
    /**
     * A class name kept as text, set through setAdReflectionAbnormalClassName.
     */
    private String adReflectionAbnormalClassName;
    /**
     * Error text for the ad; toString prints it among the configuration fields, before
     * impressionType.
     */
    private String adError;
    /**
     * Stored exactly as passed to setCacheTake; unlike the take methods, nothing here computes it
     * from timestamps.
     */
    private long cacheTake;
    /**
     * Both ad-pool ecpm fields start at -1.0, and equals compares them with Double.compare, so
     * -1.0 and a set value of 0.0 remain distinct.
     */
    private double adPoolCachePlacementEcpm = -1.0;
    private double winAdPoolCachePlacementEcpm = -1.0;
    /**
     * Starts at 0; makeCommonStatisticsAdBean replaces it with the config's show limit.
     */
    private int showLimit = 0;
    /**
     * Starts at Integer.MAX_VALUE, the largest int, so when no limit has been copied in, the
     * stored ceiling is higher than any other int ecpm limit value.
     */
    private int ecpmLimit = Integer.MAX_VALUE;
    /**
     * Project id text stored as given.
     */
    private String projectId;
    /**
     * isSubPackage, isSourceRequestUpload and isInstall are primitive flags that start false;
     * hashCode adds 79 for true and 97 for false.
     */
    private boolean isSubPackage;
    private boolean isSourceRequestUpload;
    /**
     * Marked deprecated, yet toString, equals and hashCode still read it, so setting it still
     * changes equality and the hash.
     */
    @Deprecated
    private String csjRequestId;
    /**
     * Request id for the placement, stored as given.
     */
    private String placementRequestId;
    private boolean isInstall;
    /**
     * Starts at -1 and is added to hashCode as the stored int, so an unset value hashes
     * differently from 0.
     */
    private int targetAdWorkerHashCode = -1;
    /**
     * Kept by reference as passed to setEventDataJsonObject, so later changes to that JSONObject
     * through any other reference show up here too.
     */
    private JSONObject eventDataJsonObject;
    /**
     * Text describing the cache pool, stored as given by setCachePoolStrWhenAdShow.
     */
    private String cachePoolStrWhenAdShow;
    /**
     * 广告填充方式
     */
    private int fillType;
    /**
     * 广告填充方式 模块广告位 id
     */
    private String fillAdpos;
    /**
     * 与填充 广告有关的 sessionId
     */
    private String sourceSessionId;

    //填充时 库存信息
    public static final int FILL_TYPE_NORMAL = 0;  //广告配置填充
    /**
     * Values for fillType. A new instance holds 0, which matches FILL_TYPE_NORMAL until
     * setFillType stores another value.
     */
    public static final int FILL_TYPE_V_AD_POS = 1; //模块广告位
    public static final int FILL_TYPE_AD_SHARE_POOL = 2; //广告共享池
    public static final int FILL_TYPE_HIGH_ECPM_POOL = 3; //    高价广告池 子，
    public static final int FILL_TYPE_BOTTOM_AD_POOL = 4; //    兜底广告池 子，

    /**
     * Values for limitType. The field starts at 0, which matches none of these four constants, so
     * 0 means no limit type has been stored.
     */
    public static final int LIMIT_PRODUCT = 1;
    public static final int LIMIT_AD_POS_TYPE = 2;
    public static final int LIMIT_SOURCE = 3;
    public static final int LIMIT_CODE_BIT = 4;

    /**
     * limitType is an int, read and written only by getLimitType and setLimitType and compared as
     * a primitive in equals.
     */
    private int limitType;
    private String limitStg; //当前广告命中的策略组
    /**
     * Both lists are kept by reference as given. equals and hashCode use List.equals and
     * List.hashCode, so the same ids in a different order make two beans unequal.
     */
    private List<String> limitPlatform;
    private List<String> limitAdId; //广告Id
    /**
     * 当前广告是否是本地缓存策略生效
     */
    private boolean isUseLocalStg;
    /**
     * Read and written through getMSessionId and setMSessionId; equals and hashCode name it
     * sessionId in their locals.
     */
    private String mSessionId;

    /**
     * isShowWithView, isCilckSame and isSameResource are boxed Booleans, so null is a third state.
     * Their getters return the object as is, and unboxing a null one in caller code throws
     * NullPointerException.
     */
    private Boolean isShowWithView;
    private Boolean isCilckSame;
    private Boolean isSameResource;
    /**
     * int that starts at 0, the value of PRELOAD_TYPE_REAL_TIME_REQUEST.
     */
    private int preloadType;
    /**
     * Evaluated once per instance when it is created, from AdConfigManager.isPreloadEnabled().
     * setOpenShare can later set it to false, but it stores true only while that check passes.
     */
    private boolean isOpenShare = AdConfigManager.isPreloadEnabled();
    /**
     * Set from PositionConfigBean.isAlgStrategy() by makeCommonStatisticsAdBean, and afterwards
     * only through setPredict.
     */
    private boolean isPredict;    //是否为算法策略
    /**
     * Holds text, not a map: setPredictEcpm stores the flattened form of the map it receives, and
     * getPredictEcpm returns that text.
     */
    private String predictEcpm;            //算法ecpm
    private String predictId;              //算法id
    /**
     * Boxed Double, so null means no cache price was recorded; equals compares it with
     * Double.equals.
     */
    private Double cachePrice;
    /**
     * Separate from isOpenShare: its setter stores the argument without any preload check.
     */
    private boolean isSingleAdOpenShare;

    /**
     * Values for autoStrategyType. The field starts at 0, which equals AUTO_STRATEGY_NONE.
     */
    public final static int AUTO_STRATEGY_NONE = 0; //为非自动策略
    public final static int AUTO_STRATEGY_PREDICT = 1; //为预判密度策略
    public final static int AUTO_STRATEGY_AUTO = 2; //为自动策略

    public final static int CACHE_EVENT_EXPIRED = 1;
    public final static int CACHE_EVENT_HAD_SHOW = 2;
    public final static int CACHE_EVENT_REMOVE = 3;

    /**
     * These constants, like the STG_FROM_* and BID_TYPE_* ones below, are computed by
     * StringDecoder.decode once when the class is initialised and keep that text for the life of
     * the class.
     */
    public static final String AD_FROM_REQUEST = StringDecoder.decode("");
    public static final String AD_FROM_CACHE = StringDecoder.decode("");
    /**
     * 标识策略从什么地方取
     **/
    public static final String STG_FROM_REQUEST = StringDecoder.decode("");
    public static final String STG_FROM_CACHE = StringDecoder.decode("");
    public static final String STG_FROM_REQUEST_COMPARE_ECPM = StringDecoder.decode("");
    public static final String STG_FROM_HIGH_ECPM_POOL = StringDecoder.decode("");
    public static final String STG_FROM_APP_START_PRELOAD = StringDecoder.decode("");
    public static final String STG_FROM_AD_SHOW_RELOAD = StringDecoder.decode("");
    public static final String STG_FROM_BOTTOM_AD_POOL = StringDecoder.decode(""); //拿到了兜底广告池的广告


    /**
     * double that starts at 0.0; equals compares it with Double.compare and hashCode folds its bit
     * pattern.
     */
    private double bidPrice;   //新的竞价价格
    /**
     * bidLevel and wtfLevel are ints that start at 0 and are stored as given by their setters.
     */
    private int bidLevel;
    private int wtfLevel;
    /**
     * Bid type text; the BID_TYPE_* constants below are decoded label strings of the same String
     * type.
     */
    private String bidType;
    private String bidSourceId;
    /**
     * bidRange and wtfRange are built as text from a min and a max by setBidRange and setWtfRange;
     * they have no plain String setter here.
     */
    private String bidRange;
    private String wtfRange;
    /**
     * Decoded once when the class is initialised, like the other label constants.
     */
    public static final String BID_TYPE_C2S = StringDecoder.decode("");
    public static final String BID_TYPE_S2S = StringDecoder.decode("");
    public static final String BID_TYPE_C2C = StringDecoder.decode("");
    /**
     * Version text of the auto strategy, stored as given.
     */
    private String autoStrategyVersion;   //表示自动策略版本号
    /**
     * int that starts at 0, equal to AUTO_STRATEGY_NONE, until makeCommonStatisticsAdBean or
     * setAutoStrategyType stores the config's type.
     */
    private int autoStrategyType;  //表示这次调用是走哪个自动策略
    /**
     * Starts at 0 explicitly, the same as the int default.
     */
    private int autoConfigWtfCount = 0;   //配置的流量调节值
    /**
     * Boxed Boolean starting at null, so a bean can tell no recorded result from a recorded false.
     * equals and hashCode handle the null.
     */
    private Boolean hasAutoConfig = null; //是否拿到自动策略的配置
    /**
     * Reason text copied from PositionConfigBean.getUseLocalStgReason() by
     * makeCommonStatisticsAdBean.
     */
    private String fetchLocalStgReason;  //声明为什么 拿不到本地策略，使用兜底广告位
    public final static int BID_ALGORITHM_STRATEGY = 4; //出价算法策略
    /**
     * Boxed Double starting at null; toString prints it among the current-placement fields.
     */
    private Double promotionPrdEcpm; //推广二期ecpm

    /**
     * Part of the equals contract: equals calls other.canEqual(this), so a subclass that overrides
     * canEqual to require its own type is never equal to a plain StatisticsAdBean from either
     * side. The result is simply whether other is a StatisticsAdBean, which is false for null.
     */
    protected boolean canEqual(Object other) {
        boolean result = other instanceof StatisticsAdBean;
        for (int i = 0; i < 10; i++ ) {
        }

        return result;
    }

    /**
     * Picks the ecpm to report: adEcpm when it is non-zero, otherwise adEcpmReveal. For example
     * adEcpm 0 and adEcpmReveal 12.5 give 12.5, while adEcpm 8 gives 8 whatever adEcpmReveal
     * holds.
     */
    public double getTrueEcpm() {
        double trueAdEcpm = getAdEcpm();

        // Exact comparison with 0: -0.0 also matches because == treats it as 0, while a small
        // positive value such as 0.001 is returned as the ecpm. A NaN adEcpm does not match and is
        // returned as is.
        if (trueAdEcpm == 0) {
            double adEcpmReveal = getAdEcpmReveal();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return adEcpmReveal;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return trueAdEcpm;
    }

    @Override
    public String toString() {
        // Joins label strings from StringDecoder.decode with getter values in a fixed order. Null
        // fields print as the text null, booleans as true or false, and the superclass fields are
        // not included because super.toString() is never called. StringDecoder.decode runs once
        // for each label on every call.
        return StringDecoder.decode("") +
                getStgType() +
                StringDecoder.decode("") +
                getStgId() +
                StringDecoder.decode("") +
                getStgName() +
                StringDecoder.decode("") +
                getCrowdId() +
                StringDecoder.decode("") +
                getAdModule() +
                StringDecoder.decode("") +
                getAdModuleName() +
                StringDecoder.decode("") +
                getConfigResultCode() +
                StringDecoder.decode("") +
                getConfigResultMessage() +
                StringDecoder.decode("") +
                getAdError() +
                StringDecoder.decode("") +
                getImpressionType() +
                StringDecoder.decode("") +
                getStratifyBestWaiting() +
                StringDecoder.decode("") +
                getFillCount() +
                StringDecoder.decode("") +
                getUnitRequestNum() +
                StringDecoder.decode("") +
                getUnitRequestType() +
                StringDecoder.decode("") +
                getImpressionOrder() +
                StringDecoder.decode("") +
                getSourceId() +
                StringDecoder.decode("") +
                getPlacementId() +
                StringDecoder.decode("") +
                getMediation() +
                StringDecoder.decode("") +
                getMediationId() +
                StringDecoder.decode("") +
                getAdType() +
                StringDecoder.decode("") +
                getAdStyle() +
                StringDecoder.decode("") +
                getAdStyleName() +
                StringDecoder.decode("") +
                getAdMode() +
                StringDecoder.decode("") +
                getPriority() +
                StringDecoder.decode("") +
                getWeight() +

                StringDecoder.decode("") +
                getAdEcpm() +
                StringDecoder.decode("") +
                getAdEcpmReveal() +
                StringDecoder.decode("") +
                getAdvertiser() +
                StringDecoder.decode("") +
                getAdTitle() +
                StringDecoder.decode("") +
                getAdDesc() +
                StringDecoder.decode("") +
                getAdIcon() +
                StringDecoder.decode("") +
                getAdImage() +

                StringDecoder.decode("") +
                getStartRequestTime() +
                StringDecoder.decode("") +
                getFinishRequestTime() +
                StringDecoder.decode("") +
                getS2sRequestPriceTime() +
                StringDecoder.decode("") +
                getS2sStartRequestMaterialTime() +
                StringDecoder.decode("") +
                getS2sRequestMaterialTime() +
                StringDecoder.decode("") +
                getStartShowTime() +
                StringDecoder.decode("") +
                getBeforeShowTime() +

                StringDecoder.decode("") +
                getCachePlacementId() +
                StringDecoder.decode("") +
                getCacheSourceId() +
                StringDecoder.decode("") +
                getCachePlacementEcpm() +
                StringDecoder.decode("") +
                getCachePlacementPriority() +
                StringDecoder.decode("") +

                getCurrentPlacementId() +
                StringDecoder.decode("") +
                getCurrentSourceId() +
                StringDecoder.decode("") +
                getCurrentPlacementEcpm() +
                StringDecoder.decode("") +
                getCurrentPlacementPriority() +
                StringDecoder.decode("") +
                getPromotionPrdEcpm() +
                StringDecoder.decode("") +

                getAdpoolAdposId() +
                StringDecoder.decode("") +
                getAdSdkVersionName() +
                StringDecoder.decode("") +
                getAdSdkVersionCode() +

                StringDecoder.decode("") +
                getTodayImpTimes() +
                StringDecoder.decode("") +
                getTotalImpTimes() +

                StringDecoder.decode("") +
                getAderIds() +
                StringDecoder.decode("") +
                getAdFromId() +
                StringDecoder.decode("") +
                getAdAppName() +
                StringDecoder.decode("") +
                getAdAppDeveloperName() +
                StringDecoder.decode("") +
                getAdAppPackageName() +
                StringDecoder.decode("") +
                getAdReflectionAbnormalClassName() +
                StringDecoder.decode("") +
                getCacheTake() +
                StringDecoder.decode("") +
                getAdPoolCachePlacementEcpm() +
                StringDecoder.decode("") +
                getWinAdPoolCachePlacementEcpm() +
                StringDecoder.decode("") +
                getShowLimit() +
                StringDecoder.decode("") +
                getEcpmLimit() +
                StringDecoder.decode("") +
                getProjectId() +
                StringDecoder.decode("") +
                isSubPackage() +
                StringDecoder.decode("") +
                isSourceRequestUpload() +
                StringDecoder.decode("") +
                getCsjRequestId() +
                StringDecoder.decode("") +
                getPlacementRequestId() +
                StringDecoder.decode("") +
                isInstall() +
                StringDecoder.decode("") +
                getTargetAdWorkerHashCode() +
                StringDecoder.decode("") +
                getEventDataJsonObject() +
                StringDecoder.decode("") +
                getCachePoolStrWhenAdShow() +
                StringDecoder.decode("") +
                getFillType() +
                StringDecoder.decode("") +
                getFillAdpos() +
                StringDecoder.decode("") +
                getSourceSessionId() +
                StringDecoder.decode("") +
                getLimitType() +
                StringDecoder.decode("") +
                getLimitStg() +
                StringDecoder.decode("") +
                getLimitPlatform() +
                StringDecoder.decode("") +
                getLimitAdId() +
                StringDecoder.decode("") +
                isUseLocalStg() +
                StringDecoder.decode("") +
                getMSessionId() +
                StringDecoder.decode("") +
                getIsShowWithView() +
                StringDecoder.decode("") +
                getIsCilckSame() +
                StringDecoder.decode("") +
                getIsSameResource() +
                StringDecoder.decode("") +
                getPreloadType() +
                StringDecoder.decode("") +
                isOpenShare() +
                StringDecoder.decode("") +
                isPredict() +
                StringDecoder.decode("") +
                getPredictEcpm() +
                StringDecoder.decode("") +
                getPredictId() +
                StringDecoder.decode("") +
                getCachePrice() +
                StringDecoder.decode("") +
                isSingleAdOpenShare() +
                StringDecoder.decode("") +
                getBidType() +
                StringDecoder.decode("") +
                getBidSourceId() +
                StringDecoder.decode("") +
                getBidPrice() +
                StringDecoder.decode("") +
                getBidLevel() +
                StringDecoder.decode("") +
                getWtfLevel() +
                StringDecoder.decode("") +
                getBidRange() +
                StringDecoder.decode("") +
                getWtfRange() +
                StringDecoder.decode("") +
                getAutoStrategyVersion() +
                StringDecoder.decode("") +
                getAutoStrategyType() +
                StringDecoder.decode("") +
                getAutoConfigWtfCount() +
                StringDecoder.decode("") +
                getHasAutoConfig() +
                StringDecoder.decode("") +
                getFetchLocalStgReason() +
                StringDecoder.decode("");
    }

    /**
     * Checks identity, then type, then canEqual from the other side, then super.equals, then the
     * primitive fields, then the boxed and object fields. It returns false at the first
     * difference.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Also rejects null, since instanceof is false for null, so the cast below never fails.
        if (!(o instanceof StatisticsAdBean)) {
            return false;
        }
        final StatisticsAdBean other = (StatisticsAdBean) o;
        // Asked of other with this as argument, so a subclass can refuse the comparison from its
        // side even though this one accepted it.
        if (!other.canEqual(this)) {
            return false;
        }
        // o and other are the same object, so StatisticsAdBaseBean decides on its own fields
        // before any field of this class is compared.
        if (!super.equals(o)) {
            return false;
        }
        // The ints, longs and booleans from here to the auto config count are compared with == and
        // !=.
        if (this.getConfigResultCode() != other.getConfigResultCode()) {
            return false;
        }
        if (this.getStratifyBestWaiting() != other.getStratifyBestWaiting()) {
            return false;
        }
        if (this.getFillCount() != other.getFillCount()) {
            return false;
        }
        if (this.getUnitRequestNum() != other.getUnitRequestNum()) {
            return false;
        }
        if (this.getImpressionOrder() != other.getImpressionOrder()) {
            return false;
        }
        if (this.getAdType() != other.getAdType()) {
            return false;
        }
        if (this.getWeight() != other.getWeight()) {
            return false;
        }
        // Double.compare is used instead of ==, so NaN matches NaN and 0.0 differs from -0.0. This
        // agrees with hashCode, which hashes the doubleToLongBits pattern.
        if (Double.compare(this.getAdEcpm(), other.getAdEcpm()) != 0) {
            return false;
        }
        if (Double.compare(this.getAdEcpmReveal(), other.getAdEcpmReveal()) != 0) {
            return false;
        }
        if (this.getStartRequestTime() != other.getStartRequestTime()) {
            return false;
        }
        if (this.getFinishRequestTime() != other.getFinishRequestTime()) {
            return false;
        }
        if (this.getS2sRequestPriceTime() != other.getS2sRequestPriceTime()) {
            return false;
        }
        if (this.getS2sStartRequestMaterialTime() != other.getS2sStartRequestMaterialTime()) {
            return false;
        }
        if (this.getS2sRequestMaterialTime() != other.getS2sRequestMaterialTime()) {
            return false;
        }
        if (this.getStartShowTime() != other.getStartShowTime()) {
            return false;
        }
        if (Double.compare(this.getCachePlacementEcpm(), other.getCachePlacementEcpm()) != 0) {
            return false;
        }
        if (Double.compare(this.getCurrentPlacementEcpm(), other.getCurrentPlacementEcpm()) != 0) {
            return false;
        }
        if (this.getAdSdkVersionCode() != other.getAdSdkVersionCode()) {
            return false;
        }
        if (this.getTodayImpTimes() != other.getTodayImpTimes()) {
            return false;
        }
        if (this.getTotalImpTimes() != other.getTotalImpTimes()) {
            return false;
        }
        if (this.getCacheTake() != other.getCacheTake()) {
            return false;
        }
        if (Double.compare(this.getAdPoolCachePlacementEcpm(), other.getAdPoolCachePlacementEcpm()) != 0) {
            return false;
        }
        if (Double.compare(this.getWinAdPoolCachePlacementEcpm(), other.getWinAdPoolCachePlacementEcpm()) != 0) {
            return false;
        }
        if (this.getShowLimit() != other.getShowLimit()) {
            return false;
        }
        if (this.getEcpmLimit() != other.getEcpmLimit()) {
            return false;
        }
        if (this.isSubPackage() != other.isSubPackage()) {
            return false;
        }
        if (this.isSourceRequestUpload() != other.isSourceRequestUpload()) {
            return false;
        }
        if (this.isInstall() != other.isInstall()) {
            return false;
        }
        if (this.getTargetAdWorkerHashCode() != other.getTargetAdWorkerHashCode()) {
            return false;
        }
        if (this.getFillType() != other.getFillType()) {
            return false;
        }
        if (this.getLimitType() != other.getLimitType()) {
            return false;
        }
        if (this.isUseLocalStg() != other.isUseLocalStg()) {
            return false;
        }
        if (this.getPreloadType() != other.getPreloadType()) {
            return false;
        }
        if (this.isOpenShare() != other.isOpenShare()) {
            return false;
        }
        if (this.isPredict() != other.isPredict()) {
            return false;
        }
        if (this.isSingleAdOpenShare() != other.isSingleAdOpenShare()) {
            return false;
        }
        if (Double.compare(this.getBidPrice(), other.getBidPrice()) != 0) {
            return false;
        }
        if (this.getBidLevel() != other.getBidLevel()) {
            return false;
        }
        if (this.getWtfLevel() != other.getWtfLevel()) {
            return false;
        }
        if (this.getAutoStrategyType() != other.getAutoStrategyType()) {
            return false;
        }
        if (this.getAutoConfigWtfCount() != other.getAutoConfigWtfCount()) {
            return false;
        }
        // From here on each pair is null-safe: two nulls count as equal, a null and a value as
        // unequal, otherwise the value's own equals decides. For example a beforeShowTime of null
        // and one of 0L make two beans unequal.
        final Object this$beforeShowTime = this.getBeforeShowTime();
        final Object other$beforeShowTime = other.getBeforeShowTime();
        if (this$beforeShowTime == null ? other$beforeShowTime != null : !this$beforeShowTime.equals(other$beforeShowTime)) {
            return false;
        }
        final Object this$promotionPrdEcpm = this.getPromotionPrdEcpm();
        final Object other$promotionPrdEcpm = other.getPromotionPrdEcpm();
        if (this$promotionPrdEcpm == null ? other$promotionPrdEcpm != null : !this$promotionPrdEcpm.equals(other$promotionPrdEcpm)) {
            return false;
        }
        final Object this$isShowWithView = this.getIsShowWithView();
        final Object other$isShowWithView = other.getIsShowWithView();
        if (this$isShowWithView == null ? other$isShowWithView != null : !this$isShowWithView.equals(other$isShowWithView)) {
            return false;
        }
        final Object this$isCilckSame = this.getIsCilckSame();
        final Object other$isCilckSame = other.getIsCilckSame();
        if (this$isCilckSame == null ? other$isCilckSame != null : !this$isCilckSame.equals(other$isCilckSame)) {
            return false;
        }
        final Object this$isSameResource = this.getIsSameResource();
        final Object other$isSameResource = other.getIsSameResource();
        if (this$isSameResource == null ? other$isSameResource != null : !this$isSameResource.equals(other$isSameResource)) {
            return false;
        }
        // cachePrice is a boxed Double, so Double.equals applies here; like Double.compare it
        // treats NaN as equal to NaN and 0.0 as different from -0.0.
        final Object this$cachePrice = this.getCachePrice();
        final Object other$cachePrice = other.getCachePrice();
        if (this$cachePrice == null ? other$cachePrice != null : !this$cachePrice.equals(other$cachePrice)) {
            return false;
        }
        final Object this$hasAutoConfig = this.getHasAutoConfig();
        final Object other$hasAutoConfig = other.getHasAutoConfig();
        if (this$hasAutoConfig == null ? other$hasAutoConfig != null : !this$hasAutoConfig.equals(other$hasAutoConfig)) {
            return false;
        }
        final Object this$stgType = this.getStgType();
        final Object other$stgType = other.getStgType();
        if (this$stgType == null ? other$stgType != null : !this$stgType.equals(other$stgType)) {
            return false;
        }
        final Object this$stgId = this.getStgId();
        final Object other$stgId = other.getStgId();
        if (this$stgId == null ? other$stgId != null : !this$stgId.equals(other$stgId)) {
            return false;
        }
        final Object this$stgName = this.getStgName();
        final Object other$stgName = other.getStgName();
        if (this$stgName == null ? other$stgName != null : !this$stgName.equals(other$stgName)) {
            return false;
        }
        final Object this$crowdId = this.getCrowdId();
        final Object other$crowdId = other.getCrowdId();
        if (this$crowdId == null ? other$crowdId != null : !this$crowdId.equals(other$crowdId)) {
            return false;
        }
        final Object this$adModule = this.getAdModule();
        final Object other$adModule = other.getAdModule();
        if (this$adModule == null ? other$adModule != null : !this$adModule.equals(other$adModule)) {
            return false;
        }
        final Object this$adModuleName = this.getAdModuleName();
        final Object other$adModuleName = other.getAdModuleName();
        if (this$adModuleName == null ? other$adModuleName != null : !this$adModuleName.equals(other$adModuleName)) {
            return false;
        }
        final Object this$configResultMessage = this.getConfigResultMessage();
        final Object other$configResultMessage = other.getConfigResultMessage();
        if (this$configResultMessage == null ? other$configResultMessage != null : !this$configResultMessage.equals(other$configResultMessage)) {
            return false;
        }
        final Object this$adError = this.getAdError();
        final Object other$adError = other.getAdError();
        if (this$adError == null ? other$adError != null : !this$adError.equals(other$adError)) {
            return false;
        }
        final Object this$impressionType = this.getImpressionType();
        final Object other$impressionType = other.getImpressionType();
        if (this$impressionType == null ? other$impressionType != null : !this$impressionType.equals(other$impressionType)) {
            return false;
        }
        final Object this$unitRequestType = this.getUnitRequestType();
        final Object other$unitRequestType = other.getUnitRequestType();
        if (this$unitRequestType == null ? other$unitRequestType != null : !this$unitRequestType.equals(other$unitRequestType)) {
            return false;
        }
        final Object this$sourceId = this.getSourceId();
        final Object other$sourceId = other.getSourceId();
        if (this$sourceId == null ? other$sourceId != null : !this$sourceId.equals(other$sourceId)) {
            return false;
        }
        final Object this$placementId = this.getPlacementId();
        final Object other$placementId = other.getPlacementId();
        if (this$placementId == null ? other$placementId != null : !this$placementId.equals(other$placementId)) {
            return false;
        }
        final Object this$mediation = this.getMediation();
        final Object other$mediation = other.getMediation();
        if (this$mediation == null ? other$mediation != null : !this$mediation.equals(other$mediation)) {
            return false;
        }
        final Object this$mediationId = this.getMediationId();
        final Object other$mediationId = other.getMediationId();
        if (this$mediationId == null ? other$mediationId != null : !this$mediationId.equals(other$mediationId)) {
            return false;
        }
        final Object this$adStyle = this.getAdStyle();
        final Object other$adStyle = other.getAdStyle();
        if (this$adStyle == null ? other$adStyle != null : !this$adStyle.equals(other$adStyle)) {
            return false;
        }
        final Object this$adStyleName = this.getAdStyleName();
        final Object other$adStyleName = other.getAdStyleName();
        if (this$adStyleName == null ? other$adStyleName != null : !this$adStyleName.equals(other$adStyleName)) {
            return false;
        }
        final Object this$adMode = this.getAdMode();
        final Object other$adMode = other.getAdMode();
        if (this$adMode == null ? other$adMode != null : !this$adMode.equals(other$adMode)) {
            return false;
        }
        final Object this$priority = this.getPriority();
        final Object other$priority = other.getPriority();
        if (this$priority == null ? other$priority != null : !this$priority.equals(other$priority)) {
            return false;
        }
        final Object this$advertiser = this.getAdvertiser();
        final Object other$advertiser = other.getAdvertiser();
        if (this$advertiser == null ? other$advertiser != null : !this$advertiser.equals(other$advertiser)) {
            return false;
        }
        final Object this$adTitle = this.getAdTitle();
        final Object other$adTitle = other.getAdTitle();
        if (this$adTitle == null ? other$adTitle != null : !this$adTitle.equals(other$adTitle)) {
            return false;
        }
        final Object this$adDesc = this.getAdDesc();
        final Object other$adDesc = other.getAdDesc();
        if (this$adDesc == null ? other$adDesc != null : !this$adDesc.equals(other$adDesc)) {
            return false;
        }
        final Object this$adIcon = this.getAdIcon();
        final Object other$adIcon = other.getAdIcon();
        if (this$adIcon == null ? other$adIcon != null : !this$adIcon.equals(other$adIcon)) {
            return false;
        }
        final Object this$adImage = this.getAdImage();
        final Object other$adImage = other.getAdImage();
        if (this$adImage == null ? other$adImage != null : !this$adImage.equals(other$adImage)) {
            return false;
        }
        final Object this$cachePlacementId = this.getCachePlacementId();
        final Object other$cachePlacementId = other.getCachePlacementId();
        if (this$cachePlacementId == null ? other$cachePlacementId != null : !this$cachePlacementId.equals(other$cachePlacementId)) {
            return false;
        }
        final Object this$cacheSourceId = this.getCacheSourceId();
        final Object other$cacheSourceId = other.getCacheSourceId();
        if (this$cacheSourceId == null ? other$cacheSourceId != null : !this$cacheSourceId.equals(other$cacheSourceId)) {
            return false;
        }
        final Object this$cachePlacementPriority = this.getCachePlacementPriority();
        final Object other$cachePlacementPriority = other.getCachePlacementPriority();
        if (this$cachePlacementPriority == null ? other$cachePlacementPriority != null : !this$cachePlacementPriority.equals(other$cachePlacementPriority)) {
            return false;
        }
        final Object this$currentPlacementId = this.getCurrentPlacementId();
        final Object other$currentPlacementId = other.getCurrentPlacementId();
        if (this$currentPlacementId == null ? other$currentPlacementId != null : !this$currentPlacementId.equals(other$currentPlacementId)) {
            return false;
        }
        final Object this$currentSourceId = this.getCurrentSourceId();
        final Object other$currentSourceId = other.getCurrentSourceId();
        if (this$currentSourceId == null ? other$currentSourceId != null : !this$currentSourceId.equals(other$currentSourceId)) {
            return false;
        }
        final Object this$currentPlacementPriority = this.getCurrentPlacementPriority();
        final Object other$currentPlacementPriority = other.getCurrentPlacementPriority();
        if (this$currentPlacementPriority == null ? other$currentPlacementPriority != null : !this$currentPlacementPriority.equals(other$currentPlacementPriority)) {
            return false;
        }
        final Object this$adpoolAdposId = this.getAdpoolAdposId();
        final Object other$adpoolAdposId = other.getAdpoolAdposId();
        if (this$adpoolAdposId == null ? other$adpoolAdposId != null : !this$adpoolAdposId.equals(other$adpoolAdposId)) {
            return false;
        }
        final Object this$adSdkVersionName = this.getAdSdkVersionName();
        final Object other$adSdkVersionName = other.getAdSdkVersionName();
        if (this$adSdkVersionName == null ? other$adSdkVersionName != null : !this$adSdkVersionName.equals(other$adSdkVersionName)) {
            return false;
        }
        final Object this$aderIds = this.getAderIds();
        final Object other$aderIds = other.getAderIds();
        if (this$aderIds == null ? other$aderIds != null : !this$aderIds.equals(other$aderIds)) {
            return false;
        }
        final Object this$adFromId = this.getAdFromId();
        final Object other$adFromId = other.getAdFromId();
        if (this$adFromId == null ? other$adFromId != null : !this$adFromId.equals(other$adFromId)) {
            return false;
        }
        final Object this$adAppName = this.getAdAppName();
        final Object other$adAppName = other.getAdAppName();
        if (this$adAppName == null ? other$adAppName != null : !this$adAppName.equals(other$adAppName)) {
            return false;
        }
        final Object this$adAppDeveloperName = this.getAdAppDeveloperName();
        final Object other$adAppDeveloperName = other.getAdAppDeveloperName();
        if (this$adAppDeveloperName == null ? other$adAppDeveloperName != null : !this$adAppDeveloperName.equals(other$adAppDeveloperName)) {
            return false;
        }
        final Object this$adAppPackageName = this.getAdAppPackageName();
        final Object other$adAppPackageName = other.getAdAppPackageName();
        if (this$adAppPackageName == null ? other$adAppPackageName != null : !this$adAppPackageName.equals(other$adAppPackageName)) {
            return false;
        }
        final Object this$adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
        final Object other$adReflectionAbnormalClassName = other.getAdReflectionAbnormalClassName();
        if (this$adReflectionAbnormalClassName == null ? other$adReflectionAbnormalClassName != null : !this$adReflectionAbnormalClassName.equals(other$adReflectionAbnormalClassName)) {
            return false;
        }
        final Object this$projectId = this.getProjectId();
        final Object other$projectId = other.getProjectId();
        if (this$projectId == null ? other$projectId != null : !this$projectId.equals(other$projectId)) {
            return false;
        }
        final Object this$csjRequestId = this.getCsjRequestId();
        final Object other$csjRequestId = other.getCsjRequestId();
        if (this$csjRequestId == null ? other$csjRequestId != null : !this$csjRequestId.equals(other$csjRequestId)) {
            return false;
        }
        final Object this$placementRequestId = this.getPlacementRequestId();
        final Object other$placementRequestId = other.getPlacementRequestId();
        if (this$placementRequestId == null ? other$placementRequestId != null : !this$placementRequestId.equals(other$placementRequestId)) {
            return false;
        }
        final Object this$eventDataJsonObject = this.getEventDataJsonObject();
        final Object other$eventDataJsonObject = other.getEventDataJsonObject();
        if (this$eventDataJsonObject == null ? other$eventDataJsonObject != null : !this$eventDataJsonObject.equals(other$eventDataJsonObject)) {
            return false;
        }
        final Object this$cachePoolStrWhenAdShow = this.getCachePoolStrWhenAdShow();
        final Object other$cachePoolStrWhenAdShow = other.getCachePoolStrWhenAdShow();
        if (this$cachePoolStrWhenAdShow == null ? other$cachePoolStrWhenAdShow != null : !this$cachePoolStrWhenAdShow.equals(other$cachePoolStrWhenAdShow)) {
            return false;
        }
        final Object this$fillAdpos = this.getFillAdpos();
        final Object other$fillAdpos = other.getFillAdpos();
        if (this$fillAdpos == null ? other$fillAdpos != null : !this$fillAdpos.equals(other$fillAdpos)) {
            return false;
        }
        final Object this$sourceSessionId = this.getSourceSessionId();
        final Object other$sourceSessionId = other.getSourceSessionId();
        if (this$sourceSessionId == null ? other$sourceSessionId != null : !this$sourceSessionId.equals(other$sourceSessionId)) {
            return false;
        }
        final Object this$limitStg = this.getLimitStg();
        final Object other$limitStg = other.getLimitStg();
        if (this$limitStg == null ? other$limitStg != null : !this$limitStg.equals(other$limitStg)) {
            return false;
        }
        // List.equals needs the same elements in the same order, so ["a","b"] and ["b","a"] make
        // two beans unequal.
        final Object this$limitPlatform = this.getLimitPlatform();
        final Object other$limitPlatform = other.getLimitPlatform();
        if (this$limitPlatform == null ? other$limitPlatform != null : !this$limitPlatform.equals(other$limitPlatform)) {
            return false;
        }
        final Object this$limitAdId = this.getLimitAdId();
        final Object other$limitAdId = other.getLimitAdId();
        if (this$limitAdId == null ? other$limitAdId != null : !this$limitAdId.equals(other$limitAdId)) {
            return false;
        }
        // mSessionId read through getMSessionId; the local names drop the m.
        final Object this$sessionId = this.getMSessionId();
        final Object other$sessionId = other.getMSessionId();
        if (this$sessionId == null ? other$sessionId != null : !this$sessionId.equals(other$sessionId)) {
            return false;
        }
        // Compares the flattened text from setPredictEcpm. That text follows the iteration order
        // of the map it came from, so two maps with the same entries can give different strings
        // and thus unequal beans.
        final Object this$predictEcpm = this.getPredictEcpm();
        final Object other$predictEcpm = other.getPredictEcpm();
        if (this$predictEcpm == null ? other$predictEcpm != null : !this$predictEcpm.equals(other$predictEcpm)) {
            return false;
        }
        final Object this$predictId = this.getPredictId();
        final Object other$predictId = other.getPredictId();
        if (this$predictId == null ? other$predictId != null : !this$predictId.equals(other$predictId)) {
            return false;
        }
        final Object this$bidType = this.getBidType();
        final Object other$bidType = other.getBidType();
        if (this$bidType == null ? other$bidType != null : !this$bidType.equals(other$bidType)) {
            return false;
        }
        final Object this$bidSourceId = this.getBidSourceId();
        final Object other$bidSourceId = other.getBidSourceId();
        if (this$bidSourceId == null ? other$bidSourceId != null : !this$bidSourceId.equals(other$bidSourceId)) {
            return false;
        }
        final Object this$bidRange = this.getBidRange();
        final Object other$bidRange = other.getBidRange();
        if (this$bidRange == null ? other$bidRange != null : !this$bidRange.equals(other$bidRange)) {
            return false;
        }
        final Object this$wtfRange = this.getWtfRange();
        final Object other$wtfRange = other.getWtfRange();
        if (this$wtfRange == null ? other$wtfRange != null : !this$wtfRange.equals(other$wtfRange)) {
            return false;
        }
        final Object this$autoStrategyVersion = this.getAutoStrategyVersion();
        final Object other$autoStrategyVersion = other.getAutoStrategyVersion();
        if (this$autoStrategyVersion == null ? other$autoStrategyVersion != null : !this$autoStrategyVersion.equals(other$autoStrategyVersion)) {
            return false;
        }
        final Object this$fetchLocalStgReason = this.getFetchLocalStgReason();
        final Object other$fetchLocalStgReason = other.getFetchLocalStgReason();
        if (this$fetchLocalStgReason == null ? other$fetchLocalStgReason != null : !this$fetchLocalStgReason.equals(other$fetchLocalStgReason)) {
            return false;
        }
        return true;
    }


    /**
     * Mirrors equals: it starts from super.hashCode() and folds in the same fields in the same
     * order, so equal beans give equal hashes as long as the superclass keeps its own contract.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the next field's part. Ints are
        // added as they are: with a running result of 1 and configResultCode 3, the step gives 1 *
        // 59 + 3 = 62.
        final int PRIME = 59;
        int result = super.hashCode();
        result = result * PRIME + this.getConfigResultCode();
        final long $stratifyBestWaiting = this.getStratifyBestWaiting();
        // A long is folded by XOR-ing its upper 32 bits into the lower ones and keeping the low
        // int. For 5 that gives 5; for 4294967297 (upper word 1, lower word 1) it gives 0.
        result = result * PRIME + (int) ($stratifyBestWaiting >>> 32 ^ $stratifyBestWaiting);
        result = result * PRIME + this.getFillCount();
        result = result * PRIME + this.getUnitRequestNum();
        result = result * PRIME + this.getImpressionOrder();
        result = result * PRIME + this.getAdType();
        result = result * PRIME + this.getWeight();
        // Doubles are hashed through Double.doubleToLongBits and the same fold. 0.0 gives 0, while
        // -0.0, with only the sign bit set, gives -2147483648; this matches equals, which tells
        // the two apart with Double.compare.
        final long $adEcpm = Double.doubleToLongBits(this.getAdEcpm());
        result = result * PRIME + (int) ($adEcpm >>> 32 ^ $adEcpm);
        final long $adEcpmReveal = Double.doubleToLongBits(this.getAdEcpmReveal());
        result = result * PRIME + (int) ($adEcpmReveal >>> 32 ^ $adEcpmReveal);
        final long $startRequestTime = this.getStartRequestTime();
        result = result * PRIME + (int) ($startRequestTime >>> 32 ^ $startRequestTime);
        final long $finishRequestTime = this.getFinishRequestTime();
        result = result * PRIME + (int) ($finishRequestTime >>> 32 ^ $finishRequestTime);
        final long $s2sRequestPriceTime = this.getS2sRequestPriceTime();
        result = result * PRIME + (int) ($s2sRequestPriceTime >>> 32 ^ $s2sRequestPriceTime);
        final long $s2sStartRequestMaterialTime = this.getS2sStartRequestMaterialTime();
        result = result * PRIME + (int) ($s2sStartRequestMaterialTime >>> 32 ^ $s2sStartRequestMaterialTime);
        final long $s2sRequestMaterialTime = this.getS2sRequestMaterialTime();
        result = result * PRIME + (int) ($s2sRequestMaterialTime >>> 32 ^ $s2sRequestMaterialTime);
        final long $startShowTime = this.getStartShowTime();
        result = result * PRIME + (int) ($startShowTime >>> 32 ^ $startShowTime);
        final long $cachePlacementEcpm = Double.doubleToLongBits(this.getCachePlacementEcpm());
        result = result * PRIME + (int) ($cachePlacementEcpm >>> 32 ^ $cachePlacementEcpm);
        final long $currentPlacementEcpm = Double.doubleToLongBits(this.getCurrentPlacementEcpm());
        result = result * PRIME + (int) ($currentPlacementEcpm >>> 32 ^ $currentPlacementEcpm);
        result = result * PRIME + this.getAdSdkVersionCode();
        result = result * PRIME + this.getTodayImpTimes();
        result = result * PRIME + this.getTotalImpTimes();
        final long $cacheTake = this.getCacheTake();
        result = result * PRIME + (int) ($cacheTake >>> 32 ^ $cacheTake);
        final long $adPoolCachePlacementEcpm = Double.doubleToLongBits(this.getAdPoolCachePlacementEcpm());
        result = result * PRIME + (int) ($adPoolCachePlacementEcpm >>> 32 ^ $adPoolCachePlacementEcpm);
        final long $winAdPoolCachePlacementEcpm = Double.doubleToLongBits(this.getWinAdPoolCachePlacementEcpm());
        result = result * PRIME + (int) ($winAdPoolCachePlacementEcpm >>> 32 ^ $winAdPoolCachePlacementEcpm);
        result = result * PRIME + this.getShowLimit();
        result = result * PRIME + this.getEcpmLimit();
        // Booleans add 79 for true and 97 for false, so a flag adds a non-zero amount in both
        // states.
        result = result * PRIME + (this.isSubPackage() ? 79 : 97);
        result = result * PRIME + (this.isSourceRequestUpload() ? 79 : 97);
        result = result * PRIME + (this.isInstall() ? 79 : 97);
        result = result * PRIME + this.getTargetAdWorkerHashCode();
        result = result * PRIME + this.getFillType();
        result = result * PRIME + this.getLimitType();
        result = result * PRIME + (this.isUseLocalStg() ? 79 : 97);
        result = result * PRIME + this.getPreloadType();
        result = result * PRIME + (this.isOpenShare() ? 79 : 97);
        result = result * PRIME + (this.isPredict() ? 79 : 97);
        result = result * PRIME + (this.isSingleAdOpenShare() ? 79 : 97);
        final long $bidPrice = Double.doubleToLongBits(this.getBidPrice());
        result = result * PRIME + (int) ($bidPrice >>> 32 ^ $bidPrice);
        result = result * PRIME + this.getBidLevel();
        result = result * PRIME + this.getWtfLevel();
        result = result * PRIME + this.getAutoStrategyType();
        result = result * PRIME + this.getAutoConfigWtfCount();
        // For boxed and object fields a null adds 43, and any other value adds its own hashCode().
        final Object $beforeShowTime = this.getBeforeShowTime();
        result = result * PRIME + ($beforeShowTime == null ? 43 : $beforeShowTime.hashCode());
        final Object $promotionPrdEcpm = this.getPromotionPrdEcpm();
        result = result * PRIME + ($promotionPrdEcpm == null ? 43 : $promotionPrdEcpm.hashCode());
        final Object $isShowWithView = this.getIsShowWithView();
        result = result * PRIME + ($isShowWithView == null ? 43 : $isShowWithView.hashCode());
        final Object $isCilckSame = this.getIsCilckSame();
        result = result * PRIME + ($isCilckSame == null ? 43 : $isCilckSame.hashCode());
        final Object $isSameResource = this.getIsSameResource();
        result = result * PRIME + ($isSameResource == null ? 43 : $isSameResource.hashCode());
        final Object $cachePrice = this.getCachePrice();
        result = result * PRIME + ($cachePrice == null ? 43 : $cachePrice.hashCode());
        final Object $hasAutoConfig = this.getHasAutoConfig();
        result = result * PRIME + ($hasAutoConfig == null ? 43 : $hasAutoConfig.hashCode());
        final Object $stgType = this.getStgType();
        result = result * PRIME + ($stgType == null ? 43 : $stgType.hashCode());
        final Object $stgId = this.getStgId();
        result = result * PRIME + ($stgId == null ? 43 : $stgId.hashCode());
        final Object $stgName = this.getStgName();
        result = result * PRIME + ($stgName == null ? 43 : $stgName.hashCode());
        final Object $crowdId = this.getCrowdId();
        result = result * PRIME + ($crowdId == null ? 43 : $crowdId.hashCode());
        final Object $adModule = this.getAdModule();
        result = result * PRIME + ($adModule == null ? 43 : $adModule.hashCode());
        final Object $adModuleName = this.getAdModuleName();
        result = result * PRIME + ($adModuleName == null ? 43 : $adModuleName.hashCode());
        final Object $configResultMessage = this.getConfigResultMessage();
        result = result * PRIME + ($configResultMessage == null ? 43 : $configResultMessage.hashCode());
        final Object $adError = this.getAdError();
        result = result * PRIME + ($adError == null ? 43 : $adError.hashCode());
        final Object $impressionType = this.getImpressionType();
        result = result * PRIME + ($impressionType == null ? 43 : $impressionType.hashCode());
        final Object $unitRequestType = this.getUnitRequestType();
        result = result * PRIME + ($unitRequestType == null ? 43 : $unitRequestType.hashCode());
        final Object $sourceId = this.getSourceId();
        result = result * PRIME + ($sourceId == null ? 43 : $sourceId.hashCode());
        final Object $placementId = this.getPlacementId();
        result = result * PRIME + ($placementId == null ? 43 : $placementId.hashCode());
        final Object $mediation = this.getMediation();
        result = result * PRIME + ($mediation == null ? 43 : $mediation.hashCode());
        final Object $mediationId = this.getMediationId();
        result = result * PRIME + ($mediationId == null ? 43 : $mediationId.hashCode());
        final Object $adStyle = this.getAdStyle();
        result = result * PRIME + ($adStyle == null ? 43 : $adStyle.hashCode());
        final Object $adStyleName = this.getAdStyleName();
        result = result * PRIME + ($adStyleName == null ? 43 : $adStyleName.hashCode());
        final Object $adMode = this.getAdMode();
        result = result * PRIME + ($adMode == null ? 43 : $adMode.hashCode());
        final Object $priority = this.getPriority();
        result = result * PRIME + ($priority == null ? 43 : $priority.hashCode());
        final Object $advertiser = this.getAdvertiser();
        result = result * PRIME + ($advertiser == null ? 43 : $advertiser.hashCode());
        final Object $adTitle = this.getAdTitle();
        result = result * PRIME + ($adTitle == null ? 43 : $adTitle.hashCode());
        final Object $adDesc = this.getAdDesc();
        result = result * PRIME + ($adDesc == null ? 43 : $adDesc.hashCode());
        final Object $adIcon = this.getAdIcon();
        result = result * PRIME + ($adIcon == null ? 43 : $adIcon.hashCode());
        final Object $adImage = this.getAdImage();
        result = result * PRIME + ($adImage == null ? 43 : $adImage.hashCode());
        final Object $cachePlacementId = this.getCachePlacementId();
        result = result * PRIME + ($cachePlacementId == null ? 43 : $cachePlacementId.hashCode());
        final Object $cacheSourceId = this.getCacheSourceId();
        result = result * PRIME + ($cacheSourceId == null ? 43 : $cacheSourceId.hashCode());
        final Object $cachePlacementPriority = this.getCachePlacementPriority();
        result = result * PRIME + ($cachePlacementPriority == null ? 43 : $cachePlacementPriority.hashCode());
        final Object $currentPlacementId = this.getCurrentPlacementId();
        result = result * PRIME + ($currentPlacementId == null ? 43 : $currentPlacementId.hashCode());
        final Object $currentSourceId = this.getCurrentSourceId();
        result = result * PRIME + ($currentSourceId == null ? 43 : $currentSourceId.hashCode());
        final Object $currentPlacementPriority = this.getCurrentPlacementPriority();
        result = result * PRIME + ($currentPlacementPriority == null ? 43 : $currentPlacementPriority.hashCode());
        final Object $adpoolAdposId = this.getAdpoolAdposId();
        result = result * PRIME + ($adpoolAdposId == null ? 43 : $adpoolAdposId.hashCode());
        final Object $adSdkVersionName = this.getAdSdkVersionName();
        result = result * PRIME + ($adSdkVersionName == null ? 43 : $adSdkVersionName.hashCode());
        final Object $aderIds = this.getAderIds();
        result = result * PRIME + ($aderIds == null ? 43 : $aderIds.hashCode());
        final Object $adFromId = this.getAdFromId();
        result = result * PRIME + ($adFromId == null ? 43 : $adFromId.hashCode());
        final Object $adAppName = this.getAdAppName();
        result = result * PRIME + ($adAppName == null ? 43 : $adAppName.hashCode());
        final Object $adAppDeveloperName = this.getAdAppDeveloperName();
        result = result * PRIME + ($adAppDeveloperName == null ? 43 : $adAppDeveloperName.hashCode());
        final Object $adAppPackageName = this.getAdAppPackageName();
        result = result * PRIME + ($adAppPackageName == null ? 43 : $adAppPackageName.hashCode());
        final Object $adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
        result = result * PRIME + ($adReflectionAbnormalClassName == null ? 43 : $adReflectionAbnormalClassName.hashCode());
        final Object $projectId = this.getProjectId();
        result = result * PRIME + ($projectId == null ? 43 : $projectId.hashCode());
        final Object $csjRequestId = this.getCsjRequestId();
        result = result * PRIME + ($csjRequestId == null ? 43 : $csjRequestId.hashCode());
        final Object $placementRequestId = this.getPlacementRequestId();
        result = result * PRIME + ($placementRequestId == null ? 43 : $placementRequestId.hashCode());
        final Object $eventDataJsonObject = this.getEventDataJsonObject();
        result = result * PRIME + ($eventDataJsonObject == null ? 43 : $eventDataJsonObject.hashCode());
        final Object $cachePoolStrWhenAdShow = this.getCachePoolStrWhenAdShow();
        result = result * PRIME + ($cachePoolStrWhenAdShow == null ? 43 : $cachePoolStrWhenAdShow.hashCode());
        final Object $fillAdpos = this.getFillAdpos();
        result = result * PRIME + ($fillAdpos == null ? 43 : $fillAdpos.hashCode());
        final Object $sourceSessionId = this.getSourceSessionId();
        result = result * PRIME + ($sourceSessionId == null ? 43 : $sourceSessionId.hashCode());
        final Object $limitStg = this.getLimitStg();
        result = result * PRIME + ($limitStg == null ? 43 : $limitStg.hashCode());
        // List.hashCode depends on element order, the same way equals does for these lists.
        final Object $limitPlatform = this.getLimitPlatform();
        result = result * PRIME + ($limitPlatform == null ? 43 : $limitPlatform.hashCode());
        final Object $limitAdId = this.getLimitAdId();
        result = result * PRIME + ($limitAdId == null ? 43 : $limitAdId.hashCode());
        final Object $sessionId = this.getMSessionId();
        result = result * PRIME + ($sessionId == null ? 43 : $sessionId.hashCode());
        final Object $predictEcpm = this.getPredictEcpm();
        result = result * PRIME + ($predictEcpm == null ? 43 : $predictEcpm.hashCode());
        final Object $predictId = this.getPredictId();
        result = result * PRIME + ($predictId == null ? 43 : $predictId.hashCode());
        final Object $bidType = this.getBidType();
        result = result * PRIME + ($bidType == null ? 43 : $bidType.hashCode());
        final Object $bidSourceId = this.getBidSourceId();
        result = result * PRIME + ($bidSourceId == null ? 43 : $bidSourceId.hashCode());
        final Object $bidRange = this.getBidRange();
        result = result * PRIME + ($bidRange == null ? 43 : $bidRange.hashCode());
        final Object $wtfRange = this.getWtfRange();
        result = result * PRIME + ($wtfRange == null ? 43 : $wtfRange.hashCode());
        final Object $autoStrategyVersion = this.getAutoStrategyVersion();
        result = result * PRIME + ($autoStrategyVersion == null ? 43 : $autoStrategyVersion.hashCode());
        final Object $fetchLocalStgReason = this.getFetchLocalStgReason();
        result = result * PRIME + ($fetchLocalStgReason == null ? 43 : $fetchLocalStgReason.hashCode());
        // Overflow in these steps wraps around as Java int arithmetic does, so the result may be
        // negative.
        return result;
    }

    /**
     * Returns mediationId as stored, null until setMediationId runs.
     */
    public String getMediationId() {
        String mediationId =  this.mediationId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return mediationId;
    }

    /**
     * Returns placementId as stored, null until setPlacementId runs.
     */
    public String getPlacementId() {
        String placementId =  this.placementId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return placementId;
    }

    /**
     * Returns sourceId as stored, null until setSourceId runs.
     */
    public String getSourceId() {
        String sourceId =  this.sourceId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return sourceId;
    }

    public String getUnitRequestType() {
        String unitRequestType =  this.unitRequestType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return unitRequestType;
    }

    /**
     * unitRequestNum is stored as given by its setter and starts at 0.
     */
    public int getUnitRequestNum() {
        int unitRequestNum =  this.unitRequestNum;
        for (int i = 0; i < 10; i++ ) {
        }

        return unitRequestNum;
    }

    /**
     * fillCount is stored as given by its setter and starts at 0.
     */
    public int getFillCount() {
        int fillCount =  this.fillCount;
        for (int i = 0; i < 10; i++ ) {
        }

        return fillCount;
    }

    /**
     * impressionOrder is stored as given by setImpressionOrder; nothing here assigns it
     * automatically.
     */
    public int getImpressionOrder() {
        int impressionOrder =  this.impressionOrder;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return impressionOrder;
    }

    public String getMediation() {
        String mediation =  this.mediation;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return mediation;
    }

    /**
     * Returns the int adType, 0 until setAdType runs.
     */
    public int getAdType() {
        int adType =  this.adType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return adType;
    }

    public String getAdMode() {
        String adMode =  this.adMode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return adMode;
    }

    /**
     * Returns weight, 0 until setWeight runs.
     */
    public int getWeight() {
        int weight =  this.weight;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return weight;
    }

    /**
     * getTrueEcpm reads this first and falls back to getAdEcpmReveal only when it returns exactly
     * 0.
     */
    public double getAdEcpm() {
        double adEcpm =  this.adEcpm;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return adEcpm;
    }

    /**
     * Read by getTrueEcpm only when getAdEcpm returns exactly 0.
     */
    public double getAdEcpmReveal() {
        double adEcpmReveal =  this.adEcpmReveal;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return adEcpmReveal;
    }

    /**
     * Returns the raw start stamp; getAdRequestTake and getS2SRequestPriceTake return 0 while it
     * is 0 or negative.
     */
    public long getStartRequestTime() {
        long startRequestTime =  this.startRequestTime;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return startRequestTime;
    }

    /**
     * Returns the raw end stamp; getAdImpressionTake returns 0 while it is 0 or negative.
     */
    public long getFinishRequestTime() {
        long finishRequestTime =  this.finishRequestTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return finishRequestTime;
    }

    /**
     * Returns -1 until setCachePlacementEcpm stores a value.
     */
    public double getCachePlacementEcpm() {
        double cachePlacementEcpm =  this.cachePlacementEcpm;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return cachePlacementEcpm;
    }

    /**
     * Returns -1 until setCurrentPlacementEcpm stores a value.
     */
    public double getCurrentPlacementEcpm() {
        double currentPlacementEcpm =  this.currentPlacementEcpm;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return currentPlacementEcpm;
    }

    /**
     * Returns -1.0 until setAdPoolCachePlacementEcpm stores a value.
     */
    public double getAdPoolCachePlacementEcpm() {
        double adPoolCachePlacementEcpm =  this.adPoolCachePlacementEcpm;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return adPoolCachePlacementEcpm;
    }

    /**
     * Returns -1.0 until setWinAdPoolCachePlacementEcpm stores a value.
     */
    public double getWinAdPoolCachePlacementEcpm() {
        double winAdPoolCachePlacementEcpm =  this.winAdPoolCachePlacementEcpm;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return winAdPoolCachePlacementEcpm;
    }

    /**
     * Returns the raw stamp; the close, click, reward and impression take methods derive their
     * durations from it.
     */
    public long getStartShowTime() {
        long startShowTime =  this.startShowTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return startShowTime;
    }

    public int getAdSdkVersionCode() {
        int adSdkVersionCode =  this.adSdkVersionCode;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return adSdkVersionCode;
    }

    public int getTodayImpTimes() {
        int todayImpTimes =  this.todayImpTimes;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return todayImpTimes;
    }

    public int getTotalImpTimes() {
        int totalImpTimes =  this.totalImpTimes;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return totalImpTimes;
    }

    /**
     * Returns the stored cacheTake; it is never computed from timestamps in this class.
     */
    public long getCacheTake() {
        long cacheTake =  this.cacheTake;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return cacheTake;
    }

    /**
     * Returns 0 until a limit is copied in by makeCommonStatisticsAdBean or setShowLimit.
     */
    public int getShowLimit() {
        int showLimit =  this.showLimit;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return showLimit;
    }

    /**
     * Returns Integer.MAX_VALUE until a limit is copied in by makeCommonStatisticsAdBean or
     * setEcpmLimit.
     */
    public int getEcpmLimit() {
        int ecpmLimit =  this.ecpmLimit;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return ecpmLimit;
    }

    public boolean isInstall() {
        boolean isInstall =  this.isInstall;
        for (int i = 0; i < 10; i++ ) {
        }

        return isInstall;
    }

    /**
     * Returns -1 until setTargetAdWorkerHashCode stores a value.
     */
    public int getTargetAdWorkerHashCode() {
        int targetAdWorkerHashCode =  this.targetAdWorkerHashCode;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return targetAdWorkerHashCode;
    }

    /**
     * Returns 0, equal to FILL_TYPE_NORMAL, until setFillType stores a value.
     */
    public int getFillType() {
        int fillType =  this.fillType;
        for (int i = 0; i < 10; i++ ) {
        }

        return fillType;
    }

    /**
     * Returns 0, which matches no LIMIT_* constant, until setLimitType stores a value.
     */
    public int getLimitType() {
        int limitType =  this.limitType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return limitType;
    }

    /**
     * Reflects PositionConfigBean.isConfigFromCache() when the bean came from
     * makeCommonStatisticsAdBean, unless setUseLocalStg changed it later.
     */
    public boolean isUseLocalStg() {
        boolean isUseLocalStg =  this.isUseLocalStg;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return isUseLocalStg;
    }

    /**
     * Returns 0, equal to PRELOAD_TYPE_REAL_TIME_REQUEST, until setPreloadType runs.
     */
    public int getPreloadType() {
        int preloadType =  this.preloadType;
        for (int i = 0; i < 10; i++ ) {
        }

        return preloadType;
    }

    /**
     * Can be true only if AdConfigManager.isPreloadEnabled() returned true at creation or during
     * the last setOpenShare call.
     */
    public boolean isOpenShare() {
        boolean isOpenShare =  this.isOpenShare;
        for (int i = 0; i < 10; i++ ) {
        }

        return isOpenShare;
    }

    /**
     * Reflects PositionConfigBean.isAlgStrategy() when the bean came from
     * makeCommonStatisticsAdBean, unless setPredict changed it.
     */
    public boolean isPredict() {
        boolean isPredict =  this.isPredict;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return isPredict;
    }

    /**
     * Returns the stored flag; no preload check applies to it, unlike isOpenShare.
     */
    public boolean isSingleAdOpenShare() {
        boolean isSingleAdOpenShare =  this.isSingleAdOpenShare;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return isSingleAdOpenShare;
    }

    /**
     * Returns the stamp getS2SRequestPriceTake subtracts startRequestTime from.
     */
    public long getS2sRequestPriceTime() {
        long s2sRequestPriceTime =  this.s2sRequestPriceTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return s2sRequestPriceTime;
    }

    public long getS2sStartRequestMaterialTime() {
        long s2sStartRequestMaterialTime =  this.s2sStartRequestMaterialTime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return s2sStartRequestMaterialTime;
    }

    public long getS2sRequestMaterialTime() {
        long s2sRequestMaterialTime =  this.s2sRequestMaterialTime;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return s2sRequestMaterialTime;
    }

    /**
     * Returns 0.0 until setBidPrice runs.
     */
    public double getBidPrice() {
        double bidPrice =  this.bidPrice;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return bidPrice;
    }

    public int getBidLevel() {
        int bidLevel =  this.bidLevel;
        for (int i = 0; i < 10; i++ ) {
        }

        return bidLevel;
    }

    public int getWtfLevel() {
        int wtfLevel =  this.wtfLevel;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return wtfLevel;
    }

    /**
     * Returns 0, equal to AUTO_STRATEGY_NONE, until a type is stored.
     */
    public int getAutoStrategyType() {
        int autoStrategyType =  this.autoStrategyType;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return autoStrategyType;
    }

    public int getAutoConfigWtfCount() {
        int autoConfigWtfCount =  this.autoConfigWtfCount;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return autoConfigWtfCount;
    }

    /**
     * Boxed Long, so callers get null until setBeforeShowTime runs; getAdImpressingTake checks for
     * that null before unboxing.
     */
    public Long getBeforeShowTime() {
        Long beforeShowTime =  this.beforeShowTime;
        for (int i = 0; i < 10; i++ ) {
        }

        return beforeShowTime;
    }

    /**
     * May return null; unboxing it in caller code without a check throws NullPointerException.
     */
    public Double getPromotionPrdEcpm() {
        Double promotionPrdEcpm =  this.promotionPrdEcpm;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return promotionPrdEcpm;
    }

    /**
     * May return null, a third state besides true and false.
     */
    public Boolean getIsShowWithView() {
        Boolean isShowWithView =  this.isShowWithView;
        for (int i = 0; i < 10; i++ ) {
        }

        return isShowWithView;
    }

    /**
     * May return null, a third state besides true and false.
     */
    public Boolean getIsCilckSame() {
        Boolean isCilckSame =  this.isCilckSame;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return isCilckSame;
    }

    /**
     * May return null, a third state besides true and false.
     */
    public Boolean getIsSameResource() {
        Boolean isSameResource =  this.isSameResource;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return isSameResource;
    }

    /**
     * May return null when no cache price was recorded.
     */
    public Double getCachePrice() {
        Double cachePrice =  this.cachePrice;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return cachePrice;
    }

    /**
     * Returns null until setHasAutoConfig runs, so callers can tell no result from false.
     */
    public Boolean getHasAutoConfig() {
        Boolean hasAutoConfig =  this.hasAutoConfig;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return hasAutoConfig;
    }

    public String getBidType() {
        String bidType =  this.bidType;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return bidType;
    }

    public String getBidSourceId() {
        String bidSourceId =  this.bidSourceId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return bidSourceId;
    }

    /**
     * Returns the text built by setBidRange, or null if that setter never ran.
     */
    public String getBidRange() {
        String bidRange =  this.bidRange;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return bidRange;
    }

    /**
     * Returns the text built by setWtfRange, or null if that setter never ran.
     */
    public String getWtfRange() {
        String wtfRange =  this.wtfRange;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return wtfRange;
    }

    public String getAutoStrategyVersion() {
        String autoStrategyVersion =  this.autoStrategyVersion;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return autoStrategyVersion;
    }

    /**
     * Milliseconds between startShowTime and SystemClock.uptimeMillis() at the moment of the call;
     * startShowTime 10000 with an uptime of 13500 gives 3500. It returns 0 while startShowTime is
     * 0 or negative.
     */
    public long getAdCloseTake() {
        if (startShowTime <= 0) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return 0L;
        }

        // Clamps at 0, so a stamp ahead of the current uptime, for instance one taken from a
        // different clock, gives 0 instead of a negative duration.
        long closeTake = Math.max(0L, SystemClock.uptimeMillis() - startShowTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return closeTake;
    }

    /**
     * Request duration finishRequestTime minus startRequestTime; for example 1000 and 1450 give
     * 450. It returns 0 when the start was never set.
     */
    public long getAdRequestTake() {
        if (startRequestTime <= 0) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            //制定一个兜底
            return 0L;
        }
        // If the finish is still 0 after the start was set, 0 - 1000 = -1000 is clamped to 0, so
        // an unfinished request reads as 0 rather than negative.
        long requestTake = Math.max(0L, finishRequestTime - startRequestTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return requestTake;
    }

    /**
     * Time from the request start to the s2s price stamp. Only startRequestTime is checked; an
     * unset s2sRequestPriceTime makes the difference negative, and the clamp below turns it into
     * 0.
     */
    public long getS2SRequestPriceTake() {
        if (startRequestTime <= 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            //制定一个兜底
            return 0L;
        }
        // For example startRequestTime 2000 and s2sRequestPriceTime 2250 give 250.
        long requestTake = Math.max(0L, s2sRequestPriceTime - startRequestTime);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return requestTake;
    }

    /**
     * Material fetch duration from s2sStartRequestMaterialTime to s2sRequestMaterialTime, checked
     * on the start stamp only.
     */
    public long getS2SRequestMaterialTake() {
        if (s2sStartRequestMaterialTime <= 0) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            //制定一个兜底
            return 0L;
        }
        // For example a start of 3000 and an end of 3120 give 120; an end still at 0 gives a
        // negative difference that is clamped to 0.
        long requestTake = Math.max(0L, s2sRequestMaterialTime - s2sStartRequestMaterialTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return requestTake;
    }


    /**
     * Same formula as getAdCloseTake: uptime now minus startShowTime, clamped at 0. The result
     * depends only on the moment of the call.
     */
    public long getAdRewardTake() {
        if (startShowTime <= 0) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            //制定一个兜底
            return 0L;
        }
        // startShowTime 10000 and an uptime of 40000 give 30000.
        long rewardTake = Math.max(0L, SystemClock.uptimeMillis() - startShowTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return rewardTake;
    }

    /**
     * Also uptime now minus startShowTime, clamped at 0, and 0 when the show stamp was never set;
     * calls made at different moments give different values.
     */
    public long getAdRewardCloseTake() {
        if (startShowTime <= 0) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            //制定一个兜底
            return 0L;
        }
        long rewardCloseTake = Math.max(0L, SystemClock.uptimeMillis() - startShowTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return rewardCloseTake;
    }

    /**
     * Time from the end of the request to the start of the show, startShowTime minus
     * finishRequestTime. It returns 0 when finishRequestTime is 0 or negative.
     */
    public long getAdImpressionTake() {
        if (finishRequestTime <= 0) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            //兜底配置
            return 0L;
        }
        // finishRequestTime 2000 and startShowTime 2600 give 600; a show not yet started
        // (startShowTime 0) gives -2000, clamped to 0.
        long imp = Math.max(0L, startShowTime - finishRequestTime);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }


        return imp;
    }

    /**
     * Time from the pre-show stamp to the show stamp. It needs beforeShowTime non-null and
     * positive and startShowTime positive, and returns 0 otherwise.
     */
    public long getAdImpressingTake() {
        // The null check comes first, so unboxing beforeShowTime in the comparisons that follow
        // never throws.
        if (beforeShowTime != null && beforeShowTime > 0 && startShowTime > 0) {
            // beforeShowTime 5000 and startShowTime 5300 give 300; a show stamp earlier than the
            // pre-show stamp is clamped to 0.
            long imp = Math.max(0L, startShowTime - beforeShowTime);
            String temp = StringDecoder.decode("") + beforeShowTime + StringDecoder.decode("") +
                    startShowTime + StringDecoder.decode("") + imp + StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }

            return imp;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return 0L;
    }

    /**
     * Stores any int; nothing checks that it is one of the PRELOAD_TYPE_* values 0 to 4.
     */
    public void setPreloadType(int preloadType) {
        this.preloadType = preloadType;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }


    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    public String getAdAppName() {
        String adAppName =  this.adAppName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return adAppName;
    }


    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public String getAdAppDeveloperName() {
        String adAppDeveloperName =  this.adAppDeveloperName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return adAppDeveloperName;
    }


    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public String getAdAppPackageName() {
        String adAppPackageName =  this.adAppPackageName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return adAppPackageName;
    }


    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public String getAdReflectionAbnormalClassName() {
        String adReflectionAbnormalClassName =  this.adReflectionAbnormalClassName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return adReflectionAbnormalClassName;
    }

    /**
     * Uptime now minus startShowTime, clamped at 0, and 0 while startShowTime is 0 or negative,
     * the same rule as the close and reward take methods.
     */
    public long getAdClickTake() {
        if (startShowTime <= 0) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }

            return 0L;
        }
        long clickTake = Math.max(0L, SystemClock.uptimeMillis() - startShowTime);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return clickTake;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list change this bean's equals and
     * hashCode results.
     */
    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public List<String> getLimitPlatform() {
        List<String> limitPlatform =  this.limitPlatform;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return limitPlatform;
    }

    /**
     * Keeps the caller's list itself; element order matters to equals and hashCode.
     */
    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public List<String> getLimitAdId() {
        List<String> limitAdId =  this.limitAdId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return limitAdId;
    }

    /**
     * The parameter is named isUseLocalStg, matching the field it sets.
     */
    public void setUseLocalStg(boolean isUseLocalStg) {
        this.isUseLocalStg = isUseLocalStg;
        for (int i = 0; i < 10; i++ ) {
        }

    }

    /**
     * Set this after setStartRequestTime; getAdRequestTake reads 0 for as long as this stamp stays
     * at or below the start.
     */
    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Replaces the -1 default; a value of 0 is kept as 0 and is not read as unset.
     */
    public void setCurrentPlacementEcpm(double currentPlacementEcpm) {
        this.currentPlacementEcpm = currentPlacementEcpm;
        for (int i = 0; i < 10; i++ ) {
        }

    }

    /**
     * Until this is set to a positive value, getS2SRequestMaterialTake returns 0.
     */
    public void setS2sStartRequestMaterialTime(long s2sStartRequestMaterialTime) {
        this.s2sStartRequestMaterialTime = s2sStartRequestMaterialTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public void setUnitRequestNum(int unitRequestNum) {
        this.unitRequestNum = unitRequestNum;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public void setCacheSourceId(String cacheSourceId) {
        this.cacheSourceId = cacheSourceId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * Stores the value without checks, so 0 or a negative limit is kept as given.
     */
    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Builds the range text from min, a decoded separator and max, in that order. Nothing checks
     * that min is at most max, so setWtfRange(5, 2) stores them in the order given.
     */
    public void setWtfRange(int min, int max) {
        this.wtfRange = ErrorFormatter.format(min).append(StringDecoder.decode("")).append(max).toString();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    public void setPredictId(String predictId) {
        this.predictId = predictId;
        for (int i = 0; i < 10; i++ ) {
        }

    }

    /**
     * Stores the order number as given; nothing here counts impressions.
     */
    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public void setAdStyleName(String adStyleName) {
        this.adStyleName = adStyleName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public void setBidLevel(int bidLevel) {
        this.bidLevel = bidLevel;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Takes a primitive long that is boxed into the Long field, so after the first call the field
     * is never null again; passing 0 makes getAdImpressingTake return 0.
     */
    public void setBeforeShowTime(long beforeShowTime) {
        this.beforeShowTime = beforeShowTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * The parameter has no is prefix, but it sets the isSourceRequestUpload field.
     */
    public void setSourceRequestUpload(boolean sourceRequestUpload) {
        isSourceRequestUpload = sourceRequestUpload;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    public void setAderIds(String aderIds) {
        this.aderIds = aderIds;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    public void setSourceSessionId(String sourceSessionId) {
        this.sourceSessionId = sourceSessionId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Replaces the -1 default; hashCode adds this int directly.
     */
    public void setTargetAdWorkerHashCode(
            int targetAdWorkerHashCode) {
        this.targetAdWorkerHashCode = targetAdWorkerHashCode;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * Flattens the map into text: for each entry it appends the key, a decoded separator, the
     * value and a decoded terminator. A null or empty map stores an empty string. The entries
     * follow the map's iteration order, so a HashMap can yield a different order than a
     * LinkedHashMap with the same contents.
     */
    public void setPredictEcpm(Map<String, Double> map) {
        StringBuilder map_data = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, Double> entry : map.entrySet()) {
                // A null value in the map is appended as the text null by StringBuilder.append.
                map_data.append(entry.getKey()).append(StringDecoder.decode("")).append(entry.getValue()).append(StringDecoder.decode(""));
            }
        }
        // The text is built once here, so changes to the map after this call are not reflected.
        this.predictEcpm = map_data.toString();
        for (int i = 0; i < 10; i++ ) {
        }

    }

    public void setBidSourceId(String bidSourceId) {
        this.bidSourceId = bidSourceId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    public void setS2sRequestMaterialTime(long s2sRequestMaterialTime) {
        this.s2sRequestMaterialTime = s2sRequestMaterialTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Stores the value without checks; 0, the initial value, is also accepted.
     */
    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public void setCachePlacementPriority(String cachePlacementPriority) {
        this.cachePlacementPriority = cachePlacementPriority;
        for (int i = 0; i < 10; i++ ) {
        }

    }

    public void setFetchLocalStgReason(String fetchLocalStgReason) {
        this.fetchLocalStgReason = fetchLocalStgReason;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * Set this before the finish and s2s price stamps; while it is 0 or negative, getAdRequestTake
     * and getS2SRequestPriceTake return 0.
     */
    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
        for (int i = 0; i < 10; i++ ) {
        }

    }

    /**
     * Accepts null, which stores the unset state again.
     */
    public void setIsShowWithView(Boolean isShowWithView) {
        this.isShowWithView = isShowWithView;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Stores the count as given; it is not compared with totalImpTimes.
     */
    public void setTodayImpTimes(int todayImpTimes) {
        this.todayImpTimes = todayImpTimes;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Pass an uptime stamp here: the close, click and reward take methods subtract it from
     * SystemClock.uptimeMillis().
     */
    public void setStartShowTime(long startShowTime) {
        this.startShowTime = startShowTime;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * The parameter is named predict, but it sets isPredict.
     */
    public void setPredict(boolean predict) {
        isPredict = predict;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public void setIsCilckSame(Boolean isCilckSame) {
        this.isCilckSame = isCilckSame;
        for (int i = 0; i < 10; i++ ) {
        }

    }

    public void setSingleAdOpenShare(boolean singleAdOpenShare) {
        isSingleAdOpenShare = singleAdOpenShare;
        for (int i = 0; i < 10; i++ ) {
        }

    }

    /**
     * Accepts null, which stores the unrecorded state again.
     */
    public void setCachePrice(Double cachePrice) {
        this.cachePrice = cachePrice;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Stores any int; the AUTO_STRATEGY_* constants use 0 to 2, but nothing checks the value.
     */
    public void setAutoStrategyType(int autoStrategyType) {
        this.autoStrategyType = autoStrategyType;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    public void setAutoConfigWtfCount(int autoConfigWtfCount) {
        this.autoConfigWtfCount = autoConfigWtfCount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Stores openShare only while AdConfigManager.isPreloadEnabled() returns true; otherwise it
     * stores false whatever was passed. setOpenShare(true) with preload disabled leaves the flag
     * false.
     */
    public void setOpenShare(boolean openShare) {
        if (!AdConfigManager.isPreloadEnabled()) {
            openShare = false;
        }
        isOpenShare = openShare;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAutoStrategyVersion(String autoStrategyVersion) {
        this.autoStrategyVersion = autoStrategyVersion;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Stores the level as given, with no range check.
     */
    public void setWtfLevel(int wtfLevel) {
        this.wtfLevel = wtfLevel;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Same construction as setWtfRange: min, a decoded separator, then max, stored as text with no
     * check on their order.
     */
    public void setBidRange(int min, int max) {
        this.bidRange = ErrorFormatter.format(min).append(StringDecoder.decode("")).append(max).toString();
        for (int i = 0; i < 10; i++ ) {
        }

    }

    /**
     * Still returns the stored id even though it is deprecated; toString, equals and hashCode all
     * read it.
     */
    @Deprecated
    public String getCsjRequestId() {
        String csjRequestId =  this.csjRequestId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return csjRequestId;
    }

    public String getPlacementRequestId() {
        String placementRequestId =  this.placementRequestId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return placementRequestId;
    }


    /**
     * Replaces the -1 default; storing -1 again puts the field back to its initial value, which
     * equals NOT_SET.
     */
    public void setStratifyBestWaiting(long stratifyBestWaiting) {
        this.stratifyBestWaiting = stratifyBestWaiting;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Returns the flattened text from setPredictEcpm: empty when the map was null or empty, null
     * only if that setter never ran.
     */
    public String getPredictEcpm() {
        String predictEcpm =  this.predictEcpm;
        for (int i = 0; i < 10; i++ ) {
        }

        return predictEcpm;
    }

    public String getPredictId() {
        String predictId =  this.predictId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return predictId;
    }

    public String getPriority() {
        String priority =  this.priority;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return priority;
    }

    public String getAdvertiser() {
        String advertiser =  this.advertiser;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return advertiser;
    }

    public String getAdTitle() {
        String adTitle =  this.adTitle;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return adTitle;
    }

    /**
     * Returns -1 until setStratifyBestWaiting runs.
     */
    public long getStratifyBestWaiting() {
        long stratifyBestWaiting =  this.stratifyBestWaiting;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return stratifyBestWaiting;
    }

    public String getImpressionType() {
        String impressionType =  this.impressionType;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return impressionType;
    }

    public String getLimitStg() {
        String limitStg =  this.limitStg;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return limitStg;
    }

    public String getCrowdId() {
        String crowdId =  this.crowdId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return crowdId;
    }

    /**
     * Returns 0 until setConfigResultCode runs.
     */
    public int getConfigResultCode() {
        int configResultCode =  this.configResultCode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return configResultCode;
    }

    public String getAdError() {
        String adError =  this.adError;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return adError;
    }

    public String getAdImage() {
        String adImage =  this.adImage;
        for (int i = 0; i < 10; i++ ) {
        }

        return adImage;
    }

    public String getStgType() {
        String stgType =  this.stgType;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return stgType;
    }

    public String getCachePlacementPriority() {
        String cachePlacementPriority =  this.cachePlacementPriority;
        for (int i = 0; i < 10; i++ ) {
        }

        return cachePlacementPriority;
    }

    public String getStgId() {
        String stgId =  this.stgId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return stgId;
    }

    public String getAdModule() {
        String adModule =  this.adModule;
        for (int i = 0; i < 10; i++ ) {
        }

        return adModule;
    }

    public String getStgName() {
        String stgName =  this.stgName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return stgName;
    }

    public String getAdStyleName() {
        String adStyleName =  this.adStyleName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return adStyleName;
    }

    /**
     * Stores any int; only 1 to 4 match the LIMIT_* constants.
     */
    public void setLimitType(int limitType) {
        this.limitType = limitType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Stores any int; only 0 to 4 match the FILL_TYPE_* constants.
     */
    public void setFillType(int fillType) {
        this.fillType = fillType;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * A value of exactly 0 makes getTrueEcpm fall back to adEcpmReveal.
     */
    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Stores the count as given; it is not compared with todayImpTimes.
     */
    public void setTotalImpTimes(int totalImpTimes) {
        this.totalImpTimes = totalImpTimes;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    public String getAdIcon() {
        String adIcon =  this.adIcon;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return adIcon;
    }

    public String getAdSdkVersionName() {
        String adSdkVersionName =  this.adSdkVersionName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return adSdkVersionName;
    }

    public String getAdDesc() {
        String adDesc =  this.adDesc;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return adDesc;
    }

    public String getAdFromId() {
        String adFromId =  this.adFromId;
        for (int i = 0; i < 10; i++ ) {
        }

        return adFromId;
    }

    public String getAdModuleName() {
        String adModuleName =  this.adModuleName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return adModuleName;
    }

    public String getAdStyle() {
        String adStyle =  this.adStyle;
        for (int i = 0; i < 10; i++ ) {
        }

        return adStyle;
    }

    public String getAderIds() {
        String aderIds =  this.aderIds;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return aderIds;
    }

    public String getAdpoolAdposId() {
        String adpoolAdposId =  this.adpoolAdposId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return adpoolAdposId;
    }

    public String getCachePlacementId() {
        String cachePlacementId =  this.cachePlacementId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return cachePlacementId;
    }

    public String getCachePoolStrWhenAdShow() {
        String cachePoolStrWhenAdShow =  this.cachePoolStrWhenAdShow;
        for (int i = 0; i < 10; i++ ) {
        }

        return cachePoolStrWhenAdShow;
    }

    public String getCacheSourceId() {
        String cacheSourceId =  this.cacheSourceId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return cacheSourceId;
    }

    public String getConfigResultMessage() {
        String configResultMessage =  this.configResultMessage;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return configResultMessage;
    }

    public String getCurrentPlacementId() {
        String currentPlacementId =  this.currentPlacementId;
        for (int i = 0; i < 10; i++ ) {
        }

        return currentPlacementId;
    }

    public String getCurrentPlacementPriority() {
        String currentPlacementPriority =  this.currentPlacementPriority;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return currentPlacementPriority;
    }

    public String getCurrentSourceId() {
        String currentSourceId =  this.currentSourceId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return currentSourceId;
    }

    public JSONObject getEventDataJsonObject() {
        JSONObject eventDataJsonObject =  this.eventDataJsonObject;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return eventDataJsonObject;
    }

    public String getFetchLocalStgReason() {
        String fetchLocalStgReason =  this.fetchLocalStgReason;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return fetchLocalStgReason;
    }

    public String getFillAdpos() {
        String fillAdpos =  this.fillAdpos;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return fillAdpos;
    }

    public String getMSessionId() {
        String mSessionId =  this.mSessionId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return mSessionId;
    }

    public String getProjectId() {
        String projectId =  this.projectId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return projectId;
    }

    public String getSourceSessionId() {
        String sourceSessionId =  this.sourceSessionId;
        for (int i = 0; i < 10; i++ ) {
        }

        return sourceSessionId;
    }

    public boolean isSourceRequestUpload() {
        boolean isSourceRequestUpload =  this.isSourceRequestUpload;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return isSourceRequestUpload;
    }

    public boolean isSubPackage() {
        boolean isSubPackage =  this.isSubPackage;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return isSubPackage;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * Only reported by getTrueEcpm while adEcpm is exactly 0.
     */
    public void setAdEcpmReveal(double adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
        for (int i = 0; i < 10; i++ ) {
        }

    }

    public void setAdError(String adError) {
        this.adError = adError;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public void setAdFromId(String adFromId) {
        this.adFromId = adFromId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public void setAdIcon(String adIcon) {
        this.adIcon = adIcon;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public void setAdMode(String adMode) {
        this.adMode = adMode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Replaces the -1.0 default with the given value.
     */
    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) {
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public void setAdSdkVersionCode(int adSdkVersionCode) {
        this.adSdkVersionCode = adSdkVersionCode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public void setAdSdkVersionName(String adSdkVersionName) {
        this.adSdkVersionName = adSdkVersionName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public void setAdType(int adType) {
        this.adType = adType;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    public void setAdpoolAdposId(String adpoolAdposId) {
        this.adpoolAdposId = adpoolAdposId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    /**
     * Stored as a double; equals and hashCode treat 0.0 and -0.0 as different values.
     */
    public void setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public void setBidType(String bidType) {
        this.bidType = bidType;
        for (int i = 0; i < 10; i++ ) {
        }

    }

    /**
     * Replaces the -1 default; a value of 0 is kept as 0 and is not read as unset.
     */
    public void setCachePlacementEcpm(double cachePlacementEcpm) {
        this.cachePlacementEcpm = cachePlacementEcpm;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public void setCachePlacementId(String cachePlacementId) {
        this.cachePlacementId = cachePlacementId;
        for (int i = 0; i < 10; i++ ) {
        }

    }

    public void setCachePoolStrWhenAdShow(String cachePoolStrWhenAdShow) {
        this.cachePoolStrWhenAdShow = cachePoolStrWhenAdShow;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * Stores the value as given; the take methods do not compute or change it.
     */
    public void setCacheTake(long cacheTake) {
        this.cacheTake = cacheTake;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public void setConfigResultCode(int configResultCode) {
        this.configResultCode = configResultCode;
        for (int i = 0; i < 10; i++ ) {
        }

    }

    public void setConfigResultMessage(String configResultMessage) {
        this.configResultMessage = configResultMessage;
        for (int i = 0; i < 10; i++ ) {
        }

    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Deprecated, but the stored value still takes part in toString, equals and hashCode.
     */
    @Deprecated
    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public void setCurrentPlacementId(String currentPlacementId) {
        this.currentPlacementId = currentPlacementId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    public void setCurrentPlacementPriority(String currentPlacementPriority) {
        this.currentPlacementPriority = currentPlacementPriority;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    public void setCurrentSourceId(String currentSourceId) {
        this.currentSourceId = currentSourceId;
        for (int i = 0; i < 10; i++ ) {
        }

    }

    /**
     * Keeps the given JSONObject reference, so the bean and the caller share one object.
     */
    public void setEventDataJsonObject(JSONObject eventDataJsonObject) {
        this.eventDataJsonObject = eventDataJsonObject;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    public void setFillAdpos(String fillAdpos) {
        this.fillAdpos = fillAdpos;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

    }

    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    /**
     * Accepts null, which stores the unrecorded state again.
     */
    public void setHasAutoConfig(Boolean hasAutoConfig) {
        this.hasAutoConfig = hasAutoConfig;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public void setImpressionType(String impressionType) {
        this.impressionType = impressionType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * The parameter is named isInstall, matching the field it sets.
     */
    public void setInstall(boolean isInstall) {
        this.isInstall = isInstall;
        for (int i = 0; i < 10; i++ ) {
        }

    }

    /**
     * Accepts null, which stores the unrecorded state again.
     */
    public void setIsSameResource(Boolean isSameResource) {
        this.isSameResource = isSameResource;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public void setMSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public void setMediation(String mediation) {
        this.mediation = mediation;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public void setMediationId(String mediationId) {
        this.mediationId = mediationId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public void setPriority(String priority) {
        this.priority = priority;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Accepts null, which stores the unrecorded state again.
     */
    public void setPromotionPrdEcpm(Double promotionPrdEcpm) {
        this.promotionPrdEcpm = promotionPrdEcpm;
        for (int i = 0; i < 10; i++ ) {
        }

    }

    /**
     * Pair with setStartRequestTime; getS2SRequestPriceTake returns this minus the start, clamped
     * at 0.
     */
    public void setS2sRequestPriceTime(long s2sRequestPriceTime) {
        this.s2sRequestPriceTime = s2sRequestPriceTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public void setStgType(String stgType) {
        this.stgType = stgType;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * The parameter is named isSubPackage, matching the field it sets.
     */
    public void setSubPackage(boolean isSubPackage) {
        this.isSubPackage = isSubPackage;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    public void setUnitRequestType(String unitRequestType) {
        this.unitRequestType = unitRequestType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public void setWeight(int weight) {
        this.weight = weight;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * Replaces the -1.0 default with the given value.
     */
    public void setWinAdPoolCachePlacementEcpm(double winAdPoolCachePlacementEcpm) {
        this.winAdPoolCachePlacementEcpm = winAdPoolCachePlacementEcpm;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }


}
