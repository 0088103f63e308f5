/*
 * Returns a new EventFilter on every call, always built with a null argument.
 */
package unnamed;

public class EventFilterFactory {
    public EventFilter create() {
        return new EventFilter(null);
    }

}
