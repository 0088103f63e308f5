/*
 * Builds a fresh "sdk_start" Stat on each call, with a new session id and the current time as its
 * cache time.
 */
package unnamed;

import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.statistics.cache.repository.Stat;

/**
 * SDK 启动事件
 */
public class ScFactory {

    public Stat create() {
        Stat stat = new Stat();
        stat.sessionId = SceneUtil.newSessionId();
        stat.eventName = "sdk_start";
        stat.statCacheTime = TimeCompat.currentTimeMillis();
        return stat;
    }
}
