/*
 * Runnable that passes the result of ResponseWrapper.create() to the ActionConsumer it was given,
 * once for each run.
 */
package unnamed;

public final class ConsumerRunnable2 implements Runnable {

    public final ActionConsumer consumer;

    public ConsumerRunnable2(ActionConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void run() {
        consumer.accept(ResponseWrapper.create());
    }
}
