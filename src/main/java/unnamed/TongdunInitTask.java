/*
 * Runnable that initializes FMAgent with the given options, asks it for a black-box string, and
 * hands that string on to AdCoreStarter. It stores the string with the marker 1 in blackBoxResult
 * and posts onBlackBoxReady to the UI thread along with the recorded init start time. A failed
 * init is only printed, so onEvent and the hand-off still run afterwards.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;

public final class TongdunInitTask
        implements Runnable {
    public final Context context;
    public final TDOption options;

    @Override
    public final void run() {
        Context context = this.context;
        TDOption options = this.options;
        try {
            FMAgent.init(context, options);
        } catch (Exception exception) {
            StringDecoder.decode("");
            exception.printStackTrace();
        }
        String blackBox = FMAgent.onEvent(context);
        StringDecoder.decode("");
        SystemClock.elapsedRealtime();
        StringDecoder.decode("");
        // blackBoxResult is written before the UI post, so the stored pair is in place before
        // onBlackBoxReady runs.
        AdCoreStarter.blackBoxResult = new Pair<>(blackBox, 1);
        // initStartTime is read on this thread before the post, so the UI callback gets the value
        // as it is now, even if the field changes before the callback runs.
        long startTime = AdCoreStarter.initStartTime;
        ThreadUtils.runInUIThread(() -> AdCoreStarter.onBlackBoxReady(blackBox, startTime, 1));
        for (int i = 0; i < 10; i++) {
        }
    }

    public TongdunInitTask(Context context, TDOption options) {
        this.context = context;
        this.options = options;
    }
}
