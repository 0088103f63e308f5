/*
 * Builds JSON statistics events for the ad pipeline from StatisticsAdBean and AdStatisticsBean
 * values and passes them to a single lazily created reporter instance. Most public report methods
 * fill a fresh JSONObject, usually through the shared helpers putPositionInfo, putAdDetails,
 * putBidInfo, putLimitInfo and putEventData, then call uploadEvent or saveEvent. Both of those
 * wrap the detail in buildReportPayload, which starts from the immutable device and app map built
 * once in the constructor and adds network, city and time fields. saveEvent only caches the
 * payload through AdConfigController, while uploadEvent caches it and, for two specific event
 * names, also passes it to StatisticsHolder. reportAdRequest also decides per call whether to send
 * anything at all, using the static table of result codes and accepted messages.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AdConfigController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsBean;
import com.xm.ark.adcore.ad.statistics.bean.BaseStatisticsBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.statistics.third_party.StatisticsHolder;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsReporter {

  /**
   * Maps an ad request result code to the message text that reportAdRequest accepts for that code.
   * A stored text containing the separator holds several accepted messages, and an empty text
   * accepts any message. Codes absent from this table are dropped for the filtered strategy types.
   * The map is filled once in the static initializer and only read afterwards.
   */
  private static final Map<Integer, String> errorMessages = new HashMap<>();
  public static String DEFAULT_TAG = StringDecoder.decode("");

  /**
   * Device and app fields shared by every payload. The map is built once in the constructor and
   * wrapped unmodifiable, so buildReportPayload copies it into a new JSONObject instead of writing
   * to it.
   */
  private final Map<String, Object> baseInfo;

  static {
    // A static initializer completes before the class is first used, so these entries are present
    // before any report method runs. reportAdRequest looks codes up by exact int key.
    errorMessages.put(310001, StringDecoder.decode(""));
    errorMessages.put(40021, StringDecoder.decode(""));
    errorMessages.put(40006, StringDecoder.decode(""));
    errorMessages.put(40004, StringDecoder.decode(""));
    errorMessages.put(40003, StringDecoder.decode(""));
    errorMessages.put(20001, StringDecoder.decode(""));
    errorMessages.put(6000, StringDecoder.decode(""));
    errorMessages.put(5004, StringDecoder.decode(""));
    errorMessages.put(200, "");
  }


  /**
   * Lazy holder: the JVM initializes this nested class, and so constructs the single reporter,
   * only on the first getInstance call, and only once even under concurrent first calls. The
   * constructor reads resources from SdkEntry.getApplication() outside any catch, so the first
   * report needs that application to be available.
   */
  private static class SingletonHolder {
    private final static StatisticsReporter INSTANCE =
        new StatisticsReporter(null);
  }

  /**
   * Reports the strategy configuration result for a position: position fields, strategy identity,
   * config result, ad error, request timing, session, auto-strategy fields, then any limits. The
   * bean must not be null, because putPositionInfo dereferences it and catches only JSONException.
   * A JSONException part-way stops the remaining puts, but the partly filled object is still
   * merged with event data and uploaded, because those two calls come after the try.
   */
  public static void reportStgConfig(StatisticsAdBean bean) {
    JSONObject object = new JSONObject();
    try {
      putPositionInfo(bean, object);
      object.put(StringDecoder.decode(""), bean.getStgId());
      object.put(StringDecoder.decode(""), bean.getStgName());
      object.put(StringDecoder.decode(""), bean.getConfigResultCode());
      object.put(StringDecoder.decode(""),
          bean.getConfigResultMessage());
      object.put(StringDecoder.decode(""), bean.getConfigResultMessage());
      object.put(StringDecoder.decode(""), bean.getAdError());
      object
          .put(StringDecoder.decode(""), bean.getStartRequestTime());
      object.put(StringDecoder.decode(""),
          bean.getFinishRequestTime());
      object.put(StringDecoder.decode(""), bean.getAdRequestTake());
      object.put(StringDecoder.decode(""), bean.getSessionId());
      object.put(StringDecoder.decode(""),
          bean.getAutoStrategyType());
      object
          .put(StringDecoder.decode(""),
              bean.getAutoStrategyVersion());
      putLimitInfo(object, bean);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Merged after the fixed fields; it also runs when the try block above ended early.
    putEventData(object, bean);
    getInstance().uploadEvent(StringDecoder.decode(""), object);
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  /**
   * Returns the holder's instance. The first call triggers the constructor, which gathers device
   * and package information, so that call costs more than later ones.
   */
  private static StatisticsReporter getInstance() {
    StatisticsReporter instance = SingletonHolder.INSTANCE;
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return instance;
  }


  /**
   * Lets callers outside this class store an already built detail object under their own event
   * name. It goes through saveEvent, so the detail is wrapped with the base payload and cached,
   * but this call never passes it to StatisticsHolder.
   */
  public static void recordLocalEvent(String event, JSONObject obj) {
    getInstance().saveEvent(event, obj);
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  /**
   * Reports request timing for an ad: the common ad details plus start, finish and elapsed request
   * time. A null bean is ignored. Here the event data merge and the upload sit inside the try, so
   * a JSONException from the timing puts skips the upload entirely.
   */
  public static void reportRequestTiming(StatisticsAdBean bean) {
    if (bean == null) {
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
      return;
    }
    JSONObject object = new JSONObject();
    try {
      // putAdDetails catches its own JSONException, so a failure among the ad fields leaves them
      // partly filled without stopping this method.
      putAdDetails(bean, object);
      object
          .put(StringDecoder.decode(""), bean.getStartRequestTime());
      object.put(StringDecoder.decode(""),
          bean.getFinishRequestTime());
      object.put(StringDecoder.decode(""), bean.getAdRequestTake());
      putEventData(object, bean);
      getInstance().uploadEvent(StringDecoder.decode(""), object);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
  }

  /**
   * Reports a click with request counters, timing, click latency and the install flag. The pool
   * position and the same-click flag are added only when the bean holds non-null values. A null
   * bean is ignored.
   */
  public static void reportAdClick(StatisticsAdBean bean) {
    if (bean == null) {
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return;
    }
    JSONObject object = new JSONObject();
    try {
      putAdDetails(bean, object);
      object.put(StringDecoder.decode(""), bean.getUnitRequestNum());
      object.put(StringDecoder.decode(""), bean.getUnitRequestType());
      object
          .put(StringDecoder.decode(""), bean.getStartRequestTime());
      object.put(StringDecoder.decode(""),
          bean.getFinishRequestTime());
      if (bean.getAdpoolAdposId() != null) {
        object.put(StringDecoder.decode(""),
            bean.getAdpoolAdposId());
      }
      object.put(StringDecoder.decode(""), bean.getAdClickTake());
      object.put(StringDecoder.decode(""), bean.isInstall());
      if (bean.getIsCilckSame() != null) {
        object.put(StringDecoder.decode(""),bean.getIsCilckSame());
      }
      putEventData(object, bean);
      getInstance().uploadEvent(StringDecoder.decode(""), object);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  /**
   * Reports a close with the common ad details, request counters, timing and close latency, plus
   * the same-click flag when it is non-null. A null bean is ignored.
   */
  public static void reportAdClose(StatisticsAdBean bean) {
    if (bean == null) {
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
      return;
    }
    JSONObject object = new JSONObject();
    try {
      putAdDetails(bean, object);
      object.put(StringDecoder.decode(""), bean.getUnitRequestNum());
      object.put(StringDecoder.decode(""), bean.getUnitRequestType());
      object.put(StringDecoder.decode(""), bean.getStartRequestTime());
      object.put(StringDecoder.decode(""),
          bean.getFinishRequestTime());
      object.put(StringDecoder.decode(""), bean.getAdCloseTake());
      if (bean.getIsCilckSame() != null) {
        object.put(StringDecoder.decode(""), bean.getIsCilckSame());
      }
      putEventData(object, bean);
      getInstance().uploadEvent(StringDecoder.decode(""), object);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    for (int i = 0; i < 10; i++) {}
  }

  /**
   * Delegates to SceneUtil.newSessionId so callers can get a session id through this reporter. The
   * value is not stored here.
   */
  public static String generateSessionId() {
    String sessionId = SceneUtil.newSessionId();
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return sessionId;
  }

  /**
   * Reports an ad impression with result code sCode and message sMessage. Besides the common ad
   * details it adds impression type and order, timing, cache pool state, local strategy use, daily
   * and total impression counts, device flags for developer settings, USB debugging and VPN, and
   * bid info including the auto-config count. A null bean is ignored. A null adstatisticsBean only
   * leaves out its source name and reason.
   */
  public static void reportAdShow(StatisticsAdBean bean, AdStatisticsBean adstatisticsBean, int sCode, String sMessage) {
    if (bean == null) {
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
      return;
    }
    JSONObject object = new JSONObject();
    try {
      putAdDetails(bean, object);
      object.put(StringDecoder.decode(""), sCode);
      object.put(StringDecoder.decode(""), sMessage);
      // The cache pool snapshot taken at show time is optional and is left out when empty.
      if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
        object.put(StringDecoder.decode(""), bean.getCachePoolStrWhenAdShow());
      }
      object.put(StringDecoder.decode(""), bean.getImpressionType());
      object.put(StringDecoder.decode(""), bean.getImpressionOrder());
      object
          .put(StringDecoder.decode(""), bean.getStartRequestTime());
      object.put(StringDecoder.decode(""),
          bean.getFinishRequestTime());
      if (bean.getAdpoolAdposId() != null) {
        object.put(StringDecoder.decode(""),
            bean.getAdpoolAdposId());
      }
      object.put(StringDecoder.decode(""), bean.getAdImpressionTake());

      // -1 marks an unset pool cache eCPM, so only a real value is written. For example, 12.5 is
      // sent and -1 is left out.
      final double cachePlacementEcpm = bean.getAdPoolCachePlacementEcpm();
      if(cachePlacementEcpm != -1){
        object.put(StringDecoder.decode(""),cachePlacementEcpm);
      }

      // Only a positive impressing time is sent; 0 or a negative value leaves the key out.
      final long adImpressingTake = bean.getAdImpressingTake();
      if(adImpressingTake > 0){
        object.put(StringDecoder.decode(""), adImpressingTake);
      }
      object.put(StringDecoder.decode(""),
          bean.isUseLocalStg());
      if (!TextUtils.isEmpty(bean.getFetchLocalStgReason())) {
        object.put(
            StringDecoder.decode(
                ""),
            bean.getFetchLocalStgReason());
      }
      if (adstatisticsBean != null) {
        if (!TextUtils.isEmpty(adstatisticsBean.getSourceName())) {
          object.put(StringDecoder.decode(""),
              adstatisticsBean.getSourceName());
        }
        if (adstatisticsBean.getReason() != null) {
          object.put(StringDecoder.decode(""),
              adstatisticsBean.getReason());
        }
      }
      object.put(StringDecoder.decode(""), bean.getTodayImpTimes());
      object.put(StringDecoder.decode(""), bean.getTotalImpTimes());

      if (bean.getIsShowWithView() != null) {
        object.put(StringDecoder.decode(""), bean.getIsShowWithView());
      }
      if (bean.getIsSameResource() != null) {
        object.put(StringDecoder.decode(""), bean.getIsSameResource());
      }

      // These three flags are read from the device at report time, not from the bean.
      object.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(SdkEntry.getApplication()));
      object.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(SdkEntry.getApplication()));
      object.put(StringDecoder.decode(""), NetUtil.isVPN());

      if(bean.getCachePrice()!=null){
        object.put(StringDecoder.decode(""),bean.getCachePrice());
      }
      // Event data is merged before putBidInfo here, so the bid fields that putBidInfo puts
      // replace any same-named key from the event data. reportAdRequest calls them in the opposite
      // order.
      putEventData(object, bean);
      putBidInfo(object,bean,true);
      // The event name depends on whether sCode is 200; the payload is the same in both branches.
      if(sCode == 200){
        getInstance().uploadEvent(StringDecoder.decode(""), object);
      }else{
        getInstance().uploadEvent(StringDecoder.decode(""), object);
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
    for (int i = 0; i < 10; i++) {}
  }

  /**
   * Adds the bean's limit strategy when it is non-empty, and its limit ad id and platform lists
   * when they are non-null and non-empty, so an empty list is never sent. The bean must be
   * non-null.
   */
  private static void putLimitInfo(JSONObject object, StatisticsAdBean bean)
      throws JSONException {
    if (!TextUtils.isEmpty(bean.getLimitStg())) {
      object.put(StringDecoder.decode(""),
          bean.getLimitStg());
    }
    if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
      object.put(StringDecoder.decode(""),
          bean.getLimitAdId());
    }
    if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
      object.put(StringDecoder.decode(""),
          bean.getLimitPlatform());
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  /**
   * Adds bid fields. The range and source id are added only when non-empty, the price only when it
   * is zero or above, so a negative price means no price, and the level always. The wtf level is
   * sent only together with a non-empty wtf range. needWtfCount is true from reportAdShow,
   * reportAdPoolCache and reportAdFullStats and false from reportAdRequest, and it controls
   * whether the auto-config wtf count is added. The auto-strategy type is always written, and the
   * version only when non-empty.
   */
  private static void putBidInfo(JSONObject object, StatisticsAdBean bean ,boolean needWtfCount) throws JSONException {
    if (!TextUtils.isEmpty(bean.getBidRange())) {
      object.put(StringDecoder.decode(""),bean.getBidRange());
    }
    if(bean.getBidPrice() >= 0){
      object.put(StringDecoder.decode("")
          ,bean.getBidPrice());
    }
    object.put(StringDecoder.decode(""),
        bean.getBidLevel());
    if(!TextUtils.isEmpty(bean.getWtfRange())){
      object.put(StringDecoder.decode(""),bean.getWtfRange());
      object.put(StringDecoder.decode(""),
          bean.getWtfLevel());
    }
    if(!TextUtils.isEmpty(bean.getBidSourceId())){
      object.put(StringDecoder.decode(""),bean.getBidSourceId());
    }
    if(!TextUtils.isEmpty(bean.getAutoStrategyVersion())){
      object.put(StringDecoder.decode(""),
          bean.getAutoStrategyVersion());
    }
    if(needWtfCount){
      object.put(StringDecoder.decode(""),bean.getAutoConfigWtfCount());
    }
    object.put(StringDecoder.decode(""),bean.getAutoStrategyType());
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  /**
   * Copies limit settings from a position config onto the bean so later reports can send them
   * through putLimitInfo and reportAdFullStats. A non-empty limit strategy sets limitType to 7;
   * otherwise limitType is reset to 0. The ad id and platform lists are copied only when non-null
   * and non-empty, so an empty config list leaves any list already on the bean unchanged.
   * locationConfig must not be null.
   */
  public static void applyPositionLimit(StatisticsAdBean bean, PositionConfigBean locationConfig) {
    if (!TextUtils.isEmpty(locationConfig.getLimitStg())) {
      StringDecoder.decode("");
      StringDecoder.decode("");
      locationConfig.getLimitStg();
      bean.setLimitStg(locationConfig.getLimitStg());
      bean.setLimitType(7);
    } else {
      bean.setLimitType(0);
    }
    if (locationConfig.getLimitAdId() != null && locationConfig.getLimitAdId().size() > 0) {
      if(SdkEntry.isDebug()){
        StringDecoder.decode("");
        StringDecoder.decode("");
        JSON.toJSONString(locationConfig.getLimitAdId());
      }
      bean.setLimitAdId(locationConfig.getLimitAdId());
    }
    if (locationConfig.getLimitPlatform() != null && locationConfig.getLimitPlatform().size() > 0) {
      if(SdkEntry.isDebug()){
        StringDecoder.decode("");
        StringDecoder.decode("");
        JSON.toJSONString(locationConfig.getLimitPlatform());
      }
      bean.setLimitPlatform(locationConfig.getLimitPlatform());
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  /**
   * Fills the shared ad-level fields used by most StatisticsAdBean reports. It writes position
   * info first, then source, placement, mediation, strategy, crowd and module ids, creative
   * metadata, eCPM, style, priority, weight, session ids, share and preload flags, and prediction
   * fields. Optional text fields are written only when non-empty. The bean must be non-null, since
   * putPositionInfo runs outside this method's try. A JSONException stops the remaining fields
   * here but never reaches the caller.
   */
  private static void putAdDetails(StatisticsAdBean bean, JSONObject object) {

    putPositionInfo(bean, object);

    try {
      object.put(StringDecoder.decode(""),bean.getSourceId());
      object.put(StringDecoder.decode(""), bean.getPlacementId());
      object.put(StringDecoder.decode(""),
          bean.getMediation());
      object.put(StringDecoder.decode(""), bean.getMediationId());
      object.put(StringDecoder.decode(""), bean.getStgId());
      object.put(StringDecoder.decode(""), bean.getStgName());

      object.put(StringDecoder.decode(""),
          bean.getCrowdId());
      object.put(StringDecoder.decode(""), bean.getAdModule());
      object.put(StringDecoder.decode(""), bean.getAdModuleName());
      object.put(StringDecoder.decode(""), bean.getStgType());
      // -1 marks an unset best waiting time; any other value, including 0, is sent.
      long stratifyBestWaiting = bean.getStratifyBestWaiting();
      if(stratifyBestWaiting != -1){
        object.put(StringDecoder.decode(""),
            stratifyBestWaiting);
      }

      if(!TextUtils.isEmpty(bean.getAderIds())){
        object.put(StringDecoder.decode(""),bean.getAderIds());
      }

      if(!TextUtils.isEmpty(bean.getAdFromId())){
        object.put(StringDecoder.decode(""),bean.getAdFromId());
      }

      if(!TextUtils.isEmpty(bean.getAdAppName())){
        object.put(StringDecoder.decode(""),bean.getAdAppName());
      }

      if(!TextUtils.isEmpty(bean.getAdAppPackageName())){
        object.put(StringDecoder.decode(""),bean.getAdAppPackageName());
      }

      if(!TextUtils.isEmpty(bean.getAdAppDeveloperName())){
        object.put(StringDecoder.decode(""),bean.getAdAppDeveloperName());
      }

      if(!TextUtils.isEmpty(bean.getAdReflectionAbnormalClassName())){
        object.put(StringDecoder.decode(""),bean.getAdReflectionAbnormalClassName());
      }

      if (!TextUtils.isEmpty(bean.getAdvertiser())) {//广告商
        object.put(StringDecoder.decode(""), bean.getAdvertiser());
      }

      if (!TextUtils.isEmpty(bean.getAdTitle())) {//广告标题
        object.put(StringDecoder.decode(""), bean.getAdTitle());
      }

      if (!TextUtils.isEmpty(bean.getAdDesc())) {//广告描述
        object.put(StringDecoder.decode(""), bean.getAdDesc());
      }

      if (bean.getPromotionPrdEcpm() != null) {
        object.put(StringDecoder.decode(""), bean.getPromotionPrdEcpm());

      }
      object.put(StringDecoder.decode(""), bean.getAdEcpm());
      object.put(StringDecoder.decode(""), bean.getAdEcpmReveal());
      object.put(StringDecoder.decode(""), bean.getAdType());

      String styleName = bean.getAdStyleName();
      if (!TextUtils.isEmpty(styleName)) {
        object.put(StringDecoder.decode(""),styleName);
      }

      //广告样式
      object
          .put(StringDecoder.decode(""), bean.getAdStyle());
      object.put(StringDecoder.decode(""), bean.getAdMode());
      object.put(StringDecoder.decode(""), bean.getPriority());
      object.put(StringDecoder.decode(""), bean.getWeight());

      object.put(StringDecoder.decode(""), bean.getSessionId());
      object.put(StringDecoder.decode(""), bean.getReqSessionId());

      object.put(StringDecoder.decode(""), bean.isSingleAdOpenShare());

      if(!TextUtils.isEmpty(bean.getSourceSessionId())){
        object.put(StringDecoder.decode(""), bean.getSourceSessionId());
      }
      // The version code is sent only when the version name is non-empty, so both appear together
      // or neither does.
      if(!TextUtils.isEmpty(bean.getAdSdkVersionName())){
        object.put(StringDecoder.decode(""),bean.getAdSdkVersionCode());
        object.put(StringDecoder.decode(""),bean.getAdSdkVersionName());
      }

      // Fill type and fill position are written as a pair, and only when the fill position is
      // non-empty.
      if (!TextUtils.isEmpty(bean.getFillAdpos())) {
        object.put(StringDecoder.decode(""), bean.getFillType());
        object.put(StringDecoder.decode(""), bean.getFillAdpos());
      }

      // Read from AdConfigManager at report time rather than from the bean.
      boolean preloadEnable = AdConfigManager.isPreloadEnabled();
      // 是否开分享
      object.put(StringDecoder.decode(""), bean.isOpenShare());

      if(preloadEnable) {
        Double adRatio = AdConfigManager.getAdRatio();
        if (adRatio != null) {
          // 仅在预加载开启时上报
          object.put(StringDecoder.decode(""), adRatio.doubleValue());
        }
      }

      // 是否预估
      object.put(StringDecoder.decode(""), bean.isPredict());
      if (!TextUtils.isEmpty(bean.getPredictEcpm())) {
        // 预估ecpm值
        object.put(StringDecoder.decode(""), bean.getPredictEcpm());
      }
      if (!TextUtils.isEmpty(bean.getPredictId())) {
        // 预估广告id
        object.put(StringDecoder.decode(""), bean.getPredictId());
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
  }

  /**
   * Reports ad pool cache activity with result code sCode. The code is always written, while the
   * message and the poolStr description are left out when empty. It also sends impression type and
   * order, timing, today's and total impression counts, and bid info including the wtf count. A
   * null bean is ignored.
   */
  public static void reportAdPoolCache(StatisticsAdBean bean, String poolStr,int sCode,String sMessage) {
    if (bean == null) {
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
      return;
    }
    JSONObject object = new JSONObject();
    try {
      putAdDetails(bean, object);
      object.put(StringDecoder.decode(""), sCode);
      if(!TextUtils.isEmpty(sMessage)){
        object.put(StringDecoder.decode(""), sMessage);
      }
      if(!TextUtils.isEmpty(poolStr)){
        object.put(StringDecoder.decode(""), poolStr);
      }
      if (!TextUtils.isEmpty(bean.getCachePoolStrWhenAdShow())) {
        object
            .put(StringDecoder.decode(""),
                bean.getCachePoolStrWhenAdShow());
      }
      object.put(StringDecoder.decode(""), bean.getImpressionType());
      object.put(StringDecoder.decode(""), bean.getImpressionOrder());
      object.put(StringDecoder.decode(""), bean.getStartRequestTime());
      object.put(StringDecoder.decode(""),
          bean.getFinishRequestTime());
      if (bean.getAdpoolAdposId() != null) {
        object.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
      }

      // The same -1 sentinel as in reportAdShow: an unset eCPM leaves the key out.
      double cachePlacementEcpm = bean.getAdPoolCachePlacementEcpm();
      if(cachePlacementEcpm != -1){
        object.put(StringDecoder.decode(""),
            cachePlacementEcpm);
      }
      object.put(StringDecoder.decode(""), bean.getTodayImpTimes());
      object.put(StringDecoder.decode(""), bean.getTotalImpTimes());
      putEventData(object, bean);
      putBidInfo(object,bean,true);
      getInstance().uploadEvent(StringDecoder.decode(""), object);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  /**
   * Builds the final payload shared by saveEvent and uploadEvent. It starts with a new JSONObject
   * copied from baseInfo, then adds the network key from NetworkKeyHelper, the current city, a
   * time string, the merged detail and a few fields put after the merge. Because it works on a
   * copy, nothing written here reaches baseInfo or other payloads. req matters only in the debug
   * branch.
   */
  private JSONObject buildReportPayload(String req, JSONObject detailJson) throws JSONException {
    final JSONObject data = new JSONObject(baseInfo);
    String apn = NetworkKeyHelper.getNetworkKey(SdkEntry.getApplication());
    data.put(StringDecoder.decode(""), apn);
    // Without a login result, city stays null, and a null put on org.json removes the key, so the
    // payload then has no city field.
    WxUserLoginResult result = ModuleService.getService(IUserService.class).getWxUserInfo();
    String city = null;
    if (result != null) {
      city = result.getCurrentCity();
    }
    data.put(StringDecoder.decode(""), city);

    // Timestamp.toString formats the time as yyyy-mm-dd hh:mm:ss.fffffffff in the device's default
    // time zone. For example, 0 ms gives 1970-01-01 00:00:00.0 under UTC.
    long currentTime = System.currentTimeMillis();
    data.put(StringDecoder.decode(""),
        new Timestamp(currentTime).toString());

    StatisticsDataAUtils.putAll(detailJson, data);

    // These fields are put after the merge, so they keep the values computed here even if the
    // detail carried keys with the same names. This one records whether the network key equals one
    // fixed value, and the next line writes the network key again.
    data.put(StringDecoder.decode(""), apn
        .equals(StringDecoder.decode("")));
    data.put(StringDecoder.decode(""), apn);
    data.put(StringDecoder.decode(""), true);
    if (SdkEntry.isDebug()) {
      JSONObject info = new JSONObject();
      if (req.startsWith(StringDecoder.decode(""))) {
        info.put(req, detailJson);
      } else {
        info.put(req, data);
      }
      JsonUtils.formatJson(info.toString());
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return data;
  }

  /**
   * Reports a strategy result: position info, strategy type, id, name, crowd and module, config
   * result code and message, request timing and session, then non-empty limits. Like
   * reportStgConfig it needs a non-null bean, and it uploads even when a put fails part-way, since
   * the event data merge and the upload follow the try.
   */
  public static void reportStgResult(StatisticsAdBean bean) {
    JSONObject object = new JSONObject();
    try {
      putPositionInfo(bean, object);
      object.put(StringDecoder.decode(""), bean.getStgType());
      object.put(StringDecoder.decode(""), bean.getStgId());
      object.put(StringDecoder.decode(""), bean.getStgName());
      object.put(StringDecoder.decode(""), bean.getCrowdId());
      object.put(StringDecoder.decode(""), bean.getAdModule());
      object.put(StringDecoder.decode(""), bean.getAdModuleName());
      object.put(StringDecoder.decode(""), bean.getConfigResultCode());
      object.put(StringDecoder.decode(""),
          bean.getConfigResultMessage());
      object
          .put(StringDecoder.decode(""), bean.getStartRequestTime());
      object.put(StringDecoder.decode(""),
          bean.getFinishRequestTime());
      object.put(StringDecoder.decode(""), bean.getAdRequestTake());
      object.put(StringDecoder.decode(""), bean.getSessionId());
      putLimitInfo(object, bean);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    putEventData(object, bean);
    getInstance().uploadEvent(StringDecoder.decode(""), object);
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
  }

  /**
   * Reports only that an ad position was requested: its id, the session id, the project id and the
   * group-package flag. The bean must be non-null, since it is read inside a try that catches only
   * JSONException.
   */
  public static void reportAdPosition(StatisticsAdBean bean) {
    JSONObject object = new JSONObject();
    try {
      object.put(StringDecoder.decode(""), bean.getAdPosId());
      object.put(StringDecoder.decode(""), bean.getSessionId());
      object.put(StringDecoder.decode(""),
          AdConfigManager.getInstance().getProjectId());
      object.put(StringDecoder.decode(""),
          SdkEntry.getSceneParams().isSupportGroupPackages());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    putEventData(object, bean);
    getInstance().uploadEvent(StringDecoder.decode(""), object);
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
  }

  /**
   * Stores the source id, source name and placement id through saveEvent, so this record is cached
   * but not passed to StatisticsHolder.
   */
  public static void reportAdInfo(AdStatisticsBean bean) {
    JSONObject object = new JSONObject();
    try {
      object.put(StringDecoder.decode(""),bean.getSourceId());
      object.put(StringDecoder.decode(""), bean.getSourceName());
      object.put(StringDecoder.decode(""), bean.getPlacementId());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    getInstance().saveEvent(StringDecoder.decode(""), object);
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  /**
   * Reports an ad request outcome, with three exits before anything is sent: a null bean, a bean
   * whose source-request-upload flag is off, and a result rejected by the errorMessages filter. In
   * the last two cases a debug build only assembles the same fields locally. When the request is
   * allowed, the payload carries the common ad details, sCode, sMessage, timing, server-to-server
   * timings when positive, cache price, bid type, and bid info without the wtf count.
   */
  public static void reportAdRequest(StatisticsAdBean bean, int sCode, String sMessage) {
    if(bean == null){
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
      return;
    }
    // The bean's upload flag is checked first, so a bean with it off never reaches the code filter
    // and is never sent.
    if (!bean.isSourceRequestUpload()) {
      if (SdkEntry.isDebug()) {
        try {
          JSONObject object = new JSONObject();
          putAdDetails(bean, object);
          object.put(StringDecoder.decode(""), sCode);
          object.put(StringDecoder.decode(""), sMessage);
          object
              .put(StringDecoder.decode(""),
                  bean.getStartRequestTime());
          object.put(StringDecoder.decode(""),
              bean.getFinishRequestTime());
          object.put(StringDecoder.decode(""), bean.getAdRequestTake());
          if(bean.getS2SRequestPriceTake() > 0)object.put(StringDecoder.decode(""), bean.getS2SRequestPriceTake());
          if(bean.getS2SRequestMaterialTake() > 0)object.put(StringDecoder.decode(""), bean.getS2SRequestMaterialTake());
          JSONObject info = new JSONObject();
          info.put(StringDecoder.decode(""), StringDecoder.decode(""));
          info.put(StringDecoder.decode(""), object);
          JsonUtils.formatJson(info.toString());
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
      return;
    }
    // Uploading starts as permitted. Any strategy type other than the two matched below uploads
    // for every code, and so does a matching type whose priority equals the exempt value.
    // bean.getStgType() must not be null, since equals is called on it.
    boolean canUpload = true;
    if (bean.getStgType().equals(StringDecoder.decode("")) || bean.getStgType().equals(StringDecoder.decode(""))) {
      if (!StringDecoder.decode("").equals(bean.getPriority())) {
        // Filtering by code works as follows. A code absent from errorMessages is dropped. An
        // empty stored text accepts any message. A text containing the separator is split, and a
        // message equal to one piece is accepted. Any other text must equal sMessage exactly. For
        // example, a stored text of two parts joined by the separator accepts an sMessage equal to
        // the second part and drops every other message. A null sMessage matches no piece, so it
        // passes only when the stored text is empty.
        if (errorMessages.containsKey(sCode)) {
          String errorMessage = errorMessages.get(sCode);
          if (TextUtils.isEmpty(errorMessage)) {
            canUpload = true;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
              System.out.println("i am a java");
            }
          } else if (errorMessage.contains(StringDecoder.decode(""))) {
            canUpload = false;
            // String.split takes a regular expression, so the separator is read as a regex. Pieces
            // are compared with exact, case-sensitive equals.
            String[] careList = errorMessage.split(StringDecoder.decode(""));
            for (String careMessage : careList) {
              if (careMessage.equals(sMessage)) {
                canUpload = true;
                for (int i = 0; i < 10; i++) {}
                // The first matching piece is enough; later pieces are not checked.
                break;
              }
            }
            if (!canUpload && Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
              System.out.println("code to eat roast chicken");
            }
          } else {
            // An exact match is required. For example, a code with a single stored message uploads
            // only when sMessage has exactly that text.
            canUpload = errorMessage.equals(sMessage);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
              System.out.println("i am a java");
            }
          }
        } else {
          if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
          }
          // Unlisted codes are never uploaded for the filtered strategy types.
          canUpload = false;
        }
      } else {
        StringDecoder.decode("");
      }
    }
    // Rejected results end here. The debug block only builds a formatted copy, and nothing is
    // uploaded or cached.
    if (!canUpload) {
      if (SdkEntry.isDebug()) {
        try {
          JSONObject object = new JSONObject();
          putAdDetails(bean, object);
          object.put(StringDecoder.decode(""), sCode);
          object.put(StringDecoder.decode(""), sMessage);
          object.put(StringDecoder.decode(""), bean.getStartRequestTime());
          object.put(StringDecoder.decode(""),
              bean.getFinishRequestTime());
          object.put(StringDecoder.decode(""), bean.getAdRequestTake());

          if(bean.getS2SRequestPriceTake() > 0)object.put(StringDecoder.decode(""), bean.getS2SRequestPriceTake());
          if(bean.getS2SRequestMaterialTake() > 0)object.put(StringDecoder.decode(""), bean.getS2SRequestMaterialTake());

          JSONObject info = new JSONObject();
          info.put(StringDecoder.decode(""), StringDecoder.decode(""));
          info.put(StringDecoder.decode(""), object);
          JsonUtils.formatJson(info.toString());
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return;
    }
    JSONObject object = new JSONObject();
    try {
      putAdDetails(bean, object);
      object.put(StringDecoder.decode(""), sCode);
      object.put(StringDecoder.decode(""), sMessage);
      object
          .put(StringDecoder.decode(""),
              bean.getStartRequestTime());
      object.put(StringDecoder.decode(""),
          bean.getFinishRequestTime());
      object.put(StringDecoder.decode(""), bean.getAdRequestTake());
      // Server-to-server price and material times are sent only when positive; 0 or a negative
      // value leaves the key out.
      if(bean.getS2SRequestPriceTake()>0){
        object.put(StringDecoder.decode(""),bean.getS2SRequestPriceTake());
      }
      if(bean.getS2SRequestMaterialTake()>0){
        object.put(StringDecoder.decode(""),
            bean.getS2SRequestMaterialTake());
      }
      if(bean.getCachePrice()!=null){
        object.put(StringDecoder.decode(""),bean.getCachePrice());
      }

      if(!TextUtils.isEmpty(bean.getBidType())){
        object.put(StringDecoder.decode(""),bean.getBidType());
      }
      // Called with needWtfCount false, so request events carry bid info without the wtf count.
      // Here putEventData runs after it.
      putBidInfo(object,bean,false);
      putEventData(object, bean);
      getInstance().uploadEvent(StringDecoder.decode(""), object);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    for (int i = 0; i < 10; i++) {}
  }

  /**
   * Reports a reward: the common ad details, request counters, timing and reward latency, plus the
   * show-with-view flag when the bean has one. A null bean is ignored.
   */
  public static void reportAdReward(StatisticsAdBean bean) {
    if(bean == null){
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
      return;
    }
    JSONObject object = new JSONObject();
    try {
      putAdDetails(bean, object);
      object.put(StringDecoder.decode(""), bean.getUnitRequestNum());
      object.put(StringDecoder.decode(""), bean.getUnitRequestType());
      object.put(StringDecoder.decode(""), bean.getStartRequestTime());
      object.put(StringDecoder.decode(""),
          bean.getFinishRequestTime());
      object.put(StringDecoder.decode(""), bean.getAdRewardTake());
      if (bean.getIsShowWithView() != null) {
        object.put(StringDecoder.decode(""),bean.getIsShowWithView());
      }
      putEventData(object, bean);
      getInstance().uploadEvent(StringDecoder.decode(""), object);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  /**
   * Fills the AdStatisticsBean fields used by reportAdCacheInfo and reportAdEvent: source and
   * placement identity, type and mode, the display source pair, timestamp, cache status, play
   * count, wait time, format type and cache flag. Unlike the StatisticsAdBean helpers, it lets
   * JSONException propagate to its caller.
   */
  private static void putAdInfo(AdStatisticsBean bean, JSONObject object)
      throws JSONException {
    object.put(StringDecoder.decode(""),bean.getSourceId());
    object.put(StringDecoder.decode(""), bean.getSourceName());
    object.put(StringDecoder.decode(""), bean.getPlacementId());
    object.put(StringDecoder.decode(""), bean.getPlacementName());
    object.put(StringDecoder.decode(""),
        bean.getSourceType());

    object.put(StringDecoder.decode(""), bean.getSourceMode());

    // Without a virtual source id, the display pair falls back to the real source id and the
    // placement name. Otherwise the virtual source id and name are used.
    if (TextUtils.isEmpty(bean.getVSourceId())) {
      object.put(StringDecoder.decode(""), bean.getSourceId());
      object.put(StringDecoder.decode(""), bean.getPlacementName());
    } else {
      object.put(StringDecoder.decode(""), bean.getVSourceId());
      object.put(StringDecoder.decode(""), bean.getVSourceName());
    }
    object.put(StringDecoder.decode(""), bean.getTimestamp());
    object.put(StringDecoder.decode(""), bean.getCacheStatus());
    object.put(StringDecoder.decode(""), bean.getPlayCount());
    object.put(StringDecoder.decode(""), bean.getWaitTime());
    object.put(StringDecoder.decode(""), bean.getFormatType());
    object.put(StringDecoder.decode(""), bean.getCacheFlag());
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  /**
   * Fills position-level fields shared by most StatisticsAdBean reports: position and ad position
   * ids, the display position pair, position type, show and eCPM limits, project id, group-package
   * support, load mode, request ids when present, the user's current IP and city when known, and
   * the target ad worker hash code. It catches JSONException itself, so callers cannot detect a
   * partial fill.
   */
  private static void putPositionInfo(StatisticsAdBean bean, JSONObject object) {
    try {
      object.put(StringDecoder.decode(""), bean.getPositionId());
      object.put(StringDecoder.decode(""), bean.getAdPosId());
      object.put(StringDecoder.decode(""), bean.getAdPosDbId());

      // A non-empty virtual position id replaces the real id and name in the display pair; the
      // surrounding puts still write the real id and name.
      String vAdPosId = bean.getvAdPosId();
      if(TextUtils.isEmpty(vAdPosId)){
        object.put(StringDecoder.decode(""),bean.getAdPosId());
        object.put(StringDecoder.decode(""),
            bean.getAdPosName());
      }else{
        object.put(StringDecoder.decode(""), vAdPosId);
        object.put(StringDecoder.decode(""),
            bean.getvAdPosName());
      }

      object.put(StringDecoder.decode(""), bean.getAdPosName());

      object.put(StringDecoder.decode(""), bean.getAdPositionType());
      object
          .put(StringDecoder.decode(""),
              bean.getAdPositionTypeName());
      object.put(StringDecoder.decode(""), bean.getShowLimit());
      object.put(StringDecoder.decode(""), bean.getEcpmLimit());

      object
          .put(StringDecoder.decode(""),
              AdConfigManager.getInstance().getProjectId());
      // The value returned by SdkEntry.getSceneParams() is used directly, so it must be non-null
      // here.
      object
          .put(StringDecoder.decode(""),
              SdkEntry.getSceneParams().isSupportGroupPackages());
      object.put(StringDecoder.decode(""), bean.getLoadMode());

      if(!TextUtils.isEmpty(bean.getCsjRequestId())) {
        object.put(StringDecoder.decode(""), bean.getCsjRequestId());
      }
      if(!TextUtils.isEmpty(bean.getPlacementRequestId())) {
        object.put(StringDecoder.decode(""), bean.getPlacementRequestId());
      }
      //用户定位信息
      IUserService service = ModuleService.getService(IUserService.class);
      // Location fields are added only when both the user service and its login result exist;
      // otherwise the event lacks them.
      if (service != null) {
        WxUserLoginResult locationInfo = service.getWxUserInfo();
        if(locationInfo != null) {
          String currentIp = locationInfo.getCurrentIp();
          String currentCity = locationInfo.getCurrentCity();
          object.put(StringDecoder.decode(""), currentIp);
          object.put(StringDecoder.decode(""), currentCity);
        }
      }

      object.put(StringDecoder.decode(""),
          bean.getTargetAdWorkerHashCode());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  /**
   * Reports an install click with the same fields as reportAdClick except the same-click flag.
   * There is no null guard, so the bean must be non-null: putAdDetails reads it through
   * putPositionInfo, which catches only JSONException.
   */
  public static void reportAdInstallClick(StatisticsAdBean bean) {
    JSONObject object = new JSONObject();
    try {
      putAdDetails(bean, object);
      object.put(StringDecoder.decode(""), bean.getUnitRequestNum());
      object.put(StringDecoder.decode(""), bean.getUnitRequestType());
      object.put(StringDecoder.decode(""), bean.getStartRequestTime());
      object.put(StringDecoder.decode(""),
          bean.getFinishRequestTime());
      if (bean.getAdpoolAdposId() != null) {
        object.put(StringDecoder.decode(""), bean.getAdpoolAdposId());
      }
      object.put(StringDecoder.decode(""), bean.getAdClickTake());
      object.put(StringDecoder.decode(""), bean.isInstall());
      putEventData(object, bean);
      getInstance().uploadEvent(StringDecoder.decode(""), object);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  /**
   * Caches an AdStatisticsBean cache or retry record through saveEvent: ad info, retry count and
   * time, extra info, fail time, cost time, request count, count and level. Total time is sent
   * only when positive.
   */
  public static void reportAdCacheInfo(AdStatisticsBean bean) {
    JSONObject object = new JSONObject();
    try {
      putAdInfo(bean, object);
      object.put(StringDecoder.decode(""), bean.getRetryCount());
      object.put(StringDecoder.decode(""), bean.getRetryTime());
      object.put(StringDecoder.decode(""), bean.getExtraInfo());
      object.put(StringDecoder.decode(""), bean.getFailTime());
      long totalTake = bean.getTotalTime();
      if(totalTake > 0){
        object.put(StringDecoder.decode(""), totalTake);
      }
      object.put(StringDecoder.decode(""), bean.getCostTime());
      object.put(StringDecoder.decode(""), bean.getRequestCount());
      // A negative count is replaced by a fixed string placeholder, so this key can hold either a
      // number or a string. Values of 0 and above are sent as integers.
      int count = bean.getCount();
      object.put(StringDecoder.decode(""),
          count >= 0 ? Integer.valueOf(count) : StringDecoder.decode(""));
      // Levels of 0 or below collapse to -1. For example, 0 and -5 both send -1, while 3 sends 3.
      int requestLevel = bean.getLevel();
      if(requestLevel <= 0){
        requestLevel = -1;
      }
      object.put(StringDecoder.decode(""), requestLevel);
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      bean.getCostTime();
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      bean.getRequestCount();
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
      StringDecoder.decode("");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // The record is saved, not uploaded: it is cached with the base payload but not passed to
    // StatisticsHolder.
    getInstance().saveEvent(StringDecoder.decode(""), object);
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
  }

  /**
   * Merges the bean's extra event data into destObj through StatisticsDataAUtils.putAll. A null
   * event data object is skipped, but srcObj itself must not be null.
   */
  private static void putEventData(JSONObject destObj, StatisticsAdBean srcObj) {
    if(srcObj.getEventDataJsonObject() != null){
      StatisticsDataAUtils.putAll(srcObj.getEventDataJsonObject(), destObj);
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  /**
   * Reports a summary for one position request. It covers position and bid info, source and
   * strategy identity, fill count with eCPM, request counters, priority and weight, and the
   * caller's existTake, cacheTake and todayTake times. It also covers local strategy use, the
   * cached and current placement comparison, cache load time, limits, preload type, prediction,
   * auto-config and cache price. The bean must be non-null.
   */
  public static void reportAdFullStats(StatisticsAdBean bean, long existTake,
      long cacheTake, long todayTake) {
    JSONObject object = new JSONObject();
    try {
      putPositionInfo(bean, object);
      putBidInfo(object,bean,true);
      object.put(StringDecoder.decode(""), bean.getSourceId());
      object.put(StringDecoder.decode(""), bean.getPlacementId());
      object.put(StringDecoder.decode(""), bean.getStgId());
      object.put(StringDecoder.decode(""), bean.getStgName());
      object.put(StringDecoder.decode(""), bean.getCrowdId());
      object.put(StringDecoder.decode(""), bean.getAdModule());
      object
          .put(StringDecoder.decode(""), bean.getAdModuleName());
      object.put(StringDecoder.decode(""), bean.getStgType());

      int fillCount = bean.getFillCount();
      object.put(StringDecoder.decode(""), fillCount);

      // With no fill, both eCPM fields are forced to 0 whatever the bean holds. For example,
      // fillCount 0 with adEcpm 3.2 still sends 0; any other fill count sends the bean's values.
      if(fillCount == 0){
        object.put(StringDecoder.decode(""), 0);
        object.put(StringDecoder.decode(""), 0);
      }else{
        object.put(StringDecoder.decode(""), bean.getAdEcpm());
        object.put(StringDecoder.decode(""), bean.getAdEcpmReveal());
      }

      object.put(StringDecoder.decode(""), bean.getUnitRequestNum());
      object.put(StringDecoder.decode(""), bean.getUnitRequestType());
      object.put(StringDecoder.decode(""), bean.getPriority());
      object.put(StringDecoder.decode(""), bean.getWeight());

      // Here the best waiting time is sent even when it is -1, whereas putAdDetails leaves -1 out.
      object.put(StringDecoder.decode(""),bean.getStratifyBestWaiting());

      object.put(StringDecoder.decode(""), existTake);
      object
          .put(StringDecoder.decode(""), cacheTake);
      object
          .put(StringDecoder.decode(""), todayTake);
      object.put(StringDecoder.decode(""), bean.getSessionId());
      object.put(StringDecoder.decode(""), bean.isUseLocalStg());
      if (!TextUtils.isEmpty(bean.getFetchLocalStgReason())) {
        object.put(
            StringDecoder.decode(
                ""),
            bean.getFetchLocalStgReason());
      }

      object.put(StringDecoder.decode(""), bean.getCachePlacementId());
      object.put(StringDecoder.decode(""), bean.getCacheSourceId());
      // -1 marks an unset cached or current placement eCPM and leaves that key out; the ids and
      // priorities are always written.
      double cachePlacementEcpm = bean.getCachePlacementEcpm();
      if(cachePlacementEcpm != -1){
        object.put(StringDecoder.decode(""), cachePlacementEcpm);
      }
      object.put(StringDecoder.decode(""),
          bean.getCachePlacementPriority());

      object.put(StringDecoder.decode(""), bean.getCurrentPlacementId());
      object.put(StringDecoder.decode(""), bean.getCurrentSourceId());
      double currentPlacementEcpm = bean.getCurrentPlacementEcpm();
      if(currentPlacementEcpm != -1){
        object.put(StringDecoder.decode(""), currentPlacementEcpm);
      }
      object.put(StringDecoder.decode(""), bean.getCurrentPlacementPriority()
      );

      // Cache load time appears only when positive.
      long cacheLoadTake = bean.getCacheTake();
      if(cacheLoadTake > 0){
        object.put(StringDecoder.decode(""), cacheLoadTake);
      }

      // limitType is always sent; applyPositionLimit sets it to 7 when a limit strategy exists and
      // to 0 when none does.
      object.put(StringDecoder.decode(""), bean.getLimitType());
      if (!TextUtils.isEmpty(bean.getLimitStg())) {
        object.put(StringDecoder.decode(""), bean.getLimitStg());
      }
      if (bean.getLimitAdId() != null && bean.getLimitAdId().size() > 0) {
        object.put(StringDecoder.decode(""), bean.getLimitAdId());
      }
      if (bean.getLimitPlatform() != null && bean.getLimitPlatform().size() > 0) {
        object.put(StringDecoder.decode(""), bean.getLimitPlatform());
      }
      if(!TextUtils.isEmpty(bean.getMSessionId())){
        object.put(StringDecoder.decode(""), bean.getMSessionId());
      }
      object.put(StringDecoder.decode(""), bean.getPreloadType());

      // 是否预估
      object.put(StringDecoder.decode(""), bean.isPredict());
      if (!TextUtils.isEmpty(bean.getPredictEcpm())) {
        // 预估ecpm值
        object.put(StringDecoder.decode(""), bean.getPredictEcpm());
      }
      if (!TextUtils.isEmpty(bean.getPredictId())) {
        // 预估广告id
        object.put(StringDecoder.decode(""), bean.getPredictId());
      }

      if(bean.getHasAutoConfig() != null){
        object.put(StringDecoder.decode(""), bean.getHasAutoConfig());
      }

      if(bean.getCachePrice()!=null){
        object.put(StringDecoder.decode(""),bean.getCachePrice());
      }

      putLimitInfo(object, bean);

      putEventData(object, bean);
      getInstance().uploadEvent(StringDecoder.decode(""), object);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  /**
   * Caches an AdStatisticsBean event with its version tag and event detail through saveEvent; this
   * call does not pass it to StatisticsHolder.
   */
  public static void reportAdEvent(AdStatisticsBean bean) {
    JSONObject object = new JSONObject();
    try {
      putAdInfo(bean, object);
      object.put(StringDecoder.decode(""),bean.getVersionTag());

      object.put(StringDecoder.decode(""), bean.getEventDetail());

    } catch (JSONException e) {
      e.printStackTrace();
    }
    getInstance().saveEvent(StringDecoder.decode(""), object);
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  /**
   * Reports a request count: the common ad details, request timing, and the count sent as a
   * String, so 3 is sent as the text 3. A null bean is ignored.
   */
  public static void reportAdRequestCount(StatisticsAdBean bean, int count) {
    if(bean == null){
      StringDecoder.decode("");
      StringDecoder.decode("");
      for (int i = 0; i < 10; i++) {}
      return;
    }
    StringDecoder.decode("");
    StringDecoder.decode("");
    bean.getPlacementId();
    StringDecoder.decode("");
    JSONObject object = new JSONObject();
    try {
      putAdDetails(bean, object);
      object
          .put(StringDecoder.decode(""),
              bean.getStartRequestTime());
      object.put(StringDecoder.decode(""),
          bean.getFinishRequestTime());
      object.put(StringDecoder.decode(""), bean.getAdRequestTake());
      object.put(StringDecoder.decode(""), String.valueOf(count));
      putEventData(object, bean);
      getInstance().uploadEvent(StringDecoder.decode(""), object);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
  }

  /**
   * Reports a retry with the common ad details, request timing and the caller's retryCount as a
   * number. A null bean is ignored.
   */
  public static void reportAdRetry(StatisticsAdBean bean, int retryCount) {
    if(bean == null){
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
      return;
    }
    JSONObject object = new JSONObject();
    try {
      putAdDetails(bean, object);
      object
          .put(StringDecoder.decode(""),
              bean.getStartRequestTime());
      object.put(StringDecoder.decode(""),
          bean.getFinishRequestTime());
      object.put(StringDecoder.decode(""), bean.getAdRequestTake());
      object.put(StringDecoder.decode(""), retryCount);
      putEventData(object, bean);
      getInstance().uploadEvent(StringDecoder.decode(""), object);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  /**
   * Reports an ad error with the code and message from errorInfo, plus request timing and the
   * bean's reward take value. A null bean is ignored, but errorInfo must be non-null, since its
   * getters are called inside a try that catches only JSONException.
   */
  public static void reportAdError(StatisticsAdBean bean, ErrorInfo errorInfo) {
    if (bean == null) {
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
      return;
    }
    JSONObject object = new JSONObject();
    try {
      putAdDetails(bean, object);
      object.put(StringDecoder.decode(""), errorInfo.getCode());
      object.put(StringDecoder.decode(""), errorInfo.getMessage());
      object
          .put(StringDecoder.decode(""),
              bean.getStartRequestTime());
      object.put(StringDecoder.decode(""),
          bean.getFinishRequestTime());
      object.put(StringDecoder.decode(""), bean.getAdRewardTake());
      putEventData(object, bean);
      getInstance().uploadEvent(StringDecoder.decode(""), object);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  /**
   * Sends the same fields as reportAdReward except the show-with-view flag. A null bean is
   * ignored.
   */
  public static void reportRewardAd(StatisticsAdBean bean) {
    if(bean == null){
      if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("i am a java");
      }
      return;
    }
    JSONObject object = new JSONObject();
    try {
      putAdDetails(bean, object);
      object.put(StringDecoder.decode(""), bean.getUnitRequestNum());
      object.put(StringDecoder.decode(""), bean.getUnitRequestType());
      object
          .put(StringDecoder.decode(""), bean.getStartRequestTime());
      object.put(StringDecoder.decode(""),
          bean.getFinishRequestTime());
      object.put(StringDecoder.decode(""), bean.getAdRewardTake());
      putEventData(object, bean);
      getInstance().uploadEvent(StringDecoder.decode(""), object);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
  }

  /**
   * Reports whether loading an ad succeeded: a status text chosen by isSuccess, loadAdCode as a
   * string, and the source, placement, eCPM and one session id. A null bean is ignored. The upload
   * runs after the try, so a failed put still sends whatever was filled.
   */
  public static void reportAdLoadResult(StatisticsAdBean bean, boolean isSuccess,
      int loadAdCode) {
    if(bean == null){
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
      return;
    }
    JSONObject object = new JSONObject();
    try {
      object.put(StringDecoder.decode(""),
          StringDecoder.decode(isSuccess ? "" : ""));

      object.put(StringDecoder.decode(""), String.valueOf(loadAdCode));
      object.put(StringDecoder.decode(""), bean.getSourceId());
      object.put(StringDecoder.decode(""), bean.getPlacementId());
      object.put(StringDecoder.decode(""), bean.getAdEcpm());
      // Session id preference: the request session id when non-empty, otherwise the bean's session
      // id when non-empty, otherwise an empty string, so the key is always present.
      if (!TextUtils.isEmpty(bean.getReqSessionId())) {
        object.put(StringDecoder.decode(""),
            bean.getReqSessionId());
      } else if (!TextUtils.isEmpty(bean.getSessionId())) {
        object.put(StringDecoder.decode(""),
            bean.getSessionId());
      } else {
        object.put(StringDecoder.decode(""), "");
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    putEventData(object, bean);
    getInstance().uploadEvent(StringDecoder.decode(""), object);
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
  }

  /**
   * Caches a free-form tag and value pair through saveEvent. Either one may be null, in which case
   * org.json drops that key.
   */
  public static void reportCustomEvent(String eventTag, String eventValue) {
    JSONObject object = new JSONObject();
    try {
      object.put(StringDecoder.decode(""), eventTag);
      object.put(StringDecoder.decode(""), eventValue);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    getInstance().saveEvent(StringDecoder.decode(""), object);
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  /**
   * Serializes any BaseStatisticsBean with fastjson, using a JsonFieldFilter built for the bean's
   * runtime class, then parses the text back as an org.json object and uploads it as it is. No
   * helper adds position or ad fields here. The bean must be non-null. If the text is not a JSON
   * object, the JSONException is printed and nothing is uploaded.
   */
  public static void reportJsonBean(BaseStatisticsBean bean){
    String json = JSON.toJSONString(bean, new JsonFieldFilter(bean.getClass()));
    try {
      JSONObject jsonObject = new JSONObject(json);
      getInstance().uploadEvent(StringDecoder.decode(""), jsonObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
  }

  /**
   * Wraps detailJson in the base payload and stores it through AdConfigController.cacheConfig
   * under req. A JSONException while building the payload drops the event silently, with no log.
   */
  public void saveEvent(String req, JSONObject detailJson) {
    try {
      JSONObject data = buildReportPayload(req, detailJson);
      AdConfigController.getInstance(SdkEntry.getApplication()).cacheConfig(req, data);
    } catch (JSONException e) {
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  /**
   * Like saveEvent, it caches every payload through AdConfigController.cacheConfig; only for two
   * specific req values does it also pass the payload to StatisticsHolder.execUpload. Whether
   * StatisticsHolder sees a report therefore depends on the event name its caller passes. A
   * JSONException drops the event silently.
   */
  public void uploadEvent(String req, JSONObject detailJson) {

    try {
      JSONObject data = buildReportPayload(req, detailJson);
      AdConfigController.getInstance(SdkEntry.getApplication()).cacheConfig(req, data);
      if(req.equals(StringDecoder.decode(""))||req.equals(StringDecoder.decode(""))) {
        StatisticsHolder.getInstance().execUpload(SdkEntry.getApplication(), req, data);
      }
    } catch (JSONException e) {
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }


  /**
   * Collects, once per process through SingletonHolder, the device and app fields shared by every
   * payload: OS release, manufacturer, brand, model, app version, screen size, Android ID, product
   * id and fixed values. It then freezes them in an unmodifiable map.
   */
  private StatisticsReporter(InitParams params) {
    Map<String, Object> info = new HashMap<>();
    String spKey = MapKeyHelper.putAndGetKey("", info,
        MapKeyHelper.putAndGetKey("", info, StringDecoder.decode(""), ""), "");
    String apiVersion = Build.VERSION.RELEASE;
    // A null release falls back to a fixed default string, and the same value is put twice.
    info.put(spKey, apiVersion == null ? StringDecoder.decode("") : apiVersion);
    info.put(StringDecoder.decode(""), apiVersion == null ? StringDecoder.decode("") : apiVersion);

    info.put(StringDecoder.decode(""), StatisticsDataAUtils.getKnownManufacturer());
    info.put(StringDecoder.decode(""), StatisticsDataAUtils.getKnownManufacturer());

    info.put(StringDecoder.decode(""), Build.BRAND);

    String androidType = Build.MODEL;
    // An empty or null model stores a default string. Otherwise the model is trimmed, so a
    // trailing space, for example, is removed before sending.
    if (TextUtils.isEmpty(androidType)) {
      info.put(MapKeyHelper.putAndGetKey("", info, StringDecoder.decode(""), ""),
          StringDecoder.decode(""));
    } else {
      info.put(StringDecoder.decode(""), androidType.trim());
      info.put(StringDecoder.decode(""), androidType.trim());
    }

    // version code and version name
    try {
      // Any failure reading the package info is swallowed, and the version fields are then missing
      // from every payload.
      PackageInfo pInfo = SdkEntry.getApplication().getPackageManager()
          .getPackageInfo(SdkEntry.getApplication().getPackageName(), 0);
      info.put(StringDecoder.decode(""), pInfo.versionName);
      info.put(StringDecoder.decode(""), pInfo.versionCode);
      info.put(StringDecoder.decode(""), pInfo.versionName);
    } catch (Exception e) {
    }

    // 屏幕尺寸，优先取真实尺寸，失败时退回 DisplayMetrics
    DisplayMetrics displayMetrics = SdkEntry.getApplication().getResources().getDisplayMetrics();
    int widthPixels = displayMetrics.widthPixels;
    int heightPixels = displayMetrics.heightPixels;
    // StatisticsDataAUtils orients width and height by the current rotation. Any exception,
    // including a failed service lookup or a failed cast, jumps to the fallback below.
    try {
      Display defaultDisplay = ((WindowManager) SdkEntry.getApplication()
          .getSystemService(StringDecoder.decode(""))).getDefaultDisplay();
      int rotation = defaultDisplay.getRotation();
      Point point = new Point();
      defaultDisplay.getRealSize(point);
      widthPixels = point.x;
      heightPixels = point.y;
      info.put(StringDecoder.decode(""),
          StatisticsDataAUtils.getScreenWidth(rotation, widthPixels, heightPixels));
      info.put(StringDecoder.decode(""),
          StatisticsDataAUtils.getScreenHeight(rotation, widthPixels, heightPixels));
      info.put(StringDecoder.decode(""),
          StatisticsDataAUtils.getScreenWidth(rotation, widthPixels, heightPixels));
      info.put(StringDecoder.decode(""),
          StatisticsDataAUtils.getScreenHeight(rotation, widthPixels, heightPixels));
    } catch (Exception e) {
      // The fallback writes raw width and height without rotation handling. If getRealSize already
      // ran, they hold the real size; otherwise they hold the DisplayMetrics size.
      info.put(StringDecoder.decode(""), widthPixels);
      info.put(StringDecoder.decode(""), heightPixels);
      info.put(StringDecoder.decode(""), widthPixels);
      info.put(StringDecoder.decode(""), heightPixels);
    }

    // The Android ID is added only when non-empty, so devices that return none send payloads
    // without it.
    String churnluid = Machine.getDeviceAndroidId(SdkEntry.getApplication());
    if (!TextUtils.isEmpty(churnluid)) {
      info.put(StringDecoder.decode(""), churnluid);
      info.put(StringDecoder.decode(""), churnluid);
    }
    info.put(StringDecoder.decode(""), SdkEntry.getPrdid());

    info.put(StringDecoder.decode(""), 23512);
    info.put(MapKeyHelper.putAndGetKey("", info,
        MapKeyHelper.putAndGetKey("", info, StringDecoder.decode(""), ""), ""),
        StringDecoder.decode(""));
    // Freezing the map keeps later code from changing the shared fields; buildReportPayload copies
    // it for each event.
    Map<String, Object> unmodifiableInfo = Collections.unmodifiableMap(info);
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    baseInfo = unmodifiableInfo;
  }

}
