/*
 * Single entry point for analytics. It builds JSON payloads for page, key-value, error, map and
 * named events and passes each one to dispatch. Dispatch either sends the event on a background
 * thread through one EventSender or, while the ad service reports android-id use as disabled,
 * holds it in a list until flushEvents replays it. Ad click, show and generic ad events go
 * straight to AdStatsReporter, startup data goes straight to UploadQueue, and UROI ad records go
 * through a builder; dispatch never holds any of these back. A static source extra is attached to
 * the next uploadEvent only.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.statistics.third_party.StatisticsHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdStatsReporter;
import unnamed.ScFactory;
import unnamed.UploadQueue;
import unnamed.UroiEvent;
import unnamed.UroiSdkLock;

public class StatisticsReporter {

    /**
     * Created on the first held-back event; stays null while dispatch sends events at once.
     */
    private List<PendingEvent> pendingEvents;

    private Context appContext;

    private static StatisticsReporter instance;

    /**
     * Static and volatile, so a value set from any thread is seen by the next uploadEvent on any
     * other thread.
     */
    private static volatile String PENDING_INSERT_SRC = null;

    /**
     * One sender is shared by every dispatched event.
     */
    private EventSender sender;

    private StatisticsReporter(Context context) {
        // Stores the application context, so the long-lived singleton does not hold on to an
        // activity.
        this.appContext = context.getApplicationContext();
        sender = new EventSender(appContext);
    }

    /**
     * Example: setPendingExtra("x") and then uploadEvent("a") sends both values; a second
     * uploadEvent("b") sends only its event name.
     */
    public static void setPendingExtra(String extra) {
        PENDING_INSERT_SRC = extra;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * The first call's context builds the instance, and later calls ignore their context. Any
     * failure during construction is rethrown unchanged and leaves instance null, so a later call
     * tries again.
     */
    public static StatisticsReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticsReporter.class) {
                try {
                    if (instance == null) {
                        instance = new StatisticsReporter(context);
                    }
                } catch (Throwable e) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    throw e;
                }
            }
        }
        StatisticsReporter reporter = instance;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return reporter;
    }

    /**
     * Only force == false does anything: it replays held events through dispatch in the order they
     * were added, clears the list and flushes the upload queue. force == true is a no-op.
     */
    public void flushEvents(boolean force) {
        if (!force) {
            if (pendingEvents != null) {
                for (PendingEvent event : pendingEvents) {
                    dispatch(event.eventName, event.payload);
                }
                pendingEvents.clear();
            }
            UploadQueue.getInstance(appContext).flush();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Forwards every argument to AdStatsReporter.reportAdClick without going through dispatch.
     */
    public void recordAdRequest(SceneAdRequest adRequest, String ecpmLevel, String ecpmSecondaryLevel,
            int type, @Nullable Map<String, Object> ad5Extra, Map<String, Object> xmAdExtra) {
        AdStatsReporter.getInstance(appContext).reportAdClick(adRequest, ecpmLevel, ecpmSecondaryLevel,
                type, ad5Extra, xmAdExtra);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Forwards to AdStatsReporter.reportEvent and skips the held-back list.
     */
    public void recordAdEvent(String eventName, String adPlat, String adCode,
                                    int dt2, @Nullable Map<String, Object> extras) {
        AdStatsReporter.getInstance(appContext)
                .reportEvent(eventName, adPlat, adCode, dt2, extras);
        int eventT = 0;
        while (eventT < 10) {
            eventT++;
        }
    }

    public void uploadEvent(String eventName) {
        try {
            JSONObject extra = new JSONObject();
            extra.put(StringDecoder.decode(""), eventName);
            // The extra is consumed here: it is added once and cleared, so it reaches only this
            // one upload event.
            if (!TextUtils.isEmpty(PENDING_INSERT_SRC)) {
                extra.put(StringDecoder.decode(""), PENDING_INSERT_SRC);
                PENDING_INSERT_SRC = null;
            }
            dispatch(StringDecoder.decode(""), extra);
            // The same JSONObject instance is also handed to the third-party holder, so both
            // receivers share one payload object.
            StatisticsHolder.getInstance().execUpload(appContext, StringDecoder.decode(""), extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Forwards every argument to AdStatsReporter.reportAdShow without going through dispatch.
     */
    public void recordAdFill(SceneAdRequest adRequest, String ecpmLevel, String ecpmSecondaryLevel,
                                  int type, @Nullable Map<String, Object> ad5Extra, Map<String, Object> xmAdExtra) {
        AdStatsReporter.getInstance(appContext).reportAdShow(adRequest, ecpmLevel, ecpmSecondaryLevel,
                type, ad5Extra, xmAdExtra);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Goes straight onto the upload queue, so the android-id setting never holds startup data
     * back.
     */
    public void reportStartup() {
        UploadQueue.getInstance(appContext)
                .enqueue(new ScFactory().create());
    }

    /**
     * If a put fails, the exception is printed and whatever was added is still dispatched. Per
     * org.json, a null value leaves its key out.
     */
    public void recordKeyValue(String key, String value) {
        JSONObject param = new JSONObject();

        try {
            param.put(StringDecoder.decode(""), key);
            param.put(StringDecoder.decode(""), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        dispatch(StringDecoder.decode(""), param);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Does nothing until the ad service reports that the CSJ UROI SDK is initialized.
     */
    public void reportUroiAd(String sceneId, @NonNull String adId, @NonNull UROIAdEnum.Operate operate,
                             @NonNull String adnName, @Nullable Double price, @Nullable String adKey) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (!service.hasCsjUroiSdkInit()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        UroiEvent.Builder builder = new UroiEvent.Builder();
        builder.setAdId(adId);
        builder.setOperate(operate);
        UROIAdEnum.ADN adn;
        // Compares adnName against three decoded network names in order; any other name, including
        // null, maps to ADN.other.
        if (StringDecoder.decode("").equals(adnName)) {
            adn = UROIAdEnum.ADN.bytedance_pangle;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        } else if (StringDecoder.decode("").equals(adnName)) {
            adn = UROIAdEnum.ADN.gdt;
            int adnI = 0;
            while (adnI < 10) {
                adnI++;
            }
        } else if (StringDecoder.decode("").equals(adnName)) {
            adn = UROIAdEnum.ADN.baidu;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            adn = UROIAdEnum.ADN.other;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        builder.setAdn(adn);
        // adShow is true only for the ad_show operation.
        builder.setAdShow(operate == UROIAdEnum.Operate.ad_show);
        builder.setSceneId(sceneId);
        builder.setSdkVersion(String.valueOf(service.getSDKVersionCode()));
        // The ad key is added only as its MD5 hash, and only when it is non-empty.
        if (!TextUtils.isEmpty(adKey)) {
            builder.setAdKeyMd5(Md5Utils.MD5Encode(adKey));
        }
        // Click and show records get a union type; other operations get none. Example: price 1.5
        // sets waterfall_target and "1.5", while a null price or 0.0 sets unknown_price.
        if (operate == UROIAdEnum.Operate.ad_click || operate == UROIAdEnum.Operate.ad_show) {
            if (price != null && price != 0) {
                builder.setUnionType(UROIAdEnum.UnionType.waterfall_target);
                builder.setPrice(String.valueOf(price));
            } else {
                builder.setUnionType(UROIAdEnum.UnionType.unknown_price);
            }
        }
        builder.build();
        synchronized (UroiSdkLock.class) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 广告错误事件
     */
    public void recordError(int type, String position, String sourceType, String code, String message) {
        // If any put fails, nothing is dispatched, unlike recordKeyValue, which sends whatever it
        // managed to add.
        try {
            JSONObject extra = new JSONObject();
            extra.put("error_type", type);
            extra.put("ad_position", position);
            extra.put("ad_source", sourceType);
            extra.put("error_code", code);
            extra.put("error_message", message);
            dispatch("sdk_ad_error", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void recordEvent(String subEventName, String pageName, String buttonName) {
        // Without a page name no event is sent; the button name and sub-event name are added only
        // when non-empty.
        if (TextUtils.isEmpty(pageName)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        try {
            JSONObject extra = new JSONObject();
            extra.put(StringDecoder.decode(""), pageName);
            if (!TextUtils.isEmpty(buttonName)) {
                extra.put(StringDecoder.decode(""), buttonName);
            }
            if (!TextUtils.isEmpty(subEventName)) {
                extra.put(StringDecoder.decode(""), subEventName);
            }
            dispatch(StringDecoder.decode(""), extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void recordEventName(String eventName) {
        try {
            // The event name becomes a field inside a payload sent under a fixed decoded event
            // name, not the name the event is dispatched under.
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(""), eventName);
            dispatch(StringDecoder.decode(""), param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 弹窗展示：以弹窗名记一条事件
     */
    public void recordWindowName(String windowName) {
        // Uses the same key and event as recordEventName, so window records look the same as named
        // events downstream.
        recordEventName(windowName);
    }

    public void recordMap(String eventName, Map<?, ?> data) {
        try {
            // The broad catch also covers runtime failures while converting the map; in that case
            // nothing is dispatched.
            JSONObject jsonData = new JSONObject(data);
            dispatch(eventName, jsonData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Every JSON-built event passes through here, and the ad service setting is read again on each
     * call.
     */
    public void dispatch(String eventName, JSONObject data) {
        IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
        if (adService.isDisableAndroidId()) {
            // Held back until flushEvents is called.
            if (pendingEvents == null) {
                // Created lazily, and added to in call order, which flushEvents later keeps.
                pendingEvents = new ArrayList<>();
            }

            pendingEvents.add(new PendingEvent(eventName, data));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The field is copied into a local so the background task uses the sender as it was when
        // this call ran.
        EventSender send = sender;
        // Sending runs on a shared cached executor, so the caller does not wait for the upload
        // queue.
        CommonCachedExecutors.runInThread(() -> send.sendEvent(eventName, data));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Forwards the raw fields to AdStatsReporter.prepare; nothing is sent through dispatch.
     */
    public void recordCoded(int adType, String adEvent, String adExtras,
            String adId, String adPlatform) {
        AdStatsReporter.getInstance(appContext).prepare(adType, adEvent, adExtras,
                adId, adPlatform);
        int codeI = 0;
        while (codeI < 10) {
            codeI++;
        }
    }

    /**
     * Dispatches name and flag even if a put failed, then registers flag and checks it.
     */
    public void recordAndRemember(String name, String flag) {
        JSONObject param = new JSONObject();
        try {
            param.put(StringDecoder.decode(""), name);
            param.put(StringDecoder.decode(""), flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatch(StringDecoder.decode(""), param);
        ActivityChecker.getInstance().addKnownActivity(flag);
        // The flag was registered on the line above, so only a null or empty flag takes the
        // unknown-name branch.
        ActivityChecker.getInstance().verifyActivity(flag);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Inner class holding the payload by reference, so changes made to that JSONObject before
     * flushEvents appear in the replayed event.
     */
    private class PendingEvent {

        String eventName;

        JSONObject payload;

        public PendingEvent(String eventName, JSONObject payload) {
            this.eventName = eventName;
            this.payload = payload;
        }
    }
}
