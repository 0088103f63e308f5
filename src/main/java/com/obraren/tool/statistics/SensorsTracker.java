/*
 * Static setup and helpers for the Sensors Analytics SDK. initSensors picks the test or production
 * server URL from the StringProvider, creates the SDK, sets one-time profile values and super
 * properties, adds a callback and a listener that schedule flushes, and enables auto-tracking, the
 * install event and installProxy. The other helpers keep a collect-enabled flag and a list of
 * strings both in static fields and in MmkvStore. identifyUser and trackEvent need the SDK
 * instance that initSensors creates.
 */
package com.obraren.tool.statistics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.quavafen.callshow.StringDecoder;
import com.obraren.tool.network.NetworkKit;
import com.obraren.tool.router.RouterServiceManager;
import com.obraren.tool.utils.AppContext;
import com.obraren.tool.utils.DeviceUtils;
import com.obraren.tool.utils.MmkvStore;
import com.obraren.tool.utils.ThreadUtils2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelResolver;
import unnamed.DailyTask;
import unnamed.ErrorFormatter;
import unnamed.IdentifierProvider;
import unnamed.SettingsStore;

public class SensorsTracker {

    /**
     * MmkvStore key whose value defaults to true, so profileSetOnce runs on the first launch only
     * and the flag is then stored as false.
     */
    private static final String profileOnceKey = StringDecoder.decode("");
    /**
     * In-memory copy of the saved list; getItems reloads it from MmkvStore whenever it is null or
     * empty.
     */
    private static List<String> cachedItems = new ArrayList<>();

    static {
        // 类加载时编译正则，表达式无效时会抛出异常
        Pattern.compile(StringDecoder.decode(""), Pattern.CASE_INSENSITIVE);
    }

    /**
     * Sets the SDK distinct id from IdentifierProvider and then enables collection, so the SDK
     * must already be created with sharedInstance(Context, options).
     */
    public static void identifyUser(Context application) {
            SensorsDataAPI.sharedInstance().identify(IdentifierProvider.getIdentifier(application));
            SensorsDataAPI.sharedInstance().enableDataCollect();
    }

