/*
 * Keeps, for each position and source pair, a sliding window of request timestamps in one
 * process-wide instance: checkFrequency prunes and counts that window, and recordRequest appends
 * to it. setConfig, checkFrequency and recordRequest all synchronize on that instance, so a config
 * change, a check and a record never interleave. A check records nothing, so callers must call
 * recordRequest once a request is actually made, or the window never fills and the limit never
 * trips.
 */
package unnamed;

import android.util.Log;

import com.xm.ark.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 广告请求频次控制：同一广告位同一广告源在 freqTime 秒内最多请求 freqAdIdCeil 次；
 * 命中跳过人群的请求按 fillSkipRate（百分比）跳过
 */
public class AdFrequencyManager {

    /** 超出频次 */
    public static final int REASON_FREQUENCY = 1;

    /** 人群跳过 */
    public static final int REASON_SKIP = 2;

    private static final AdFrequencyManager sInstance = new AdFrequencyManager();

    /**
     * Keys are positionId + "_" + sourceType. Lists grow only in recordRequest and are trimmed
     * only when checkFrequency reads that key.
     */
    private final Map<String, List<Long>> requestTimes = new HashMap<>();

    private final Random random = new Random();

    private int freqTime;

    private int adNum;

    private int skipRate;

    private List<String> skipAudience;

    public static AdFrequencyManager getInstance() {
        return sInstance;
    }

    public synchronized void setConfig(int freqTime, int adNum, int skipRate, List<String> skipAudience) {
        this.freqTime = freqTime;
        this.adNum = adNum;
        this.skipRate = skipRate;
        this.skipAudience = skipAudience;
    }

    /**
     * @return 0 可以请求，否则为不请求的原因
     */
    public synchronized int checkFrequency(String positionId, String sourceType, String crowdId,
                                           boolean bidding, boolean noEcpm) {
        // A zero or negative window or cap switches the frequency limit off, but the audience skip
        // below still runs.
        if (freqTime > 0 && adNum > 0) {
            List<Long> times = requestTimes.get(positionId + "_" + sourceType);
            if (times != null) {
                // The 1000L factor keeps the window in long milliseconds. Example: freqTime 60 and
                // adNum 3, with stamps 10 s, 40 s and 70 s old. The 70 s stamp is removed and two
                // remain; 2 < 3, so the check falls through to the skip test.
                long from = System.currentTimeMillis() - freqTime * 1000L;
                Iterator<Long> iterator = times.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next() < from) {
                        iterator.remove();
                    }
                }
                if (times.size() >= adNum) {
                    return REASON_FREQUENCY;
                }
            }
        }
        // Bidding requests are never skipped. nextInt(100) gives 0 to 99, so skipRate 30 skips
        // about 30 of every 100 matching requests, and 100 or more skips every one.
        if (!bidding && skipRate > 0 && skipAudience != null && crowdId != null
                && skipAudience.contains(crowdId) && random.nextInt(100) < skipRate) {
            return REASON_SKIP;
        }
        return 0;
    }

    public synchronized void recordRequest(String sessionId, String positionId, String sourceType) {
        String key = positionId + "_" + sourceType;
        List<Long> times = requestTimes.get(key);
        if (times == null) {
            times = new ArrayList<>();
            requestTimes.put(key, times);
        }
        times.add(System.currentTimeMillis());
    }

    public void log(String tag, String message) {
        if (LogUtils.isLogEnable()) {
            Log.d(tag, message);
        }
    }
}
