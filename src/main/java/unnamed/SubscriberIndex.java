/*
 * Index that lists a subscriber class's EventBus methods and links to the index of its superclass.
 */
package unnamed;

/**
 * Interface for generated indexes.
 */
public interface SubscriberIndex {
    org.greenrobot.eventbus.SubscriberMethod[] getSubscriberInfos();

    Class<?> getSubscriberClass();

    SubscriberIndex getSuperIndex();
}
