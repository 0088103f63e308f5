package unnamed;

/**
 * 本进程是否已有界面启动过
 */
public final class ActivityStartTracker {

    private static volatile boolean started;

    private ActivityStartTracker() {
    }

    public static void setStarted(boolean value) {
        started = value;
    }
}
