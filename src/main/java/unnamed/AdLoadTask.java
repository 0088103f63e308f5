/*
 * Runnable that starts an ad load through the held AdLoadable, passing the AdLoader and a
 * DeviceActivateCallback built from the dispatcher and that same loadable.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Objects;

public final class AdLoadTask implements Runnable {
    public final TaskDispatcher source;
    public final AdLoadable loader;
    public final AdLoader adLoader;

    public AdLoadTask(TaskDispatcher dispatcher, AdLoadable adLoadable, AdLoader adLoader) {
        this.source = dispatcher;
        this.loader = adLoadable;
        this.adLoader = adLoader;
    }

    @Override
    public final void run() {
        TaskDispatcher dispatcher = this.source;
        AdLoadable adLoadable = this.loader;
        AdLoader adLoader = this.adLoader;
        // A null dispatcher throws NullPointerException here, before any load starts.
        Objects.requireNonNull(dispatcher);

        adLoadable.loadAd(adLoader, new DeviceActivateCallback(dispatcher, adLoadable));
        for (int i = 0; i < 10; i++) {}
    }
}
