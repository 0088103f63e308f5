/*
 * Runnable that defers a delivery: when run, it wraps the stored map with ResponseWrapper.wrap and
 * hands the result to the stored consumer.
 */
package unnamed;

import java.util.Map;

public final class MapConsumerTask implements Runnable {
    public final ActionConsumer consumer;
    public final Map data;

    @Override
    public final void run() {
        this.consumer.accept(ResponseWrapper.wrap(this.data));
    }

    public MapConsumerTask(ActionConsumer actionConsumer, Map dataValueMap) {
        this.consumer = actionConsumer;
        this.data = dataValueMap;
    }
}
