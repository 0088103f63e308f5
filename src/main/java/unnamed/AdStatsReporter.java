/*
 * Builds analytics payloads for ad events and hands them to StatisticsHolder for upload. Each
 * public report method fixes an event type (1 for show, 0 for click, 3 for a generic event) and
 * delegates to buildAndUpload. That method merges scene ids, the request's activity fields, caller
 * statistics, the user's city and global show and click counts into one JSONObject. It then
 * flattens the nested attribute object into the top level before uploading. A single instance,
 * tied to the application context, is created lazily by getInstance.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.third_party.StatisticsHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告数据上报类
 */
public class AdStatsReporter {

    /**
     * Context 对象
     */
    private Context appContext;

    /**
     * 上报辅助类
     */
    private ReportHelper helper;

    /**
     * volatile is needed for the double-checked locking in getInstance; without it another thread
     * could see a partly constructed instance.
     */
    private static volatile AdStatsReporter instance;

    /**
     * 获取上报类的单例对象
     *
     * @param context 上下文对象
     * @return 单例对象
     */
    public static AdStatsReporter getInstance(Context context) {
        // The unlocked first check skips locking once the instance exists, and the second check
        // inside the lock stops two threads that both saw null from creating two instances. The
        // context passed on later calls is ignored.
        if (instance == null) {
            synchronized (AdStatsReporter.class) {
                if (instance == null) {
                    instance = new AdStatsReporter(context);
                }
            }
        }
        return instance;
    }

    private AdStatsReporter(Context context) {
        // 注意，此处保存的上下文对象是 Application 的上下文
        this.appContext = context.getApplicationContext();
        this.helper = new ReportHelper(context.getApplicationContext());
    }

    /**
     * 仅校验辅助类已创建
     */
    public void prepare(int eventId, String adId, String adRequestId, String adSource, String adLabel) {
        // The arguments are unused; this only throws NullPointerException if the helper is null.
        Objects.requireNonNull(helper);
    }

    /**
     * 组装统计参数并上报
     *
     * @param eventId   大于 0 时以字符串形式上报，否则上报空串
     * @param eventType 事件类型，决定上报的事件名，不支持的类型不上报
     */
    private void buildAndUpload(String scene,
                                String appScene,
                                String statisticAdTag,
                                int eventId,
                                int eventType,
                                SceneAdRequest adRequest,
                                Map<String, Object> statisticsMap,
                                Map<String, Object> localParamsMap) {

        // 封装的数据
        JSONObject params = new JSONObject();

        // A scene that is null or not an integer leaves -1 because parse errors are swallowed,
        // e.g. "12" gives 12 and "abc" gives -1.
        int sceneAdId = -1;
        try {
            sceneAdId = Integer.parseInt(scene);
        } catch (Exception e) {
        }

        try {
            params.put(StringDecoder.decode(""), sceneAdId);
            params.put(StringDecoder.decode(""), appScene);
            params.put(StringDecoder.decode(""), eventType);
            params.put(StringDecoder.decode(""), statisticAdTag);
            // Non-positive ids are sent as an empty string, e.g. 7 becomes "7" and 0 becomes "".
            params.put(StringDecoder.decode(""), eventId > 0 ? String.valueOf(eventId) : "");
            params.put(StringDecoder.decode(""),
                    StringDecoder.decode(TextUtils.equals(appScene, StringDecoder.decode("")) ? "" : ""));

            if (adRequest != null) {

                params.put(StringDecoder.decode(""), adRequest.getActivityEntrance());
                params.put(StringDecoder.decode(""), adRequest.getActivitySource());
            }

            //透传的参数
            if (statisticsMap != null) {
                // Caller entries are written after the fixed fields, so a caller key equal to one
                // of them overwrites it.
                for (Map.Entry<String, Object> entry : statisticsMap.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }

            if (localParamsMap == null) {
                // A fresh map is used when none is given; a caller's map is modified in place by
                // the city put below.
                localParamsMap = new HashMap<>();
            }
            WxUserLoginResult userInfo = ModuleService.getService(IUserService.class).getWxUserInfo();
            String city = null;
            // City stays null when there is no WeChat login result.
            if (userInfo != null) {
                city = userInfo.getCurrentCity();
            }

            localParamsMap.put(StringDecoder.decode(""), city);
            JSONObject userAttributes = new JSONObject(localParamsMap);

            //局部透传给上层的参数
            params.put(StringDecoder.decode(""), userAttributes);

            ISdkConfigService sdkConfigService = ModuleService.getService(ISdkConfigService.class);
            // Both global counters are read with the application context saved in the constructor.
            int adShowTimes = sdkConfigService.getAdShowTimes(appContext);

            //用户全局广告展示次数，仅在大于 0 时上报
            if (adShowTimes > 0) {
                params.put(StringDecoder.decode(""), adShowTimes);
            }

            int adClickTimes = sdkConfigService.getAdClickTimes(appContext);

            //用户全局点击次数，仅在大于 0 时上报
            if (adClickTimes > 0) {
                params.put(StringDecoder.decode(""), adClickTimes);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //统计的事件id
        String eventIdStr = "";
        // Only types 0, 1, 3, 4 and 5 select an event name; any other type, e.g. 2, leaves it
        // empty and nothing is uploaded.
        switch (eventType) {
            case 0:
                eventIdStr = StringDecoder.decode("");
                break;
            case 1:
                eventIdStr = StringDecoder.decode("");
                break;
            case 3:
                eventIdStr = StringDecoder.decode("");
                break;
            case 4:
                eventIdStr = StringDecoder.decode("");
                break;
            case 5:
                eventIdStr = StringDecoder.decode("");
                break;
            default:
                break;
        }

        if (TextUtils.isEmpty(eventIdStr)) {
            return;
        }

        // Lifts each key of the nested attribute object to the top level, overwriting any
        // top-level field with the same key.
        JSONObject userAttrs = params.optJSONObject(StringDecoder.decode(""));
        if (userAttrs != null) {
            //移除嵌套字段，把其中的属性展开到顶层
            params.remove(StringDecoder.decode(""));
            try {
                Iterator<String> it = userAttrs.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    params.put(key, userAttrs.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        StatisticsHolder.getInstance().execUpload(appContext, eventIdStr, params);
    }

    /**
     * 上报广告展示的上报
     */
    public void reportAdShow(SceneAdRequest adRequest, String scene,
                             String statisticAdTag, int eventId,
                             Map<String, Object> statisticsMap,
                             Map<String, Object> localParamsMap) {
        // adRequest must be non-null; its scene ad id becomes the scene argument, and this
        // method's scene becomes the app scene.
        buildAndUpload(adRequest.getSceneAdIdInt(), scene, statisticAdTag, eventId, 1,
                adRequest, statisticsMap, localParamsMap);
    }

    /**
     * 上报广告打点事件
     */
    public void reportEvent(String scene, String appScene, String statisticAdTag, int eventId, Map<String, Object> statisticsMap) {
        // With no request and no local map, the activity fields are omitted, but the city is still
        // added.
        buildAndUpload(scene, appScene, statisticAdTag, eventId, 3,
                null, statisticsMap, null);
    }

    /**
     * 上报广告点击打点事件
     */
    public void reportAdClick(SceneAdRequest adRequest, String scene,
                              String statisticAdTag, int eventId,
                              Map<String, Object> statisticsMap,
                              Map<String, Object> localParamsMap) {
        buildAndUpload(adRequest.getSceneAdIdInt(), scene, statisticAdTag, eventId, 0,
                adRequest, statisticsMap, localParamsMap);
    }
}