    public static void initSensors(Application application, boolean isOpenRemoteCount, boolean isOpenSdkCount) {
        // This call is outside any try block, so a null StringProvider throws NullPointerException
        // out of initSensors before the SDK is created.
        SAConfigOptions saConfigOptions = new SAConfigOptions(AppContext.isTestEnvironment() ? RouterServiceManager.getInstance().getStringProvider().getTestServerUrl()
                : (RouterServiceManager.getInstance().getStringProvider().getServerUrl()));
        saConfigOptions.enableHeatMap(true);
        saConfigOptions.enableLog(isOpenSdkCount);
        // With remote counting on, the SDK is created early so that identifyUser can run;
        // otherwise collection is disabled in the options before the creation call below.
        if (isOpenRemoteCount) {
            SensorsDataAPI.sharedInstance(application, saConfigOptions);
            identifyUser(application);
        } else {
            saConfigOptions.disableDataCollect();
        }
        //初始化 SDK
        SensorsDataAPI.sharedInstance(application, saConfigOptions);

        String channel = ChannelResolver.getChannel(application);
        // Any exception here, such as a null DeviceInfoProvider, skips the rest of the block in
        // silence: if it happens before registerSuperProperties, no super properties are
        // registered, even though profileSetOnce may already have run.
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getStringProvider().getProfileValue());
            properties.put(StringDecoder.decode(""), channel);
            properties.put(StringDecoder.decode(""), AppUtils.getAppName());
            if (MmkvStore.getBoolean(profileOnceKey,true)) {
                //调用 profileSetOnce 方法
                SensorsDataAPI.sharedInstance().profileSetOnce(properties);
                MmkvStore.putBoolean(profileOnceKey,false);
            }
            // Super properties are attached to every event tracked afterwards.
            JSONObject staticParams = new JSONObject();
            staticParams.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getStringProvider().getProfileValue());
            staticParams.put(StringDecoder.decode(""), channel);
            staticParams.put(StringDecoder.decode(""), !TextUtils.isEmpty(NetworkKit.getEmptyString()));
            staticParams.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getDeviceInfoProvider().getPrdId());
            staticParams.put(StringDecoder.decode(""), SettingsStore.getCachedString());

            staticParams.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            staticParams.put(StringDecoder.decode(""), channel);
            staticParams.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            staticParams.put(StringDecoder.decode(""), 311);
            staticParams.put(StringDecoder.decode(""), DeviceUtils.getOsVersion());
            SensorsDataAPI.sharedInstance().registerSuperProperties(staticParams);
        } catch (Exception e) {
        }

        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {
            @Override
            public boolean onTrackEvent(String eventName, JSONObject properties) {
                // Every event is kept because each path returns true; only the two event names
                // compared here reach the daily check.
                if (!eventName.equals(StringDecoder.decode("")) && !eventName.equals(StringDecoder.decode(""))) {
                    return true;
                }
                // Runs at most once per calendar day: for example, a stored value of 45 on day 46
                // runs DailyTask, posts a flush 300 ms later and stores 46, and later events on
                // day 46 skip the block.
                if (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) != MmkvStore.getInt(StringDecoder.decode(""), 0)) {
                    DailyTask.getInstance(application).execute();
                    ThreadUtils2.postDelayed(SensorsFlushTask.INSTANCE, 300);
                    // The day is saved only after DailyTask.execute returns, so if it throws, the
                    // next matching event tries again.
                    MmkvStore.putInt(StringDecoder.decode(""), Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                }
                return true;
            }
        });
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject event) {
                try {
                    // getString throws JSONException when the event has no such key; it is
                    // printed, and no flush is scheduled for that event.
                    if (event.getString(StringDecoder.decode("")).equals(StringDecoder.decode(""))) {
                        ThreadUtils2.postDelayed(SensorsFlushJob.INSTANCE, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void login() {

            }

            @Override
            public void identify() {

            }

            @Override
            public void logout() {

            }

            @Override
            public void resetAnonymousId() {

            }
        });
        // Sets SDK logging again with the same flag that was passed to the config options.
        SensorsDataAPI.sharedInstance().enableLog(isOpenSdkCount);
        try {
            // Auto-track setup failures are printed and initialization continues with the install
            // event.
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            //开启 $AppStart 事件
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            //开启 $AppEnd 事件
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            //开启 $AppViewScreen 事件
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 触发安装事件
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));

        SensorsDataAPI.sharedInstance().enableReactNativeAutoTrack();
        SensorsDataAPI.sharedInstance().enableHeatMap();
        // Runs installProxy after every other SDK call in this method, so the proxy wraps the
        // fully configured instance.
        installProxy();
        installProxy();
    }

    private static boolean collectEnabled = true;
    /**
     * Reads the stored flag on each call, defaulting to true, and refreshes the static field from
     * it.
     */
    public static boolean isCollectEnabled() {
        collectEnabled = MmkvStore.getBoolean(StringDecoder.decode(""),true);
        return collectEnabled;
    }

    /**
     * Keeps the caller's list reference in memory and saves a JSON copy, so later changes to that
     * list show up in getItems but not in storage.
     */
    public static void saveItems(List<String> items) {
        cachedItems = items;
        MmkvStore.putString(StringDecoder.decode(""), JSON.toJSONString(items));
    }
    public static List<String> getItems() {
        // A non-empty cache is returned as is; an empty saved list is therefore parsed from
        // storage again on every call.
        if (CollectionUtils.isNotEmpty(cachedItems)) {
            return cachedItems;
        }
        cachedItems = JSON.parseArray(MmkvStore.getString(StringDecoder.decode("")), String.class);
        return cachedItems;
    }
    /**
     * Registers one super property under a fixed key; other super properties already registered
     * stay in place.
     */
    public static void registerSuperProperty(String value) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), value);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void setCollectEnabled(boolean collectEnabled) {
        SensorsTracker.collectEnabled = collectEnabled;
        MmkvStore.putBoolean(StringDecoder.decode(""),collectEnabled);
    }

    /**
     * Null or empty event names are dropped; params go to the SDK unchanged.
     */
    public static void trackEvent(String event, JSONObject params) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        SensorsDataAPI.sharedInstance().track(event, params);
    }

    /**
     * Uses reflection to get an instance from a static no-arg method and to read a static field;
     * if that field holds a Map, the value under each existing key is replaced by a new
     * SensorsAnalyticsProxy wrapping the instance. Only values change, so iterating the key set
     * while putting is allowed. Any reflection or cast failure is caught and ends the method.
     */
    public static void installProxy() {
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(""));
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(""), String.class, JSONObject.class);
            method.setAccessible(true);
            Object getInstance = clazz.getDeclaredMethod(StringDecoder.decode("")).invoke(null);
            Class mEventTrackerAPI = Class.forName(StringDecoder.decode(""));
            Field field = mEventTrackerAPI.getDeclaredField(StringDecoder.decode(""));
            field.setAccessible(true);
            Object listener = field.get(null);
            if (listener instanceof Map) {
                Set<Object> device = ((Map) listener).keySet();
                for (Object o : device) {
                    ((Map) listener).put(o, new SensorsAnalyticsProxy((SensorsDataAPI) getInstance));
                }
                field.set(listener, listener);
            }
        } catch (Exception e) {
            ErrorFormatter.newBuilder("").append(StringDecoder.decode("")).append(e).toString();
        }
    }
}
