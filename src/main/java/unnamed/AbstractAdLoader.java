/*
 * Shared base for ad loaders built on AdLoader. It builds Baidu request parameters from bidding
 * data and converts the ECPM price string, remembering the result. It maps a loader's source type
 * to a numeric statistics code and reports show failures to either listener type. It also copies
 * creative details, read by reflection from the subclass's ad object, into the statistics bean.
 * ecpmRatio is the only state it adds: parseEcpm writes it and getEcpmStatus reads it, so the
 * status reflects the latest parse.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;

import java.util.HashMap;

/**
 * 广告对象基本操作封装
 */
abstract class AbstractAdLoader extends AdLoader {
    /**
     * Double.MIN_VALUE marks that parseEcpm has not run yet, -1 marks empty input and -2 a parse
     * failure.
     */
    private double ecpmRatio = Double.MIN_VALUE;

    public AbstractAdLoader(Context context, AdSource AdSource,
                            PositionConfigBean.PositionConfigItem positionConfigItem,
                            IAdListener adListener, AdWorkerParams adWorkerParams, String adSdkManagerClassName) {
        super(context, AdSource, positionConfigItem, adListener, adWorkerParams, adSdkManagerClassName);
    }

    /**
     * The returned builder carries bidding media values only when BidRecordManager has Baidu
     * params for this position type and bidding mode; a null map returns an empty builder.
     */
    protected RequestParameters.Builder buildRequestParameters() {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // 添加竞价媒体参数
        ArrayMap<String, String> mBidMedia = BidRecordManager.getInstance().getBaiduParams(positionType, isBidding());
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (mBidMedia != null) {
            mBidMedia.toString();
        }

        // Each custom extension is named by a decoded string and takes its value from the map
        // under another decoded key; a key absent from the map gives null.
        if (mBidMedia != null) {
            builder
                    .addCustExt(StringDecoder.decode(""), mBidMedia.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), mBidMedia.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), mBidMedia.get(StringDecoder.decode("")))
                    .addCustExt(StringDecoder.decode(""), mBidMedia.get(StringDecoder.decode("")));
            // The whole map's string form is stored on the statistics bean as the request id.
            mStatisticsAdBean.setCsjRequestId(mBidMedia.toString());
        }
        return builder;
    }

    /**
     * Bidding means property equals 5; buildRequestParameters and getEcpmStatus both rely on this.
     */
    final boolean isBidding() {
        return property == 5;
    }

    /**
     * The price arrives in fen and is divided by 100: "1500" gives 15.0, null or "" gives -1, and
     * "abc" gives -2.
     */
    final double parseEcpm(@Nullable String ecpm) {
        if (ecpm == null || ecpm.isEmpty()) {
            ecpmRatio = -1;
            return -1;
        }

        try {
            ecpmRatio = Double.parseDouble(ecpm);
            // 下发的价格为分单位
            ecpmRatio = ecpmRatio / 100d;
        } catch (Exception e) {
            ecpmRatio = -2;
        }

        return ecpmRatio;
    }

    /**
     * 构建统计的数据
     */
    protected HashMap<String, Object> buildStatisticsParams(AdLoader adLoader) {
        // A null loader yields an empty map.
        HashMap<String, Object> params = new HashMap<>();
        if (adLoader != null) {
            // 存入的时候按照 分 存储
            params.put(StringDecoder.decode(""), (int) (adLoader.getEcpm() * 100));
            // Compared against six decoded names in order, giving codes 1 to 5 or 9; any other
            // value, null included, gets 10.
            String sourceType = adLoader.getSource().getSourceType();
            if (StringDecoder.decode("").equals(sourceType)) {
                params.put(StringDecoder.decode(""), 1);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                params.put(StringDecoder.decode(""), 2);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                params.put(StringDecoder.decode(""), 3);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                params.put(StringDecoder.decode(""), 4);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                params.put(StringDecoder.decode(""), 5);
            } else if (StringDecoder.decode("").equals(sourceType)) {
                params.put(StringDecoder.decode(""), 9);
            } else {
                params.put(StringDecoder.decode(""), 10);
            }
        }
        return params;
    }

    /**
     * An IAdListener2 gets the code and message in an ErrorInfo, a plain IAdListener gets the
     * no-argument call, and with no listener nothing happens.
     */
    protected void notifyAdShowFailed(int code, String message) {
        if (null != adListener) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code, message));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    /**
     * An unset value splits on isBidding, while a parsed price and the -2 failure share the final
     * status.
     */
    final String getEcpmStatus() {
        if (ecpmRatio == -1) {
            return StringDecoder.decode("");
        } else if (ecpmRatio == Double.MIN_VALUE) {
            return isBidding() ? StringDecoder.decode("") :
                    StringDecoder.decode("");
        }

        return StringDecoder.decode("");
    }

    /**
     * 通过反射读取广告对象的素材信息，写入统计数据
     */
    @Override
    protected void setAdvertisersEvent() {

        // Any Throwable from the subclass is swallowed, leaving adObject null so all five bean
        // fields below are set to null.
        Object adObject = null;
        try {
            adObject = getAdObject();
        } catch (Throwable throwable) {
            StringDecoder.decode("");
        }

        String advertDesc = null;
        String appName = null;
        String title = null;
        String appPackageName = null;
        String appDeveloperName = null;

        if (adObject != null) {
            ReflectUtils reflectUtils = ReflectUtils.reflect(adObject);
            Object objectTitle = reflectUtils.field(StringDecoder.decode("")).get();
            Object objectAdvertDesc = reflectUtils.field(StringDecoder.decode("")).get();
            Object objectAppName = reflectUtils.field(StringDecoder.decode("")).get();
            Object objectAppPackageName = reflectUtils.field(StringDecoder.decode("")).get();
            Object objectAppDeveloperName = reflectUtils.field(StringDecoder.decode("")).get();
            Object extData = reflectUtils.field(StringDecoder.decode("")).get();


            // Only String values are kept; a null or non-String field value leaves its local null.
            if (objectTitle instanceof String) {
                title = (String) objectTitle;
            }
            if (objectAdvertDesc instanceof String) {
                advertDesc = (String) objectAdvertDesc;
            }
            if (objectAppName instanceof String) {
                appName = (String) objectAppName;
            }
            if (objectAppPackageName instanceof String) {
                appPackageName = (String) objectAppPackageName;
            }
            if (objectAppDeveloperName instanceof String) {
                appDeveloperName = (String) objectAppDeveloperName;
            }

            String ad_args =
                    StringDecoder.decode("")
                            + positionId
                            + StringDecoder.decode("")
                            + title
                            + StringDecoder.decode("")
                            + advertDesc
                            + StringDecoder.decode("")
                            + appName
                            + StringDecoder.decode("")
                            + appPackageName
                            + StringDecoder.decode("")
                            + appDeveloperName
                            + StringDecoder.decode("")
                            + extData;
        }

        // These setters run on both paths, so a call without an ad object clears values left by an
        // earlier one.
        mStatisticsAdBean.setAdAppName(appName);
        mStatisticsAdBean.setAdAppDeveloperName(appDeveloperName);
        mStatisticsAdBean.setAdAppPackageName(appPackageName);
        mStatisticsAdBean.setAdDesc(advertDesc);
        mStatisticsAdBean.setAdTitle(title);
    }

    /**
     * Supplies the ad instance that setAdvertisersEvent inspects; anything thrown here is treated
     * as no ad.
     */
    protected abstract Object getAdObject() throws Throwable;

}
