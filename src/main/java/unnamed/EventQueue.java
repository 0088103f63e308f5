/*
 * Buffers statistics events in a database table and sends them in batches. add inserts one row and
 * calls upload once the pending count reaches batchSize. upload reads the pending rows, marks
 * them, records their ids in uploading and reports them on another thread. enqueue runs after a
 * send succeeds: it marks and deletes the recorded rows, then asks the listener for another flush
 * if rows remain. All table work runs in order on one single-thread executor shared by every
 * instance.
 */
package unnamed;

import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.statistics.cache.repository.Stat;
import com.xm.ark.statistics.cache.repository.StatDao;
import com.xm.ark.statistics.cache.repository.StatDatabaseHolder;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 统计事件的离线队列：事件先写入 Room 缓存，成批取出上传，上传成功后标记并清理
 */
final class EventQueue {

    /** 单线程写库，保证顺序 */
    private static final ExecutorService sDbExecutor = Executors.newSingleThreadExecutor();

    private final StatCacheCallback cache;

    private final EventQueueListener listener;

    /**
     * Volatile so that a new size set from another thread is seen on the database thread. With the
     * default of 1, every insert starts an upload.
     */
    private volatile int batchSize = 1;

    /** 正在上传的一批（sessionId） */
    private final List<String> uploading = new ArrayList<>();

    EventQueue(StatCacheCallback cache, EventQueueListener listener) {
        this.cache = cache;
        this.listener = listener;
    }

    private static StatDao dao() {
        return StatDatabaseHolder.getDao();
    }

    /** 上次没传完的事件重新等待上传，清掉已上传的 */
    void initialize() {
        sDbExecutor.execute(() -> {
            dao().resetUploadFlags();
            dao().deleteUploaded();
        });
    }

    void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    void add(String eventName, JSONObject data) {
        Stat stat = new Stat();
        stat.sessionId = SceneUtil.newSessionId();
        stat.eventName = eventName;
        stat.content = data == null ? null : data.toString();
        stat.statCacheTime = TimeCompat.currentTimeMillis();
        sDbExecutor.execute(() -> {
            dao().insertStat(stat);
            // The count is taken after the insert on the same thread, so it includes this event:
            // with batchSize 3, the third pending event triggers upload.
            if (dao().countNotUploaded() >= batchSize) {
                upload();
            }
        });
    }

    /** 上一批已上传成功（收到发出的内容） */
    void enqueue(JSONObject sent) {
        sDbExecutor.execute(() -> {
            List<String> ids;
            // Copying and clearing under the lock takes every id recorded so far in one step.
            synchronized (uploading) {
                ids = new ArrayList<>(uploading);
                uploading.clear();
            }
            if (!ids.isEmpty()) {
                dao().markUploaded(ids);
                dao().deleteUploaded();
            }
            if (dao().countNotUploaded() > 0) {
                listener.scheduleFlush(2);
            }
        });
    }

    void upload() {
        sDbExecutor.execute(() -> {
            List<Stat> stats = dao().getPendingStats();
            if (stats == null || stats.isEmpty()) {
                return;
            }
            List<String> ids = new ArrayList<>();
            for (Stat stat : stats) {
                ids.add(stat.sessionId);
            }
            dao().markUploadEnabled(ids);
            synchronized (uploading) {
                uploading.addAll(ids);
            }
            // The report runs off the database thread, so later inserts are not held up by the
            // send.
            CommonCachedExecutors.runInThread(() -> new StatReporter(cache).reportStats(stats));
        });
    }
}
