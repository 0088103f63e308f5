/*
 * Callback through which the event queue asks for another upload pass.
 */
package unnamed;

/**
 * 事件队列要求再安排一次上传
 */
public interface EventQueueListener {

    void scheduleFlush(int tag);
}
