/*
 * Requests ad position configuration from the server and passes it to listeners after filling in
 * shared fields. loadPositionConfig builds a protobuf request from the AdConfig, the locally
 * cached strategy id, the network key and a device counter. On success it may swap in the cached
 * config. On failure it falls back to the cached config only when the AdConfig reports itself
 * unavailable. Both paths end in dispatchPositionConfig, which fills a missing IP, copies
 * position-level fields onto every item and then calls onConfigLoaded. The other loaders post JSON
 * bodies with a 30-second, three-retry policy for ID mappings, preload lists and high-eCPM pool
 * configs.
 */
package com.xm.ark.adcore.ad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.listener.AdConfigListener;
import com.xm.ark.adcore.ad.loader.AdVersionRegistry;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.utils.ProtobufUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.DeviceStateStore;
import unnamed.ErrorFormatter;
import unnamed.NetworkKeyHelper;

public class AdPositionConfigController {

    /**
     * Volatile so that the double-checked locking in getInstance lets other threads see only a
     * fully constructed instance.
     */
    private volatile static AdPositionConfigController instance;

    private final Context appContext;
    private final PositionConfigNetController netController;

    static {
        StringDecoder.decode("");
    }

    /**
     * Creates the single instance lazily; only the context from the first call is used, and later
     * contexts are ignored.
     */
    public static AdPositionConfigController getInstance(Context context) {
        if (instance == null) {
            synchronized (AdPositionConfigController.class) {
                if (instance == null) {
                    instance = new AdPositionConfigController(context);
                }
            }
        }
        return instance;
    }

    private AdPositionConfigController(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived singleton does
        // not hold a shorter-lived context.
        appContext = context.getApplicationContext();
        netController = new PositionConfigNetController(appContext);
    }

    public void loadPositionConfig(AdConfig adConfig) {
        // Success path: the response arrived over the network, so it is marked as not coming from
        // the local cache before any substitution.
        Response.Listener<PositionConfigBean> listener = (Response.Listener<PositionConfigBean>) response -> {
            AdConfigCache.recordShownSource(adConfig.getProdId());

            if (response != null) {
                response.setLocalCacheConfig(false);
                // 命中预留
                if (response.isUsePreStg()) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    adConfig.getProdId();

                    PositionConfigBean config = AdConfigCache.getPositionConfig(adConfig.getProdId());
                    if (config != null) {
                        if (SdkEntry.isDebug()) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            JSON.toJSONString(config);
                        }
                        config.setUseLocalStgReason(StringDecoder.decode(""));
                        response = config;
                    }
                }
            }

