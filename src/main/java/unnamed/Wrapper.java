package unnamed;

/**
 * Hands a view that may be missing from a layout to a listener, when it is there.
 */
public class Wrapper<T> {
    private final T value;

    private Wrapper(T value) {
        this.value = value;
    }

    public static <T> Wrapper<T> of(T value) {
        return new Wrapper<>(value);
    }

    public Wrapper<T> withListener(ActionConsumer<T> listener) {
        if (value != null && listener != null) {
            listener.accept(value);
        }
        return this;
    }
}
