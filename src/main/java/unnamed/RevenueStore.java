/*
 * Keeps a running daily tally of ad impressions and their eCPM in an MMKV store and derives an
 * ARPU figure from it. One lazily created instance restores its counters from a JSON record when
 * it is built. Each loadAd call passes the config's eCPM through fetchEcpm, whose callback resets
 * the counters on a new day, adds the value, recomputes ARPU and saves the record again. The
 * listener given to loadAd hears the new ARPU only when it changed and checkAndMarkToday reports
 * true. The write side of a read-write lock serialises these updates.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 收益数据存储
 */
public class RevenueStore implements AdLoadable {

    private static final String unusedKey = StringDecoder.decode("");
    private static final String dateKey;
    private static final String statsKey;

    static {
        StringDecoder.decode("");
        dateKey = StringDecoder.decode("");
        statsKey = StringDecoder.decode("");
    }

    /**
     * Only the write side is used, held around the whole update in loadAd's eCPM callback so the
     * counters, the ARPU and the saved record change together.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Formats the current time into the date string that isSameDay and checkAndMarkToday compare
     * and that is saved as lastDate; two moments count as the same day when their formatted
     * strings are equal.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
    private final MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));

    /**
     * 当前广告展示数量
     */
    private int showCount = 0;
    /**
     * 累计 eCPM 值
     */
    private BigDecimal totalEcpm;
    /**
     * 累计 ARPU 值
     */
    private BigDecimal arpu;
    /**
     * Formatted date of the last update; isSameDay compares it with today to decide whether the
     * counters must be reset.
     */
    private String lastDate;

    /**
     * Restores the counters when a record is stored and parses; totalEcpm and arpu fall back to
     * zero when nothing was restored, while showCount stays 0 and lastDate stays null, so the
     * first update also resets.
     */
    private RevenueStore() {
        String statsStr = store.getString(StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(statsStr)) {
            Stats stats = JSON.parseObject(statsStr, Stats.class);
            if (null != stats) {
                this.showCount = stats.showCount;
                this.totalEcpm = new BigDecimal(stats.accumulativeEcpm);
                this.arpu = new BigDecimal(stats.accumulativeArpu);
                this.lastDate = stats.dayArpu;
            }
        }

        if (null == totalEcpm) {
            totalEcpm = new BigDecimal(0);
        }

        if (null == arpu) {
            arpu = new BigDecimal(0);
        }
    }

    /**
     * The nested holder defers building the instance until getInstance first touches it; JVM class
     * initialisation runs the constructor once.
     */
    private static class Holder {
        private static final RevenueStore INSTANCE = new RevenueStore();
    }

    public static RevenueStore getInstance() {
        RevenueStore instance = Holder.INSTANCE;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    /**
     * Returns false for null or empty input, otherwise true only when the string equals today's
     * date formatted with dateFormat.
     */
    private boolean isSameDay(String date) {
        boolean result = false;
        if (TextUtils.isEmpty(date)) {
            result = false;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        } else {
            result = date.equals(dateFormat.format(System.currentTimeMillis()));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        return result;
    }

    /**
     * Returns true when no date is stored under dateKey (writing today's date there first) or when
     * the stored date equals today; a stored date from an earlier day gives false and is left as
     * it is.
     */
    private boolean checkAndMarkToday() {
        boolean today = false;
        String lastDateTimestampStr = store.getString(dateKey, null);
        if (TextUtils.isEmpty(lastDateTimestampStr)) {
            today = true;
            store.putString(dateKey, dateFormat.format(System.currentTimeMillis()));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            String todayDate = dateFormat.format(System.currentTimeMillis());
            if (lastDateTimestampStr.equals(todayDate)) {
                today = true;
            } else {
                today = false;
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        return today;
    }

    @Override
    public int getAdType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 10;
    }

    @Override
    public void loadAd(AdLoader config, Callback2 listener) {
        // A null config ends the call without touching the counters or the listener.
        if (null == config) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        final String posId = config.getPositionId();
        // fetchEcpm invokes this callback synchronously, so the update finishes before loadAd
        // returns.
        fetchEcpm(config.getEcpm(), new EcpmCallback() {
            @Override
            public void onResult(BigDecimal ecpm) {
                lock.writeLock().lock();
                try {
                    StringDecoder.decode("");
                    String operItem = StringDecoder.decode("") + ecpm;
                    // A new day, or no previous date, starts the tallies from zero before this
                    // impression is counted.
                    if (!isSameDay(lastDate)) {
                        showCount = 0;
                        totalEcpm = new BigDecimal(0);
                        arpu = new BigDecimal(0);
                    }

                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    totalEcpm.toString();
                    StringDecoder.decode("");
                    arpu.toString();

                    showCount++;
                    totalEcpm = totalEcpm.add(ecpm);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    totalEcpm.toString();
                    // ARPU is totalEcpm times 100 divided by 1000, kept to three decimals and
                    // rounded away from zero; for example a total of 12.345 gives 1234.5 / 1000 =
                    // 1.2345, stored as 1.235.
                    BigDecimal result = totalEcpm.multiply(BigDecimal.valueOf(100))
                            .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
                    StringDecoder.decode("");
                    result.toString();
                    if (checkAndMarkToday()) {
                        StringDecoder.decode("");
                        // compareTo ignores scale, so 1.200 and 1.2 count as equal and do not
                        // trigger the listener.
                        if (result.compareTo(arpu) != 0) {
                            StringDecoder.decode("");
                            if (null != listener) {
                                listener.onResult(result.toString());
                            }
                        }
                    } else {
                        StringDecoder.decode("");
                    }

                    StringDecoder.decode("");
                    // The new ARPU and today's date are kept and written back whether or not the
                    // listener fired.
                    arpu = result;
                    lastDate = dateFormat.format(System.currentTimeMillis());
                    String statsStr = Stats.toJson(showCount, totalEcpm.toString(), arpu.toString(), lastDate);
                    store.putString(statsKey, statsStr);
                } catch (Throwable e) {
                    lock.writeLock().unlock();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    throw e;
                }
                lock.writeLock().unlock();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * BigDecimal.valueOf goes through the double's shortest decimal string, so 0.1 becomes exactly
     * 0.1 rather than its binary expansion.
     */
    public void fetchEcpm(double ecpm, EcpmCallback callback) {
        callback.onResult(BigDecimal.valueOf(ecpm));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public interface EcpmCallback {

        void onResult(BigDecimal ecpm);
    }

    /**
     * JSON shape of the persisted record; the JSONField names are the keys that toJson writes and
     * that parsing maps back onto these fields.
     */
    private static class Stats {

        @JSONField(name = "currentAdShowCount")
        public int showCount;

        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        @JSONField(name = "cacheDayARPU")
        public String dayArpu;

        /**
         * Copies the four values into a fresh Stats and serialises it with fastjson; eCPM and ARPU
         * travel as decimal strings so BigDecimal precision survives the round trip.
         */
        public static String toJson(int showCount, String accumulativeEcpm, String accumulativeArpu, String dayArpu) {
            Stats stats = new Stats();
            stats.showCount = showCount;
            stats.accumulativeEcpm = accumulativeEcpm;
            stats.accumulativeArpu = accumulativeArpu;
            stats.dayArpu = dayArpu;
            String json = JSON.toJSONString(stats);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return json;
        }
    }

    @Override
    public void setListener(Callback2 callback) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
