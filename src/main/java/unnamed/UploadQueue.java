/*
 * Process-wide singleton around a StatCacheNetController. upload reports an event directly through
 * the controller. enqueue writes a Stat to the statistics database on a background thread and then
 * calls the controller's flush in the same task, so the insert finishes before the flush starts;
 * flush calls the controller's flush at once.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.statistics.cache.net.StatCacheNetController;
import com.xm.ark.statistics.cache.repository.Stat;
import com.xm.ark.statistics.cache.repository.StatDatabaseHolder;

import org.json.JSONObject;

/**
 * 统计事件上传队列：事件进离线缓存，由缓存成批上传
 */
public class UploadQueue {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile UploadQueue sInstance;

    private final StatCacheNetController controller;

    private UploadQueue(Context context) {
        controller = new StatCacheNetController(context);
    }

    /**
     * Only the context from the first call is used to build the controller; contexts passed later
     * are ignored.
     */
    public static UploadQueue getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UploadQueue.class) {
                if (sInstance == null) {
                    sInstance = new UploadQueue(context);
                }
            }
        }
        return sInstance;
    }

    public void upload(String eventName, JSONObject param) {
        controller.reportEvent(eventName, param);
    }

    public void enqueue(Stat stat) {
        CommonCachedExecutors.runInThread(() -> {
            // The insert and flush run in order on one worker thread, so the new stat is already
            // stored when the flush runs.
            StatDatabaseHolder.getDao().insertStat(stat);
            controller.flush();
        });
    }

    public void flush() {
        controller.flush();
    }
}
