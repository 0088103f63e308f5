/*
 * Optional-like holder for a possibly null result. The factories differ in null handling: of
 * throws NullPointerException on null, ofNullable and success accept it, create and error hold
 * null, and wrap casts any object without a check. Readers get the value through apply, ifPresent
 * or the two default getters.
 */
package unnamed;

/**
 * 请求结果包装：成功时带数据，失败时为空
 */
public class ResponseWrapper<T> {

    private final T data;

    private ResponseWrapper(T data) {
        this.data = data;
    }

    public static <T> ResponseWrapper<T> create() {
        return new ResponseWrapper<>(null);
    }

    @SuppressWarnings("unchecked")
    public static <T> ResponseWrapper<T> wrap(Object value) {
        return new ResponseWrapper<>((T) value);
    }

    public static <T> ResponseWrapper<T> of(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return new ResponseWrapper<>(value);
    }

    public static <T> ResponseWrapper<T> ofNullable(T value) {
        return new ResponseWrapper<>(value);
    }

    public static <T> ResponseWrapper<T> success(T value) {
        return new ResponseWrapper<>(value);
    }

    public static <T> ResponseWrapper<T> error() {
        return new ResponseWrapper<>(null);
    }

    public void apply(ActionConsumer<T> consumer) {
        // Unlike ifPresent, the consumer also runs with null data.
        consumer.accept(data);
    }

    public void ifPresent(ActionConsumer<T> consumer) {
        if (data != null) {
            consumer.accept(data);
        }
    }

    /**
     * Same as getDataOrDefault; for example, an error wrapper asked with "x" returns "x".
     */
    public T getResult(T other) {
        return data != null ? data : other;
    }

    public T getDataOrDefault(T other) {
        return data != null ? data : other;
    }
}
