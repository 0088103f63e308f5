/*
 * Queues reported events and uploads them through EventQueue on a handler, with at most one
 * delayed flush pending at a time. Construction sets a batch size of 1 and schedules a first
 * flush. Each reportEvent raises the batch size to 20 and schedules again, while flush uploads
 * immediately.
 */
package unnamed;

import android.os.Handler;

import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class EventBatchUploader implements EventReporter, Runnable, EventQueueListener {

    /**
     * Every scheduled upload waits 15 000 ms.
     */
    private static final long FLUSH_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(15);

    private final EventQueue queue;
    private Handler handler;

    /**
     * Volatile so a write on one thread is seen on another. It is cleared in run so that the next
     * report can post again.
     */
    private volatile boolean scheduled;

    public EventBatchUploader(StatCacheCallback statCacheCache) {
        this.queue = new EventQueue(statCacheCache, this);
        this.handler = AdDisplayGate.createHandler(StringDecoder.decode(""), null);

        queue.initialize();
        queue.setBatchSize(1);
        scheduleFlush(1);
    }

    @Override
    public void reportEvent(String eventName, JSONObject transmitData) {
        queue.add(eventName, transmitData);
        queue.setBatchSize(20);
        scheduleFlush(3);
    }

    public void enqueueEvent(JSONObject eventItem) {
        queue.enqueue(eventItem);
    }

    // posts one delayed upload unless one is already pending
    public void scheduleFlush(int tag) {
        StringDecoder.decode("");

        // Calls made while a flush is pending are dropped, so a burst of events shares one upload.
        if (scheduled) {
            return;
        }

        scheduled = true;
        StringDecoder.decode("");
        handler.postDelayed(this, FLUSH_DELAY_MILLIS);
    }

    @Override
    public void run() {
        // Cleared before uploading, so events reported during the upload schedule a fresh flush.
        scheduled = false;
        queue.upload();
    }

    @Override
    public void flush() {
        queue.upload();
    }
}
