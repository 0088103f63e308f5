package unnamed;

/**
 * UROI 上报的同步锁
 */
public final class UroiSdkLock {

    private UroiSdkLock() {
    }
}
