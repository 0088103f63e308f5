package unnamed;

/**
 * 接收一个值的回调
 */
public interface ActionConsumer<T> {

    void accept(T t);
}
