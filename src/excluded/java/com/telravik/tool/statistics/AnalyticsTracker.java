/*
 * Sets up and drives the Sensors Analytics SDK, and keeps a data-collect flag and a list of event
 * names in preferences through SpUtils. initialize chooses a server URL by region, starts
 * collection only when firstNA is true, sets a one-time user profile and registers super
 * properties. It then installs a track callback that runs a daily task and an event listener that
 * schedules a session task, and it turns on auto-tracking. Finally replaceSensorsProxies uses
 * reflection to read a static map and point each of its entries at a new SensorsAnalyticsProxy
 * around the SDK instance.
 */
package com.telravik.tool.statistics;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.telravik.tool.network.NetworkUtils;
import com.telravik.tool.router.Router;
import com.telravik.tool.utils.DeviceInfo;
import com.telravik.tool.utils.EnvUtils;
import com.telravik.tool.utils.SpUtils;
import com.telravik.tool.utils.UiTaskUtils;
import com.eltaria.callshow.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdGate;
import unnamed.ChannelHelper;
import unnamed.IdentityHelper;
import unnamed.SessionHelper;
import unnamed.StringBuilderFactory;

public class AnalyticsTracker {


    /**
     * Fallback day-of-year when none is stored. Day-of-year runs from 1 to 366, so with nothing
     * stored the first check always sees a new day.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Preference key that makes profileSetOnce run only on the first launch.
     */
    private static final String firstRunKey = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
        new ArrayList<>();
        Pattern.compile(StringDecoder.decode(""), Pattern.CASE_INSENSITIVE);
    }

    /**
     * Cached copy of the stored flag. isDataCollectEnabled reloads it on each call.
     */
    private static boolean dataCollectEnabled = true;
    /**
     * In-memory cache of the saved event names. getTrackedEventNames reads preferences only while
     * this is empty.
     */
    private static List<String> trackedEventNames = new ArrayList<>();

    /**
     * Returns the stored value, or true if it was never saved, and refreshes the cache with it.
     */
    public static boolean isDataCollectEnabled() {
        dataCollectEnabled = SpUtils.getBoolean(StringDecoder.decode(""), true);
        return dataCollectEnabled;
    }

    /**
     * Updates the cache and the preference only. The SDK's own collection state is set in
     * initialize.
     */
    public static void setDataCollectEnabled(boolean enabled) {
        dataCollectEnabled = enabled;
        SpUtils.putBoolean(StringDecoder.decode(""), enabled);
    }

    public static void trackEvent2(String eventName, JSONObject jsonObject) {

        // Null or empty names are dropped before they reach the SDK, and the properties object is
        // passed on unchanged.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        SensorsDataAPI.sharedInstance().track(eventName, jsonObject);

    }

    public static void saveEventNames(List<String> list) {
        // The cache now holds the caller's list itself, while preferences get a JSON array string
        // made by fastjson.
        trackedEventNames = list;
        SpUtils.putString(StringDecoder.decode(""), JSON.toJSONString(list));
    }

    /**
     * Registers a single-key super property. If the put fails, the error is logged and nothing is
     * registered.
     */
    public static void registerSuperProperty(String value) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), value);

            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static List<String> getTrackedEventNames() {
        // A non-empty cache wins. Otherwise whatever fastjson parses from the stored string
        // becomes the new cache.
        if (CollectionUtils.isNotEmpty(trackedEventNames)) {
            return trackedEventNames;
        }
        String jsonString = SpUtils.getString(StringDecoder.decode(""));
        trackedEventNames = JSON.parseArray(jsonString, String.class);
        return trackedEventNames;
    }

    /**
     * 配置神策数据
     */
    public static void initialize(Application application, boolean firstNA, boolean debug) {

        // The server URL comes from the router config, using the overseas URL when EnvUtils
        // reports international and the domestic URL otherwise.
        String sa_server_url = EnvUtils.isInternational() ? Router.getInstance().getConfig().getOverseasUrl() : Router.getInstance().getConfig().getDomesticUrl();

        final SAConfigOptions options = new SAConfigOptions(sa_server_url);
        options.enableHeatMap(true);
        options.enableLog(debug);

        if (firstNA) {
            SensorsDataAPI.sharedInstance(application, options).identify(IdentityHelper.getId(application));
            SensorsDataAPI.sharedInstance(application, options).enableDataCollect();
        } else {
            options.disableDataCollect();
        }
        // Makes sure the instance exists in both branches, because every later call uses the
        // no-argument sharedInstance().
        SensorsDataAPI.sharedInstance(application, options);

        final String promotionChannel = ChannelHelper.getChannel(application);

        try {
            JSONObject profile = new JSONObject();
            profile.put(StringDecoder.decode(""), Router.getInstance().getConfig().getChannelId());
            profile.put(StringDecoder.decode(""), promotionChannel);
            profile.put(StringDecoder.decode(""), AppUtils.getAppName());
            // The flag is set to false after the first run, so later launches never send the
            // profile again, even if the channel changes.
            if (SpUtils.getBoolean(firstRunKey, true)) {
                SensorsDataAPI.sharedInstance().profileSetOnce(profile);
                SpUtils.putBoolean(firstRunKey, false);
            }

            // Super properties are attached to every event tracked afterwards. They include the
            // channel, login state from a non-empty token, the product id, the ad id, the version
            // code as both text and number, and the ROM version. Any exception here skips the
            // remaining puts and the registration and is swallowed.
            JSONObject superProperties = new JSONObject();
            superProperties.put(StringDecoder.decode(""), Router.getInstance().getConfig().getChannelId());
            superProperties.put(StringDecoder.decode(""), promotionChannel);
            superProperties.put(StringDecoder.decode(""), !TextUtils.isEmpty(NetworkUtils.getToken()));
            superProperties.put(StringDecoder.decode(""), Router.getInstance().getProductInfo().getPrdId());
            superProperties.put(StringDecoder.decode(""), AdGate.getAdId());

            superProperties.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            superProperties.put(StringDecoder.decode(""), promotionChannel);

            superProperties.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            superProperties.put(StringDecoder.decode(""), 312);
            superProperties.put(StringDecoder.decode(""), DeviceInfo.getRomVersion());
            SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);
        } catch (Exception e) {
        }

        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject eventProperties) {
                // For two particular events, the stored day-of-year is compared with today's. For
                // example, a stored 45 and a current 46 cause a session flush, the daily task is
                // posted after 300 ms, and 46 is stored. Because the method returns true, every
                // event is still recorded.
                if (eventName.equals(StringDecoder.decode("")) || eventName.equals(StringDecoder.decode(""))) {
                    int lastday = SpUtils.getInt(StringDecoder.decode(""), DEFAULT_VALUE);
                    int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    if (currentDay != lastday) {
                        SessionHelper.get(application).flush();
                        UiTaskUtils.postDelayed(StatsEvent.DAILY_TASK, 300);
                        SpUtils.putInt(StringDecoder.decode(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    }
                }
                return true;
            }
        });


        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject jsonObject) {
                try {
                    // When one field of a tracked event matches a given value, the session start
                    // task is posted after 1000 ms. A missing field makes getString throw, and
                    // that is caught here.
                    if (jsonObject.getString(StringDecoder.decode("")).equals(StringDecoder.decode(""))) {
                        UiTaskUtils.postDelayed(SessionTasks.ON_START, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void login() {
                //登录
            }

            @Override
            public void identify() {

            }

            @Override
            public void logout() {
                //登出
            }

            @Override
            public void resetAnonymousId() {
                //重置匿名id

            }

        });
        SensorsDataAPI.sharedInstance().enableLog(debug);
        try {
            // Auto-tracks app start, app end and screen views, plus fragment views. A failure is
            // logged, and the installation and heatmap calls below still run.
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }

        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));
        SensorsDataAPI.sharedInstance().enableReactNativeAutoTrack();
        SensorsDataAPI.sharedInstance().enableHeatMap();

        // Runs after the instance is fully configured, because the proxies wrap the object that
        // the reflected getter returns.
        replaceSensorsProxies();

        // The second pass replaces the same keys again, each with a new proxy.
        replaceSensorsProxies();


    }

    public static void replaceSensorsProxies() {


        try {
            Class<?> hostClass = Class.forName(StringDecoder.decode(""));
            // If the class or either method is missing, an exception is thrown and the catch block
            // is reached before the map is touched.
            Method privateMethod = hostClass.getDeclaredMethod(StringDecoder.decode(""), String.class, JSONObject.class);
            privateMethod.setAccessible(true);

            Method apiGetter = hostClass.getDeclaredMethod(StringDecoder.decode(""));
            // invoke(null) needs the getter to be static, and its result is later cast to
            // SensorsDataAPI.
            Object result = apiGetter.invoke(null);

            Class<?> registryOwnerClass = Class.forName(StringDecoder.decode(""));
            Field registryField = registryOwnerClass.getDeclaredField(StringDecoder.decode(""));
            registryField.setAccessible(true);

            Object registryObj = registryField.get(null);
            // A value that is not a Map is left alone.
            if (registryObj instanceof Map) {

                // Every registered entry is pointed at a fresh proxy of the shared API instance
                final Map<Object, Object> registry = (Map<Object, Object>) registryObj;
                // Only the values of existing keys are replaced, so the key set keeps its size
                // while it is being iterated.
                for (Object key : registry.keySet()) {
                    registry.put(key, new SensorsAnalyticsProxy((SensorsDataAPI) result));
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }

                // Writes the same map back into the field. For a static field, the first argument
                // is ignored.
                registryField.set(registryObj, registry);

                StringDecoder.decode("");
                StringDecoder.decode("");

            }
        } catch (Exception e) {
            // Any reflection or cast failure ends up here. Entries already replaced before the
            // failure stay replaced.
            StringBuilderFactory.create("").append(StringDecoder.decode("")).append(e).toString();
        }


    }
}
