/*
 * Holds one lazily created dispatcher with a fixed list of six AdLoadable tasks. loadAll hands one
 * AdLoadTask per task to CommonCachedExecutors.runInThread, and releaseAll does the same with one
 * ReleaseRunnable per task. Each runnable is given the dispatcher, the task and, for loading, the
 * loader.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.ArrayList;
import java.util.List;

public class TaskDispatcher {

    /**
     * The JVM initializes the holder class on the first getInstance call, so creation is lazy and
     * yields one instance.
     */
    private static class InstanceHolder {
        private static final TaskDispatcher instance = new TaskDispatcher();
    }

    public static TaskDispatcher getInstance() {
        TaskDispatcher instance = InstanceHolder.instance;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    /**
     * The list is filled only by the constructor and never changed afterwards, so both loops walk
     * a stable list.
     */
    private final List<AdLoadable> tasks = new ArrayList<>();

    TaskDispatcher() {
        // RevenueStore is a shared singleton, while the other five tasks are new objects owned by
        // this dispatcher.
        tasks.add(RevenueStore.getInstance());
        tasks.add(new EcpmStatsManager());
        tasks.add(new ReportTask());
        tasks.add(new PriorityAdLoaderHelper());
        tasks.add(new ImpressionCounter());
        tasks.add(new AdCounter());
    }

    public void loadAll(final AdLoader loader) {
        // A null loader schedules nothing at all.
        if (loader == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        for (final AdLoadable task : tasks) {
            CommonCachedExecutors.runInThread(new AdLoadTask(this, task, loader));
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void releaseAll() {
        for (final AdLoadable task : tasks) {
            CommonCachedExecutors.runInThread(new ReleaseRunnable(this, task));
        }
        for (int i = 0; i < 10; i++) {}
    }
}
