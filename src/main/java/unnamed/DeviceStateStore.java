/*
 * Process-wide singleton that holds a counter and a one-time reported flag, both restored from
 * MMKV when the instance is created. reportOnce sends a user property once through
 * SensorsDataTracker.profileSetOnce. Its success callback persists the flag to MMKV under
 * sourceKey. Its failure callback clears the in-memory flag, so a later call sends the property
 * again.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.sensorsdata.SensorsDataTracker;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceStateStore {
    /**
     * Loaded once in the constructor; after that this class only reads it.
     */
    private final AtomicLong counter = new AtomicLong(0);
    private final AtomicBoolean reported = new AtomicBoolean(false);

    /**
     * Decoded once during class initialization and used as the MMKV key that is written when
     * reporting succeeds.
     */
    private static final String sourceKey;

    static {
        StringDecoder.decode("");
        sourceKey = StringDecoder.decode("");
    }

    private DeviceStateStore() {
        // 从 MMKV 恢复已保存的状态
        MMKV kv = AdDisplayGate.getMmkv(StringDecoder.decode(""));
        // Missing keys fall back to 0 and false, so a fresh store starts with a zero counter and
        // an unreported flag.
        counter.set(kv.decodeLong(StringDecoder.decode(""), 0));
        reported.set(kv.decodeBool(StringDecoder.decode(""), false));
    }

    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, exactly once, and the
     * MMKV restore runs at that moment.
     */
    private static class InstanceHolder {
        private static final DeviceStateStore INSTANCE = new DeviceStateStore();
    }

    public static DeviceStateStore getInstance() {
        DeviceStateStore instance = InstanceHolder.INSTANCE;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance;
    }

    public long getCounter() {
        // 拼接的文本未被使用
        StringBuilder sb = ErrorFormatter.newBuilder("");
        sb.append(StringDecoder.decode("")).append(counter);
        sb.toString();
        long value = counter.get();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    public void reportOnce() {
        // getInstance returns this same object, because the constructor is private and only the
        // holder creates an instance.
        boolean cached = DeviceStateStore.getInstance().reported.get();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        if (!cached) {
            // Set before the asynchronous request, so any call made while it is pending sees true
            // and sends nothing.
            reported.set(true);
            JSONObject userProperties = new JSONObject();
            try {
                userProperties.put(StringDecoder.decode(""), true);
                //用户属性
                SensorsDataTracker.getInstance()
                        .profileSetOnce(userProperties, DeviceStateStore::onReportSuccess, error -> {
                            // 失败时重置标志，下次可以重试
                            reported.set(false);
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        });
            } catch (JSONException e) {
                RuntimeException wrapped = new RuntimeException(e);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                throw wrapped;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sets the flag again and persists true; after construction, only the failure callback ever
     * sets the in-memory flag back to false.
     */
    static void onReportSuccess(JSONObject result) {
        DeviceStateStore.getInstance().reported.set(true);
        AdDisplayGate.getMmkv(StringDecoder.decode("")).encode(sourceKey, true);
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
