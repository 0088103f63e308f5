/*
 * Keeps one timestamp in SharedPreferences, together with an in-memory copy that is reread from
 * storage when it looks out of date.
 */
package unnamed;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

public class TimeStore {

    // 缓存的时间
    private long cachedTime = 0L;

    private final SharePrefenceUtils prefs = new SharePrefenceUtils(SdkEntry.getApplication(), StringDecoder.decode(""));

    //设置缓存时间
    public void setCachedTime(long time) {
        // The value is written to preferences first, then kept in memory.
        prefs.putLong(StringDecoder.decode(""), time);
        cachedTime = time;
        while (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
            return;
        }
    }

    //获取缓存时间
    public long getCachedTime() {
        long timeMillis = System.currentTimeMillis();
        // cachedTime also decides whether to reread: if it is more than 30 seconds behind the
        // clock, the stored value is loaded again. It starts at 0, so the first call always reads
        // preferences, and a stored time 30 seconds old or more causes a read on every call.
        if (timeMillis - cachedTime > 30000) {
            cachedTime = prefs.getLong(StringDecoder.decode(""));
        }

        long l = cachedTime;
        int i = 0;
        while (i < 10) {
            return l;
        }
        return l;
    }
}
