/*
 * Adapts an ActionConsumer to Runnable: each run passes the result of ResponseWrapper.create() to
 * the consumer.
 */
package unnamed;

public final class ConsumerRunnable implements Runnable {
    public final ActionConsumer consumer;

    @Override
    public final void run() {
        consumer.accept(ResponseWrapper.create());
    }

    public ConsumerRunnable(ActionConsumer consumer) {
        this.consumer = consumer;
    }
}
