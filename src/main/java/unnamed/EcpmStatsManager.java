/*
 * An ad loader that totals eCPM values and derives a cumulative ARPU from them, persisting both in
 * MMKV. The constructor restores the saved totals as JSON, falling back to zero. loadAd first
 * drops users whose attribution time is more than a day old. Otherwise it asks RevenueStore for an
 * eCPM against the loader's floor price. Under a write lock, the callback adds that eCPM to the
 * totals, recomputes ARPU and reports it to the listener only when it changed. It then writes the
 * new totals back to the store.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Ecpm统计
 *
 */
public class EcpmStatsManager implements AdLoadable {
    /**
     * Count of eCPM values added so far, restored from the cached JSON and incremented once per
     * fetch callback.
     */
    private int showCount = 0;

    /**
     * Both totals are non-null once the constructor finishes: restored from cache or set to zero.
     */
    private BigDecimal accumulativeArpu;
    private BigDecimal accumulativeEcpm;

    /**
     * The write lock wraps the read-modify-write of showCount and both totals in the fetch
     * callback, so overlapping callbacks cannot lose an update.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));

    private static final String statsKey = StringDecoder.decode("");
    private static final String cacheKey = StringDecoder.decode("");

    /**
     * 数字精确运算实例(如：累计ARPU, 累计ECPM)
     */
    private static class Stats {
        /**
         * 累计ecpm
         */
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        /**
         * 累计arpu
         */
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        /**
         * 累计展示次数
         */
        @JSONField(name = "currentAdShowCount")
        public int adShowCount;

        /**
         * The decimals travel as strings so their exact digits and scale survive the round trip;
         * the JSON keys come from the JSONField names above.
         */
        public static String toJson(int adShowCount, String accumulativeEcpm, String accumulativeArpu) {
            Stats stats = new Stats();
            stats.adShowCount = adShowCount;
            stats.accumulativeEcpm = accumulativeEcpm;
            stats.accumulativeArpu = accumulativeArpu;
            String json = JSON.toJSONString(stats);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return json;
        }
    }


    /**
     * 初始化并读取缓存的统计数据
     */
    public EcpmStatsManager() {
        String jsonString = store.decodeString(StringDecoder.decode(""), null);
        // A missing or empty entry leaves the fields at their defaults, so both totals become zero
        // below.
        if (!TextUtils.isEmpty(jsonString)) {
            Stats stats = JSON.parseObject(jsonString, Stats.class);
            if (stats != null) {
                showCount = stats.adShowCount;
                // new BigDecimal throws NumberFormatException if a stored value is not a number,
                // and NullPointerException if that field is absent from the JSON.
                accumulativeEcpm = new BigDecimal(stats.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(stats.accumulativeArpu);
            }
        }
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    @Override
    public int getAdType() {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Fixed ad type identifier for this loader.
        return 10029;
    }

    /**
     * The argument is not stored; results go to the listener passed to loadAd.
     */
    @Override
    public void setListener(Callback2 listener) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void loadAd(AdLoader adLoader, Callback2 listener) {
        String posId = adLoader.getPositionId();
        double floorPrice = adLoader.getEcpm();

        // 1000 * 60 * 60 * 24 is 86,400,000 ms, one day, which fits in an int. Past that window,
        // loadAd returns without fetching and the listener is never called. With no user service,
        // the check is skipped.
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            long userAttributionTime = userService.getUserAttributionTime();
            if (System.currentTimeMillis() - userAttributionTime > 1000 * 60 * 60 * 24) {
                StringDecoder.decode("");
                return;
            }
        }


        // The lambda may run after loadAd returns, so it takes the write lock before touching
        // shared state.
        RevenueStore.getInstance().fetchEcpm(floorPrice, (ecpm) -> {
            lock.writeLock().lock();
            try {
                StringDecoder.decode("");
                String ecpmTag = StringDecoder.decode("");
                String ecpmText = ecpmTag + ecpm;

                StringDecoder.decode("");
                StringDecoder.decode("");
                accumulativeEcpm.toString();
                StringDecoder.decode("");
                accumulativeArpu.toString();
                showCount += 1;

                accumulativeEcpm = accumulativeEcpm.add(ecpm);
                StringDecoder.decode("");
                StringDecoder.decode("");
                accumulativeEcpm.toString();

                // ARPU is total eCPM × 100 / 1000, kept to 3 decimals and rounded away from zero.
                // For example, a total of 1.23456 gives 0.12345600, which becomes 0.124.
                BigDecimal arpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
                StringDecoder.decode("");
                arpu.toString();
                if (userService!= null) {
                    long userAttributionTime = userService.getUserAttributionTime();
                    // The one-day window is checked again here because time may have passed while
                    // fetching. An expired user gets no callback, but the totals are still updated
                    // and saved.
                    if (System.currentTimeMillis() - userAttributionTime > 1000 * 60 * 60 * 24) {
                        StringDecoder.decode("");
                    } else {
                        // compareTo ignores scale, so 1.230 and 1.23 count as equal. A zero eCPM
                        // therefore leaves ARPU unchanged and sends no callback.
                        int a = arpu.compareTo(accumulativeArpu);
                        if (a != 0) {
                            StringDecoder.decode("");
                            if (listener != null) {
                                listener.onResult(arpu.toString());
                            }
                        }
                    }
                }

                StringDecoder.decode("");
                // The cache is written inside the lock, so the stored count and totals always
                // describe the same moment.
                accumulativeArpu = arpu;
                String jsonString = Stats.toJson(showCount, accumulativeEcpm.toString(), accumulativeArpu.toString());
                store.encode(cacheKey, jsonString);
            } finally {
                lock.writeLock().unlock();
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
