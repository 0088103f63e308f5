/*
 * Holds up to 100 event records in a shared JSONArray reachable through SingletonHolder.instance.
 * restoreEvents merges a stored JSON array with the current list, and addEvent builds a
 * timestamped JSONObject on a worker thread, appends it, and once AppSession.initialized is set
 * writes the whole array to the database under record key 23.
 */
package com.zx.network;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventCache {
    /**
     * Replaced wholesale by restoreEvents and appended to by addEvent's worker task, so a reader
     * sees either the old or the merged array.
     */
    public JSONArray events = new JSONArray();

    public static final class SingletonHolder {
        public static final EventCache instance = new EventCache();
    }

    public void restoreEvents(String json) {
        try {
            // Null or empty input leaves the events untouched; malformed JSON is logged and also
            // leaves them untouched, since the field is only reassigned after both loops finish.
            if (TextUtils.isEmpty(json)) {
                return;
            }
            JSONArray newEvents = new JSONArray(json);
            JSONArray oldEvents = this.events;
            JSONArray mergedEvents = new JSONArray();
            // Restored events come first, then the current ones, up to 100 in total.
            for (int i = 0; i < newEvents.length() && mergedEvents.length() < 100; i++) {
                mergedEvents.put(newEvents.get(i));
            }
            for (int i = 0; i < oldEvents.length() && mergedEvents.length() < 100; i++) {
                mergedEvents.put(oldEvents.get(i));
            }
            this.events = mergedEvents;
        } catch (JSONException e) {
            Logger.logException(e);
        }
    }

    public void addEvent(final String eventType, final String eventLabel, final String messageId) {
        try {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Once 100 events are held, new events are not stored; only the current
                        // count is logged.
                        if (EventCache.this.events.length() < 100) {
                            long timestamp = System.currentTimeMillis();
                            JSONObject event = new JSONObject();
                            event.put(StringDecoder.decode(""), timestamp);
                            event.put(StringDecoder.decode(""), eventType);
                            event.put(StringDecoder.decode(""), eventLabel);
                            event.put(StringDecoder.decode(""), messageId);
                            EventCache.this.events.put(event);
                            Logger.logInfo(StringDecoder.decode("") + event.toString());
                            // Before the session is initialized events stay only in memory; after
                            // it, each new event rewrites the whole array under key 23.
                            if (AppSession.initialized) {
                                Logger.logInfo(StringDecoder.decode("") + EventCache.this.events.toString());
                                DatabaseHolder databaseHolder = DatabaseHolder.DatabaseAccessor.instance;
                                String eventCacheString = EventCache.this.events.toString();
                                databaseHolder.database.getClass();
                                databaseHolder.database.insertRecord(23, eventCacheString, true);
                                return;
                            }
                            return;
                        }
                        Logger.logInfo(StringDecoder.decode("") + EventCache.this.events.length());
                    } catch (Throwable e) {
                        Logger.logException(e);
                    }
                }
            };
            try {
                AtomicInteger counter = ThreadPools.threadCounter;
                // The event is built and stored on the work executor, so addEvent returns at once
                // and the timestamp is taken when the task runs, not when addEvent is called.
                ThreadPools.ThreadPoolsHolder.instance.workExecutor.execute(task);
            } catch (Throwable throwable) {
                Logger.logException(throwable);
            }
        } catch (Throwable throwable) {
            Logger.logException(throwable);
        }
    }
}
