/*
 * Filters ad requests using the outcome of earlier ones. onEvent adds a key to a per-day set when
 * its event carries code 20001 and the expected message, and removes it on any other outcome.
 * shouldBlock blocks a request only if all of these hold: the filter is enabled, the type matches,
 * both flags are false, the group is whitelisted and the key is in that set. In that case it
 * blocks with a chance of probability percent. configure must run first, because enabled starts
 * false. The set is shared by both paths and is cleared when the day of month changes.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/** 广告请求过滤器 */
public class AdRequestFilter implements AdFilter {
    /**
     * Together with code 20001, this decides whether onEvent adds a key to the set or removes it.
     */
    private final String expectedMsg = com.quavafen.callshow.StringDecoder.decode("");
    /**
     * Holds keys whose latest event succeeded; every access goes through traceKey.
     */
    private Set<String> seenKeys = new HashSet<>();   // 今日请求过的源
    /**
     * -1 means no day has been recorded yet, so the first reset call only stores the day and does
     * not clear the set.
     */
    private int currentDay = -1; // 当前日期的天数

    /**
     * While false, shouldBlock returns 0 and onEvent returns at once.
     */
    private boolean enabled = false; // 是否开启过滤
    /**
     * A percentage compared against nextInt(100), which lies in 0..99. With 30, draws 0..29 block,
     * about 30%; 0 never blocks and 100 or more always blocks.
     */
    private int probability; // 概率
    private List<String> whitelist; // 白名单

    /** 判断是否过滤某个广告 */
    @Override
    public int shouldBlock(String key, String type, String group, boolean va, boolean vb) {
        if (!enabled) {
            return 0;
        }

        if (!com.quavafen.callshow.StringDecoder.decode("").equals(type)) {
            return 0;
        }

        if (va || vb) {
            return 0;
        }

        // 存在是否是白名单
        if (!TextUtils.isEmpty(group) && whitelist != null && whitelist.contains(group)) {
            // Reset runs before the lookup so that keys seen on an earlier day do not count.
            resetDailyIfNeeded();
            if (seenKeys.contains(traceKey(key))) {

                // 找到对应分组列表,判断是否过滤
                boolean shouldBlock = new Random().nextInt(100) < probability;
                if (shouldBlock) {
                    AdFrequencyManager.getInstance().log(
                            com.quavafen.callshow.StringDecoder.decode(""),
                            com.quavafen.callshow.StringDecoder.decode("") + key
                    );

                    // 5 is the only blocking result; every other path returns 0.
                    return 5;
                } else {
                    AdFrequencyManager.getInstance().log(
                            com.quavafen.callshow.StringDecoder.decode(""),
                            com.quavafen.callshow.StringDecoder.decode("") + key
                    );
                }

                return 0;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }
    private void resetDailyIfNeeded() {
        // DAY_OF_MONTH is 1..31, so only the day number is compared, not the month.
        int now = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (currentDay == -1) {
            currentDay = now;
            return;
        }

        if (currentDay != now) {
            seenKeys.clear();
            currentDay = now;
        }
    }

    /**
     * Returns the key unchanged; because the set is only reached through here, a different key
     * mapping needs changing in one place.
     */
    private String traceKey(String key) {
        return key;
    }

    /** 获取广告请求回调 */
    @Override
    public void onEvent(String name, String key, String type, int code, String msg) {
        if (!enabled) return;
        if (!com.quavafen.callshow.StringDecoder.decode("").equals(type)) {
            return;
        }

        resetDailyIfNeeded();

        if (code == 20001 && expectedMsg.equals(msg)) {
            // add returns false for a duplicate, so repeated successes for one key log only once.
            if (!seenKeys.add(traceKey(key))) {
                return;
            }

            AdFrequencyManager.getInstance().log(
                    com.quavafen.callshow.StringDecoder.decode(""),
                    com.quavafen.callshow.StringDecoder.decode("") + key + "   " + name
            );
        } else {
            // Any other code or message removes the key; if the key was absent, nothing is logged.
            if (!seenKeys.remove(traceKey(key))) {
                return;
            }

            AdFrequencyManager.getInstance().log(
                    com.quavafen.callshow.StringDecoder.decode(""),
                    com.quavafen.callshow.StringDecoder.decode("") + key + "   " + name + code + "  " + msg
            );
        }
    }

    /**
     * 配置过滤器
     * @param pro 概率
     * @param wh 白名单列表
     */
    public void configure(int pro, List<String> wh) {
        probability = pro;
        whitelist = wh;
        // An empty or null list disables the filter even with probability 100, though the list and
        // probability are still stored.
        enabled = wh != null && wh.size() > 0;

        String listLog = wh != null ? wh.toString() : com.quavafen.callshow.StringDecoder.decode("");
        AdFrequencyManager.getInstance().log(
                com.quavafen.callshow.StringDecoder.decode(""),
                com.quavafen.callshow.StringDecoder.decode("") + pro
                        + com.quavafen.callshow.StringDecoder.decode("") + listLog
                        + com.quavafen.callshow.StringDecoder.decode("")
                        + com.quavafen.callshow.StringDecoder.decode(enabled ? "" : "")
                        + com.quavafen.callshow.StringDecoder.decode("")
        );
    }

    @Override
    public void onIgnore(String key, String name, String group) {

    }

}
