package unnamed;

import android.os.SystemClock;
import android.util.Pair;

import cn.tongdun.android.shell.TDOption;

import com.xm.ark.adcore.core.SdkEntry;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the device-risk SDK once and hands its black box to whoever waits for it (device activation).
 */
public final class AdCoreStarter {
    public interface AsyncCallback {
        void onReady(String blackBox);
    }

    /** The black box and where it came from, once known. */
    public static volatile Pair<String, Integer> blackBoxResult;
    public static long initStartTime;
    private static final List<AsyncCallback> pending = new ArrayList<>();
    private static boolean started;

    private AdCoreStarter() {
    }

    public static void start(AsyncCallback callback) {
        ThreadUtils.runInUIThread(() -> {
            Pair<String, Integer> result = blackBoxResult;
            if (result != null) {
                callback.onReady(result.first);
                return;
            }
            pending.add(callback);
            if (!started) {
                started = true;
                initStartTime = SystemClock.elapsedRealtime();
                ThreadUtils.runInGlobalWorkThread(new TongdunInitTask(SdkEntry.getApplication(), new TDOption()));
            }
        });
    }

    static void onBlackBoxReady(String blackBox, long startTime, int source) {
        List<AsyncCallback> callbacks = new ArrayList<>(pending);
        pending.clear();
        for (AsyncCallback callback : callbacks) {
            callback.onReady(blackBox);
        }
    }
}
