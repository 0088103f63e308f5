/*
 * Remembers, per ad position type, the best recent bid result and turns it into parameters for a
 * later bid request. Records sit in an in-memory map keyed by position type and are mirrored as
 * JSON in an MMKV store: the constructor reloads them, and each change is written back by persist
 * on a worker thread. notifyLoaded stores a new result when there is no record, the record is over
 * a day old, the session differs or the new ecpm is higher; notifyShowed marks a record shown;
 * getBaiduParams reads it and drops it once expired. The instance is created lazily through a
 * holder class.
 */
package com.xm.ark.adcore.core.managers;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import com.quavafen.callshow.StringDecoder;
import unnamed.ErrorFormatter;

public class BidRecordManager {
    private static final String bidKey = StringDecoder.decode("");

    private static final String recordsKey;

    static {
        StringDecoder.decode("");
        recordsKey = StringDecoder.decode("");
    }

    private static final class BidRecordManagerHolder {
        private static final BidRecordManager instance = new BidRecordManager();
    }

    /**
     * ConcurrentSkipListMap lets the notify calls and the worker-thread serialization in persist
     * touch the map from different threads without extra locking.
     */
    private final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<>();

    private final MMKV storage = MMKVUtils.mmkvWithID(StringDecoder.decode(""));

    public static BidRecordManager getInstance() {

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

        return BidRecordManagerHolder.instance;
    }

    private BidRecordManager() {
        // Runs once, on the first getInstance; a missing or empty stored string leaves the map
        // empty, and BidRecordTypeReference makes fastjson return Integer keys and BidRecordBean
        // values.
        String recordJson = storage.decodeString(recordsKey, "");
        if (!TextUtils.isEmpty(recordJson)) {
            StringDecoder.decode("");
            Map<Integer, BidRecordBean> records = JSON.parseObject(recordJson,
                    new BidRecordTypeReference(this));
            if (records != null && !records.isEmpty()) {
                bidRecords.putAll(records);
            }
        }

        if (android.os.Build.BRAND.equals("") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }

    }

    private boolean isExpired(BidRecordBean record) {
        // Expired once more than 86,400,000 ms (24 hours) have passed since requestTime; a record
        // requested 25 hours ago is expired, one from 23 hours ago is not.
        boolean result = System.currentTimeMillis() - record.requestTime > 1000 * 60 * 60 * 24;

        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }


        return result;
    }

    private void persist() {
        // The JSON is built when the task runs, not when persist is called, so it holds the map's
        // latest state; several quick changes each schedule a write of that state.
        ThreadUtils.runInGlobalWorkThread(() -> {
            String s = JSON.toJSONString(bidRecords);
            StringDecoder.decode("");
            BidRecordManager.this.storage.encode(recordsKey,
                    s);
        });

        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public ArrayMap<String, String> getBaiduParams(int adPositionType, boolean isSetBidding) {
        // Returns null when no record exists or it has just expired; otherwise a map with a
        // source-type entry picked from four known types or a default, a price, a bidding flag and
        // a shown flag.
        ArrayMap<String, String> values = null;
        BidRecordBean record = bidRecords.get(adPositionType);
        if (record != null) {
            if (isExpired(record)) {
                bidRecords.remove(adPositionType);
                persist();
            } else {
                values = new ArrayMap<>();
                if (StringDecoder.decode("").equals(record.sourceType)) {
                    values.put(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                } else if (StringDecoder.decode("").equals(record.sourceType)) {
                    values.put(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                } else if (StringDecoder.decode("").equals(record.sourceType)) {
                    values.put(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                } else if (StringDecoder.decode("").equals(record.sourceType)) {
                    values.put(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                } else {
                    values.put(StringDecoder.decode(""),
                            StringDecoder.decode(""));
                }

                // Price is (ecpm + configured loss price) × 100 cast to int, which truncates; ecpm
                // 3.456 with loss price 0 gives 345.
                values.put(StringDecoder.decode(""),
                        (int) ((record.ecpm + AdConfigManager.getInstance().getLossPrice().doubleValue()) * 100) + "");
                values.put(StringDecoder.decode(""),
                        isSetBidding ? StringDecoder.decode("") : StringDecoder.decode(""));
                values.put(StringDecoder.decode(""),
                        record.isShowed ? StringDecoder.decode("") : StringDecoder.decode(""));
            }
        }

        return values;
    }

    public void notifyLoaded(boolean isServerBidding, String sessionId, String source, String adPosId, String adPositionId, int adPositionType, double ecpm, String sourceType, boolean isShowed, long requestTime) {
        ErrorFormatter.formatLoadArgs("", "", "",
                "", "", "", "",
                "", "", "");
        // Nothing is recorded unless source and adPositionId are non-null; source is stored as the
        // record's sourceSessionId, which notifyShowed later matches.
        if (source != null && adPositionId != null) {
            final BidRecordBean current = bidRecords.get(adPositionType);
            if (current != null && LogUtils.isLogEnable()) {
                StringDecoder.decode("");
                final String content = JSON.toJSONString(current);
            }

            // Short-circuit order means isExpired and the session check run only on an existing
            // record, and sessionId must then be non-null. Same session, old ecpm 5.0, new 4.0
            // keeps the old record; a different session replaces it whatever the price.
            if (current == null || isExpired(current) || !sessionId.equals(current.sessionId)
                    || current.ecpm < ecpm) {
                bidRecords.put(adPositionType, new BidRecordBean(sessionId, source, adPosId, adPositionId,
                        adPositionType, ecpm, sourceType, isShowed, requestTime));
                persist();
            }
        }

        if (1 << 26 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }


    }

    public void notifyShowed(String source, String sourceSessionId, int adPositionType) {
        ErrorFormatter.formatShowArgs("", "", "");
        BidRecordBean current = bidRecords.get(adPositionType);
        // Only a record whose sourceSessionId equals the given id is marked shown; a null id or a
        // mismatch changes nothing and skips the write.
        if (current != null && sourceSessionId != null && sourceSessionId.equals(current.sourceSessionId)) {
            current.isShowed = true;
            persist();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }


    }

    @Keep
    static class BidRecordBean {
        public String sessionId;
        public String sourceSessionId;
        public String adPosId;
        public String adPositionId;
        public int adPosType;
        public double ecpm;
        public String sourceType;
        public boolean isShowed;
        public long requestTime;

        public BidRecordBean() {
        }

        public BidRecordBean(String sessionId, String sourceSessionId, String adPosId, String adPositionId,
                             int adPosType, double ecpm, String sourceType, boolean isShowed, long requestTime) {
            this.sessionId = sessionId;
            this.sourceSessionId = sourceSessionId;
            this.adPosId = adPosId;
            this.adPositionId = adPositionId;
            this.adPosType = adPosType;
            this.ecpm = ecpm;
            this.sourceType = sourceType;
            this.isShowed = isShowed;
            this.requestTime = requestTime;
        }
    }
}