            // The success path reports through a ConfigCallbackAdapter built from this controller
            // and the AdConfig, while the error path uses the AdConfig's own listener directly.
            dispatchPositionConfig(adConfig, new ConfigCallbackAdapter(this, adConfig), response);
        };
        Response.ErrorListener errorListener = error -> {
            PositionConfigBean localConfig;
            localConfig = null;
            // The cache fallback is tried only when isAvailable() is false; otherwise localConfig
            // stays null and the listener receives onConfigFailed with the code and message from
            // toErrorPair.
            if (!adConfig.isAvailable()) {
                localConfig = AdConfigCache.getPositionConfig(adConfig.getProdId());
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (localConfig != null) {
                // A config used after a failed request is flagged as local, and its reason records
                // the error code and message joined by a separator.
                localConfig.setLocalCacheConfig(true);
                Pair<Integer, String> errorPair = toErrorPair(error);
                localConfig.setUseLocalStgReason(errorPair.first + StringDecoder.decode("") + errorPair.second);
                dispatchPositionConfig(adConfig, adConfig.getAdListener(), localConfig);
            } else {
                Pair<Integer, String> errorPair = toErrorPair(error);
                AdConfigListener adListener = adConfig.getAdListener();
                if (adListener != null) {
                    adListener.onConfigFailed(errorPair.first, errorPair.second);
                }
            }
        };

        // The endpoint depends on whether group packages are supported.
        String url = SdkEntry.getParams().isSupportGroupPackages()
                ? netController.getNewUrl(StringDecoder.decode(""))
                : netController.getNewUrl(StringDecoder.decode(""));
        // Null prod id and title are turned into non-null strings before they go into the protobuf
        // fields, and the title is sent as the session id.
        AdConfigProto.AdConfigRequest.Builder builder = AdConfigProto.AdConfigRequest.newBuilder()
                .setPosition(ProtobufUtils.toNonNullString(adConfig.getProdId()))
                .setSessionId(ProtobufUtils.toNonNullString(adConfig.getTitle()))
                .setRealtimeBid(true)
                .setNetworkType(ProtobufUtils.toNonNullString(
                        NetworkKeyHelper.getNetworkKey(SdkEntry.getApplication())))
                .setOperationCount((int) DeviceStateStore.getInstance().getCounter())
                .setRealTimeBidType(adConfig.getType());
        // 携带本地缓存的策略ID
        if (AdConfigCache.hasPositionConfig(adConfig.getProdId())) {
            // A cached strategy id is sent only if the cached config exists and its limit strategy
            // is empty; otherwise null goes through toNonNullString.
            PositionConfigBean cachedConfig = AdConfigCache.getPositionConfig(adConfig.getProdId());
            String stgId;
            if (cachedConfig != null && TextUtils.isEmpty(cachedConfig.getLimitStg())) {
                stgId = cachedConfig.getStgId();
            } else {
                stgId = null;
            }
            builder.setPreStgId(ProtobufUtils.toNonNullString(stgId));
        } else {
            StringDecoder.decode("");
            adConfig.getProdId();
            StringDecoder.decode("");
            adConfig.getProdId();
            StringDecoder.decode("");
        }
        AdVersionRegistry.VersionInfo versionInfo = AdVersionRegistry.loadVersionInfo(StringDecoder.decode(""));
        // Bid support is flagged only when version info loads and its code is at least 220, so a
        // code of 219 or missing info leaves the flag unset.
        if (versionInfo != null && versionInfo.sdkVersionCode >= 220) {
            builder.setBidSupport(true);
        }
        // The strategy type is set only for a positive priority; zero or negative leaves the
        // protobuf default.
        if (adConfig.getPriority() > 0) {
            builder.setStgType(adConfig.getPriority());
        }
        // The cache price and the max-bid eCPM map are optional and are added only when non-null.
        if (adConfig.getRatio() != null) {
            builder.setCachePrice(adConfig.getRatio());
        }
        if (adConfig.getProdWeights() != null) {
            builder.putAllMaxBidEcpmMap(adConfig.getProdWeights());
        }
        ((ProtobufNetRequest) ProtobufNetRequest.requestBuilder(SdkEntry.getApplication(),
                AdConfigProto.AdConfigResp.getDefaultInstance())
                .RequestProtobuf(builder.build())
                .Url(url)
                .Method(1)
                .Success(new ListenerWrapper(listener))
                .Fail(errorListener)
                .build()).request();
    }

    /**
     * 广告配置成功回调
     *
     * @param adConfig 原始请求参数
     * @param listener 配置回调
     * @param config   广告配置
     */
    private void dispatchPositionConfig(
            AdConfig adConfig,
            AdConfigListener listener,
            PositionConfigBean config) {
        // Algorithm-strategy reporting runs before the listener null check, so it happens even
        // when nobody listens.
        if (config != null && config.isAlgStrategy()) {
            // 算法策略
            DeviceStateStore.getInstance().reportOnce();
        }
        if (listener == null) {
            return;
        }
        // 空广告配置
        if (config == null || config.isEmpty()) {
            // A null or empty config is reported as failure code -1, and the items are never
            // filled.
            listener.onConfigFailed(-1, StringDecoder.decode(""));
            return;
        }
        // 填充 IP 信息
        if (TextUtils.isEmpty(config.getIp())) {
            AdConfigManager.getInstance();
            // A missing IP is taken from the global config, or set to an empty string if there is
            // none; this must happen before applyConfigItems so that every item copies the filled
            // IP.
            GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
            String ip = globalConfig != null ? globalConfig.ip : "";
            config.setIp(ip);
        }

        // Regular and bidding item lists receive the same fields; the request's ad id becomes each
        // item's product id, and its prod id becomes each item's position id.
        applyConfigItems(adConfig.getAdId(),
                adConfig.getProdId(),
                config,
                config.getAdConfig());

        applyConfigItems(adConfig.getAdId(),
                adConfig.getProdId(),
                config,
                config.getBidConfigs());

        listener.onConfigLoaded(config);
    }

    /**
     * Overwrites fields on each item in place with values from the parent config, so items carry
     * their position's context on their own; a null list is skipped. The item's cp position id
     * comes from the config, not from the cpAdPosId parameter.
     */
    private void applyConfigItems(
            String adProdId,
            String cpAdPosId,
            PositionConfigBean config,
            ArrayList<PositionConfigBean.PositionConfigItem> source) {
        if (source == null) {
            return;
        }
        for (PositionConfigBean.PositionConfigItem item : source) {
            item.setVAdPosId(config.getVAdPosId());
            item.setVadPosName(config.getVadPosName());

            item.setAdProductID(adProdId);
            item.setAdPositionID(cpAdPosId);

            item.setStgId(config.getStgId());
            item.setStgName(config.getStgName());

            item.setCrowdId(config.getCrowdId());

            item.setModuleId(config.getModuleId());
            item.setModuleName(config.getModuleName());

            item.setCpAdPosId(config.getCpAdPosId());
            item.setAdPosName(config.getAdPosName());

            item.setAdPositionType(config.getAdPositionType());
            item.setAdPositionTypeName(config.getAdPositionTypeName());

            // The position's show limit is stored on each item as its maximum show count.
            item.setMaxShowCount(config.getShowLimit());

            item.setEcpmLimit(config.getEcpmLimit());

            item.setMuted(config.getMuted());

            item.setAutoStrategyId(config.getAutoStrategyId());
            item.setAutoStrategyType(config.getAutoStrategyType());

            item.setIp(config.getIp());

            item.setBidStrategyType(config.getBidStrategyType());
        }
    }

    /**
     * Turns a Volley error into a (code, message) pair. The defaults are -1 and the class name
     * plus the message. A server error uses the server's code, a parse error gets -500 with its
     * stack appended, and a timeout gets 500 with a fixed message. Any other error type keeps -1.
     */
    private Pair<Integer, String> toErrorPair(VolleyError error) {
        int code = -1;
        String msg = error.getClass().getSimpleName() + StringDecoder.decode("") + error.getMessage();
        // 服务器回话异常
        if (error instanceof QuavafenServerError) {
            QuavafenServerError serverError = (QuavafenServerError) error;
            code = serverError.getErrorCode();

            msg = ErrorFormatter.concat("", new StringBuilder(), msg);
        } else if (error instanceof ParseError) {
            StringBuilder sb = new StringBuilder();
            // Each stack frame is appended after a separator, so the message carries the whole
            // trace of the parse failure.
            for (StackTraceElement token : error.getStackTrace()) {
                sb.append(StringDecoder.decode("")).append(token.toString());
            }
            code = -500;
            msg = ErrorFormatter.newBuilder(msg)
                    .append(sb.toString())
                    .toString();
        } else if (error instanceof TimeoutError) {
            code = 500;
            msg = StringDecoder.decode("");
        }
        return new Pair<>(code, msg);
    }

    /**
     * 获取广告ID转换列表
     *
     * @param listener 监听
     */
    public void loadProdIdMappings(ICommonRequestListener<List<AdProdID2PosAdIDBean>> listener) {
        // Posts an empty JSON body; with Volley's method constants, 1 is POST.
        AdProdIdListener successListener = new AdProdIdListener(listener);
        FailureForwarder errorListener = new FailureForwarder(listener);
        String url = SdkEntry.getParams().isSupportGroupPackages()
                ? netController.getNewUrl(StringDecoder.decode(""))
                : netController.getNewUrl(StringDecoder.decode(""));
        JSONObject requestData = new JSONObject();

        // Each attempt times out after 30 000 ms, with up to three retries at Volley's default
        // backoff multiplier.
        int retryMaxCount = 3;
        int retryTimeOut = 30 * 1000;
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(retryTimeOut,
                retryMaxCount,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        ((SecurityNetRequest) SecurityNetRequest.requestBuilder(SdkEntry.getApplication())
                .Url(url)
                .Json(requestData)
                .Success(successListener)
                .Fail(errorListener)
                .Method(1)
                .retryPolicy(retryPolicy)
                .build()).request();
    }

    /**
     * 预加载广告ID列表
     *
     * @param listener 监听
     */
    public void loadPreLoadConfig(ICommonRequestListener<PreLoadBean> listener) {
        // Sends the same request shape as loadProdIdMappings, but with preload-specific success
        // and error listeners.
        PreLoadListener successListener = new PreLoadListener(listener);
        SilentErrorListener errorListener = new SilentErrorListener(listener);
        String url = SdkEntry.getParams().isSupportGroupPackages()
                ? netController.getNewUrl(StringDecoder.decode(""))
                : netController.getNewUrl(StringDecoder.decode(""));
        JSONObject requestData = new JSONObject();

        int retryMaxCount = 3;
        int retryTimeOut = 30 * 1000;
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(retryTimeOut,
                retryMaxCount,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        ((SecurityNetRequest) SecurityNetRequest.requestBuilder(SdkEntry.getApplication())
                .Url(url)
                .Json(requestData)
                .Success(successListener)
                .Fail(errorListener)
                .Method(1)
                .retryPolicy(retryPolicy)
                .build()).request();
    }

    /**
     * 获取高价广告位配置
     *
     * @param listener 监听
     */
    public void loadHighEcpmConfig(ICommonRequestListener<HighEcpmPositionConfigBean> listener) {
        // The JSON response is parsed into the bean with fastjson, and all four pool lists are
        // normalised before the listener is told. onSuccess is still called when parsing yields
        // null.
        Response.Listener<JSONObject> positionConfig = (Response.Listener<JSONObject>) response -> {
            HighEcpmPositionConfigBean config = JSON.parseObject(response.toString(), HighEcpmPositionConfigBean.class);
            if (config != null) {
                applyPoolConfigs(config.successPoolConfigs);
                applyPoolConfigs(config.errorPoolConfigs);
                applyPoolConfigs(config.basePoolConfigs);
                applyPoolConfigs(config.errorBasePoolConfigs);
            }
            listener.onSuccess(config);
        };
        Response.ErrorListener defaultErrorListener = new LoggingErrorListener(listener);

        String url = SdkEntry.getParams().isSupportGroupPackages()
                ? netController.getNewUrl(StringDecoder.decode(""))
                : netController.getNewUrl(StringDecoder.decode(""));
        JSONObject requestData = new JSONObject();
        try {
            // The body carries the device counter. A JSONException from put, or any exception
            // while building or sending, is caught below and passed to the same error listener as
            // a VolleyError.
            requestData.put(StringDecoder.decode(""), DeviceStateStore.getInstance().getCounter());
            ((SecurityNetRequest) SecurityNetRequest.requestBuilder(SdkEntry.getApplication())
                    .Url(url)
                    .Json(requestData)
                    .Success(positionConfig)
                    .Fail(defaultErrorListener)
                    .Method(1)
                    .retryPolicy(new DefaultRetryPolicy(30000, 3, 1.0F))
                    .build()).request();
        } catch (Exception e) {
            defaultErrorListener.onErrorResponse(new VolleyError(e));
        }
    }

    /**
     * Each pool id serves as both the cp and the virtual position id, and each pool name as the
     * position name. These are set before applyConfigItems so that items copy them; the product id
     * is null because there is no request ad id.
     */
    private void applyPoolConfigs(List<? extends PositionConfigBean> configs) {
        if (configs == null) {
            return;
        }
        for (PositionConfigBean config : configs) {
            config.setCpAdPosId(config.getAdPoolId());
            config.setVAdPosId(config.getAdPoolId());
            config.setAdPosName(config.getAdPoolName());
            applyConfigItems(null, config.getAdPoolId(), config, config.getAdConfig());
            applyConfigItems(null, config.getAdPoolId(), config, config.getBidConfigs());
        }
    }
}
