/*
 * Pairs addListener with removeListener for the same FlagCallback instance.
 */
package unnamed;

/**
 * 应用前后台变化的监听登记
 */
public interface LifecycleListenerRegistry {

    void addListener(FlagCallback listener);

    void removeListener(FlagCallback listener);
}
