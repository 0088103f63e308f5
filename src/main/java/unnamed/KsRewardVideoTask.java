/*
 * Runnable that starts a reward-video load through KsAdSDK's load manager, using a scene built by
 * the wrapper and a RewardVideoListener bound to that same wrapper.
 */
package unnamed;

import com.kwad.sdk.api.KsAdSDK;

import java.util.Objects;

public final class KsRewardVideoTask implements Runnable {
    public final KsRewardVideoAdWrapper task;

    @Override
    public final void run() {
        KsRewardVideoAdWrapper task = this.task;
        // Fails with NullPointerException before any SDK call if the task was built with a null
        // wrapper.
        Objects.requireNonNull(task);
        KsAdSDK.getLoadManager().loadRewardVideoAd(task.buildSceneBuilder().build(), new RewardVideoListener(task));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public KsRewardVideoTask(KsRewardVideoAdWrapper task) {
        this.task = task;
    }
}
