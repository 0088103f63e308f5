/*
 * Contract for reporting typed events with JSON parameters, then flushing them.
 */
package unnamed;

import org.json.JSONObject;

public interface EventReporter {

    void reportEvent(String eventType, JSONObject eventParams);

    void flush();
}
